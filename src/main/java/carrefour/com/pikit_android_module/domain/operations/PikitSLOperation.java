/*
 * Builds a GET request for a shopping list from the configured base URL and turns its outcome into
 * events on an EventBus. fetchPikitProductList creates a Jackson2Request whose success and error
 * listeners are this same object, adds access-token and user-agent headers, sets a retry policy
 * and a caching choice, and stores the request for getRequest; nothing in this class sends it.
 * onResponse posts a success event carrying the decoded list data, and onErrorResponse posts a
 * failure event.
 */
package carrefour.com.pikit_android_module.domain.operations;

import android.net.Uri;

import carrefour.com.pikit_android_module.model.events.PikitShoppingListEvent;
import carrefour.com.pikit_android_module.model.exceptions.PikitException;
import carrefour.com.pikit_android_module.model.exceptions.PikitExceptionImpl;
import carrefour.com.pikit_android_module.model.pojo.PikitSLData;
import carrefour.com.pikit_android_module.model.pojo.PikitSLRoot;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;
import carrefour.com.pikit_android_module.utils.Jackson2Request;
import carrefour.com.pikit_android_module.utils.LogUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PikitSLOperation implements Response.Listener<PikitSLRoot>, Response.ErrorListener {

    public static final String TAG = PikitSLOperation.class.getSimpleName();

    private EventBus mEventBus;
    private Request mRequest;
    private PikitSLData mPikitShoppingListData;

    public PikitSLOperation(EventBus event) {
        mEventBus = event;
    }

    //Appel Webservice GetPikitShoppingList
    public void fetchPikitProductList(String driveLogin, String driveId, String storeRef, String accessToken, boolean shouldForceUpdate) {
        // driveId and driveLogin are URL-encoded; the endpoint name is appended straight after the
        // configured base URL.
        String url = new StringBuilder(PikitPreferences.getPikitUrl())
                .append("GetPikitShoppingList")
                .append("&storeRef=" + storeRef)
                .append("&driveId=" + Uri.encode(driveId))
                .append("&driveLogin=" + Uri.encode(driveLogin))
                .toString();

        // The anonymous request subclass captures this final local, so getHeaders returns the
        // token given to this call.
        final String token = accessToken;
        final Jackson2Request<PikitSLRoot> jacksonRequest = new Jackson2Request<PikitSLRoot>(Request.Method.GET,
                url,
                PikitSLRoot.class,
                this,
                this){
            @Override
            public Map<String, String> getHeaders() {
                return getPikitRequestHeader(token);
            }
        };
        // The first attempt times out after 5000 ms; the retry count and backoff multiplier are
        // Volley's defaults.
        jacksonRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A forced update turns the cache off so the list comes from the network; otherwise Volley
        // may answer from a cached response.
        if (shouldForceUpdate) {
            jacksonRequest.setShouldCache(false);
        } else {
            jacksonRequest.setShouldCache(true);
        }
        // The request is only built and stored here; callers get it through getRequest.
        setRequest(jacksonRequest);
    }

    //Volley pour gestion des erreurs du Webservice et Volley Request
    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.log(LogUtils.Type.e, TAG, error.toString());
        PikitException pikitException;
        // Every Volley error, whether timeout, no connection or a bad status, is reported with the
        // same BadHttpStatus code; the status code is not read.
        pikitException = new PikitExceptionImpl(PikitExceptionImpl.PikitExceptionCode.BadHttpStatus);
        PikitShoppingListEvent pikitShoppingListEvent = new PikitShoppingListEvent(PikitShoppingListEvent.Type.fetchPikitShoppingListFailure, pikitException);
        mEventBus.post(pikitShoppingListEvent);
    }

    //Récupération du code HTTP de l'erreur Volley (0 si aucune réponse réseau)
    private int getVolleyErrorStatusCode(VolleyError error) {
        int statusCode = 0;
        if (error.networkResponse != null) {
            statusCode = error.networkResponse.statusCode;
        }
        return statusCode;
    }

    //Volley pour gestion de la réponse du Webservice et Volley Request
    @Override
    public void onResponse(PikitSLRoot pikitSLRoot) {
        // A null root still produces a success event, with null data as its argument.
        mPikitShoppingListData = (pikitSLRoot != null) ? pikitSLRoot.pikitShoppingListData : null;
        PikitShoppingListEvent mPikitEvent = new PikitShoppingListEvent(PikitShoppingListEvent.Type.fetchPikitProductListSucceeded, null);
        mPikitEvent.setArguments(mPikitShoppingListData, true);
        mEventBus.post(mPikitEvent);
    }

    //Construction des headers de la requête du Client
    public HashMap<String, String> getPikitRequestHeader(String accessToken) {
        // These are the only two headers sent; the user agent is read from preferences on each
        // call.
        HashMap<String, String> httpHeader = new HashMap<>();
        httpHeader.put("accessToken", accessToken);
        httpHeader.put("userAgent", PikitPreferences.getPikitUserAgent());
        return httpHeader;
    }

    public Request getRequest() {
        return mRequest;
    }

    public void setRequest(Request request) {
        mRequest = request;
    }
}
