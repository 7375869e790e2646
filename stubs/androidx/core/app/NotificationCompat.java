// Stand-in for androidx.core.app.NotificationCompat (AndroidX Core), written for this project: only the members its code calls.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

/** Notifications described field by field. */
public final class NotificationCompat {

    /** The expanded notification's long text. */
    public static class BigTextStyle {

        public CharSequence mBigText;
    }

    /** A notification described field by field; build() makes the framework Notification. */
    public static class Builder {

        private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

        public ArrayList<Object> mActions, mPersonList, mInvisibleActions, mPeople;
        public boolean mShowWhen, mAllowSystemGeneratedContextualActions;
        public int mVisibility, mPriority;
        public Notification mNotification; // Carries the small icon, the time and the flags.
        public Context mContext;
        public String mChannelId;
        public CharSequence mContentTitle, mContentText;
        public PendingIntent mContentIntent;
        private BigTextStyle mStyle;

        /** Cuts the text to 5120 characters. */
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
                return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
            }
            return text;
        }

        public Builder setStyle(BigTextStyle style) {
            this.mStyle = style;
            return this;
        }

        /** Builds the notification. */
        @SuppressWarnings("deprecation")
        public Notification build() {
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(mContext, mChannelId)
                    : new Notification.Builder(mContext);
            builder.setSmallIcon(mNotification.icon)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setContentIntent(mContentIntent)
                    .setWhen(mNotification.when)
                    .setShowWhen(mShowWhen)
                    .setVisibility(mVisibility)
                    .setPriority(mPriority)
                    .setAutoCancel((mNotification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                    .setOngoing((mNotification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
            if (mStyle != null) {
                builder.setStyle(new Notification.BigTextStyle().bigText(mStyle.mBigText));
            }
            if (Build.VERSION.SDK_INT >= 29) {
                builder.setAllowSystemGeneratedContextualActions(mAllowSystemGeneratedContextualActions);
            }
            return builder.build();
        }
    }
}
