/*
 * Renders each home-screen widget as a quote image and removes a widget's stored settings when it
 * is deleted. On update, each id's settings are looked up, drawn to a bitmap, and bound to a tap
 * that opens the configure activity for that id.
 */
package com.draletro.simplequotewidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.RemoteViews;

import app.widget.WidgetSettings;
import com.draletro.simplequotewidget.data.WidgetContentProvider;
import helpers.AppActions;

public class SmallTextWidget extends AppWidgetProvider {

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    for (int appWidgetId : appWidgetIds) {
      WidgetSettings widgetData = WidgetSettings.findByWidgetId(context, appWidgetId);
      // Ids for which findByWidgetId returns null are skipped and keep their current view.
      if (widgetData == null)
        continue;
      // The width passed to the bitmap is the whole screen's width in dp, not the widget's own
      // size.
      Configuration configuration = context.getResources().getConfiguration();
      int width = configuration.screenWidthDp;
      int height = configuration.screenHeightDp;
      RemoteViews widgetView =
          new RemoteViews(context.getPackageName(), R.layout.text_widget);
      widgetView.setImageViewBitmap(R.id.imgTextWidget,
                                    AppActions.createQuoteBitmap(context, widgetData, width));
      Intent intent =
          new Intent(context, TextWidgetConfigureActivity.class);
      intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
      // The widget id is the request code because extras do not make PendingIntents distinct, so a
      // shared code would open every widget's configure screen with one id.
      PendingIntent pendingIntent = PendingIntent
                                        .getActivity(context, appWidgetId,
                                                     intent, PendingIntent.FLAG_IMMUTABLE);
      widgetView.setOnClickPendingIntent(R.id.imgTextWidget, pendingIntent);
      appWidgetManager.updateAppWidget(appWidgetId, widgetView);
    }
  }

  @Override
  public void onEnabled(Context context) {

  }

  @Override
  public void onDisabled(Context context) {

  }

  @Override
  public void onDeleted(Context context, int[] appWidgetIds) {
    // Issues one bound-argument delete per id, so an empty array deletes nothing.
    for (int id : appWidgetIds)
      context.getContentResolver().delete(WidgetContentProvider.contentUri, "widgetId = ?", new String[]{String.valueOf(id)});
  }
}
