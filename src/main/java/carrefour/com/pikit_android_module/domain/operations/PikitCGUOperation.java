package carrefour.com.pikit_android_module.domain.operations;

import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.events.PikitCGUEvent;
import carrefour.com.pikit_android_module.model.exceptions.PikitException;
import carrefour.com.pikit_android_module.model.exceptions.PikitExceptionImpl;
import carrefour.com.pikit_android_module.model.pojo.PikitCGU;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;
import carrefour.com.pikit_android_module.utils.LogUtils;

import com.android.volley.Request;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class PikitCGUOperation.
 */
public class PikitCGUOperation extends WebServiceOperation {

    /**
     * The Constant TAG.
     */
    private static final String TAG = PikitCGUOperation.class.getSimpleName();

    /**
     * The event bus.
     */
    private EventBus mEventBus;

    private String mUserAgent;

    private PikitCGU mPikitCGU;

    public PikitCGUOperation(EventBus event, String userAgent) {
        mEventBus = event;
        mUserAgent = userAgent;
    }

    /**
     * Fetches the CGU.
     *
     * @param appName       The application name
     * @param storeCode     The logged store Code
     * @param accessToken   The access token
     * @param storeService  The store service
     */
    public void fetchCGV( final String appName, final String storeCode, final String accessToken, final String storeService) {
        // Query values are concatenated without URL encoding, so a store code, app name or service
        // holding reserved characters changes the query.
        final String url = PikitPreferences.getPikitCGUUrl().concat("GetCGU&storeId=" + storeCode + "&application=" + appName +"&service=" + storeService);

        // GET request with the Pikit headers
        mRequest = getRequestParse(url, getPikitRequestHeader(accessToken, mUserAgent), Request.Method.GET);
        // Tagged with the services manager's tag, so a cancel by that tag also cancels this
        // request.
        mRequest.setTag(PikitServicesManager.TAG);
    }

    /**
     * Parses the CGU data.
     *
     * @param response
     *            the response
     * @param connectionB
     *            the request type
     * @throws PikitExceptionImpl
     *             the pikit exception
     * @throws org.json.JSONException
     *             the jSON exception
     */
    @Override
    public void parseResponse(final JSONObject response, final int connectionB) throws PikitExceptionImpl, JSONException {
        // Stored here and read back in success, so success expects parseResponse to have run first
        // on the same instance; otherwise the event carries null arguments.
        mPikitCGU = new PikitCGU(response);
    }

    /**
     * Successfully retrieved a response from WebService.
     *
     * @param jsonAnswer
     *            the json answer
     */
    @Override
    public void success(final JSONObject jsonAnswer) {
        // The full response body goes to the debug log, and only when debug logging is enabled.
        LogUtils.log(LogUtils.Type.d, TAG, jsonAnswer.toString());
        PikitCGUEvent event = new PikitCGUEvent(PikitCGUEvent.Type.fetchCGVSucceeded);
        event.setArguments(mPikitCGU);
        mEventBus.post(event);
    }

    /**
     * Failed to retrieve a response from WebService.
     *
     * @param exception
     *            the exception
     */
    @Override
    public void failedWithError(final PikitException exception) {
        LogUtils.log(LogUtils.Type.e, TAG, exception.toString());
        // The failure event carries the exception; the success event instead carries the parsed
        // CGU as arguments.
        PikitCGUEvent event = new PikitCGUEvent(PikitCGUEvent.Type.fetchCGVFailure, exception);
        mEventBus.post(event);
    }
}
