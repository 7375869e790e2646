// Stand-in for androidx.work.WorkerParameters (AndroidX WorkManager), written for this project: only the members its code calls.
package androidx.work;

import w0.i_2;

/** What a worker gets with its run: the input data. */
public class WorkerParameters {

    public final i_2 b; // The input data.

    public WorkerParameters(i_2 inputData) {
        this.b = inputData;
    }
}
