/*
 * Robolectric tests of the app's background work. They cover process start, the daily quote job
 * with its time window and on/off preference, and the two broadcast actions that run WorkManager
 * work to import quotes or post the daily quote. They also cover the pre-API-31 path that starts
 * the import service, and the foreground services with their notifications. All tests share the
 * application's preferences and content provider. storeQuote seeds rows, checkedHoursAgo moves the
 * last-check time back, and setUp clears the helper's cached notification manager.
 */
package com.draletro.simplequotewidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.draletro.simplequotewidget.activities.MainActivity;
import com.draletro.simplequotewidget.data.QuoteContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.widget.Quote;
import app.widget.ui.NotificationHelper;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    /**
     * Must equal the id used in NotificationBuilderFactory.
     */
    private static final String CHANNEL = "com.draletro.simplequotewidget.channelid";
    private static final long HOUR = 3600000L;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cleared so a manager cached by an earlier test is not reused.
        NotificationHelper.notificationManager = null;
    }

    @Test
    public void processStartCreatesChannelAndLoadsPreferences() {
        // No test code creates the channel, so starting the application must register it.
        assertNotNull(notificationManager().getNotificationChannel(CHANNEL));
        assertSame(PreferenceManager.getDefaultSharedPreferences(app), mainApp.preferences);
    }

    @Test
    public void dailyJobPostsQuoteOfTheDayThatOpensHome() {
        storeQuote("Well begun is half done.");
        // false from onStartJob means the job finished synchronously; a null parameters object is
        // enough for it.
        assertFalse(Robolectric.buildService(SchedulingService.class).create().get().onStartJob(null));

        Notification posted = dailyNotification();
        assertEquals(CHANNEL, posted.getChannelId());
        assertTrue(posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString().startsWith("Quote of the day "));
        assertEquals("Well begun is half done.", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent behind the content PendingIntent must target the home screen.
        Intent opened = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void dailyNotificationOncePer22HoursOnlyWhenEnabledAndStored() {
        runDailyJob(); // nothing stored: nothing posted, the window is used up all the same
        assertNull(dailyNotification());
        // The quote is stored now, but the check time from the previous run still blocks this run.
        storeQuote("Know thyself.");
        runDailyJob();
        assertNull(dailyNotification());
        // 21 hours ago is still inside the window; 23 hours, below, is outside it. The name puts
        // the limit at 22.
        checkedHoursAgo(21);
        runDailyJob();
        assertNull(dailyNotification());
        checkedHoursAgo(23);
        // Outside the window, but notifications are switched off.
        mainApp.preferences.edit().putBoolean("isDailyNotification", false).commit();
        runDailyJob();
        assertNull(dailyNotification());
        // Even when disabled, the job records a fresh check time, so the window starts over.
        assertTrue(mainApp.preferences.getLong("lastDailyQuoteNotCheck", 0) > System.currentTimeMillis() - HOUR);
        // Moved back again so the final, enabled run is allowed to post.
        checkedHoursAgo(23);
        mainApp.preferences.edit().putBoolean("isDailyNotification", true).commit();
        runDailyJob();
        assertNotNull(dailyNotification());
    }

    @Test
    public void updateBroadcastRunsImportWorker() throws Exception {
        assertNotNull(broadcast("QUOTEUPDATE"));
        // The update action on an empty provider leaves exactly 45 + 24 rows and posts no
        // notification.
        assertEquals(45 + 24, Quote.getAllQuotes(app).size());
        assertNull(dailyNotification());
    }

    @Test
    public void notificationBroadcastWorkerLoadsTextAndPostsDailyQuote() throws Exception {
        broadcast("QUOTENOTIFICTION");
        ArrayList<String> texts = new ArrayList<>();
        for (Quote quote : Quote.getAllQuotes(app)) texts.add(quote.text);
        // The notification action imports 45 quotes and posts the text of one of them.
        assertEquals(45, texts.size());
        assertTrue(texts.contains(dailyNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
    }

    @Test
    public void workerKeepsWindowAndImportsOnlyFrom40Quotes() throws Exception {
        storeQuote("Know thyself.");
        checkedHoursAgo(21);
        broadcast("QUOTENOTIFICTION");
        assertNull(dailyNotification());
        broadcast("QUOTEUPDATE");
        // With a quote already stored, the update action leaves the count at 1.
        assertEquals(1, Quote.getAllQuotes(app).size());
    }

    @Test
    public void belowApi31BroadcastStartsImportServiceWithActionAndExtras() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 30 to take the older path, and restored in finally so later tests
        // see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            app.sendBroadcast(new Intent("QUOTENOTIFICTION").setPackage(app.getPackageName()).putExtra("k", 5));
            // Idling the main looper delivers the broadcast before the started service is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(ImportQuoteService.class.getName(), started.getComponent().getClassName());
            assertEquals("QUOTENOTIFICTION", started.getAction());
            // Extras pass through to the service intent unchanged.
            assertEquals(5, started.getIntExtra("k", 0));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void servicesWorkInForegroundWithTheirNotification() throws Exception {
        Intent tap = new Intent(app, WidgetUpdateService.class).setAction("com.draletro.simplequotewidget.updatewidget")
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        // 94375 and 94444 are the foreground notification ids each service must use.
        ShadowService widget = startService(WidgetUpdateService.class, tap, 94375);
        startService(ImportQuoteService.class, new Intent(app, ImportQuoteService.class).setAction("QUOTENOTIFICTION"), 94444);
        // The widget job finishes asynchronously, so the test polls up to 100 times at 50 ms,
        // about 5 seconds, waiting for stopSelf.
        for (int i = 0; i < 100 && !widget.isStoppedBySelf(); i++) Thread.sleep(50);
        assertTrue(widget.isStoppedBySelf());
    }

    // The system refuses a foreground type the manifest does not declare for the service.
    private ShadowService startService(Class<? extends Service> type, Intent intent, int id) throws Exception {
        // startCommand(0, 1) passes flags 0 and start id 1.
        Service service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        int declared = app.getPackageManager().getServiceInfo(new ComponentName(app, type), 0).getForegroundServiceType();
        // The type used, masked by the manifest's declared types, must equal itself. For example,
        // used 0b01 with declared 0b11 passes; used 0b10 with declared 0b01 fails.
        assertEquals(service.getForegroundServiceType(), service.getForegroundServiceType() & declared);
        assertEquals(id, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(CHANNEL, shadowOf(service).getLastForegroundNotification().getChannelId());
        return shadowOf(service);
    }

    private Object broadcast(String action) throws Exception {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to 30 seconds for the last work result, so the assertions that follow see
        // finished work.
        return androidx.work.impl.WorkManagerImpl.getInstance(app).lastResult.get(30, TimeUnit.SECONDS);
    }

    private void runDailyJob() {
        Robolectric.buildService(SchedulingService.class).create().get().onStartJob(null);
    }

    private void checkedHoursAgo(int hours) {
        // HOUR is long, so the product is long arithmetic. For example, 23 moves the time back
        // 82,800,000 ms.
        mainApp.preferences.edit().putLong("lastDailyQuoteNotCheck", System.currentTimeMillis() - hours * HOUR).commit();
    }

    private void storeQuote(String text) {
        ContentValues values = new ContentValues();
        values.put("author", "Anon");
        values.put("category", "life");
        values.put("quotetext", text);
        values.put("recordid", 7);
        app.getContentResolver().insert(QuoteContentProvider.contentUri, values);
    }

    private Notification dailyNotification() {
        // 101010 is the id the daily quote is posted under; null means none is showing.
        return shadowOf(notificationManager()).getNotification(101010);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
