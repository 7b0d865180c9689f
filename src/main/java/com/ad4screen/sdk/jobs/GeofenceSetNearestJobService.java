/*
 * Recomputes the nearest geofences as a JobScheduler job. onStartJob fetches the shared A4SContext
 * and, if present, asks its geofence manager to update the nearest geofences with the same
 * arguments used after a LIMIT exit, then marks the job finished without a retry.
 */
package com.ad4screen.sdk.jobs;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.Log;

@TargetApi(26)
public class GeofenceSetNearestJobService extends JobService {
    private static final String logTag = GeofenceSetNearestJobService.class.getSimpleName();

    private A4SService.A4SContext a4sContext;

    @Override
    public boolean onStartJob(JobParameters params) {
        boolean running = true;
        Log.debug(logTag + "|started");
        a4sContext = A4SService.getA4SContext();
        if (a4sContext == null) {
            Log.warn(logTag + "|A4SContext is null. Cancelling job");
            running = false;
            jobFinished(params, false);
        } else {
            // Runs synchronously inside onStartJob, so jobFinished is only called once the update
            // has returned.
            recalculateNearestGeofences();
            Log.debug(logTag + "|finishing");
            jobFinished(params, false);
        }
        return running;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.debug(logTag + "|stopped");
        // Returning true asks JobScheduler to reschedule the job if it is stopped early.
        return true;
    }

    private void recalculateNearestGeofences() {
        // Any exception from the manager is logged and swallowed, so the job still reports
        // finished.
        try {
            a4sContext.getGeofenceManager().updateNearestGeofences(true, false);
        } catch (Exception e) {
            Log.error(logTag + "|" + e.getMessage());
        }
    }
}
