package app.widget.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.draletro.simplequotewidget.R;
import com.draletro.simplequotewidget.activities.MainActivity;

import java.util.ArrayList;

public abstract class NotificationHelper extends ContextWrapper {
    public static NotificationManager notificationManager;

    /**
     * Fills a notification builder field by field and returns it; the caller posts it. The id also
     * serves as the PendingIntent request code.
     */
    public static core.Logger buildNotification(String title, String message, int id, Context context) {

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the notification id, so each id keeps its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes an existing one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        core.Logger builder = new core.Logger();
        builder.actions = new ArrayList();
        builder.personList = new ArrayList();
        builder.invisibleActions = new ArrayList();
        builder.showWhen = true;
        builder.visibility = 0;
        Notification notification = new Notification();
        builder.notification = notification;
        builder.context = context;
        // Must match a channel registered elsewhere; on Android 8 and later a notification on an
        // unknown channel is not shown.
        builder.channelId = "com.draletro.simplequotewidget.channelid";
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        builder.priority = 0;
        builder.people = new ArrayList();
        builder.allowSystemActions = true;
        builder.notification.icon = R.drawable.widget_preview;
        builder.contentTitle = core.Logger.limitText(title);
        builder.contentIntent = pendingIntent;
        builder.contentText = core.Logger.limitText(message);
        common.NotificationStyle style = new common.NotificationStyle(1);
        style.bigText = core.Logger.limitText(message);
        builder.setStyle(style);

        builder.notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Overrides the 0 set above.
        builder.visibility = Notification.VISIBILITY_PUBLIC;

        builder.priority = Notification.PRIORITY_MAX;
        // Cleared so the notification can be swiped away.
        builder.notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
        return builder;
    }

    protected NotificationHelper() {
        super(null);
    }
}
