/*
 * Operations on one audio memo. Each public method first records which success and failure event
 * types its answer must produce, then builds the GET or POST through the base class's request
 * method. When the answer is handled, the base class asks succeededEvent for an event carrying the
 * value under "audio", or failedEvent for one carrying the exception; both use the recorded types.
 */
package carrefour.com.pikit_android_module.domain.operations;

import android.net.Uri;

import carrefour.com.pikit_android_module.model.events.PikitMediaFileEvent;
import carrefour.com.pikit_android_module.model.exceptions.PikitException;
import carrefour.com.pikit_android_module.model.pojo.PikitSearchedProductDetails;

import de.greenrobot.event.EventBus;

/**
 * Audio memos recorded on the device: download the audio (base64 text), change its transcript,
 * or match it to a product. Answers are document {httpInfo{status_code}, audio}; success is
 * status_code "200", posted as PikitMediaFileEvent (args[0] = the base64 audio for the download).
 */
public class PikitMediaFileOperation extends PikitItemOperation {

    private static final String TAG = PikitMediaFileOperation.class.getSimpleName();

    /** &driveLogin=&driveId=&itemId= */
    public static final String SEQUENCE_GET_MEDIA_FILE = "GetMediaFile";
    /** &driveId=&itemId=&wording= */
    public static final String SEQUENCE_SET_MEDIA_FILE_WORDING = "SetMediaFileWording";
    /** &driveLogin=&driveId=&itemId=&ean= */
    public static final String SEQUENCE_SET_MEDIA_FILE_PRODUCT = "SetMediaFileProduct";

    /**
     * Set by the last public method called, so one instance serves one call at a time: a second
     * call before the answer changes the events of the first.
     */
    private PikitMediaFileEvent.Type mSucceeded;
    private PikitMediaFileEvent.Type mFailure;

    public PikitMediaFileOperation(EventBus eventBus, String userAgent) {
        super(TAG, "audio", eventBus, userAgent);
    }

    public void getPikitMediaFile(String driveLogin, String driveId, String itemId, String accessToken) {
        // The types are set before the request, so the callbacks that come later post the events
        // of this call.
        mSucceeded = PikitMediaFileEvent.Type.getPikitMediaFileSucceeded;
        mFailure = PikitMediaFileEvent.Type.getPikitMediaFileFailure;
        // Uri.encode escapes reserved characters, so "a b&c" becomes a%20b%26c and a value cannot
        // add query parameters; itemId is appended as given.
        request(false, SEQUENCE_GET_MEDIA_FILE, accessToken, "&driveLogin=" + Uri.encode(driveLogin), "&driveId=" + Uri.encode(driveId), "&itemId=" + itemId);
    }

    public void setPikitMediaFileWording(String driveId, String itemId, String wording, String accessToken) {
        mSucceeded = PikitMediaFileEvent.Type.setPikitMediaFileWordingSucceeded;
        mFailure = PikitMediaFileEvent.Type.setPikitMediaFileWordingFailure;
        // Only the wording is encoded here; driveId and itemId go in as given.
        request(true, SEQUENCE_SET_MEDIA_FILE_WORDING, accessToken, "&driveId=" + driveId, "&itemId=" + itemId, "&wording=" + Uri.encode(wording));
    }

    public void setPikitProductForMediaItem(String driveLogin, String driveId, String itemId, PikitSearchedProductDetails productDetails, String accessToken) {
        mSucceeded = PikitMediaFileEvent.Type.setPikitProductForMediaItemSucceeded;
        mFailure = PikitMediaFileEvent.Type.setPikitProductForMediaItemFailure;
        // Only the product's EAN is sent about the product.
        request(true, SEQUENCE_SET_MEDIA_FILE_PRODUCT, accessToken, "&driveLogin=" + Uri.encode(driveLogin), "&driveId=" + Uri.encode(driveId), "&itemId=" + itemId,
                "&ean=" + productDetails.getEan());
    }

    @Override
    protected Object succeededEvent(String audio) {
        PikitMediaFileEvent event = new PikitMediaFileEvent(mSucceeded);
        event.setArguments(audio);
        return event;
    }

    @Override
    protected Object failedEvent(PikitException exception) {
        // The exception travels with the event, so subscribers can read its code.
        return new PikitMediaFileEvent(mFailure, exception);
    }
}
