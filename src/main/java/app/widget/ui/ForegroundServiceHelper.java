/*
 * Promotes the widget update service to the foreground with the given notification, declared as a
 * short-service type.
 */
package app.widget.ui;

import android.app.Notification;
import android.content.pm.ServiceInfo;

import com.draletro.simplequotewidget.WidgetUpdateService;

public abstract class ForegroundServiceHelper {
    public static void startForegroundService(WidgetUpdateService service, Notification notification) {
        // The id is fixed, so each call reuses the same notification slot.
        service.startForeground(
                94375,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE
        );
    }
}
