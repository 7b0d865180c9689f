/*
 * Operations on one text memo. Each public method records the success and failure event types for
 * its call, then sends a POST through the base class's request method with query parts only. On
 * the answer, the base class posts succeededEvent with the document's "itemId" value, or
 * failedEvent with the exception, and both are built from the recorded types.
 */
package carrefour.com.pikit_android_module.domain.operations;

import android.net.Uri;

import carrefour.com.pikit_android_module.model.events.PikitMemoEvent;
import carrefour.com.pikit_android_module.model.exceptions.PikitException;
import carrefour.com.pikit_android_module.model.pojo.PikitSearchedProductDetails;

import de.greenrobot.event.EventBus;

/**
 * Text memos of the Pikit list: add one, change its text, or replace it by a product. Answers
 * are document {httpInfo{status_code}, itemId}; success is status_code "200", posted as
 * PikitMemoEvent (args[0] = the id of the new memo for an add).
 */
public class PikitMemoOperation extends PikitItemOperation {

    private static final String TAG = PikitMemoOperation.class.getSimpleName();

    /** &driveLogin=&driveId=&wording= */
    public static final String SEQUENCE_ADD_MEMO = "AddMemo";
    /** &driveId=&itemId=&wording= */
    public static final String SEQUENCE_UPDATE_MEMO_WORDING = "UpdateMemoWording";
    /** &driveLogin=&driveId=&itemId=&ean= */
    public static final String SEQUENCE_REPLACE_MEMO_PRODUCT = "ReplaceMemoProduct";

    /**
     * Overwritten by each public method, so one instance handles one call at a time; a second call
     * before the answer would change the events of the first.
     */
    private PikitMemoEvent.Type mSucceeded;
    private PikitMemoEvent.Type mFailure;

    public PikitMemoOperation(EventBus eventBus, String userAgent) {
        super(TAG, "itemId", eventBus, userAgent);
    }

    public void addPikitMemoWording(String driveLogin, String driveId, String wording, String accessToken) {
        // Set before the request, so that the callbacks of this call use these types.
        mSucceeded = PikitMemoEvent.Type.addPikitMemoWordingSucceeded;
        mFailure = PikitMemoEvent.Type.addPikitMemoWordingFailure;
        // Every value is encoded here; a wording of "2 l milk" is sent as 2%20l%20milk.
        request(true, SEQUENCE_ADD_MEMO, accessToken, "&driveLogin=" + Uri.encode(driveLogin), "&driveId=" + Uri.encode(driveId), "&wording=" + Uri.encode(wording));
    }

    public void updatePikitMemoWording(String driveId, String itemId, String wording, String accessToken) {
        mSucceeded = PikitMemoEvent.Type.updatePikitMemoWordingSucceeded;
        mFailure = PikitMemoEvent.Type.updatePikitMemoWordingFailure;
        // Only the wording is encoded; driveId and itemId go in as given.
        request(true, SEQUENCE_UPDATE_MEMO_WORDING, accessToken, "&driveId=" + driveId, "&itemId=" + itemId, "&wording=" + Uri.encode(wording));
    }

    public void replacePikitProductForMemoItem(String driveLogin, String driveId, String itemId, PikitSearchedProductDetails productDetails, String accessToken) {
        mSucceeded = PikitMemoEvent.Type.replacePikitProductForMemoItemSucceeded;
        mFailure = PikitMemoEvent.Type.replacePikitProductForMemoItemFailure;
        // The product is identified to the server only by its EAN.
        request(true, SEQUENCE_REPLACE_MEMO_PRODUCT, accessToken, "&driveLogin=" + Uri.encode(driveLogin), "&driveId=" + Uri.encode(driveId), "&itemId=" + itemId,
                "&ean=" + productDetails.getEan());
    }

    @Override
    protected Object succeededEvent(String itemId) {
        PikitMemoEvent event = new PikitMemoEvent(mSucceeded);
        event.setArguments(itemId);
        return event;
    }

    @Override
    protected Object failedEvent(PikitException exception) {
        // Carries the exception, so subscribers can tell the failure kind.
        return new PikitMemoEvent(mFailure, exception);
    }
}
