package carrefour.shopping_list_module.domain.operations;

import android.text.TextUtils;

import carrefour.shopping_list_module.domain.managers.MFShoppingListManager;
import carrefour.shopping_list_module.domain.operations.interfaces.IMFShoppingListOperation;
import carrefour.shopping_list_module.domain.operations.interfaces.IMFShoppingListOperationListener;
import carrefour.shopping_list_module.model.exceptions.MFShoppingListSDKException;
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
 * Builds and holds one GET request for the customer's unique shopping list in a store; the caller
 * sends it via getRequest(). The reply is renamed, cached in the manager and passed to the
 * listener given to this instance.
 */
public class MFFavShoppingListOperation implements IMFShoppingListOperation, Response.Listener<ShoppingListView>,
        Response.ErrorListener {

    public static final String TAG = MFFavShoppingListOperation.class.getSimpleName();
    public boolean getlastslot;
    protected String mUrl;
    protected String mStoreRef;
    protected String mCustomerRef;
    MFShoppingListManager mfShoppingListManager;
    private Request mRequest;
    private MFShoppingListSDKException mException;
    private String mUserAgent;
    /**
     * Static, so each new instance replaces the listener returned by the static getter; replies
     * are passed to each instance's own listener.
     */
    private static IMFShoppingListOperationListener sMFSlotOperationListener;
    private IMFShoppingListOperationListener mOperationListener;
    private String mAccessToken;
    private List<ShoppingListView> mListShoppingList = new ArrayList<>();

    /**
     * Constructor Receive the uRL and the user token
     *
     * @param url                     the uRL
     * @param storeRef                the Store reference
     * @param customerRef             the customer reference
     * @param accessToken             the user token
     * @param operationFinishListener listener notified when the fetch request succeeds or fails
     * @param userAgent               the user of agent
     */
    public MFFavShoppingListOperation(String url, String storeRef, String customerRef, String accessToken, IMFShoppingListOperationListener operationFinishListener, String userAgent) {
        this.sMFSlotOperationListener = operationFinishListener;
        this.mOperationListener = operationFinishListener;
        this.mStoreRef = storeRef;
        this.mCustomerRef = customerRef;
        this.mAccessToken = accessToken;
        mUrl = url;
        mUserAgent = userAgent;
        initRequest();
    }

    /**
     * Set RequestHeader
     *
     * @param accessToken Verification token
     * @return favorit List RequestHeader
     */
    protected HashMap<String, String> getFavoritListRequestHeaderMap(String accessToken) {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("Token", accessToken);
        hashmap.put("Accept", "application/json");
        if (!TextUtils.isEmpty(mUserAgent)) {
            hashmap.put("User-Agent", mUserAgent);
        }
        return hashmap;
    }

    /**
     * Get callback method
     */
    public static IMFShoppingListOperationListener getMfSlotInOperationFinishListener() {
        return sMFSlotOperationListener;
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
        // mUrl must end with a slash, since the path is appended directly. References are not
        // URL-encoded, so a reference with '&' or '=' changes the query.
        String UrlFormat = mUrl.concat("service/shoppingList/unique?customerRef=" + mCustomerRef + "&storeRef=" + mStoreRef + "");

        Jackson2Request<ShoppingListView> signInPostRequest = new Jackson2Request<ShoppingListView>(Request.Method.GET, UrlFormat, ShoppingListView.class, this, this) {

            @Override
            public Map<String, String> getHeaders() {
                // Read each time headers are built, so the token stored at construction is the one
                // sent.
                return getFavoritListRequestHeaderMap(mAccessToken);
            }

        };

        // A 5000 ms timeout with one retry and a backoff of 1.0, so the second attempt also waits
        // 5000 ms; a slow call can take about 10 seconds before onErrorResponse.
        signInPostRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
        setRequest(signInPostRequest);
    }

    @Override
    public void onResponse(ShoppingListView response) {
        // Every fetched list is shown under this fixed name, whatever name the server returns; a
        // null response throws here before anything is cached.
        response.setListName("Mes favoris");
        // The list is never cleared, so if onResponse runs again on one instance, the listener
        // gets the earlier entries as well.
        mListShoppingList.add(response);
        mfShoppingListManager = MFShoppingListManager.getMfShoppingListManagerInstance();
        mfShoppingListManager.saveFavShoppingList(response);
        mOperationListener.onFetchFavoriteListSuccess(mListShoppingList);

    }

    @Override
    public MFShoppingListSDKException getException() {
        return mException;
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        // Returns 0 when there was no HTTP response at all, such as a timeout or no connection, so
        // 0 is not a server status.
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mException = new MFShoppingListSDKException(getVolleyErrorStatusCode(error), error.toString());
        mOperationListener.onFetchFavoriteListError(getException());
    }
}
