/*
 * Builds a POST search request whose JSON body carries the searched text, an eligibility flag and
 * a slot slice, then maps the JSON reply into a ProductsResult for the listener. A caller picks a
 * constructor to set the listener, user agent and optionally the text, slice and preset body, then
 * calls createRequest with the URL and event types. createRequest stores these before
 * initRequestFromServer reads them, so no request exists until it is called. Replies and errors
 * both go to the same listener, tagged with the success or error type from the given
 * OperationEventTypes, and the built request is handed to the base class through setRequest rather
 * than sent here.
 */
package carrefour.module.mfproduct.domain.operation;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import carrefour.module.mfproduct.domain.operation.interfaces.MFProductLoadingListener;
import carrefour.module.mfproduct.model.exception.MFProductSDKException;
import carrefour.module.mfproduct.model.pojo.Document;
import carrefour.module.mfproduct.model.pojo.ProductsResult;
import carrefour.module.mfproduct.utils.OperationEventTypes;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MFSearchProductOperation extends MFAbstractProductOperation {

    /**
     * Body keys written by getRequestParams; renaming one changes what the server receives.
     */
    private static final String ELIGIBILITY_KEY = "eligibleProduct";

    private static final String SLOT_SLICE_KEY = "sliceAvailable";

    private static final String SEARCHED_TEXT_KEY = "text";

    private String mUrl;

    private OperationEventTypes mOperationEventTypes;

    private MFProductLoadingListener mProductLoadingListener;

    private String mSlotSlice;

    private String mSearchedText;

    private String mUserAgent;

    /**
     * Optional preset body from the third constructor; getRequestParams writes into this same
     * object, so its keys override any the caller had set under the same names.
     */
    private JSONObject mRequestParams;

    private MFProductSDKException mfProductSDKException;

    private boolean mIsFilterOrSortApplyed;

    /**
     * Leaves text and slice null, so the body gets the default slice and, because org.json's put
     * with a null value removes the key, no text key.
     */
    public MFSearchProductOperation(MFProductLoadingListener productLoadingListener, String userAgent) {
        mProductLoadingListener = productLoadingListener;
        mUserAgent = userAgent;
    }

    public MFSearchProductOperation(MFProductLoadingListener productLoadingListener, String searchedText, String slotSlice, String userAgent) {
        mProductLoadingListener = productLoadingListener;
        mSlotSlice = slotSlice;
        mUserAgent = userAgent;
        mSearchedText = searchedText;
    }

    public MFSearchProductOperation(MFProductLoadingListener productLoadingListener, String searchedText, String slotSlice, JSONObject jsonObject, String userAgent, boolean isFilterOrSortApplyed) {
        mProductLoadingListener = productLoadingListener;
        mRequestParams = jsonObject;
        mUserAgent = userAgent;
        mIsFilterOrSortApplyed = isFilterOrSortApplyed;
        mSearchedText = searchedText;
        mSlotSlice = slotSlice;
    }

    /**
     * URL and event types must be set before initRequestFromServer runs, since the request and
     * both callbacks read them.
     */
    public void createRequest(@NonNull String url, OperationEventTypes operationEventTypes) {
        mUrl = url;
        mOperationEventTypes = operationEventTypes;
        initRequestFromServer();
    }

    /**
     * User-Agent is added only when non-empty, so a null or "" agent sends just the Accept header.
     */
    private HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> requestHeader = new HashMap<>();
        requestHeader.put("Accept", "application/json");
        if (!TextUtils.isEmpty(mUserAgent)) {
            requestHeader.put("User-Agent", mUserAgent);
        }
        return requestHeader;
    }

    /**
     * Creates the body lazily when no preset was given, then always sets eligibility to true and
     * the text; an empty or null slice falls back to "1A". For example, slice "" gives
     * sliceAvailable "1A", while "2B" is kept. The finally block returns the same object whatever
     * happens in the try, so the method never returns null.
     */
    private JSONObject getRequestParams() {
        if (mRequestParams == null) {
            mRequestParams = new JSONObject();
        }
        try {
            mRequestParams.put(ELIGIBILITY_KEY, true);
            mRequestParams.put(SEARCHED_TEXT_KEY, mSearchedText);
            if (TextUtils.isEmpty(mSlotSlice)) {
                mRequestParams.put(SLOT_SLICE_KEY, "1A");
            } else {
                mRequestParams.put(SLOT_SLICE_KEY, mSlotSlice);
            }
        } catch (JSONException e) {
            return mRequestParams;
        } finally {
            return mRequestParams;
        }
    }

    @Override
    protected void initRequestFromServer() {
        // Headers are built once here and captured by the anonymous request's getHeaders.
        final HashMap<String, String> requestHeader = getJSONRequestHeaderMap();

        final JsonObjectRequest signInPostReq = new JsonObjectRequest(Request.Method.POST, mUrl, getRequestParams(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Binds Document through its fields of any visibility and ignores getters,
                        // setters and creators; single values are accepted where arrays are
                        // expected, and unknown reply keys are skipped instead of failing the
                        // parse.
                        final ObjectMapper mapper = new ObjectMapper();
                        mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
                        mapper.setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE);
                        mapper.setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE);
                        mapper.setVisibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.NONE);
                        mapper.setVisibility(PropertyAccessor.CREATOR, JsonAutoDetect.Visibility.NONE);
                        mapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
                        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                        Document document;

                        // A reply that cannot be mapped to Document is reported as a success with
                        // null arguments through responseWithNoResults, not as an error.
                        try {
                            document = mapper.readValue(response.toString(), Document.class);

                            ProductsResult productsResult = new ProductsResult();
                            productsResult.setRequest(mUrl);
                            productsResult.setProducts(document.getProducts());
                            productsResult.setProductsTotalPages(document.getPages());
                            // Stamps the result with the current time in epoch milliseconds.
                            productsResult.setTimeRequest(Calendar.getInstance()
                                    .getTimeInMillis());
                            productsResult.setProductsTotal(document.getTotal());
                            productsResult.setFacets(document.getFacets());
                            productsResult.setSorts(document.getSorts());
                            mProductLoadingListener.onProductLoadingSuccess(productsResult, mOperationEventTypes.
                                    getSuccessType(), document.getPages(), document.getHostName(), false);
                        } catch (IOException e) {
                            responseWithNoResults();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Without an HTTP response, such as on a timeout or lost connection, the
                        // status code is 0.
                        mfProductSDKException = new MFProductSDKException(error.networkResponse != null ? error.
                                networkResponse.statusCode : 0, error.getMessage());
                        mProductLoadingListener.onProductLoadingError(mfProductSDKException, mOperationEventTypes.
                                getErrorType());
                    }
                }
        ) {

            @Override
            public Map<String, String> getHeaders() {
                return requestHeader;
            }

        };
        // 2500 ms initial timeout with Volley's default retry count and backoff multiplier.
        signInPostReq.setRetryPolicy(new DefaultRetryPolicy(2500, DefaultRetryPolicy.
                DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setRequest(signInPostReq);
    }

    /**
     * Reports success with a null result, page count and host, so listeners must cope with a null
     * ProductsResult.
     */
    private void responseWithNoResults() {
        mProductLoadingListener.onProductLoadingSuccess(null, mOperationEventTypes.getSuccessType(), null, null, false);

    }

}
