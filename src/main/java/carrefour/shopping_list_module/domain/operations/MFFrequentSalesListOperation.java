/*
 * Builds one GET request for a customer's frequent-sales list in a store and keeps it until the
 * caller takes it with getRequest() and queues it. The constructor stores the refs, token and user
 * agent, then calls initRequest() at once, so the URL and headers are fixed from that point on.
 * Volley then calls onResponse or onErrorResponse on this instance, and each passes the result on
 * to the listener given to the constructor.
 */
package carrefour.shopping_list_module.domain.operations;

import android.text.TextUtils;

import carrefour.shopping_list_module.domain.operations.interfaces.IMFFrequentSalesListOperationListener;
import carrefour.shopping_list_module.domain.operations.interfaces.IMFShoppingListOperation;
import carrefour.shopping_list_module.model.exceptions.MFShoppingListSDKException;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;
import carrefour.shopping_list_module.utils.Jackson2Request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class MFFrequentSalesListOperation implements IMFShoppingListOperation, Response.Listener<ShoppingListView>, Response.ErrorListener {

    private static final String TAG = MFFrequentSalesListOperation.class.getName();

    protected String mStoreRef;
    protected String mCustomerRef;
    private Request mRequest;
    private IMFFrequentSalesListOperationListener mMFFrequentSalesOperationListener;
    private String mAccessToken;
    private MFShoppingListSDKException mException;
    protected String mUrl;
    private String mUserAgent;

    /**
     * initRequest() runs last because it reads every field set above, so a token changed after
     * construction does not reach this request.
     */
    public MFFrequentSalesListOperation(String url, String storeRef, String customerRef, String accessToken, IMFFrequentSalesListOperationListener operationFinishListener, String userAgent) {
        this.mMFFrequentSalesOperationListener = operationFinishListener;
        this.mStoreRef = storeRef;
        this.mCustomerRef = customerRef;
        this.mAccessToken = accessToken;
        mUrl = url;
        mUserAgent = userAgent;
        initRequest();

    }

    @Override
    public void initRequest() {
        // mUrl is used as a prefix with no separator added, so it must end with a slash: base
        // "api/" with refs C1 and S9 gives
        // "api/service/frequentSalesList?customerRef=C1&storeRef=S9". The values are not
        // URL-encoded, and a null ref is written as the text null.
        final StringBuilder url = new StringBuilder(mUrl);

        String urlFormat = "service/frequentSalesList?customerRef=%1$s&storeRef=%2$s";
        url.append(String.format(urlFormat, mCustomerRef, mStoreRef));

        // The map is built once and captured by the anonymous request, so every send of it reuses
        // the same headers; no retry policy is set, so Volley's default applies.
        final HashMap<String, String> hashmap = getJSONRequestHeaderMap();
        Jackson2Request<ShoppingListView> signInPostReq = new Jackson2Request<ShoppingListView>(Request.Method.GET, url.toString(), ShoppingListView.class, this, this) {

            @Override
            public Map<String, String> getHeaders() {
                return hashmap;
            }
        };
        setRequest(signInPostReq);
    }

    protected HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("Accept", "application/json");
        hashmap.put("Token", mAccessToken);
        if (!TextUtils.isEmpty(mUserAgent))
            hashmap.put("User-Agent", mUserAgent);
        return hashmap;
    }

    /**
     * Get FrequentSalesItem  callback method
     */
    public IMFFrequentSalesListOperationListener getMfFrequentSalesFinishListener() {
        return mMFFrequentSalesOperationListener;
    }

    /**
     * @inheritDoc
     */
    @Override
    public Request getRequest() {
        return mRequest;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void setRequest(Request request) {
        mRequest = request;
    }

    @Override
    public MFShoppingListSDKException getException() {
        return mException;
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        // Returns 0 when no HTTP status was received, such as on a timeout or a lost connection,
        // because Volley then has no network response.
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    @Override
    public void onResponse(ShoppingListView frequentSalesList) {
        // A null parsed body goes to the error callback, passing whatever mException holds at that
        // point; only onErrorResponse assigns it.
        if (frequentSalesList != null) {
            getMfFrequentSalesFinishListener().onFetchFrequentSalesListSuccess(frequentSalesList);
        } else {
            getMfFrequentSalesFinishListener().onFetchFrequentSalesListError(getException());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The status code and Volley's error text are wrapped into one exception type, which is
        // also kept so that later getException() calls return it.
        mException = new MFShoppingListSDKException(getVolleyErrorStatusCode(error), error.toString());
        getMfFrequentSalesFinishListener().onFetchFrequentSalesListError(getException());
    }

}
