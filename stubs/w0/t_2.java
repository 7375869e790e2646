// Stand-in for w0.t_2, the shortened name of androidx.work.ListenableWorker.Result (AndroidX WorkManager), written for this project: only the members its code calls.
package w0;

/** A worker's result: the work is done. */
public class t_2 {
}
