/*
 * Parses the pairing API response from an org.json object into a store id, a pikit id array, and a
 * response code and message. isPaired then reports pairing by comparing that code with "0". The
 * constructor reads document.error when it is present, and otherwise reads document's storeId,
 * pikitIds and responseStatus; both paths write the code and message into the same two fields.
 * Absent keys are skipped and leave fields null, while a node of the wrong JSON type makes
 * getJSONObject throw JSONException. The setters let callers overwrite any parsed value
 * afterwards.
 */
package carrefour.com.pikit_android_module.model.pojo;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Object returned by the api call to get pairing pikit info
 */
public class PikitPairingInfo {

    /**
     * Pikit pairing info response codes
     */
    public static final String PIKIT_PAIRING_OK_CODE = "0";

    /**
     * Pikit pairing info keys returned by the API call
     */
    public static final String PIKIT_PAIRING_INFO_NODE_KEY = "document";
    public static final String PIKIT_PAIRING_INFO_STORE_ID_KEY = "storeId";
    public static final String PIKIT_PAIRING_INFO_ERROR_KEY = "error";
    public static final String PIKIT_PAIRING_PIKIT_ID_KEY = "pikitIds";
    public static final String PIKIT_PAIRING_RESPONSE_NODE_KEY = "responseStatus";
    public static final String PIKIT_PAIRING_RESPONSE_CODE_KEY = "code";
    public static final String PIKIT_PAIRING_RESPONSE_NMSG_KEY = "message";


    /**
     * Always a JSONArray once set, even when the server sends a single value; it stays null if
     * pikitIds was absent or an error node was present.
     */
    private String mStoreId;
    private JSONArray mPikitId;
    private String mResponseStatusCode;
    private String mResponseStatusMessage;

    public PikitPairingInfo(final JSONObject pikitInfo) throws JSONException {

        if (pikitInfo != null) {
            if (pikitInfo.has(PIKIT_PAIRING_INFO_NODE_KEY)) {
                JSONObject documentObj = pikitInfo.getJSONObject(PIKIT_PAIRING_INFO_NODE_KEY);

                // An error node takes precedence: when it is present, storeId, pikitIds and
                // responseStatus are ignored and only the code and message inside error are read.
                if (documentObj.has(PIKIT_PAIRING_INFO_ERROR_KEY)) {
                    JSONObject errorObj = documentObj
                            .getJSONObject(PIKIT_PAIRING_INFO_ERROR_KEY);

                    if (errorObj.has(PIKIT_PAIRING_RESPONSE_CODE_KEY)) {
                        mResponseStatusCode = errorObj
                                .getString(PIKIT_PAIRING_RESPONSE_CODE_KEY);
                    }
                    if (errorObj.has(PIKIT_PAIRING_RESPONSE_NMSG_KEY)) {
                        mResponseStatusMessage = errorObj
                                .getString(PIKIT_PAIRING_RESPONSE_NMSG_KEY);
                    }
                } else {
                    if (documentObj.has(PIKIT_PAIRING_INFO_STORE_ID_KEY)) {
                        mStoreId = documentObj.getString(PIKIT_PAIRING_INFO_STORE_ID_KEY);
                    }

                    if (documentObj.has(PIKIT_PAIRING_PIKIT_ID_KEY)) {
                        Object object = documentObj.get(PIKIT_PAIRING_PIKIT_ID_KEY);

                        // pikitIds may be an array or a single value; a single value is wrapped in
                        // a one-element array, so {"pikitIds":"42"} yields ["42"] and callers can
                        // always iterate an array.
                        if (object instanceof JSONArray) {
                            this.mPikitId = (JSONArray) object;
                        } else {
                            ArrayList<Object> list = new ArrayList<>();

                            list.add(object);
                            JSONArray jsonArray = new JSONArray(list);
                            this.mPikitId = jsonArray;
                        }
                    }

                    // responseStatus fills the same code and message fields as the error branch,
                    // so isPaired evaluates both response shapes the same way.
                    if (documentObj.has(PIKIT_PAIRING_RESPONSE_NODE_KEY)) {
                        JSONObject responseStatusObj = documentObj
                                .getJSONObject(PIKIT_PAIRING_RESPONSE_NODE_KEY);
                        if (responseStatusObj.has(PIKIT_PAIRING_RESPONSE_CODE_KEY)) {
                            mResponseStatusCode = responseStatusObj
                                    .getString(PIKIT_PAIRING_RESPONSE_CODE_KEY);
                        }
                        if (responseStatusObj.has(PIKIT_PAIRING_RESPONSE_NMSG_KEY)) {
                            mResponseStatusMessage = responseStatusObj
                                    .getString(PIKIT_PAIRING_RESPONSE_NMSG_KEY);
                        }
                    }
                }
            }

        }
    }

    public JSONArray getPikitId() {
        return mPikitId;
    }

    public String getStoreId() {
        return mStoreId;
    }

    public String getResponseStatusCode() {
        return mResponseStatusCode;
    }

    public String getResponseStatusMessage() {
        return mResponseStatusMessage;
    }

    public void setStoreId(String mStoreId) {
        this.mStoreId = mStoreId;
    }

    public void setPikitId(JSONArray mPikitId) {
        this.mPikitId = mPikitId;
    }

    public void setResponseStatusCode(String mResponseStatusCode) {
        this.mResponseStatusCode = mResponseStatusCode;
    }

    public void setResponseStatusMessage(String mResponseStatusMessage) {
        this.mResponseStatusMessage = mResponseStatusMessage;
    }

    /**
     * True only for a non-empty code equal to "0". A null code (no responseStatus or error code)
     * or any other value, e.g. "1", yields false. The isEmpty check runs first, so equals is never
     * called on null.
     */
    public boolean isPaired() {
        return !TextUtils.isEmpty(mResponseStatusCode) && mResponseStatusCode.equals
                (PIKIT_PAIRING_OK_CODE);
    }

}
