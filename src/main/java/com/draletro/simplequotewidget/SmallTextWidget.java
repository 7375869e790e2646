package com.draletro.simplequotewidget;

import a.b.k.x;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.RemoteViews;

import b.d.a.p.i;

public class SmallTextWidget extends AppWidgetProvider {

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    for (int appWidgetId : appWidgetIds) {
      i widgetData = i.b(appWidgetId, context);
      // Ids for which i.b returns null are skipped and keep their current view.
      if (widgetData == null)
        continue;
      Configuration configuration = context.getResources().getConfiguration();
      int width = configuration.screenWidthDp;
      int height = configuration.screenHeightDp;
      RemoteViews widgetView =
          new RemoteViews(context.getPackageName(), R.layout.text_widget);
      widgetView.setImageViewBitmap(R.id.imgTextWidget,
                                    x.b(context, widgetData, width));
      Intent intent =
          new Intent(context, TextWidgetConfigureActivity.class);
      intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
      // The widget id as request code keeps each widget's PendingIntent distinct. Extras are
      // ignored when intents are matched, so with one shared code every widget would open the
      // configure screen with the first widget's id.
      PendingIntent pendingIntent = PendingIntent
                                        .getActivity(context, appWidgetId,
                                                     intent, 0);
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
    for (int id : appWidgetIds)
      i.a(id, context);
  }
}
