// Stand-in for androidx.work.WorkerParameters (AndroidX WorkManager), written for this project: only the members its code calls.
package androidx.work;

/** What a worker gets with its run: the input data. */
public class WorkerParameters {

    public final Data mInputData;

    public WorkerParameters(Data inputData) {
        this.mInputData = inputData;
    }
}
