// Stand-in for A.a_2, the shortened name of androidx.core.app.ServiceCompat (AndroidX Core), written for this project: only the members its code calls.
package A;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.os.Build;

/** Puts the quote import service in the foreground. */
public final class a_2 {

    public static final int NOTIFICATION_ID = 94444; // The import's notification id.

    public static void p(Service service, Notification notification) {
        if (Build.VERSION.SDK_INT >= 29) {
            service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            service.startForeground(NOTIFICATION_ID, notification);
        }
    }
}
