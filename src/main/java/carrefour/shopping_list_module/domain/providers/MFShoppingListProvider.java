/*
 * Each call first checks connectivity. When the device is offline, nothing is queued and the
 * matching error callback runs at once with a no-connection exception, so subscribers see the same
 * failed event type as for a server failure. Online, an operation is built with this object as its
 * listener, and its request goes onto the single Volley queue. init must have run with a non-null
 * context before any call, because requests are added to the queue that init creates. Results come
 * back through this object's own listener methods, and every one of them ends in post().
 */
package carrefour.shopping_list_module.domain.providers;

import android.content.Context;

import carrefour.shopping_list_module.domain.operations.MFFavShoppingListOperation;
import carrefour.shopping_list_module.domain.operations.MFFrequentSalesListOperation;
import carrefour.shopping_list_module.domain.operations.MFModifyFavShoppingListOperation;
import carrefour.shopping_list_module.domain.operations.MFModifyShoppingListOperation;
import carrefour.shopping_list_module.domain.operations.MFShoppingListsOperation;
import carrefour.shopping_list_module.domain.operations.interfaces.IMFFrequentSalesListOperationListener;
import carrefour.shopping_list_module.domain.operations.interfaces.IMFModifyFavShoppingListOperationListener;
import carrefour.shopping_list_module.domain.operations.interfaces.IMFModifyShoppingListOperationListener;
import carrefour.shopping_list_module.domain.operations.interfaces.IMFShoppingListOperationListener;
import carrefour.shopping_list_module.domain.operations.interfaces.IMFShoppingListsOperationListener;
import carrefour.shopping_list_module.domain.providers.interfaces.IMFShoppingListProvider;
import carrefour.shopping_list_module.model.event.MFShoppingListEvent;
import carrefour.shopping_list_module.model.exceptions.MFShoppingListExceptionCode;
import carrefour.shopping_list_module.model.exceptions.MFShoppingListSDKException;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;
import carrefour.shopping_list_module.model.storage.preferences.MFShoppingListSharedPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.cysanex.utils.ConnectivityUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that builds each shopping-list operation, queues its request and reposts every
 * listener callback as a sticky MFShoppingListEvent on the default EventBus. Modify results always
 * carry an action type: the one given by the caller for favourites, the event's own type for the
 * other lists.
 */
public class MFShoppingListProvider implements IMFShoppingListProvider,
        IMFShoppingListOperationListener,
        IMFShoppingListsOperationListener,
        IMFFrequentSalesListOperationListener,
        IMFModifyFavShoppingListOperationListener,
        IMFModifyShoppingListOperationListener {

    /**
     * Created lazily under the class lock; the private constructor leaves all state to init.
     */
    private static MFShoppingListProvider sInstance;
    private Context mContext;
    private RequestQueue mRequestQueue;
    private String mUserAgent;

    private MFShoppingListProvider() {
    }

    public static synchronized MFShoppingListProvider getInstance() {
        if (sInstance == null) {
            sInstance = new MFShoppingListProvider();
        }
        return sInstance;
    }

    /**
     * Repeated calls update the context and user agent that later operations use. The queue,
     * however, is created only once, from the first non-null context, and the preferences file
     * name is fixed by the first init as well.
     */
    public synchronized void init(final Context context, final String prefsName, final String userAgent) {
        mContext = context;
        mUserAgent = userAgent;
        MFShoppingListSharedPreferences.init(context, prefsName);
        if (context != null && mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    /**
     * Every presenter builds its own manager and destroys it with its screen, so the queue is
     * kept for the screens still open.
     */
    public void destroy() {
    }

    private boolean checkConnectivity() {
        return ConnectivityUtils.isConnected(mContext);
    }

    /**
     * A null request is ignored, and then no event is posted for that call.
     */
    private <T> void askOperationExecution(Request<T> request) {
        if (request != null) {
            mRequestQueue.add(request);
        }
    }

    private void post(MFShoppingListEvent event) {
        // postSticky keeps only the latest event per event class. Every result here is an
        // MFShoppingListEvent, so a subscriber that registers later sees just the last result of
        // any kind and must check its Type.
        EventBus.getDefault().postSticky(event);
    }

    /**
     * A new exception is built for each offline call; its code tells an offline failure apart from
     * a server failure that carries an HTTP status.
     */
    private MFShoppingListSDKException noConnection() {
        return new MFShoppingListSDKException(MFShoppingListExceptionCode.NoInternetConnexion);
    }

    //******************************* Calls  **************************//

    @Override
    public void fetchFavShoppingList(String url, String storeRef, String accountRef, String token) {
        // Connectivity is checked before the operation is built, so an offline call never
        // constructs a request.
        if (checkConnectivity()) {
            askOperationExecution(new MFFavShoppingListOperation(url, storeRef, accountRef, token, this, mUserAgent).getRequest());
        } else {
            // Runs synchronously on the caller's thread, so the failed event is already posted
            // when this method returns.
            onFetchFavoriteListError(noConnection());
        }
    }

    @Override
    public void getListShoppingList(String url, String storeRef, String accountRef, String token) {
        if (checkConnectivity()) {
            // MFShoppingListsOperation puts accountRef into the customerRef query parameter and
            // storeRef into storeRef.
            askOperationExecution(new MFShoppingListsOperation(url, storeRef, accountRef, token, this, mUserAgent).getRequest());
        } else {
            onFetchShoppingListsError(noConnection());
        }
    }

    @Override
    public void getFrequentSalesList(String url, String storeRef, String accountRef, String token) {
        if (checkConnectivity()) {
            askOperationExecution(new MFFrequentSalesListOperation(url, storeRef, accountRef, token, this, mUserAgent).getRequest());
        } else {
            onFetchFrequentSalesListError(noConnection());
        }
    }

    @Override
    public void modifyShoppingListProductsWithposition(String url, String slRef, String token, ArrayList<PojoSLProductItem> items, PojoSLProductItem item, int position, ShoppingListView shoppingList, MFShoppingListEvent.Type type, boolean fromLogin, String storeRef) {
        if (checkConnectivity()) {
            askOperationExecution(new MFModifyFavShoppingListOperation(url, slRef, token, items, item, this, position, shoppingList, type, fromLogin, mUserAgent, storeRef).getRequest());
        } else {
            // The caller's action type goes into the offline failure too, so subscribers can tell
            // which change failed even though no request was sent.
            onModifyShoppingListErrorWithPosition(noConnection(), type);
        }
    }

    @Override
    public void modifyShoppingListProducts(String url, String slRef, ArrayList<PojoSLProductItem> items, String token, String storeRef) {
        if (checkConnectivity()) {
            askOperationExecution(new MFModifyShoppingListOperation(url, slRef, token, items, this, mUserAgent, storeRef).getRequest());
        } else {
            onModifyShoppingListError(noConnection());
        }
    }

    //******************************* Results  **************************//

    @Override
    public void onFetchFavoriteListSuccess(List<ShoppingListView> shoppingLists) {
        MFShoppingListEvent event = new MFShoppingListEvent(MFShoppingListEvent.Type.mfFetchFavShoppingListSuccessed);
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // reach the posted event.
        event.setListShoppingList(new ArrayList<>(shoppingLists));
        post(event);
    }

    @Override
    public void onFetchFavoriteListError(MFShoppingListSDKException e) {
        post(new MFShoppingListEvent(MFShoppingListEvent.Type.mfFetchFavShoppingListFailed, e));
    }

    @Override
    public void onFetchFavShoppingListError(MFShoppingListSDKException e) {
        // Both error entry points post the same failed event, so subscribers need not know which
        // one was called.
        onFetchFavoriteListError(e);
    }

    @Override
    public void onFetchShoppingListsSuccess(List<ShoppingListView> shoppingLists) {
        MFShoppingListEvent event = new MFShoppingListEvent(MFShoppingListEvent.Type.mfFetchShoppingListSuccessed);
        // MFShoppingListsOperation always passes a non-null list, so the copy cannot fail on that
        // path.
        event.setListShoppingList(new ArrayList<>(shoppingLists));
        post(event);
    }

    @Override
    public void onFetchShoppingListsError(MFShoppingListSDKException exception) {
        post(new MFShoppingListEvent(MFShoppingListEvent.Type.mfFetchShoppingListFailed, exception));
    }

    @Override
    public void onFetchFrequentSalesListSuccess(ShoppingListView frequentSalesList) {
        MFShoppingListEvent event = new MFShoppingListEvent(MFShoppingListEvent.Type.mfFetchFrequentSalesListSuccess);
        // The single list goes in its own field, not the list-of-lists field that the fetch events
        // fill.
        event.setFrequentSalesList(frequentSalesList);
        post(event);
    }

    @Override
    public void onFetchFrequentSalesListError(MFShoppingListSDKException exception) {
        post(new MFShoppingListEvent(MFShoppingListEvent.Type.mfFetchFrequentSalesListError, exception));
    }

    @Override
    public void onModifyShoppingListSuccessWithPosition(ShoppingListView shoppingListView, int position, MFShoppingListEvent.Type actionType, boolean isFromConnectionActivity) {
        // This is the same event type as a plain list change; only the action type, position and
        // connection-activity flag mark it as a favourites change.
        MFShoppingListEvent event = new MFShoppingListEvent(MFShoppingListEvent.Type.mfModifyShoppingListSuccessed);
        event.setShoppingList(shoppingListView);
        event.setmPosition(position);
        event.setActionType(actionType);
        event.setIsFromConnectionActivity(isFromConnectionActivity);
        post(event);
    }

    @Override
    public void onModifyShoppingListErrorWithPosition(MFShoppingListSDKException exception, MFShoppingListEvent.Type actionType) {
        // No position exists on failure, so only the action type identifies the change that
        // failed.
        MFShoppingListEvent event = new MFShoppingListEvent(MFShoppingListEvent.Type.mfModifyShoppingListFailed, exception);
        event.setActionType(actionType);
        post(event);
    }

    @Override
    public void onModifyShoppingListSuccess(ShoppingListView shoppingListView) {
        MFShoppingListEvent event = new MFShoppingListEvent(MFShoppingListEvent.Type.mfModifyShoppingListSuccessed);
        event.setShoppingList(shoppingListView);
        // Because the action type repeats the event type, a subscriber can tell this result apart
        // from a favourites change, which carries a caller-given type.
        event.setActionType(MFShoppingListEvent.Type.mfModifyShoppingListSuccessed);
        post(event);
    }

    @Override
    public void onModifyShoppingListError(MFShoppingListSDKException exception) {
        MFShoppingListEvent event = new MFShoppingListEvent(MFShoppingListEvent.Type.mfModifyShoppingListFailed, exception);
        event.setActionType(MFShoppingListEvent.Type.mfModifyShoppingListFailed);
        post(event);
    }
}
