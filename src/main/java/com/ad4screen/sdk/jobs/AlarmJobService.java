/*
 * Runs a scheduled local-notification alarm as a JobScheduler job. onStartJob fetches the shared
 * A4SContext, hands the alarm id from the job extras to its notification handler, and marks the
 * job finished without asking for a retry in either branch.
 */
package com.ad4screen.sdk.jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.support.annotation.RequiresApi;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.Log;

@RequiresApi(api = 26)
public class AlarmJobService extends JobService {
    private static final String logTag = AlarmJobService.class.getSimpleName();

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        boolean running = true;
        Log.debug(logTag + "|onStartJob");
        A4SService.A4SContext a4sContext = A4SService.getA4SContext();
        if (a4sContext == null) {
            Log.error(logTag + "|A4SContext is null");
            running = false;
            jobFinished(jobParameters, false);
        } else {
            // The "alarmId" extra must be set when the job is scheduled; Bundle.getString yields
            // null if the key is absent, and that null is passed on as is.
            a4sContext.getNotificationHandler().handleLocalNotification(jobParameters.getExtras().getString("alarmId"));
            jobFinished(jobParameters, false);
        }
        return running;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Log.debug(logTag + "|onStopJob");
        // Returning false tells JobScheduler not to reschedule this job if it is stopped before
        // finishing.
        return false;
    }
}
