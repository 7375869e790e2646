/*
 * Runs as the body of the update service. The intent supplies the widget id and the provider
 * supplies the quote list. The chosen id is written to that widget's settings row before the
 * widget is redrawn, and the service stops itself whether or not anything was done.
 */
package jobs;

import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;

import app.widget.Quote;
import app.widget.WidgetSettings;

import com.draletro.simplequotewidget.QuoteWidget;
import com.draletro.simplequotewidget.WidgetUpdateService;

import java.util.ArrayList;
import java.util.Random;

/**
 * The widget-tap job: stores a random quote as the widget's current quote, redraws the widget
 * and stops the service.
 */
public final class WidgetUpdateTask implements Runnable {
    public final WidgetUpdateService service;
    public final Intent intent;

    public WidgetUpdateTask(WidgetUpdateService service, Intent intent, int mode, boolean flag) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        // 0 is the default for a missing extra, so an intent with no widget id does nothing except
        // stop the service.
        if ("com.draletro.simplequotewidget.updatewidget".equals(intent.getAction()) && widgetId != 0) {
            ArrayList<Quote> quotes = Quote.getAllQuotes(service);
            if (!quotes.isEmpty()) {
                ContentValues values = new ContentValues();
                // Picks uniformly over all rows. With 3 quotes, nextInt(3) yields index 0, 1 or 2,
                // and the same quote can come up twice in a row.
                values.put("currentQuoteId", quotes.get(new Random().nextInt(quotes.size())).id);
                WidgetSettings.updateValues(values, WidgetSettings.findByWidgetId(service, widgetId).rowId, service);
            }
            // Redrawn even when no quote exists, so the widget still reflects its stored settings.
            QuoteWidget.updateWidget(service, AppWidgetManager.getInstance(service), widgetId);
        }
        // This call is outside the if, so every run ends the service.
        service.stopSelf();
    }
}
