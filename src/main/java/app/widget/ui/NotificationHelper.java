/*
 * Builds, but does not post, a notification on the app's channel that opens MainActivity when
 * tapped. It writes NotificationCompat.Builder fields directly instead of calling setters, so the
 * builder's Notification must be attached before its fields are set. The static manager field is
 * not assigned in this file.
 */
package app.widget.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.draletro.simplequotewidget.R;
import com.draletro.simplequotewidget.activities.MainActivity;

import java.util.ArrayList;

public abstract class NotificationHelper extends ContextWrapper {
    public static NotificationManager notificationManager;

    public static NotificationCompat.Builder buildNotification(String title, String message, int id, Context context) {

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id is the request code, so different ids give separate PendingIntents, while a
        // repeated id updates the existing one; FLAG_IMMUTABLE is required on recent Android
        // versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder();
        builder.mActions = new ArrayList();
        builder.mPersonList = new ArrayList();
        builder.mInvisibleActions = new ArrayList();
        builder.mShowWhen = true;
        builder.mVisibility = 0;
        Notification notification = new Notification();
        builder.mNotification = notification;
        builder.mContext = context;
        builder.mChannelId = "com.draletro.simplequotewidget.channelid";
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        builder.mPriority = 0;
        builder.mPeople = new ArrayList();
        builder.mAllowSystemGeneratedContextualActions = true;
        builder.mNotification.icon = R.drawable.widget_preview;
        // limitCharSequenceLength truncates overly long title and body text before they are
        // stored.
        builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
        builder.mContentIntent = pendingIntent;
        builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(message);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.mBigText = NotificationCompat.Builder.limitCharSequenceLength(message);
        builder.setStyle(style);

        // Auto-cancel removes the notification once the user taps it.
        builder.mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Overrides the 0 set above.
        builder.mVisibility = Notification.VISIBILITY_PUBLIC;

        // Maximum priority affects older devices; on channel-based versions the channel's
        // importance decides.
        builder.mPriority = Notification.PRIORITY_MAX;
        // Clearing the ongoing flag lets the user swipe the notification away.
        builder.mNotification.flags &= ~Notification.FLAG_ONGOING_EVENT;
        return builder;
    }

    protected NotificationHelper() {
        super(null);
    }
}
