/*
 * Job that shows the daily quote notification synchronously; returning false marks the job
 * finished at once and, from onStopJob, asks for no reschedule.
 */
package com.draletro.simplequotewidget;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class SchedulingService extends JobService {
    @Override
    public final boolean onStartJob(JobParameters params) {
        ImportQuoteService.showDailyQuoteNotification(getApplicationContext());
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        return false;
    }
}
