// Stand-in for androidx.work.OneTimeWorkRequest (AndroidX WorkManager), written for this project: only the members its code calls.
package androidx.work;

import java.util.LinkedHashSet;
import java.util.Set;

import androidx.work.impl.model.WorkSpec;

/** One run of a worker class with its input data and tags. */
public class OneTimeWorkRequest {

    /** Builds a work request: the worker class, the spec's input and the tags. */
    public static class Builder {

        private final Class<? extends Worker> workerClass;
        public final WorkSpec workSpec = new WorkSpec();
        public final Set<String> tags = new LinkedHashSet<>();

        public Builder(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
        }

        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(workerClass, workSpec.input, new LinkedHashSet<>(tags));
        }
    }

    public final Class<? extends Worker> workerClass;
    public final Data input;
    public final Set<String> tags;

    public OneTimeWorkRequest(Class<? extends Worker> workerClass, Data input, Set<String> tags) {
        this.workerClass = workerClass;
        this.input = input;
        this.tags = tags;
    }
}
