/*
 * Processes a geofence transition delivered as a JobScheduler job. onStartJob reads a payload
 * bundle from the job's transient extras, rebuilds the triggering Location from its JSON form and
 * records it as the last known location. It then passes the location in turn to handleGeofences,
 * the location handler and the geofence message handler. handleGeofences looks up each triggering
 * id in the local geofence store, stamps the record with detection data and writes the batch back;
 * an exit that includes the special LIMIT id also triggers a recalculation of the nearest
 * geofences. The A4SContext fetched on start is kept in a field so handleGeofences can reach it.
 */
package com.ad4screen.sdk.jobs;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.location.Location;
import android.os.Bundle;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.Log;
import com.ad4screen.sdk.common.TimeProvider;
import com.ad4screen.sdk.location.LocationStore;
import com.ad4screen.sdk.plugins.model.Geofence;
import com.ad4screen.sdk.provider.A4SGeofenceResolver;
import com.ad4screen.sdk.service.modules.inapp.DistanceCalculator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(26)
public class GeofenceMessageJobService extends JobService {
    private static final String logTag = GeofenceMessageJobService.class.getSimpleName();

    private A4SService.A4SContext a4sContext;
    /**
     * Transient extras of the current job, set in onStartJob; handleGeofences and the message
     * handler read the ids, the transition and the payload from them.
     */
    private Bundle transientExtras;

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
            transientExtras = params.getTransientExtras();
            Bundle geofenceBundle = transientExtras.getBundle("com.ad4screen.sdk.extra.GEOFENCE_PAYLOAD");

            if (geofenceBundle == null) {
                Log.warn(logTag + "|Geofence bundle is null. Cannot process geofence message");
                Log.debug(logTag + "|finishing");
                jobFinished(params, false);
            }


            // Both the payload bundle and its triggeringLocation entry must be present; otherwise
            // none of the location or geofence handling below runs.
            if (geofenceBundle != null && geofenceBundle.containsKey("triggeringLocation")) {
                try {
                    JSONObject triggeringLocationJson = new JSONObject(geofenceBundle.getString("triggeringLocation"));
                    // "fused" is only a default provider name, replaced when the JSON carries one.
                    // Each field is copied only when present and not JSON null, so missing
                    // coordinates keep Location's default of 0.0.
                    Location triggeringLocation = new Location("fused");
                    if (!triggeringLocationJson.isNull("provider")) {
                        triggeringLocation.setProvider(triggeringLocationJson.getString("provider"));
                    }
                    if (!triggeringLocationJson.isNull("latitude")) {
                        triggeringLocation.setLatitude(triggeringLocationJson.getDouble("latitude"));
                    }
                    if (!triggeringLocationJson.isNull("longitude")) {
                        triggeringLocation.setLongitude(triggeringLocationJson.getDouble("longitude"));
                    }
                    if (!triggeringLocationJson.isNull("altitude")) {
                        triggeringLocation.setAltitude(triggeringLocationJson.getDouble("altitude"));
                    }
                    if (!triggeringLocationJson.isNull("accuracy")) {
                        // Accuracy, bearing and speed are floats on Location, so the parsed
                        // doubles are narrowed.
                        triggeringLocation.setAccuracy((float) triggeringLocationJson.getDouble("accuracy"));
                    }
                    if (!triggeringLocationJson.isNull("bearing")) {
                        triggeringLocation.setBearing((float) triggeringLocationJson.getDouble("bearing"));
                    }
                    if (!triggeringLocationJson.isNull("speed")) {
                        triggeringLocation.setSpeed((float) triggeringLocationJson.getDouble("speed"));
                    }
                    if (!triggeringLocationJson.isNull("time")) {
                        // Location time is in milliseconds since the epoch, so it is read as a
                        // long.
                        triggeringLocation.setTime(triggeringLocationJson.getLong("time"));
                    }

                    // Order of steps: store the location, update geofence records, then hand the
                    // location and the full extras to the two handlers.
                    LocationStore.getInstance(a4sContext.getContext()).updateLastLocation(triggeringLocation);
                    handleGeofences(transientExtras, triggeringLocation);
                    a4sContext.getLocationHandler().handleLocation(triggeringLocation);
                    // The message handler receives the whole transient extras, not only the
                    // payload bundle.
                    a4sContext.getGeofenceMessageHandler().handleMessage(transientExtras);

                    Log.debug(logTag + "|finishing");
                    // false means the work is done and needs no retry.
                    jobFinished(params, false);
                } catch (JSONException e) {
                    // On malformed JSON the location is not stored and no handler runs.
                    Log.error(logTag + "|Error while parsing triggeringLocation information, aborting...");
                }
            }
        }
        return running;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.debug(logTag + "|stopped");
        // Returning true asks JobScheduler to reschedule the job if it is stopped early.
        return true;
    }

    /**
     * Updates stored geofence records for the ids that fired. If the extras carry no ids array,
     * nothing is updated and no recalculation happens.
     */
    private void handleGeofences(Bundle transientExtras, Location location) {
        String[] ids = transientExtras.getStringArray("ids");
        int transition = transientExtras.getInt("transition");

        if (ids != null) {
            Date now = TimeProvider.getInstance().getCurrentDate();
            // ids.length is only an upper bound on the size, since LIMIT and unknown ids are
            // skipped.
            List<Geofence> geofences = new ArrayList<>(ids.length);

            A4SGeofenceResolver resolver = new A4SGeofenceResolver(a4sContext.getContext());

            List<String> listIds = Arrays.asList(ids);
            for (String id : listIds) {
                // LIMIT is a marker, not a stored geofence, so it gets no record update; it is
                // only acted on after the loop.
                if (!id.equals("LIMIT")) {
                    Log.debug(logTag + "|handleGeofences id=" + id);
                    Geofence geofence = resolver.getGeofenceByClientId(id);
                    // Ids not yet in the local store are skipped and not counted in the update.
                    if (geofence == null) {
                        Log.info(logTag + "|handleGeofences geofence(" + id + ") is not yet in DB, ignore it");
                        continue;
                    }

                    //Calculate distance from this geofence
                    double distance = DistanceCalculator.distanceTo(location, geofence);
                    Log.debug(logTag + "|handleGeofences geofence(" + id + ") distance: " + String.format("%.02f", distance) + ", lat: " + location.getLatitude() + ", long: " + location.getLongitude());
                    // Each detection adds one to the count and overwrites device position,
                    // distance and time; every geofence in one job shares the same timestamp, now.
                    geofence.setDetectedCount(geofence.getDetectedCount() + 1);
                    geofence.setDeviceLatitude(location.getLatitude());
                    geofence.setDeviceLongitude(location.getLongitude());
                    geofence.setDistance(distance);
                    geofence.setDetectedTime(now);
                    // Transition values other than enter or exit leave the stored last transition
                    // unchanged.
                    if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                        geofence.setLastTransition("enter");
                    } else if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                        geofence.setLastTransition("exit");
                    }
                    geofences.add(geofence);
                }
            }
            // Called even when the list is empty, e.g. when the only id was LIMIT.
            resolver.updateGeofences(geofences);

            Log.debug(logTag + "|handleGeofences updated geofences: " + geofences.size());

            //When exit event includes "LIMIT", recalculate nearest geofences
            if (transition == Geofence.GEOFENCE_TRANSITION_EXIT && listIds.contains("LIMIT")) {
                // An enter through LIMIT, or an exit without it, causes no recalculation.
                Log.info(logTag + "|LIMIT geofence has been reached, recalculate nearest geofences");
                a4sContext.getGeofenceManager().updateNearestGeofences(true, false);
            }
        }
    }
}
