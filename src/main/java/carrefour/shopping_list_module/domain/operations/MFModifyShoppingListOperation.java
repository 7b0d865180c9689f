/*
 * Builds one POST that sends a product list to a shopping list's products endpoint for a store,
 * and holds it until the caller queues it through getRequest(). The constructor stores the request
 * data and calls initRequest() straight away, which fixes the URL, headers, body source and retry
 * policy. Volley then calls onResponse or onErrorResponse on this instance, and each reports to
 * this instance's listener. A parsed list counts as success, while a null body or a network
 * failure becomes an MFShoppingListSDKException.
 */
package carrefour.shopping_list_module.domain.operations;

import android.text.TextUtils;

import carrefour.shopping_list_module.domain.operations.interfaces.IMFModifyShoppingListOperationListener;
import carrefour.shopping_list_module.domain.operations.interfaces.IMFShoppingListOperation;
import carrefour.shopping_list_module.model.exceptions.MFShoppingListExceptionCode;
import carrefour.shopping_list_module.model.exceptions.MFShoppingListSDKException;
import carrefour.shopping_list_module.model.pojo.PojoSLItemsRequest;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;
import carrefour.shopping_list_module.utils.Jackson2Request;
import carrefour.shopping_list_module.utils.LogUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MFModifyShoppingListOperation implements IMFShoppingListOperation, Response.Listener<ShoppingListView>, Response.ErrorListener {


    /**
     * Static, so the most recently built instance's listener is the one returned by
     * getOperationListener(); each request reports to the listener of its own instance.
     */
    private static IMFModifyShoppingListOperationListener sMFOperationListener;
    private IMFModifyShoppingListOperationListener mMFOperationListener;
    private static final String TAG = MFModifyShoppingListOperation.class.getName();
    private Request mRequest;
    private MFShoppingListSDKException mException;
    private String mSlRef;
    private List<PojoSLProductItem> mProductList;
    private String mUrl;
    private String mUserAgent;
    private String mAccessToken;
    private String mStoreRef;


    /**
     * Constructor Receive the uRL and the user token
     *
     * @param url         the uRL
     * @param slRef       the shoppingList reference
     * @param accessToken the user token
     * @param productList the product list
     * @param userAgent   the user of agent
     */
    public MFModifyShoppingListOperation(String url, String slRef, String accessToken, ArrayList<PojoSLProductItem> productList, IMFModifyShoppingListOperationListener operationFinishListener, String userAgent, String storeRef) {

        this.sMFOperationListener = operationFinishListener;
        this.mMFOperationListener = operationFinishListener;
        this.mSlRef = slRef;
        this.mProductList = productList;
        this.mAccessToken = accessToken;
        mUrl = url;
        mUserAgent = userAgent;
        mStoreRef = storeRef;
        // Must stay last: initRequest() reads the URL, refs, token and user agent assigned above.
        initRequest();
    }

    private HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("Accept", "application/json");
        hashmap.put("Token", mAccessToken);
        if (!TextUtils.isEmpty(mUserAgent))
            hashmap.put("User-Agent", mUserAgent);
        return hashmap;
    }

    public static IMFModifyShoppingListOperationListener getOperationListener() {
        return sMFOperationListener;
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
    public void initRequest() {
        // Nothing is inserted between the base and the path, so the base needs a trailing slash:
        // "api/" with list ref L7 and store S9 gives
        // "api/service/shoppingList/L7/products?storeRef=S9"; the refs are not URL-encoded.
        final StringBuilder url = new StringBuilder(mUrl);

        String urlFormat = "service/shoppingList/%1$s/products?storeRef=%2$s";
        url.append(String.format(urlFormat, mSlRef, mStoreRef));

        // The headers are captured once, so every attempt, including the retry, sends the token
        // held at construction.
        final HashMap<String, String> hashmap = getJSONRequestHeaderMap();

        Jackson2Request<ShoppingListView> signInPostRequest = new Jackson2Request<ShoppingListView>(Request.Method.POST, url.toString(), ShoppingListView.class, this, this) {

            @Override
            public Map<String, String> getHeaders() {
                return hashmap;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // Even an empty list is serialized, so the body is a JSON document whenever
                // serialization succeeds; the list is read at send time, not at construction.
                return getRequestBody(mProductList);
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        // The first attempt gets 2500 ms and one retry is allowed; with multiplier 1.0 the retry
        // timeout grows to 5000 ms, so failure is reported after roughly 7.5 s at most.
        signInPostRequest.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0F));

        setRequest(signInPostRequest);
    }

    @Override
    public MFShoppingListSDKException getException() {
        return mException;
    }

    private byte[] getRequestBody(List<PojoSLProductItem> pojoSLProductItem) {

        // Wraps the list in a PojoSLItemsRequest, serializes it with a new Jackson ObjectMapper
        // and encodes the JSON as UTF-8.
        ObjectMapper mapper = new ObjectMapper();

        PojoSLItemsRequest pojoSLItemsRequest = new PojoSLItemsRequest();
        pojoSLItemsRequest.setmProducts(pojoSLProductItem);
        String jsonInString = null;
        byte[] jsonInBytes = null;
        try {
            jsonInString = mapper.writeValueAsString(pojoSLItemsRequest);
            jsonInBytes = jsonInString.getBytes("utf-8");
        } catch (JsonProcessingException e) {
            if (e != null)
                LogUtils.log(LogUtils.Type.e, TAG, e.toString());
        } catch (UnsupportedEncodingException e) {
            if (e != null)
                LogUtils.log(LogUtils.Type.e, TAG, e.toString());
        }
        // When serialization throws, jsonInString stays null and a zero-length body is sent
        // instead of aborting; the encoding catch should not run, since every Java platform
        // supports UTF-8.
        if (TextUtils.isEmpty(jsonInString)) {
            jsonInBytes = new byte[0];
        }
        return jsonInBytes;
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        // Returns 0 when Volley has no network response, such as on a timeout or with no
        // connection, so 0 means no HTTP status was received.
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    @Override
    public void onResponse(ShoppingListView shoppingListView) {
        // A reply that parses to null is reported as NotFound with its own exception code rather
        // than an HTTP status, and it goes to the same error callback as a network failure.
        if (shoppingListView == null) {
            mException = new MFShoppingListSDKException(MFShoppingListExceptionCode.NotFound);
            mMFOperationListener.onModifyShoppingListError(getException());
        } else {
            mMFOperationListener.onModifyShoppingListSuccess(shoppingListView);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The HTTP status, or 0, and Volley's error text are wrapped into the exception, which is
        // also kept for later getException() calls.
        mException = new MFShoppingListSDKException(getVolleyErrorStatusCode(error), error.toString());
        mMFOperationListener.onModifyShoppingListError(getException());
    }
}
