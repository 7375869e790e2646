// Stand-in for w0.x_2, the shortened name of androidx.work.OneTimeWorkRequest (AndroidX WorkManager), written for this project: only the members its code calls.
package w0;

import java.util.Set;

import androidx.work.Worker;

/** One run of a worker class with its input data and tags. */
public class x_2 {

    public final Class<? extends Worker> workerClass;
    public final i_2 input;
    public final Set<String> tags;

    public x_2(Class<? extends Worker> workerClass, i_2 input, Set<String> tags) {
        this.workerClass = workerClass;
        this.input = input;
        this.tags = tags;
    }
}
