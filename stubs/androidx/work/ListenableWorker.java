// Stand-in for androidx.work.ListenableWorker (AndroidX WorkManager), written for this project: only the members its code calls.
package androidx.work;

import android.content.Context;

/** Work that the work manager runs, with its context and parameters. */
public abstract class ListenableWorker {

    /** A worker's result: the work is done. */
    public static class Result {

        public static Result success() {
            return new Result();
        }
    }

    public final Context mAppContext;
    public final WorkerParameters mWorkerParams;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        this.mAppContext = appContext;
        this.mWorkerParams = workerParams;
    }
}
