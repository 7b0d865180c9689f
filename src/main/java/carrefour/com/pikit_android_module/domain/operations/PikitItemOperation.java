/*
 * Shared request and answer handling for operations on one item of the list. A subclass records
 * its event types, then calls request with a sequence and its query parts. parseResponse keeps the
 * status code and the value named by mValueKey in fields, and success relies on them having been
 * stored to post the event the subclass builds. Every failure is logged and posted through
 * failedEvent.
 */
package carrefour.com.pikit_android_module.domain.operations;

import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.exceptions.PikitException;
import carrefour.com.pikit_android_module.model.exceptions.PikitExceptionImpl;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;
import carrefour.com.pikit_android_module.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the operations on one item of the Pikit list (audio memos, text memos): the request to
 * the sequence with its query values, and the answer document {httpInfo{status_code}, a value}.
 * Success is status_code "200", posted with the value as args[0]; anything else posts the failure.
 */
public abstract class PikitItemOperation extends WebServiceOperation {

    /**
     * Log tag supplied by the subclass.
     */
    private final String mTag;
    private final String mValueKey;
    protected EventBus mEventBus;
    private String mUserAgent;
    /**
     * Written by parseResponse and read by success; null when the answer had no httpInfo or no
     * status_code.
     */
    private String mResponseCode;
    /**
     * The document's value under mValueKey, or null when it is absent.
     */
    private String mValue;

    /** valueKey: the key of the document's value posted on success. */
    protected PikitItemOperation(String tag, String valueKey, EventBus eventBus, String userAgent) {
        mTag = tag;
        mValueKey = valueKey;
        mEventBus = eventBus;
        mUserAgent = userAgent;
    }

    /** The event of a success, holding the document's value as its argument. */
    protected abstract Object succeededEvent(String value);

    protected abstract Object failedEvent(PikitException exception);

    /** A GET of the sequence, or a POST without body; query holds "&name=value" parts. */
    protected void request(boolean post, String sequence, String accessToken, String... query) {
        // Pieces are appended in order with no separator: the base URL + "GetMediaFile" +
        // "&driveLogin=a" + "&itemId=7" ends in GetMediaFile&driveLogin=a&itemId=7, so each part
        // must bring its own "&" and its own encoding.
        StringBuilder url = new StringBuilder(PikitPreferences.getPikitUrl()).append(sequence);
        for (String part : query) {
            url.append(part);
        }
        if (post) {
            // A null body: the POST carries its values only in the query.
            mRequest = postRequest(url.toString(), null, getPikitRequestHeader(accessToken, mUserAgent));
        } else {
            mRequest = getRequestParse(url.toString(), getPikitRequestHeader(accessToken, mUserAgent), 0);
        }
        // Volley's RequestQueue can cancel every request with this tag at once.
        mRequest.setTag(PikitServicesManager.TAG);
    }

    @Override
    public void parseResponse(JSONObject jsonObject, int type) throws PikitExceptionImpl, JSONException, IOException {
        LogUtils.log(LogUtils.Type.d, mTag, jsonObject.toString());
        if (jsonObject.has("document")) {
            JSONObject document = jsonObject.getJSONObject("document");
            if (document.has("httpInfo")) {
                // optString with a null default leaves the code null when status_code is missing.
                mResponseCode = document.getJSONObject("httpInfo").optString("status_code", null);
            }
            mValue = document.optString(mValueKey, null);
        }
    }

    @Override
    public void success(JSONObject jsonObject) {
        // A null code fails this test, so an answer without httpInfo is reported as
        // ServerNotResponding.
        if (STATUS_OK.equals(mResponseCode)) {
            mEventBus.post(succeededEvent(mValue));
        } else {
            failedWithError(new PikitExceptionImpl(PikitExceptionImpl.PikitExceptionCode.ServerNotResponding));
        }
    }

    @Override
    public void failedWithError(PikitException exception) {
        LogUtils.log(LogUtils.Type.e, mTag, String.valueOf(exception));
        // Every failure, including a bad status found above, reaches subscribers as the subclass's
        // failure event.
        mEventBus.post(failedEvent(exception));
    }
}
