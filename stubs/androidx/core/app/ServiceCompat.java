// Stand-in for androidx.core.app.ServiceCompat (AndroidX Core), written for this project: only the members its code calls.
package androidx.core.app;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

/** Puts a service in the foreground, with its service type from API 29. */
public final class ServiceCompat {

    public static void startForeground(Service service, int id, Notification notification, int foregroundServiceType) {
        if (Build.VERSION.SDK_INT >= 29) {
            service.startForeground(id, notification, foregroundServiceType);
        } else {
            service.startForeground(id, notification);
        }
    }
}
