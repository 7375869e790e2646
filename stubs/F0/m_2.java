// Stand-in for F0.m_2, the shortened name of androidx.work.OneTimeWorkRequest.Builder (AndroidX WorkManager), written for this project: only the members its code calls.
package F0;

import java.util.LinkedHashSet;

import androidx.work.Worker;

import w0.x_2;

/** Builds a work request: the worker class, the spec's input (d.e) and the tags (e). */
public class m_2 {

    private final Class<? extends Worker> workerClass;
    /** The spec. */
    public final n_2 d = new n_2();
    /** The tags. */
    public final LinkedHashSet<String> e = new LinkedHashSet<>();

    public m_2(Class<? extends Worker> workerClass) {
        this.workerClass = workerClass;
    }

    /** Builds the request. */
    public x_2 m() {
        return new x_2(workerClass, d.e, new LinkedHashSet<>(e));
    }
}
