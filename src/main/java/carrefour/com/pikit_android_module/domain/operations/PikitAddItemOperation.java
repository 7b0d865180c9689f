package carrefour.com.pikit_android_module.domain.operations;

import android.text.TextUtils;

import carrefour.com.pikit_android_module.model.events.PikitShoppingListEvent;
import carrefour.com.pikit_android_module.model.exceptions.PikitException;
import carrefour.com.pikit_android_module.model.exceptions.PikitExceptionImpl;
import carrefour.com.pikit_android_module.model.pojo.PikitAddItemResponsePojo;
import carrefour.com.pikit_android_module.model.pojo.PikitAddItemResponseRequestPojo;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;
import carrefour.com.pikit_android_module.utils.Jackson2Request;
import carrefour.com.pikit_android_module.utils.LogUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * The Class PikitAddItemOperation.
 */
public class PikitAddItemOperation implements Response.Listener<PikitAddItemResponsePojo>, Response.ErrorListener {

    /**
     * The success code.
     */
    private static final String SUCCESS_CODE = "200";

    /**
     * The log tag.
     */
    public static final String TAG = PikitSLOperation.class.getSimpleName();

    /**
     * The add item response.
     */
    private PikitAddItemResponsePojo mPikitAddItemResponsePojo;

    /**
     * The response request.
     */
    private Request mRequest;

    /**
     * Add pikit item.
     *
     * @param driveLogin  the drive login
     * @param driveId     the drive id
     * @param ean         the ean
     * @param label       the label
     * @param accessToken the access token
     */
    public void addPikitItem(final String driveLogin, final String driveId, final String ean, final String label, final String accessToken) {
        // The endpoint path is appended directly to the base URL, so the stored base URL must end
        // with its separator.
        final String url = PikitPreferences.getPikitUrl().concat("AddPikitItem");
        // This operation is both listener and error listener, so every outcome posts exactly one
        // PikitShoppingListEvent on the default EventBus.
        Jackson2Request<PikitAddItemResponsePojo> request = new Jackson2Request<PikitAddItemResponsePojo>(Request.Method.POST,
                url, PikitAddItemResponsePojo.class, this, this) {

            /**
             * Passing some headers.
             */
            @Override
            public Map<String, String> getHeaders() {
                return PikitAddItemOperation.this.getPikitRequestHeader(accessToken);
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return PikitAddItemOperation.this.getRequestBody(driveLogin, driveId, ean, label);
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };
        // 5000 ms timeout, one retry, backoff multiplier 1.0: the retry also waits 5000 ms, so a
        // failing call can take about 10 s. A retried POST may add the item twice if the first
        // attempt reached the server.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1.0F));
        // The request is only stored; the caller has to fetch it with getRequest and add it to a
        // queue.
        this.setRequest(request);
    }

    @Override
    public void onResponse(final PikitAddItemResponsePojo pikitShoppingListRoot) {
        mPikitAddItemResponsePojo = pikitShoppingListRoot;
        // Success needs a non-null doc and a code equal to "200", case ignored. A doc with a null
        // response or code is reported as a failure.
        if (mPikitAddItemResponsePojo != null
                && mPikitAddItemResponsePojo.getPikitAddItemResponseDocPojo() != null
                && mPikitAddItemResponsePojo.getPikitAddItemResponseDocPojo().getResponse() != null
                && SUCCESS_CODE.equalsIgnoreCase(mPikitAddItemResponsePojo.getPikitAddItemResponseDocPojo().getResponse().getCode())) {
            PikitShoppingListEvent event = new PikitShoppingListEvent(PikitShoppingListEvent.Type.addPikitItemToListSucceeded, null);
            EventBus.getDefault().post(event);
        } else {
            PikitException failure = new PikitExceptionImpl(PikitExceptionImpl.PikitExceptionCode.BadJSONResponse);
            PikitShoppingListEvent event = new PikitShoppingListEvent(PikitShoppingListEvent.Type.addPikitItemToListFailure, failure);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.log(LogUtils.Type.e, TAG, error.toString());
        // Every network or parse failure is reported as BadHttpStatus, whatever the underlying
        // VolleyError was.
        PikitException failure = new PikitExceptionImpl(PikitExceptionImpl.PikitExceptionCode.BadHttpStatus);
        PikitShoppingListEvent event = new PikitShoppingListEvent(PikitShoppingListEvent.Type.addPikitItemToListFailure, failure);
        EventBus.getDefault().post(event);
    }

    /**
     * Gets the pikit request header.
     *
     * @param accessToken the access token
     * @return the pikit request header
     */
    public HashMap<String, String> getPikitRequestHeader(String accessToken) {
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("accessToken", accessToken);
        headers.put("userAgent", PikitPreferences.getPikitUserAgent());
        return headers;
    }

    /**
     * Returns the response request.
     *
     * @return the m response request
     */
    public Request getRequest() {
        return mRequest;
    }

    /**
     * Sets the response request.
     *
     * @param request the new response request
     */
    public void setRequest(final Request request) {
        mRequest = request;
    }

    /**
     * Gets the request body.
     *
     * @param driveLogin the drive login
     * @param driveId    the drive id
     * @param ean        the ean
     * @param label      the label
     * @return the request body
     */
    private byte[] getRequestBody(final String driveLogin, final String driveId, final String ean, final String label) {
        // A fresh default mapper, not the one configured in Jackson2Request, so the request body
        // uses Jackson's default visibility and inclusion.
        ObjectMapper mapper = new ObjectMapper();
        PikitAddItemResponseRequestPojo pikitAddItemResponseRequestPojo = new PikitAddItemResponseRequestPojo(driveLogin, driveId, ean, label);
        String jsonInString = null;
        byte[] jsonInBytes = null;
        try {
            jsonInString = mapper.writeValueAsString(pikitAddItemResponseRequestPojo);
            jsonInBytes = jsonInString.getBytes("utf-8");
        } catch (JsonProcessingException jsonEx) {
            if (jsonEx != null) {
                LogUtils.log(LogUtils.Type.e, TAG, jsonEx.toString());
            }
        } catch (UnsupportedEncodingException jsonUnspEx) {
            if (jsonUnspEx != null) {
                LogUtils.log(LogUtils.Type.e, TAG, jsonUnspEx.toString());
            }
        }

        // When serialization failed, an empty body is sent instead of null.
        if (TextUtils.isEmpty(jsonInString)) {
            jsonInBytes = new byte[]{};
        }
        return jsonInBytes;
    }
}
