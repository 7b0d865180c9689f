/*
 * Runs one of two smart-reminder web calls, chosen by ServiceType at construction: fetching a
 * drive's reminder subscriptions, or changing one. The constructor stores the type and then builds
 * a Volley Jackson2Request that maps the reply to PikitSMRRoot and uses this object as both
 * success and error listener. getmRequest hands that request out, since nothing here queues it.
 * Replies and errors become PikitSmartEvent posts on the default EventBus, with the event type
 * picked from the same ServiceType.
 */
package carrefour.com.pikit_android_module.domain.operations;

import carrefour.com.pikit_android_module.model.events.PikitSmartEvent;
import carrefour.com.pikit_android_module.model.pojo.PikitSMRRoot;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;
import carrefour.com.pikit_android_module.utils.Jackson2Request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PikitSmartRemainderOperation implements Response.Listener, Response.ErrorListener {

    public static final String TAG = PikitSmartRemainderOperation.class.getSimpleName();
    private ServiceType mServiceType;
    private Request mRequest;


    /**
     * Every branch compares the int value, so each constant needs a distinct number.
     */
    public enum ServiceType {

            fetchSmartReminderList(0),
            updateSmartReminder(1);

        public final int type;

        private ServiceType(int type) {
            this.type = type;

        }
    }

    /**
     * The constant name itself is sent as the action query value, so renaming a constant changes
     * the request.
     */
    public enum ActionType {

            inscription,
            désinscription;

        private ActionType() {

        }
    }

    /**
     * mServiceType must be set before initRequest runs, because initRequest branches on it.
     * storeRef is used only for fetching; subscriptionCode, frequency and action are used only for
     * updates.
     */
    public PikitSmartRemainderOperation(ServiceType serviceType,  String driveId, String accessToken, String storeRef, String subscriptionCode, String frequency, ActionType action) {
        mServiceType = serviceType;
        initRequest(driveId,accessToken, storeRef,  subscriptionCode, frequency, action);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // A Volley error becomes the failure event of the matching service and carries the
        // VolleyError.
        if(mServiceType.type == ServiceType.fetchSmartReminderList.type){
            PikitSmartEvent eventPikitSmart = new  PikitSmartEvent(PikitSmartEvent.Type.fetchPikitSmartFailure);
            eventPikitSmart.setArguments(error);
            EventBus.getDefault().post(eventPikitSmart);
        }else if(mServiceType.type == ServiceType.updateSmartReminder.type){
            PikitSmartEvent eventPikitSmart = new PikitSmartEvent(PikitSmartEvent.Type.updatePikitSmartFailure);
            eventPikitSmart.setArguments(error);
            EventBus.getDefault().post(eventPikitSmart);
        }
    }

    @Override
    public void onResponse(Object response) {

        // The request was built to map replies to PikitSMRRoot, so this cast matches the delivered
        // object.
        PikitSMRRoot res = (PikitSMRRoot) response;

        if (mServiceType.type == ServiceType.fetchSmartReminderList.type) {
            // When the reply, its active data or its status data is null, no event is posted for
            // this call.
            if(res != null && res.pikitActiveData != null && res.pikitActiveData.getmSetPikitStatusData() != null ) {
                // Success depends on the status code inside the body being the string "200", not
                // on the HTTP status. Any other code posts the failure event with the status data.
                if (res.pikitActiveData.getmSetPikitStatusData().getStatusCode().equals("200")) {
                    PikitSmartEvent eventPikitSmart = new PikitSmartEvent(PikitSmartEvent.Type.fetchPikitSmartSucceeded);
                    // A successful fetch carries the subscription items and the host name from the
                    // reply.
                    eventPikitSmart.setArguments(res.pikitActiveData.getmPikitActiveSubscriptionItems(), res.pikitActiveData.getHostName());
                    EventBus.getDefault().post(eventPikitSmart);
                } else {
                    PikitSmartEvent eventPikitSmart = new PikitSmartEvent(PikitSmartEvent.Type.fetchPikitSmartFailure);
                    eventPikitSmart.setArguments(res.pikitActiveData.getmSetPikitStatusData());
                    EventBus.getDefault().post(eventPikitSmart);
                }
            }
        } else if (mServiceType.type == ServiceType.updateSmartReminder.type) {
            if(res != null && res.pikitActiveData != null && res.pikitActiveData.getmSetPikitStatusData() != null ){
                if (res.pikitActiveData.getmSetPikitStatusData().getStatusCode().equals("200")) {
                    PikitSmartEvent eventPikitSmart = new PikitSmartEvent(PikitSmartEvent.Type.updatePikitSmartSucceeded);
                    EventBus.getDefault().post(eventPikitSmart);
                } else {
                    PikitSmartEvent eventPikitSmart = new PikitSmartEvent(PikitSmartEvent.Type.updatePikitSmartFailure);
                    eventPikitSmart.setArguments(res.pikitActiveData.getmSetPikitStatusData());
                    EventBus.getDefault().post(eventPikitSmart);
                }
            }
        }

    }


    public void initRequest(String driveId, final String accessToken, String storeRef, String subscriptionCode, String frequency, ActionType action) {
        String urlRequest = "";

        if (mServiceType.type == ServiceType.fetchSmartReminderList.type) {

            // Query values are appended as given. For example, driveId 12 and storeRef 34 add
            // GetSmartReminder&driveId=12&storeRef=34 to the base URL.
            urlRequest = PikitPreferences.getPikitUrl().concat("GetSmartReminder&driveId="+driveId+"&storeRef="+storeRef);
        } else if (mServiceType.type == ServiceType.updateSmartReminder.type) {
            try {
                // Only the action is percent-encoded: désinscription becomes d%C3%A9sinscription
                // in UTF-8, while inscription is unchanged.
                urlRequest = PikitPreferences.getPikitUrl().concat("SetSmartReminder&driveId="+driveId+"&subscriptionCode="+subscriptionCode+"&frequency="+frequency+"&action="+ URLEncoder.encode(action.name(), "UTF-8"));

            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this fallback, which sends the raw
                // name, is not expected to run.
                urlRequest = PikitPreferences.getPikitUrl().concat("SetSmartReminder&driveId="+driveId+"&subscriptionCode="+subscriptionCode+"&frequency="+frequency+"&action="+action.name());

            }
        }


        // Both services use GET. The anonymous subclass overrides getHeaders so every attempt
        // sends the token headers. That override captures accessToken, which is why the parameter
        // is final.
        Jackson2Request<PikitSMRRoot> signInPutRequest = new Jackson2Request<PikitSMRRoot>(Request.Method.GET, urlRequest, PikitSMRRoot.class, this, this) {
            @Override
            public Map<String, String> getHeaders() {
                return getJSONRequestHeaderMap(accessToken);
            }
        };

        // Each attempt times out after 5000 ms, with Volley's default retry count and backoff
        // multiplier.
        signInPutRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        mRequest = signInPutRequest;
    }


    /**
     * Builds a new map on each call with the JSON Accept and Content-Type headers, plus the token
     * under the accessToken header name.
     */
    private HashMap<String, String> getJSONRequestHeaderMap(String acessToken) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("accessToken", acessToken);
        headers.put("Content-Type", "application/json; charset=utf-8");
        return headers;
    }


    public Request getmRequest() {
        return mRequest;
    }
}
