/*
 * Builds one POST that sends a product list to a shopping list's products endpoint for a store,
 * and holds it until the caller queues it through getRequest(). Besides the request data, the
 * constructor takes a position, an action type, a connection flag and a ShoppingListView, none of
 * which are sent; they are kept for the callbacks. On success the given ShoppingListView is saved
 * in MFShoppingListManager as the favourite list, and the listener gets the server's reply
 * together with the position, action type and flag. On failure the listener gets an
 * MFShoppingListSDKException and the action type.
 */
package carrefour.shopping_list_module.domain.operations;

import android.text.TextUtils;

import carrefour.shopping_list_module.domain.managers.MFShoppingListManager;
import carrefour.shopping_list_module.domain.operations.interfaces.IMFModifyFavShoppingListOperationListener;
import carrefour.shopping_list_module.domain.operations.interfaces.IMFShoppingListOperation;
import carrefour.shopping_list_module.model.event.MFShoppingListEvent;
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

public class MFModifyFavShoppingListOperation implements IMFShoppingListOperation, Response.Listener<ShoppingListView>, Response.ErrorListener {


    /**
     * Static, so building another instance replaces the listener returned by
     * getOperationListener(); each request reports to the listener of its own instance.
     */
    private static IMFModifyFavShoppingListOperationListener sMFOperationListener;
    private IMFModifyFavShoppingListOperationListener mMFOperationListener;
    private static final String TAG = MFModifyShoppingListOperation.class.getName();
    private Request mRequest;
    private MFShoppingListSDKException mException;
    private String mSlRef;
    private int mPosition;
    private MFShoppingListEvent.Type mActionType;
    private List<PojoSLProductItem> mProductList;
    private PojoSLProductItem mPojoSLProductItem;
    private String mUrl;
    private String mUserAgent;
    private String mAccessToken;
    private boolean mIsFromConnectionActivity = false;
    private String mStoreRef;
    private ShoppingListView mShoppingList;


    /**
     * initRequest() is called after every field is set, because it builds the URL and headers from
     * them immediately.
     */
    public MFModifyFavShoppingListOperation(String url, String slRef, String accessToken, ArrayList<PojoSLProductItem> productList, PojoSLProductItem pojoproductItem, IMFModifyFavShoppingListOperationListener operationFinishListener, int position,
                                            ShoppingListView shoppingListView,
                                            MFShoppingListEvent.Type actionType, boolean isFromConnectionActivity, String userAgent, String storeRef) {

        this.sMFOperationListener = operationFinishListener;
        this.mMFOperationListener = operationFinishListener;
        this.mSlRef = slRef;
        this.mProductList = productList;
        this.mAccessToken = accessToken;
        mUrl = url;
        mPosition = position;
        mPojoSLProductItem = pojoproductItem;
        mShoppingList = shoppingListView;
        mActionType = actionType;
        mIsFromConnectionActivity = isFromConnectionActivity;
        mUserAgent = userAgent;
        mStoreRef = storeRef;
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

    public static IMFModifyFavShoppingListOperationListener getOperationListener() {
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
        // The base must end with a slash, since nothing is inserted between it and the path: base
        // "api/", list ref L7 and store S9 give
        // "api/service/shoppingList/L7/products?storeRef=S9".
        final StringBuilder url = new StringBuilder(mUrl);

        String urlFormat = "service/shoppingList/%1$s/products?storeRef=%2$s";
        url.append(String.format(urlFormat, mSlRef, mStoreRef));

        // The headers are computed once here, so the token and user agent in force at construction
        // are used for every attempt.
        final HashMap<String, String> hashmap = getJSONRequestHeaderMap();
        Jackson2Request<ShoppingListView> signInPostRequest = new Jackson2Request<ShoppingListView>(Request.Method.POST, url.toString(), ShoppingListView.class, this, this) {

            @Override
            public Map<String, String> getHeaders() {
                return hashmap;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // An empty product list sends a zero-length body instead of JSON. Otherwise the
                // list is serialized each time getBody() is called, and mProductList is the same
                // ArrayList passed to the constructor, so changes made to it before sending are
                // included.
                if (mProductList.isEmpty())
                    return new byte[0];
                else
                    return getRequestBody(mProductList);
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        // The first attempt waits 2500 ms and one retry is allowed; with multiplier 1.0 Volley
        // adds the current timeout to itself, so the retry waits 5000 ms, about 7.5 s in all
        // before onErrorResponse.
        signInPostRequest.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0F));

        setRequest(signInPostRequest);
    }

    @Override
    public MFShoppingListSDKException getException() {
        return mException;
    }


    /**
     * Wraps the list in a PojoSLItemsRequest and serializes it with a new Jackson ObjectMapper,
     * then encodes the JSON as UTF-8 bytes.
     */
    private byte[] getRequestBody(List<PojoSLProductItem> pojoSLProductItem) {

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
        // If serialization threw, jsonInString is still null, so an empty body is sent rather than
        // failing the request; UTF-8 is a charset every Java platform must support, so the second
        // catch is not expected to run.
        if (TextUtils.isEmpty(jsonInString)) {
            jsonInBytes = new byte[0];
        }
        return jsonInBytes;
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    @Override
    public void onResponse(ShoppingListView shoppingListView) {

        // The cache gets mShoppingList, the view passed to the constructor, while the server's
        // reply goes only to the listener.
        MFShoppingListManager.getMfShoppingListManagerInstance().saveFavShoppingList(mShoppingList);
        // The position, action type and flag come back unchanged from the constructor, alongside
        // the parsed reply.
        mMFOperationListener.onModifyShoppingListSuccessWithPosition(shoppingListView, mPosition, mActionType, mIsFromConnectionActivity);

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Nothing is cached on failure, and only the action type is returned with the exception,
        // not the position.
        mException = new MFShoppingListSDKException(getVolleyErrorStatusCode(error), error.toString());
        mMFOperationListener.onModifyShoppingListErrorWithPosition(getException(), mActionType);
    }
}
