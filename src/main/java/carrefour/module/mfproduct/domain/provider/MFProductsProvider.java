/*
 * Turns product requests from the UI into Volley requests, and turns their answers into sticky
 * EventBus events. Each public load or search method first checks connectivity and builds a JSON
 * body where needed. An operation object then builds the request, which is added to the one shared
 * queue, and the operation calls back one of the listener methods here. Product list answers are
 * saved through the DAO first, and the prepared event is posted only when the DAO calls back;
 * detail answers take the same route through updateProductToDB. init must run before any load:
 * without a context no queue exists and requests are dropped, and without a bus no event is
 * posted.
 */
package carrefour.module.mfproduct.domain.provider;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import carrefour.module.mfproduct.domain.operation.MFDetailOperation;
import carrefour.module.mfproduct.domain.operation.MFProductOperation;
import carrefour.module.mfproduct.domain.operation.MFProductsIdsForNodeOperation;
import carrefour.module.mfproduct.domain.operation.MFSearchProductOperation;
import carrefour.module.mfproduct.domain.operation.MFSuggestionProductOperation;
import carrefour.module.mfproduct.domain.operation.interfaces.MFISuggestionProductOperationListener;
import carrefour.module.mfproduct.domain.operation.interfaces.MFProductLoadingListener;
import carrefour.module.mfproduct.domain.provider.interfaces.MFProductProviderAPI;
import carrefour.module.mfproduct.model.dao.MFProductDAO;
import carrefour.module.mfproduct.model.dao.interfaces.MFProductUpdateProductWithDetailsListener;
import carrefour.module.mfproduct.model.dao.interfaces.MFSaveProductsListener;
import carrefour.module.mfproduct.model.event.MFDetailProductEvent;
import carrefour.module.mfproduct.model.event.MFProductEvent;
import carrefour.module.mfproduct.model.exception.MFProductExceptionCode;
import carrefour.module.mfproduct.model.exception.MFProductSDKException;
import carrefour.module.mfproduct.model.pojo.DetailProduct;
import carrefour.module.mfproduct.model.pojo.Facet;
import carrefour.module.mfproduct.model.pojo.ProductSuggestionListView;
import carrefour.module.mfproduct.model.pojo.Products;
import carrefour.module.mfproduct.model.pojo.ProductsResult;
import carrefour.module.mfproduct.model.pojo.Sort;
import carrefour.module.mfproduct.utils.OperationEventTypes;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.cysanex.utils.ConnectivityUtils;

import de.greenrobot.event.EventBus;
import io.realm.RealmList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton that runs the product operations on one Volley queue, saves their results through
 * MFProductDAO and reports them as sticky MFProductEvent / MFDetailProductEvent.
 * <p>
 * Filter and sort terms go in the POST body: {"filters": {field: [values]}, "sorts": {field: "asc"}}.
 * The refs/eans lists are posted as {"refs"|"eans": [...], "storeRef": ..., "sliceAvailable": ...}.
 */
public class MFProductsProvider implements MFProductProviderAPI, MFProductLoadingListener,
        MFISuggestionProductOperationListener, MFSaveProductsListener, MFProductUpdateProductWithDetailsListener {

    private static final String FILTERS_KEY = "filters";
    private static final String SORTS_KEY = "sorts";
    /**
     * The slot goes under this key in both the terms body and the refs/eans body.
     */
    private static final String SLOT_SLICE_KEY = "sliceAvailable";

    /**
     * The single shared instance, created lazily by getInstance and replaceable through
     * setProviderForTest.
     */
    private static MFProductsProvider sInstance;
    private Context mContext;
    private EventBus mEventBus;
    /**
     * One queue for the whole process, built from the application context on the first init that
     * has a non-null context, and kept across later init calls.
     */
    private RequestQueue mRequestQueue;
    /**
     * Passed to every operation except the suggestion one; it stays null unless the three-argument
     * init was used.
     */
    private String mUserAgent;

    private MFProductsProvider() {
    }

    /**
     * Synchronized, so two threads calling at the same moment get the same instance.
     */
    public static synchronized MFProductsProvider getInstance() {
        if (sInstance == null) {
            sInstance = new MFProductsProvider();
        }
        return sInstance;
    }

    /**
     * Replaces the shared instance for every later getInstance call; being an instance method, it
     * needs an existing instance to be called on.
     */
    public void setProviderForTest(MFProductsProvider provider) {
        sInstance = provider;
    }

    /**
     * Can be called more than once: the context and bus are replaced each time, but a queue
     * already built is kept rather than rebuilt.
     */
    public synchronized void init(Context context, EventBus eventBus) {
        mContext = context;
        mEventBus = eventBus;
        if (context != null && mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    /**
     * Sets the user agent before delegating, so it is in place when the first operations are
     * built.
     */
    public synchronized void init(Context context, EventBus eventBus, String userAgent) {
        mUserAgent = userAgent;
        init(context, eventBus);
    }

    /**
     * Cancels every queued or running request, since the filter accepts all of them; the queue,
     * context and bus stay, so the provider can still be used afterwards.
     */
    public void destroy() {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
        }
    }

    private MFProductDAO getDao() {
        return MFProductDAO.getInstance();
    }

    /**
     * Returns false and posts mfProductNoConnectivity only when a context is set and reports no
     * connection; with no context the check passes.
     */
    private boolean checkConnectivity() {
        if (mContext != null && !ConnectivityUtils.isConnected(mContext)) {
            postSticky(new MFProductEvent(MFProductEvent.Type.mfProductNoConnectivity));
            return false;
        }
        return true;
    }

    /**
     * Silently drops the request when the operation built none or when init has not created the
     * queue.
     */
    private void execute(Request request) {
        if (request != null && mRequestQueue != null) {
            mRequestQueue.add(request);
        }
    }

    /**
     * Does nothing before init; the event is sticky, so a subscriber that registers after the
     * answer still gets the latest event of that class.
     */
    private void postSticky(Object event) {
        if (mEventBus != null) {
            mEventBus.postSticky(event);
        }
    }

    /**
     * Builds the body for paged loads and filtered searches. Example: an empty slot, filter
     * {brand: [a, b]} and sort {price: asc} give {sliceAvailable: "1A", filters: {brand:
     * ["a","b"]}, sorts: {price: "asc"}}. Null maps give empty filters and sorts objects rather
     * than missing keys.
     */
    private JSONObject getTermsBody(String slot, HashMap<String, ArrayList<String>> filter, HashMap<String, String> sort) {
        JSONObject body = new JSONObject();
        try {
            body.put(SLOT_SLICE_KEY, TextUtils.isEmpty(slot) ? "1A" : slot);
            JSONObject filters = new JSONObject();
            if (filter != null) {
                for (Map.Entry<String, ArrayList<String>> entry : filter.entrySet()) {
                    filters.put(entry.getKey(), new JSONArray(entry.getValue()));
                }
            }
            body.put(FILTERS_KEY, filters);
            JSONObject sorts = new JSONObject();
            if (sort != null) {
                for (Map.Entry<String, String> entry : sort.entrySet()) {
                    sorts.put(entry.getKey(), entry.getValue());
                }
            }
            body.put(SORTS_KEY, sorts);
        } catch (JSONException e) {
        }
        return body;
    }

    /* ===================== MFProductProviderAPI ===================== */

    /**
     * Products of a list of refs (isEan false) or eans (isEan true), comma separated.
     */
    @Override
    public void loadProducts(@NonNull String url, String someRefsOrEans, String slot, String storeRef, boolean isEan, OperationEventTypes eventType) {
        if (!checkConnectivity()) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            JSONArray list = new JSONArray();
            if (someRefsOrEans != null) {
                // Example: " a, ,b " splits into " a", " ", "b ", which are trimmed, and the empty
                // one is dropped, giving ["a","b"]; a null string gives an empty list.
                for (String value : someRefsOrEans.split(",")) {
                    if (!TextUtils.isEmpty(value.trim())) {
                        list.put(value.trim());
                    }
                }
            }
            // Only one of the two keys is ever sent, chosen by isEan.
            body.put(isEan ? "eans" : "refs", list);
            // org.json removes a key when it is put with a null value, so a null storeRef leaves
            // the key out of the body.
            body.put("storeRef", storeRef);
            body.put(SLOT_SLICE_KEY, TextUtils.isEmpty(slot) ? "1A" : slot);
        } catch (JSONException e) {
        }
        // false: a refs/eans load is never flagged as filtered or sorted.
        MFProductOperation operation = new MFProductOperation(this, body, mUserAgent, false);
        // The request is built before it is fetched and queued; without this call there would be
        // nothing to add.
        operation.createRequest(url, eventType);
        execute(operation.getRequest());
    }

    @Override
    public void loadProductsByPage(String url, OperationEventTypes eventType, String slot) {
        // Delegates with no filter or sort, so the body carries the slot with empty filters and
        // sorts.
        loadProductsByPage(url, eventType, slot, null, null, false);
    }

    @Override
    public void loadProductsByPage(String url, OperationEventTypes eventType, String slot,
                                   HashMap<String, ArrayList<String>> filter, HashMap<String, String> sort,
                                   boolean isFilterOrSortApplyed) {
        if (!checkConnectivity()) {
            return;
        }
        // The filter/sort flag travels with the operation and comes back in
        // onProductLoadingSuccess.
        MFProductOperation operation = new MFProductOperation(this, getTermsBody(slot, filter, sort), mUserAgent, isFilterOrSortApplyed);
        operation.createRequest(url, eventType);
        execute(operation.getRequest());
    }

    @Override
    public void searchProduct(String url, String text, String slot, OperationEventTypes eventType) {
        if (!checkConnectivity()) {
            return;
        }
        // Plain search: no terms body is built, and the slot goes to the operation directly.
        MFSearchProductOperation operation = new MFSearchProductOperation(this, text, slot, mUserAgent);
        operation.createRequest(url, eventType);
        execute(operation.getRequest());
    }

    @Override
    public void searchProduct(String url, String text, String slot, OperationEventTypes eventType, String filterParams,
                              HashMap<String, ArrayList<String>> filter, HashMap<String, String> sort,
                              boolean isFilterOrSortApplyed) {
        if (!checkConnectivity()) {
            return;
        }
        // Example: url ".../search?q=x" with filterParams "brand=a" becomes
        // ".../search?q=x&brand=a"; the url must already carry a query string for this to append
        // correctly.
        if (!TextUtils.isEmpty(filterParams)) {
            url += "&" + filterParams;
        }
        // The slot is passed both directly and inside the terms body.
        MFSearchProductOperation operation = new MFSearchProductOperation(this, text, slot, getTermsBody(slot, filter, sort), mUserAgent, isFilterOrSortApplyed);
        operation.createRequest(url, eventType);
        execute(operation.getRequest());
    }

    @Override
    public void loadDetailsProduct(@NonNull String url) {
        // Same check as checkConnectivity, but it posts the detail event type, so detail
        // subscribers see the failure on MFDetailProductEvent.
        if (mContext != null && !ConnectivityUtils.isConnected(mContext)) {
            postSticky(new MFDetailProductEvent(MFDetailProductEvent.Type.mfDetailProductNoConnectivity));
            return;
        }
        MFDetailOperation operation = new MFDetailOperation(this, mUserAgent);
        operation.createRequest(url);
        execute(operation.getRequest());
    }

    @Override
    public void loadProductsIdsForNode(@NonNull String url) {
        if (!checkConnectivity()) {
            return;
        }
        MFProductsIdsForNodeOperation operation = new MFProductsIdsForNodeOperation(this, mUserAgent);
        operation.createRequest(url);
        execute(operation.getRequest());
    }

    @Override
    public void searchProductSuggestion(String host, String storeRef, String text, String size) {
        if (!checkConnectivity()) {
            return;
        }
        // Suggestions take host, store, text and size instead of a url, and no user agent; no
        // createRequest call is made before getRequest here.
        MFSuggestionProductOperation operation = new MFSuggestionProductOperation(host, storeRef, text, size, this);
        execute(operation.getRequest());
    }

    /* ===================== MFProductLoadingListener ===================== */

    /**
     * The operations pass the page count in the requestedUrl slot and the image host in the
     * eventMsg slot.
     */
    @Override
    public void onProductLoadingSuccess(ProductsResult productsResult, MFProductEvent.Type mType, String pages, String hostName, boolean isFilterOrSortApplyed) {
        // Null result: posts straight away with empty lists and "0" for pages and total, skipping
        // the DAO and the host name.
        MFProductEvent event = new MFProductEvent(mType);
        if (productsResult == null) {
            event.setArguments(new RealmList<Products>());
            event.setObjects("0", new RealmList<Facet>(), new RealmList<Sort>(), "0");
            postSticky(event);
            return;
        }
        // A null product list becomes an empty one, so subscribers never get null arguments.
        event.setArguments(productsResult.getProducts() != null ? productsResult.getProducts() : new RealmList<Products>());
        event.setObjects(pages, productsResult.getFacets(), productsResult.getSorts(), productsResult.getProductsTotal());
        event.setHostName(hostName);
        // The host name is saved only when it is non-empty.
        if (!TextUtils.isEmpty(hostName)) {
            getDao().saveProductsHostNameToDB(hostName);
        }
        // The event is not posted here: the DAO hands it back through onSaveProductsSuccess or
        // onSaveProductsFailure, so subscribers see it only after the save attempt.
        getDao().saveProductsToDB(productsResult, this, event);
    }

    @Override
    public void onProductLoadingError(MFProductSDKException error, MFProductEvent.Type mType) {
        postSticky(new MFProductEvent(mType, error));
    }

    @Override
    public void onDetailProductLoadingSuccess(DetailProduct detailProduct) {
        // No event is posted here; the DAO reports through onUpdateProductWithDetailsSuccess or
        // onUpdateProductWithDetailsFailure.
        getDao().updateProductToDB(detailProduct, this);
    }

    @Override
    public void onDetailProductLoadingError(MFProductSDKException error) {
        postSticky(new MFDetailProductEvent(MFDetailProductEvent.Type.mfDetailProductLoadFailed, error));
    }

    @Override
    public void onSpecialProductByPageLoadingSuccess(ProductsResult productsResult, String pages, String hostName) {
        // Special and promo page loads reuse the common path with their own event types and the
        // flag set to false.
        onProductLoadingSuccess(productsResult, MFProductEvent.Type.mfSpecialProductByPageLoadSucceed, pages, hostName, false);
    }

    @Override
    public void onSpecialProductByPageLoadingError(MFProductSDKException error) {
        onProductLoadingError(error, MFProductEvent.Type.mfSpecialProductByPageLoadFailed);
    }

    @Override
    public void onPromoProductByPageLoadingSuccess(ProductsResult productsResult, String pages, String hostName) {
        onProductLoadingSuccess(productsResult, MFProductEvent.Type.mfPromoProductByPageLoadSucceed, pages, hostName, false);
    }

    @Override
    public void onPromoProductByPageLoadingError(MFProductSDKException error) {
        onProductLoadingError(error, MFProductEvent.Type.mfPromoProductByPageLoadFailed);
    }

    @Override
    public void onPromoProductLoadingSuccess(ProductsResult productsResult) {
        // Pages come from the result's own total pages, and no host name is passed, so none is
        // saved.
        onProductLoadingSuccess(productsResult, MFProductEvent.Type.mfPromoProductLoadSucceed, productsResult != null ? productsResult.getProductsTotalPages() : null, null, false);
    }

    @Override
    public void onPromoProductLoadingError(MFProductSDKException error) {
        onProductLoadingError(error, MFProductEvent.Type.mfPromoProductLoadFailed);
    }

    @Override
    public void onProductsIdsLoadingSuccess(List<String> productsIds) {
        // The ids go straight into the event, with no DAO step.
        MFProductEvent event = new MFProductEvent(MFProductEvent.Type.mfPRoductIdsLoadSucceed);
        event.setObjects(productsIds);
        postSticky(event);
    }

    @Override
    public void onProductsIdsLoadingError(MFProductSDKException error) {
        postSticky(new MFProductEvent(MFProductEvent.Type.mfProductIdsLoadFailed, error));
    }

    /* ===================== suggestions ===================== */

    @Override
    public void onSearchStoreSuggestionSuccess(ProductSuggestionListView products) {
        MFProductEvent event = new MFProductEvent(MFProductEvent.Type.mfProductSuggestionSuccess);
        event.setmProductSuggestionListView(products);
        postSticky(event);
    }

    @Override
    public void onSearchStoreSuggestionError(MFProductSDKException mfProductSDKException) {
        // A null error is replaced with ServerNotResponding, and an empty suggestion list is
        // attached so subscribers never read null.
        MFProductEvent event = new MFProductEvent(MFProductEvent.Type.mfProductSuggestionSuccess,
                mfProductSDKException != null ? mfProductSDKException : new MFProductSDKException(MFProductExceptionCode.ServerNotResponding));
        event.setmProductSuggestionListView(new ProductSuggestionListView());
        postSticky(event);
    }

    /* ===================== DAO listeners ===================== */

    @Override
    public void onSaveProductsSuccess(MFProductEvent productEvent) {
        postSticky(productEvent);
    }

    @Override
    public void onSaveProductsFailure(MFProductEvent productEvent, Exception e) {
        // the answer is still shown; only the cache missed it
        postSticky(productEvent);
    }

    @Override
    public void onUpdateProductWithDetailsSuccess(String productRef) {
        // Carries the ref that the DAO reports as updated.
        MFDetailProductEvent event = new MFDetailProductEvent(MFDetailProductEvent.Type.mfDetailPRoductLoadSuccessed);
        event.setProductRef(productRef);
        postSticky(event);
    }

    @Override
    public void onUpdateProductWithDetailsFailure(Exception e) {
        // The DAO failure is wrapped with ServerNotResponding and kept as the cause, so
        // subscribers always get an MFProductSDKException.
        postSticky(new MFDetailProductEvent(MFDetailProductEvent.Type.mfDetailProductLoadFailed,
                new MFProductSDKException(MFProductExceptionCode.ServerNotResponding, e)));
    }
}
