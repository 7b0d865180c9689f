/*
 * Fetches the customer's shopping lists for one store and reports them to one listener. The
 * constructor copies its arguments and then builds the GET request at once, so every field that
 * initRequest reads must already be set. Nothing is sent here: the caller queues getRequest().
 * Volley later calls onResponse or onErrorResponse on this same object, and each forwards to one
 * of the listener's two callbacks.
 */
package carrefour.shopping_list_module.domain.operations;

import android.text.TextUtils;

import carrefour.shopping_list_module.domain.operations.interfaces.IMFShoppingListOperation;
import carrefour.shopping_list_module.domain.operations.interfaces.IMFShoppingListsOperationListener;
import carrefour.shopping_list_module.model.exceptions.MFShoppingListSDKException;
import carrefour.shopping_list_module.model.pojo.ShoppingListRoot;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;
import carrefour.shopping_list_module.utils.Jackson2Request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one GET request for the customer's named shopping lists in a store
 * (service/shoppingList?customerRef=..&storeRef=..), answered as a ShoppingListRoot.
 */
public class MFShoppingListsOperation implements IMFShoppingListOperation, Response.Listener<ShoppingListRoot>, Response.ErrorListener {

    public static final String URL_FORMAT = "service/shoppingList?customerRef=%1$s&storeRef=%2$s";

    protected String mUrl;
    protected String mStoreRef;
    protected String mCustomerRef;
    private String mAccessToken;
    private String mUserAgent;
    private Request mRequest;
    private MFShoppingListSDKException mException;
    private IMFShoppingListsOperationListener mListener;

    public MFShoppingListsOperation(String url, String storeRef, String customerRef, String accessToken, IMFShoppingListsOperationListener operationFinishListener, String userAgent) {
        mListener = operationFinishListener;
        mStoreRef = storeRef;
        mCustomerRef = customerRef;
        mAccessToken = accessToken;
        mUrl = url;
        mUserAgent = userAgent;
        initRequest();
    }

    /**
     * Called once per request from initRequest. User-Agent is left out when the agent is null or
     * empty, but Token is always put, even when it is null.
     */
    protected HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("Accept", "application/json");
        hashmap.put("Token", mAccessToken);
        if (!TextUtils.isEmpty(mUserAgent))
            hashmap.put("User-Agent", mUserAgent);
        return hashmap;
    }

    @Override
    public void initRequest() {
        // The path is appended to the base URL with no separator, so the base passed in must
        // already end with any separator the path needs.
        final StringBuilder url = new StringBuilder(mUrl);
        url.append(String.format(URL_FORMAT, mCustomerRef, mStoreRef));

        final HashMap<String, String> hashmap = getJSONRequestHeaderMap();
        // getHeaders returns the map captured here, so a request always carries the token and
        // agent it had at construction; later field changes never reach it.
        Jackson2Request<ShoppingListRoot> request = new Jackson2Request<ShoppingListRoot>(Request.Method.GET, url.toString(), ShoppingListRoot.class, this, this) {

            @Override
            public Map<String, String> getHeaders() {
                return hashmap;
            }
        };
        // A 5000 ms timeout with one retry means at most two attempts before onErrorResponse runs.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setRequest(request);
    }

    @Override
    public Request getRequest() {
        return mRequest;
    }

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
        // 0 stands for a failure with no HTTP response, such as a timeout or no connection;
        // otherwise this is the server status, e.g. 404.
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    @Override
    public void onResponse(ShoppingListRoot response) {
        // The listener always gets a non-null list: a null body or a null list inside it yields an
        // empty one.
        List<ShoppingListView> lists = new ArrayList<>();
        if (response != null && response.getShoppingListView() != null) {
            lists.addAll(response.getShoppingListView());
        }
        mListener.onFetchShoppingListsSuccess(lists);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The exception is stored before the listener is notified, so getException() already
        // returns it inside the callback.
        mException = new MFShoppingListSDKException(getVolleyErrorStatusCode(error), error.toString());
        mListener.onFetchShoppingListsError(getException());
    }
}
