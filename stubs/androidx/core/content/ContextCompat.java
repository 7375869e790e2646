// Stand-in for androidx.core.content.ContextCompat (AndroidX Core), written for this project: only the members its code calls.
package androidx.core.content;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Starts a service that must go to the foreground (API 26+), or a plain service before. */
public final class ContextCompat {

    public static void startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
