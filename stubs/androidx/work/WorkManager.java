// Stand-in for androidx.work.WorkManager (AndroidX WorkManager), written for this project: only the members its code calls.
package androidx.work;

import android.content.Context;

import androidx.work.impl.WorkManagerImpl;

/** Where the application's work manager is had. */
public abstract class WorkManager {

    /** The application's work manager, started if it is not running yet. */
    public static WorkManager getInstance(Context context) {
        return WorkManagerImpl.getInstance(context);
    }
}
