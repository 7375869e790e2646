package app.widget.ui;

import android.app.Notification;

import com.draletro.simplequotewidget.WidgetUpdateService;

public abstract class ForegroundServiceHelper {
    /**
     * The notification id passed to startForeground must not be 0.
     */
    public static void startForegroundService(WidgetUpdateService service, Notification notification) {
        service.startForeground(
                94375,
                notification,
                1 << 11 // foreground service type
        );
    }
}
