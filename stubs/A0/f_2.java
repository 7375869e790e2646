// Stand-in for A0.f_2, the shortened name of androidx.core.content.ContextCompat (AndroidX Core), written for this project: only the members its code calls.
package A0;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Starts a service that must go to the foreground (API 26+), or a plain service before. */
public final class f_2 {

    public static void p(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void j(Context context, Intent intent) {
        p(context, intent);
    }
}
