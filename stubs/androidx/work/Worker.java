// Stand-in for androidx.work.Worker (AndroidX WorkManager), written for this project: only the members its code calls.
package androidx.work;

import android.content.Context;

import w0.t_2;

/** Work run on a background thread by the work manager (x0.t_2). */
public abstract class Worker {

    public final Context a_3; // The context.
    public final WorkerParameters b; // The parameters.

    public Worker(Context context, WorkerParameters parameters) {
        this.a_3 = context;
        this.b = parameters;
    }

    /** Does the work, on a background thread. */
    public abstract t_2 c();
}
