/*
 * Imports quotes from the bundled QuoteMaster.json asset into the quote content provider on a
 * worker thread, at most once per 14 hours. It also provides the static daily-quote notification
 * that SchedulingService triggers. onStartCommand puts the service in the foreground where
 * required, starts the thread that runs importQuotes, and stops the service with its start id when
 * the import returns. Both throttles keep their last-run time in mainApp.preferences and write it
 * before doing the work.
 */
package com.draletro.simplequotewidget;

import notification.NotificationBuilderFactory;

import log.Logger;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.ServiceCompat;

import com.draletro.simplequotewidget.activities.MainActivity;
import com.draletro.simplequotewidget.data.QuoteContentProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import app.widget.ui.NotificationHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.widget.Quote;

public class ImportQuoteService extends Service {
    public boolean running = true;

    public static void showDailyQuoteNotification(Context context) {
        // 79200000 ms is 22 hours, so a notification is shown at most once per 22 hours however
        // often this is called.
        if (mainApp.preferences.getLong("lastDailyQuoteNotCheck", 0L) + 79200000L > System.currentTimeMillis()) {
            return;
        }
        // The check time is saved before the preference and quote checks, so a disabled setting or
        // an empty quote list still starts a new 22-hour wait.
        mainApp.preferences.edit().putLong("lastDailyQuoteNotCheck", System.currentTimeMillis()).commit();
        if (mainApp.preferences.getBoolean("isDailyNotification", true)) {
            ArrayList quotes = Quote.getAllQuotes(context);
            if (!quotes.isEmpty()) {
                // The title's date gives the full weekday name, abbreviated month, two-digit day
                // and four-digit year of the current time.
                String date = String.format("%1$tA %1$tb %1$td %1$tY", Calendar.getInstance());
                // nextInt needs a positive bound, which the empty check above guarantees.
                Quote quote = (Quote) quotes.get(new Random().nextInt(quotes.size()));
                // The NotificationManager is looked up once and kept in a static field on
                // NotificationHelper.
                if (NotificationHelper.notificationManager == null) {
                    NotificationHelper.notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                }
                // The fixed id 101010 makes each new daily notification replace the previous one.
                NotificationHelper.notificationManager.notify(101010, NotificationHelper.buildNotification("Quote of the day " + date, quote.text, quote.recordId, context).build());
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // The service is start-only; binding returns no binder.
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.running = false;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // From API 26 the service is put in the foreground with an empty notification. API 29 and
        // up go through ServiceCompat, which also gives the service type.
        if (Build.VERSION.SDK_INT >= 26) {
            Notification notification = NotificationBuilderFactory.createBuilder(this)
                    .setContentText("")
                    .setContentTitle("").build();
            if (Build.VERSION.SDK_INT >= 29) {
                ServiceCompat.startForeground(this, 94444, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(94444, notification);
            }
        }

        this.running = true;
        // The import runs on its own thread, and the service stops itself when it ends. running is
        // set true here and false in onDestroy.
        new Thread(() -> {
            importQuotes(this, intent);
            // stopSelf(startId) stops the service only if no later start has arrived, so an
            // overlapping start keeps it alive.
            stopSelf(startId);
        }).start();
        // Not restarted after being killed, so an interrupted import waits for the next start after
        // the 14-hour window.
        return START_NOT_STICKY;
    }

    public final void importQuotes(Context context, Intent intent) {
        SharedPreferences preferences = mainApp.preferences;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        Logger.log("Checking for content");
        Logger.log("Import in progress");
        notification.icon = R.drawable.ic_stat_simple_quote_widget;

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 10099875, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Only intents whose action is QUOTEUPDATE, in any letter case, import anything.
        if (intent.getAction().equalsIgnoreCase("QUOTEUPDATE")) {
            final long lastcheckquotes = preferences.getLong("lastcheckquotes", 0L);
            final long millis = System.currentTimeMillis();
            // 14 * 3600000 ms is 14 hours, so at most one import per 14 hours.
            if (lastcheckquotes + 14 * 3600000L < millis) {
                // The timestamp is committed before the import, so an import that throws still
                // blocks the next one for 14 hours.
                preferences.edit().putLong("lastcheckquotes", millis).commit();
            } else {
                return;
            }
            try {
                String json = null;
                try {
                    InputStream inputStream = getAssets().open("QuoteMaster.json");
                    byte[] bytes = new byte[inputStream.available()];
                    inputStream.read(bytes);
                    inputStream.close();
                    json = new String(bytes, "UTF-8");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                JSONObject reader = new JSONObject(json);
                JSONArray results = reader.getJSONArray("results");
                // Every entry must have each key read below; a missing key throws JSONException,
                // which ends the loop and leaves earlier inserts in place.
                for (int i = 0; i < results.length(); i++) {
                    JSONObject jsonObject = results.getJSONObject(i);
                    String author = jsonObject.getString("author");
                    String category = jsonObject.getString("category");
                    jsonObject.getString("createdAt");
                    jsonObject.getString("falg");
                    String language = jsonObject.getString("language");
                    jsonObject.getString("objectId");
                    String quoteText = jsonObject.getString("quote");
                    int recordId = jsonObject.getInt("recordid");
                    jsonObject.getString("updatedAt");
                    // Categories are stored lower-cased, while each quote's text is stored in both
                    // description and quotetext.
                    String lowerCategory = category.toLowerCase();
                    // Only quotes not stored yet are inserted.
                    if (Quote.findByRecordId(getApplicationContext(), String.valueOf(recordId)).isEmpty()) {
                        Context applicationContext = getApplicationContext();
                        ContentValues values = new ContentValues();
                        values.put("author", author);
                        values.put("category", lowerCategory);
                        values.put("description", quoteText);
                        values.put("language", language);
                        values.put("quotetext", quoteText);
                        values.put("recordid", Integer.valueOf(recordId));
                        // The new row id is parsed from the insert URI and discarded.
                        ContentUris.parseId(applicationContext.getContentResolver()
                                .insert(QuoteContentProvider.contentUri, values));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
