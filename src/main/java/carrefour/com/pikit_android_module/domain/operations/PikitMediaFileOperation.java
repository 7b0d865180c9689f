package carrefour.com.pikit_android_module.domain.operations;

import android.net.Uri;

import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.events.PikitMediaFileEvent;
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
 * Audio memos recorded on the device: download the audio (base64 text), change its transcript,
 * or match it to a product. Answers are document {httpInfo{status_code}, audio}; success is
 * status_code "200", posted as PikitMediaFileEvent (args[0] = the base64 audio for the download).
 */
public class PikitMediaFileOperation extends WebServiceOperation {

    private static final String TAG = PikitMediaFileOperation.class.getSimpleName();

    /** &driveLogin=&driveId=&itemId= */
    public static final String SEQUENCE_GET_MEDIA_FILE = "GetMediaFile";
    /** &driveId=&itemId=&wording= */
    public static final String SEQUENCE_SET_MEDIA_FILE_WORDING = "SetMediaFileWording";
    /** &driveLogin=&driveId=&itemId=&ean= */
    public static final String SEQUENCE_SET_MEDIA_FILE_PRODUCT = "SetMediaFileProduct";

    private EventBus mEventBus;
    private String mUserAgent;
    private PikitMediaFileEvent.Type mSucceeded;
    private PikitMediaFileEvent.Type mFailure;
    private String mResponseCode;
    private String mAudio;

    public PikitMediaFileOperation(EventBus eventBus, String userAgent) {
        mEventBus = eventBus;
        mUserAgent = userAgent;
    }

    public void getPikitMediaFile(String driveLogin, String driveId, String itemId, String accessToken) {
        mSucceeded = PikitMediaFileEvent.Type.getPikitMediaFileSucceeded;
        mFailure = PikitMediaFileEvent.Type.getPikitMediaFileFailure;
        String url = new StringBuilder(PikitPreferences.getPikitUrl())
                .append(SEQUENCE_GET_MEDIA_FILE)
                .append("&driveLogin=" + driveLogin)
                .append("&driveId=" + driveId)
                .append("&itemId=" + itemId)
                .toString();
        mRequest = getRequestParse(url, getPikitRequestHeader(accessToken, mUserAgent), 0);
        mRequest.setTag(PikitServicesManager.TAG);
    }

    public void setPikitMediaFileWording(String driveId, String itemId, String wording, String accessToken) {
        mSucceeded = PikitMediaFileEvent.Type.setPikitMediaFileWordingSucceeded;
        mFailure = PikitMediaFileEvent.Type.setPikitMediaFileWordingFailure;
        String url = new StringBuilder(PikitPreferences.getPikitUrl())
                .append(SEQUENCE_SET_MEDIA_FILE_WORDING)
                .append("&driveId=" + driveId)
                .append("&itemId=" + itemId)
                .append("&wording=" + Uri.encode(wording))
                .toString();
        mRequest = postRequest(url, null, getPikitRequestHeader(accessToken, mUserAgent));
        mRequest.setTag(PikitServicesManager.TAG);
    }

    public void setPikitProductForMediaItem(String driveLogin, String driveId, String itemId, PikitSearchedProductDetails productDetails, String accessToken) {
        mSucceeded = PikitMediaFileEvent.Type.setPikitProductForMediaItemSucceeded;
        mFailure = PikitMediaFileEvent.Type.setPikitProductForMediaItemFailure;
        String url = new StringBuilder(PikitPreferences.getPikitUrl())
                .append(SEQUENCE_SET_MEDIA_FILE_PRODUCT)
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
            mAudio = document.optString("audio", null);
        }
    }

    @Override
    public void success(JSONObject jsonObject) {
        if (STATUS_OK.equals(mResponseCode)) {
            PikitMediaFileEvent event = new PikitMediaFileEvent(mSucceeded);
            event.setArguments(mAudio);
            mEventBus.post(event);
        } else {
            failedWithError(new PikitExceptionImpl(PikitExceptionImpl.PikitExceptionCode.ServerNotResponding));
        }
    }

    @Override
    public void failedWithError(PikitException exception) {
        LogUtils.log(LogUtils.Type.e, TAG, String.valueOf(exception));
        mEventBus.post(new PikitMediaFileEvent(mFailure, exception));
    }
}
