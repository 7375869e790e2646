// Stand-in for core.Logger, the project's name for NotificationCompat.Builder (AndroidX Core), written for this project: only the members its code calls.
package core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

import common.NotificationStyle;

/** A notification described field by field; a() builds the framework Notification. */
public class Logger {

    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public ArrayList<Object> actions, personList, invisibleActions, people;
    public boolean showWhen, allowSystemActions;
    public int visibility, priority;
    public Notification notification; // Carries the small icon, the time and the flags.
    public Context context;
    public String channelId;
    public CharSequence contentTitle, contentText;
    public PendingIntent contentIntent;
    private NotificationStyle style;

    /** Cuts the text to 5120 characters. */
    public static CharSequence limitText(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public Logger setStyle(NotificationStyle style) {
        this.style = style;
        return this;
    }

    /** Builds the notification. */
    @SuppressWarnings("deprecation")
    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setWhen(notification.when)
                .setShowWhen(showWhen)
                .setVisibility(visibility)
                .setPriority(priority)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
        }
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setAllowSystemGeneratedContextualActions(allowSystemActions);
        }
        return builder.build();
    }
}
