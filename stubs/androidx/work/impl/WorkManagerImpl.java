// Stand-in for androidx.work.impl.WorkManagerImpl (AndroidX WorkManager), written for this project: only the members its code calls.
package androidx.work.impl;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/** The work manager: one per application, running requested workers one after another. */
public class WorkManagerImpl extends WorkManager {

    private static WorkManagerImpl instance;

    private final Context context;
    // Like WorkManager's background executor, the work thread has no Looper: workers are
    // constructed and run on it.
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "WorkManager");
        thread.setDaemon(true);
        return thread;
    });
    public volatile Future<ListenableWorker.Result> lastResult; // The result of the last request run (or running).

    private WorkManagerImpl(Context context) {
        this.context = context;
    }

    /** The application's work manager, started on first use. */
    public static synchronized WorkManagerImpl getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new WorkManagerImpl(app);
        }
        return instance;
    }

    /** Runs the request's worker on the work thread: constructed with the input data, then doWork(). */
    public Future<ListenableWorker.Result> enqueue(OneTimeWorkRequest request) {
        Future<ListenableWorker.Result> result = executor.submit(() -> {
            try {
                Worker worker = request.workerClass
                        .getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(context, new WorkerParameters(request.input));
                return worker.doWork();
            } catch (Exception | Error e) {
                Log.e("WorkManager", "Work " + request.workerClass.getName() + " failed", e);
                throw e;
            }
        });
        lastResult = result;
        return result;
    }
}
