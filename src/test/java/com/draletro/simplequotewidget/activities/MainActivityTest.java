/*
 * Starts the main screen under Robolectric and checks what launching it does: the quotes and
 * rating cards show, a quote import service is started, and a daily job is scheduled.
 */
package com.draletro.simplequotewidget.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.draletro.simplequotewidget.ImportQuoteService;
import com.draletro.simplequotewidget.R;
import com.draletro.simplequotewidget.SchedulingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsHomeAsksForImportAndSchedulesDailyJob() {
        // setup() runs create, start, resume and makes the window visible, so everything the
        // activity does on launch has run before the checks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.crdQuotes).getVisibility());
        // isShown also needs every ancestor to be visible, unlike the previous check on the card's
        // own flag.
        assertTrue(activity.findViewById(R.id.crdRate).isShown());
        // This is the first start request not yet read from the shadow application.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ImportQuoteService.class.getName(), started.getComponent().getClassName());
        assertEquals("QUOTEUPDATE", started.getAction());
        JobScheduler scheduler = (JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = scheduler.getPendingJob(1);
        assertEquals(SchedulingService.class.getName(), job.getService().getClassName());
        // 24 h × 60 min × 60 s × 1000 ms = 86400000, one run a day.
        assertEquals(86400000L, job.getIntervalMillis());
        assertTrue(job.isPersisted());
    }
}
