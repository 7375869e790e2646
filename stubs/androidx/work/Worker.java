// Stand-in for androidx.work.Worker (AndroidX WorkManager), written for this project: only the members its code calls.
package androidx.work;

import android.content.Context;

/** Work run on a background thread by the work manager (WorkManagerImpl). */
public abstract class Worker extends ListenableWorker {

    public Worker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /** Does the work, on a background thread. */
    public abstract Result doWork();
}
