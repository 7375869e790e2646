/*
 * Runs widget updates off the main thread. Each start command puts the service in the foreground
 * on API 26 and later with an empty notification, then hands the intent to a WidgetUpdateTask on a
 * new thread. The running flag is set on each start and cleared in onDestroy.
 */
package com.draletro.simplequotewidget;

import notification.NotificationBuilderFactory;

import jobs.WidgetUpdateTask;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.widget.ui.ForegroundServiceHelper;

public class WidgetUpdateService extends Service
{
  public boolean running = true;

  @Override
  public final void onDestroy()
  {
    super.onDestroy();
    this.running = false;
  }

  @Override
  public final int onStartCommand(Intent intent, int flags, int startId)
  {
    super.onStartCommand(intent, flags, startId);
    int sdk = Build.VERSION.SDK_INT;

    if (sdk >= 26) 
    {
    	Notification n = NotificationBuilderFactory.createBuilder(this)
                .setContentTitle("")
                .setContentText("")
                .build();

		// From API 29 the foreground start goes through ForegroundServiceHelper; API 26 to 28 call
		// startForeground directly.
		if (sdk >= 29) 
		{
			ForegroundServiceHelper.startForegroundService(this, n);
		} 
		else 
		{
			startForeground(94375, n);
		}
    }
    
    this.running = true;
    
    Thread thread = new Thread(new WidgetUpdateTask(this, intent, 13, false));
    
    thread.start();
    return Service.START_NOT_STICKY;
  }

  @Override
  public final IBinder onBind(Intent intent)
  {
    return null;
  }
}
