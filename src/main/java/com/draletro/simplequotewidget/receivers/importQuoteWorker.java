/*
 * Runs as WorkManager background work. It copies the "action" input onto an intent, then fills the
 * quote table through QuoteContentProvider. If the table is empty it first loads the quotedata.txt
 * asset; when the row count is between 40 and 3999, it may also import QuoteMaster.json. For the
 * notification action it then posts a random quote at most once per 22 hours. State is shared
 * through mainApp.preferences under the keys lastcheckquotes, lastDailyQuoteNotCheck and
 * isDailyNotification.
 */
package com.draletro.simplequotewidget.receivers;

import log.Logger;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.draletro.simplequotewidget.ImportQuoteService;
import com.draletro.simplequotewidget.R;
import com.draletro.simplequotewidget.activities.MainActivity;
import com.draletro.simplequotewidget.data.QuoteContentProvider;
import com.draletro.simplequotewidget.mainApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import app.widget.ui.NotificationHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.widget.Quote;

public class importQuoteWorker extends Worker {

    /**
     * Rebuilt on each doWork call and passed down to populateDb and importQuotes.
     */
    public Intent serviceIntent = null;
    public importQuoteWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        Context context = this.mAppContext;
        serviceIntent = new Intent(context, ImportQuoteService.class);
        WorkerParameters workerParams = this.mWorkerParams;
        // We have input
        if (workerParams.mInputData.getString("action") != null) {
            serviceIntent.setAction(workerParams.mInputData.getString("action"));
        }
        // Seeding runs before the notification step, so a first run can already choose from
        // freshly loaded quotes.
        populateDb(context, serviceIntent);

        // The action is compared case-insensitively against this exact spelling.
        if ("QUOTENOTIFICTION".equalsIgnoreCase(serviceIntent.getAction())) {
            // 22 * 60 * 60 * 1000 = 79,200,000 ms. A check at 08:00 blocks another notification
            // until 06:00 the next day, and the empty branch does nothing inside that window.
            if (mainApp.preferences.getLong("lastDailyQuoteNotCheck", 0) + (22 * 60 * 60 * 1000) > System.currentTimeMillis())
            {

            }
            else {
                // The time is stored before the enabled flag is read, so the 22-hour window
                // restarts even when notifications are turned off. commit writes synchronously.
                mainApp.preferences.edit().putLong("lastDailyQuoteNotCheck", System.currentTimeMillis()).commit();
                // Defaults to enabled when the preference was never set.
                if (mainApp.preferences.getBoolean("isDailyNotification", true)) {
                    List<Quote> quotes = Quote.getAllQuotes(context);
                    if (!quotes.isEmpty()) {
                        // Formats the current date in the default locale as the full weekday,
                        // short month, two-digit day and four-digit year.
                        String d = String.format("%1$tA %1$tb %1$td %1$tY", Calendar.getInstance());
                        Random r = new Random();
                        // nextInt(size) returns 0 to size-1; the isEmpty check above keeps size
                        // positive, which nextInt requires.
                        int randomQuote = r.nextInt(quotes.size());
                        Quote quote = quotes.get(randomQuote);
                        // The manager is cached in a shared static field and looked up only the
                        // first time.
                        if (NotificationHelper.notificationManager == null) {
                            NotificationHelper.notificationManager = (NotificationManager) context
                                    .getSystemService(Context.NOTIFICATION_SERVICE);
                        }
                        // A fixed id makes each new daily notification replace one still on
                        // screen.
                        NotificationHelper.notificationManager.notify(101010,
                                NotificationHelper.buildNotification(("Quote of the day " + d), quote.text, quote.recordId, context).build());

                    }
                }
            }
        }
        // Reports success in every path, including when nothing was posted.
        return Result.success();
    }

    public final void importQuotes(Context context, Intent serviceIntent) {
        Context ctx = this.mAppContext;
        SharedPreferences preferences = mainApp.preferences;
        NotificationManager notificationStarted = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Quote> lstQuotes = new ArrayList<Quote>();
        List<Quote> lstupdates = new ArrayList<Quote>();
        List<Integer> listofNewQuotesIds = new ArrayList<Integer>();
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        List<Integer> quotesQueue = new ArrayList<Integer>();
        Logger.log("Checking for content");
        Logger.log("Import in progress");

        notification.icon = R.drawable.ic_stat_simple_quote_widget;

        PendingIntent contentIntent = PendingIntent.getActivity(context, 10099875, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Only the QUOTEUPDATE action leads to an import.
        if (serviceIntent.getAction().equalsIgnoreCase("QUOTEUPDATE")) {

            String jsonStr = null;
            long lastquotesUpdate = preferences.getLong("lastcheckquotes", 0);
            long currimportTime = System.currentTimeMillis();

            // 14 * 60 * 60 * 1000 = 50,400,000 ms. The new time is saved before the asset is read,
            // so the next import attempt waits 14 hours whatever this one does.
            if (lastquotesUpdate + (14 * 60 * 60 * 1000) < currimportTime) {
                preferences.edit().putLong("lastcheckquotes", currimportTime).commit();
            } else {
                return;
            }
            try {

                InputStream is = context.getAssets().open("QuoteMaster.json");

                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                jsonStr = new String(buffer, "UTF-8");

            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                JSONObject jqobj = new JSONObject(jsonStr);
                // Expects a top-level object with a "results" array. Every key read below must be
                // present in each element. A missing key throws JSONException, ending the loop at
                // that element, and rows inserted before it remain.
                JSONArray quotelist = jqobj.getJSONArray("results");
                listofNewQuotesIds = new ArrayList<Integer>();
                for (int i = 0; i < quotelist.length(); i++) {
                    JSONObject obj = quotelist.getJSONObject(i);
                    String author = obj.getString("author");
                    String category = obj.getString("category");
                    String createdAt = obj.getString("createdAt");
                    String flag = obj.getString("falg");
                    String language = obj.getString("language");
                    String objectId = obj.getString("objectId");
                    String quotetext = obj.getString("quote");
                    int id = obj.getInt("recordid");
                    String updatedAt = obj.getString("updatedAt");
                    // Lowercased in the same way as the seeded categories in populateDb.
                    category = category.toLowerCase();
                    // save to local db if not present yet
                    List<Quote> existing = Quote.findByRecordId(ctx, String.valueOf(id));
                    if (existing.isEmpty()) {
                        ContentValues initialValues = new ContentValues();
                        initialValues.put("author", author);
                        initialValues.put("category", category);
                        // The quote text is stored in both description and quotetext.
                        initialValues.put("description", quotetext);
                        initialValues.put("language", language);
                        initialValues.put("quotetext", quotetext);
                        initialValues.put("recordid", id);
                        ContentUris.parseId(ctx
                                .getContentResolver()
                                .insert(
                                        com.draletro.simplequotewidget.data.QuoteContentProvider.contentUri,
                                        initialValues));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Seeds the quote table from the text asset only when it has no rows, then decides whether the
     * JSON import may run.
     */
    private void populateDb(Context ctx, Intent serviceIntent) {
        List<Quote> lstQuotes = Quote.getAllQuotes(ctx);
        if (lstQuotes.isEmpty()) {

            try {
                InputStream is = ctx.getAssets().open("quotedata.txt");
                InputStreamReader inputStreamReader = new InputStreamReader(is);
                BufferedReader reader = new BufferedReader(inputStreamReader);
                String line;
                while ((line = reader.readLine()) != null) {
                    // Each line needs at least four "~"-separated fields: text, category, author
                    // and language, in that order.
                    String strSplit[] = line.split("~");
                    String quotetext = strSplit[0];
                    String author = strSplit[2];
                    String category = strSplit[1].toLowerCase();
                    String language = strSplit[3];
                    // All seeded rows share recordid 0.
                    int id = 0;
                    ContentValues initialValues = new ContentValues();
                    initialValues.put("author", author);
                    initialValues.put("category", category);
                    initialValues.put("description", quotetext);
                    initialValues.put("language", language);
                    initialValues.put("quotetext", quotetext);
                    initialValues.put("recordid", id);
                    ContentUris.parseId(ctx
                            .getContentResolver()
                            .insert(
                                    com.draletro.simplequotewidget.data.QuoteContentProvider.contentUri,
                                    initialValues));
                }
                is.close();
                // Counts again after seeding; the import runs only for 40 to 3999 rows, inclusive.
                lstQuotes = Quote.getAllQuotes(ctx);
                if (lstQuotes.size() < 4000 && lstQuotes.size() > 39) {
                    importQuotes(ctx, serviceIntent);
                }
            } catch (IOException e) {
            }
        }
        else if (lstQuotes.size() < 4000 && lstQuotes.size() > 39) {
            // When the table already has rows, the same row-count range decides whether to import.
            importQuotes(ctx, serviceIntent);
        }

    }
}
