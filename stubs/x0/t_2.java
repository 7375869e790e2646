// Stand-in for x0.t_2, the shortened name of androidx.work.impl.WorkManagerImpl (AndroidX WorkManager), written for this project: only the members its code calls.
package x0;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import w0.x_2;

/** The work manager: one per application, running requested workers one after another. */
public class t_2 {

    private static t_2 instance;

    private final Context context;
    // Like WorkManager's background executor, the work thread has no Looper: workers are
    // constructed and run on it.
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "WorkManager");
        thread.setDaemon(true);
        return thread;
    });
    public volatile Future<w0.t_2> lastResult; // The result of the last request run (or running).

    private t_2(Context context) {
        this.context = context;
    }

    /** The application's work manager, started on first use. */
    public static synchronized t_2 j0(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new t_2(app);
        }
        return instance;
    }

    /** Runs the request's worker on the work thread: constructed with the input data, then c(). */
    public Future<w0.t_2> w(x_2 request) {
        Future<w0.t_2> result = executor.submit(() -> {
            try {
                Worker worker = request.workerClass
                        .getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(context, new WorkerParameters(request.input));
                return worker.c();
            } catch (Exception | Error e) {
                Log.e("WorkManager", "Work " + request.workerClass.getName() + " failed", e);
                throw e;
            }
        });
        lastResult = result;
        return result;
    }
}
