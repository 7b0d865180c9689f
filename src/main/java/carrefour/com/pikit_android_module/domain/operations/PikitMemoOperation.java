package carrefour.com.pikit_android_module.domain.operations;

import android.net.Uri;

import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.events.PikitMemoEvent;
import carrefour.com.pikit_android_module.model.exceptions.PikitException;
import carrefour.com.pikit_android_module.model.exceptions.PikitExceptionImpl;
import carrefour.com.pikit_android_module.model.pojo.PikitSearchedProductDetails;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;
import carrefour.com.pikit_android_module.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text memos of the Pikit list: add one, change its text, or replace it by a product. Answers
 * are document {httpInfo{status_code}, itemId}; success is status_code "200", posted as
 * PikitMemoEvent (args[0] = the id of the new memo for an add).
 */
public class PikitMemoOperation extends WebServiceOperation {

    private static final String TAG = PikitMemoOperation.class.getSimpleName();

    /** &driveLogin=&driveId=&wording= */
    public static final String SEQUENCE_ADD_MEMO = "AddMemo";
    /** &driveId=&itemId=&wording= */
    public static final String SEQUENCE_UPDATE_MEMO_WORDING = "UpdateMemoWording";
    /** &driveLogin=&driveId=&itemId=&ean= */
    public static final String SEQUENCE_REPLACE_MEMO_PRODUCT = "ReplaceMemoProduct";

    private EventBus mEventBus;
    private String mUserAgent;
    private PikitMemoEvent.Type mSucceeded;
    private PikitMemoEvent.Type mFailure;
    private String mResponseCode;
    private String mItemId;

    public PikitMemoOperation(EventBus eventBus, String userAgent) {
        mEventBus = eventBus;
        mUserAgent = userAgent;
    }

    public void addPikitMemoWording(String driveLogin, String driveId, String wording, String accessToken) {
        mSucceeded = PikitMemoEvent.Type.addPikitMemoWordingSucceeded;
        mFailure = PikitMemoEvent.Type.addPikitMemoWordingFailure;
        String url = new StringBuilder(PikitPreferences.getPikitUrl())
                .append(SEQUENCE_ADD_MEMO)
                .append("&driveLogin=" + driveLogin)
                .append("&driveId=" + driveId)
                .append("&wording=" + Uri.encode(wording))
                .toString();
        mRequest = postRequest(url, null, getPikitRequestHeader(accessToken, mUserAgent));
        mRequest.setTag(PikitServicesManager.TAG);
    }

    public void updatePikitMemoWording(String driveId, String itemId, String wording, String accessToken) {
        mSucceeded = PikitMemoEvent.Type.updatePikitMemoWordingSucceeded;
        mFailure = PikitMemoEvent.Type.updatePikitMemoWordingFailure;
        String url = new StringBuilder(PikitPreferences.getPikitUrl())
                .append(SEQUENCE_UPDATE_MEMO_WORDING)
                .append("&driveId=" + driveId)
                .append("&itemId=" + itemId)
                .append("&wording=" + Uri.encode(wording))
                .toString();
        mRequest = postRequest(url, null, getPikitRequestHeader(accessToken, mUserAgent));
        mRequest.setTag(PikitServicesManager.TAG);
    }

    public void replacePikitProductForMemoItem(String driveLogin, String driveId, String itemId, PikitSearchedProductDetails productDetails, String accessToken) {
        mSucceeded = PikitMemoEvent.Type.replacePikitProductForMemoItemSucceeded;
        mFailure = PikitMemoEvent.Type.replacePikitProductForMemoItemFailure;
        String url = new StringBuilder(PikitPreferences.getPikitUrl())
                .append(SEQUENCE_REPLACE_MEMO_PRODUCT)
                .append("&driveLogin=" + driveLogin)
                .append("&driveId=" + driveId)
                .append("&itemId=" + itemId)
                .append("&ean=" + productDetails.getEan())
                .toString();
        mRequest = postRequest(url, null, getPikitRequestHeader(accessToken, mUserAgent));
        mRequest.setTag(PikitServicesManager.TAG);
    }

    @Override
    public void parseResponse(JSONObject jsonObject, int type) throws PikitExceptionImpl, JSONException, IOException {
        LogUtils.log(LogUtils.Type.d, TAG, jsonObject.toString());
        if (jsonObject.has("document")) {
            JSONObject document = jsonObject.getJSONObject("document");
            if (document.has("httpInfo")) {
                mResponseCode = document.getJSONObject("httpInfo").optString("status_code", null);
            }
            mItemId = document.optString("itemId", null);
        }
    }

    @Override
    public void success(JSONObject jsonObject) {
        if (STATUS_OK.equals(mResponseCode)) {
            PikitMemoEvent event = new PikitMemoEvent(mSucceeded);
            event.setArguments(mItemId);
            mEventBus.post(event);
        } else {
            failedWithError(new PikitExceptionImpl(PikitExceptionImpl.PikitExceptionCode.ServerNotResponding));
        }
    }

    @Override
    public void failedWithError(PikitException exception) {
        LogUtils.log(LogUtils.Type.e, TAG, String.valueOf(exception));
        mEventBus.post(new PikitMemoEvent(mFailure, exception));
    }
}
