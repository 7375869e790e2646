/*
 * Application startup: stores the default shared preferences in a static field and, on API 26 and
 * later, registers the notification channel built by NotificationBuilderFactory, since
 * notifications on those versions need a channel before they can be posted.
 */
package com.draletro.simplequotewidget;

import notification.NotificationBuilderFactory;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import app.widget.ui.NotificationHelper;

public class mainApp extends Application
{
  /**
   * Assigned in onCreate, so it is null until the Application starts; TextWidgetConfigureActivity
   * reads it for its theme choice and relies on that order.
   */
  public static SharedPreferences preferences;

  @Override
  public final void onCreate()
  {
    super.onCreate();
    preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
    Context context = this.getApplicationContext();
    int build = Build.VERSION.SDK_INT;
    if (build >= 26) 
    {
    	NotificationChannel chan = NotificationBuilderFactory.createChannel();
        NotificationBuilderFactory.configureChannel(chan);
        // The system notification manager is fetched once and cached
        if (NotificationHelper.notificationManager == null)
        {
        	NotificationHelper.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        NotificationHelper.notificationManager.createNotificationChannel(chan);
    }
  }
}
