/*
 * Fetches product details in two ways: by a list of EANs, or by a keyword search tied to an item.
 * Each public method records the mode and the store service, then builds a GET. parseResponse maps
 * the whole "document" object to PikitProductDetailsListData with Jackson, and success or
 * failedWithError use the recorded mode to choose between the list event and the search event. One
 * instance serves one call at a time, since a new call overwrites the mode and store service that
 * the pending answer will use.
 */
package carrefour.com.pikit_android_module.domain.operations;

import android.net.Uri;
import android.text.TextUtils;

import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.events.PikitProductListEvent;
import carrefour.com.pikit_android_module.model.events.PikitSearchProductListEvent;
import carrefour.com.pikit_android_module.model.exceptions.PikitException;
import carrefour.com.pikit_android_module.model.exceptions.PikitExceptionImpl;
import carrefour.com.pikit_android_module.model.pojo.PikitProductDetailsListData;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;
import carrefour.com.pikit_android_module.utils.LogUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details of products for the Pikit screens: the details of a list of EANs (substitutes of an
 * item), or the products found for a keyword (a memo or an audio transcript to match). The answer
 * is document {products, baseURL}, posted as [storeService, PikitProductDetailsListData].
 */
public class PikitProductListDetailsOperation extends WebServiceOperation {

    private static final String TAG = PikitProductListDetailsOperation.class.getSimpleName();

    /** Sequence of the details of a list of EANs: &storeRef=&eans=E1&eans=E2... */
    public static final String SEQUENCE_PRODUCT_DETAILS = "GetProductDetails";
    /** Sequence of the keyword search: &storeRef=&itemId=&keyword= */
    public static final String SEQUENCE_SEARCH_PRODUCTS = "SearchProducts";

    /**
     * The mode is kept in mType to choose the event class and is also passed to getRequestParse
     * with the request.
     */
    private static final int TYPE_FETCH = 1;
    private static final int TYPE_SEARCH = 2;

    private EventBus mEventBus;
    private String mUserAgent;
    private int mType;
    /**
     * Not sent to the server; it is only echoed back as the first event argument.
     */
    private String mStoreService;
    private boolean mIsSubstitute;
    private PikitProductDetailsListData mPikitProductDetailsListData;

    public PikitProductListDetailsOperation(EventBus eventBus, String userAgent) {
        mEventBus = eventBus;
        mUserAgent = userAgent;
    }

    /**
     * eanList must not be null; an empty list sends only the store reference.
     */
    public void fetchPikitProductListDetails(List<String> eanList, String storeRef, String storeService, String accessToken, boolean isSubstitute) {
        mType = TYPE_FETCH;
        mStoreService = storeService;
        mIsSubstitute = isSubstitute;
        StringBuilder url = new StringBuilder(PikitPreferences.getPikitUrl())
                .append(SEQUENCE_PRODUCT_DETAILS)
                .append("&storeRef=" + storeRef);
        // ["111","222"] gives &eans=111&eans=222, one parameter per EAN, appended as given.
        for (String ean : eanList) {
            url.append("&eans=" + ean);
        }
        // The mode travels with the request as its type.
        mRequest = getRequestParse(url.toString(), getPikitRequestHeader(accessToken, mUserAgent), mType);
        mRequest.setTag(PikitServicesManager.TAG);
    }

    public void searchPikitProductListDetails(String key, String itemId, String storeRef, String storeService, String accessToken) {
        mType = TYPE_SEARCH;
        mStoreService = storeService;
        // Only the keyword is encoded, so "red apple" becomes red%20apple; storeRef and itemId are
        // appended as given.
        String url = new StringBuilder(PikitPreferences.getPikitUrl())
                .append(SEQUENCE_SEARCH_PRODUCTS)
                .append("&storeRef=" + storeRef)
                .append("&itemId=" + itemId)
                .append("&keyword=" + Uri.encode(key))
                .toString();
        mRequest = getRequestParse(url, getPikitRequestHeader(accessToken, mUserAgent), mType);
        mRequest.setTag(PikitServicesManager.TAG);
    }

    @Override
    public void parseResponse(JSONObject jsonObject, int type) throws PikitExceptionImpl, JSONException, IOException {
        LogUtils.log(LogUtils.Type.d, TAG, jsonObject.toString());
        if (jsonObject.has("document")) {
            // A new mapper for each answer; unknown fields are ignored, so extra fields from the
            // server do not make the mapping fail.
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // Jackson errors escape as IOException, which this method declares.
            mPikitProductDetailsListData = mapper.readValue(jsonObject.getJSONObject("document").toString(), PikitProductDetailsListData.class);
        }
    }

    @Override
    public void success(JSONObject jsonObject) {
        // An answer without "document" leaves the data null, and it is reported as
        // BadJSONResponse.
        if (mPikitProductDetailsListData == null) {
            failedWithError(new PikitExceptionImpl(PikitExceptionImpl.PikitExceptionCode.BadJSONResponse));
            return;
        }
        // Both events carry (storeService, data) in that order; only their class and type differ.
        if (mType == TYPE_SEARCH) {
            PikitSearchProductListEvent event = new PikitSearchProductListEvent(PikitSearchProductListEvent.Type.searchProductListListenerSucceeded);
            event.setArguments(mStoreService, mPikitProductDetailsListData);
            mEventBus.post(event);
        } else {
            PikitProductListEvent event = new PikitProductListEvent(PikitProductListEvent.Type.fetchPikitProductListDetailsSucceeded);
            event.setArguments(mStoreService, mPikitProductDetailsListData);
            mEventBus.post(event);
        }
    }

    @Override
    public void failedWithError(PikitException exception) {
        LogUtils.log(LogUtils.Type.e, TAG, String.valueOf(exception));
        // The class of the failure event follows the same mode as on success.
        if (mType == TYPE_SEARCH) {
            mEventBus.post(new PikitSearchProductListEvent(PikitSearchProductListEvent.Type.searchProductListListenerFailure, exception));
        } else {
            mEventBus.post(new PikitProductListEvent(PikitProductListEvent.Type.fetchPikitProductListDetailsFailure, exception));
        }
    }
}
