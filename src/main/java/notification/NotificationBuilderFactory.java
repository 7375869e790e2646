/*
 * createChannel and createBuilder use the same channel id string, so the two must change together.
 * BackgroundJobsTest checks that id on posted and foreground notifications.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.draletro.simplequotewidget.R;

/**
 * The app's notification channel (API 26 and up) and builders on it.
 */
public abstract class NotificationBuilderFactory {
    public static NotificationChannel createChannel() {
        return new NotificationChannel("com.draletro.simplequotewidget.channelid", "Simple Quote Widget", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setDescription("Quote of the day and background work");
    }

    public static Notification.Builder createBuilder(Context context) {
        // The small icon is set here because the platform refuses to post a notification without
        // one.
        return new Notification.Builder(context, "com.draletro.simplequotewidget.channelid").setSmallIcon(R.drawable.ic_stat_simple_quote_widget);
    }
}
