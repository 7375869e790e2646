// Stand-in for common.NotificationStyle, the project's name for NotificationCompat.BigTextStyle (AndroidX Core), written for this project: only the members its code calls.
package common;

/** The expanded notification's long text. */
public class NotificationStyle {

    public final int kind;
    public CharSequence bigText;

    public NotificationStyle(int kind) {
        this.kind = kind;
    }
}
