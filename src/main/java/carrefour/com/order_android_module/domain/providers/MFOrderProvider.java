/*
 * Singleton that turns order requests into Volley network calls and reports their outcomes as
 * MFOrderEvent objects on the default EventBus. Each public action first checks connectivity with
 * the stored context. If online, it builds the matching operation object, passing itself as
 * listener along with the stored user agent, and queues that operation's request. If offline, it
 * calls its own error callback at once with NoInternetConnexion. The listener callbacks wrap each
 * result or exception in an event of the matching type. init must run before any action so the
 * context and request queue exist, and destroy tears both down and drops the singleton.
 */
package carrefour.com.order_android_module.domain.providers;

import android.content.Context;
import android.text.TextUtils;

import carrefour.com.order_android_module.domain.operations.MFCancelOrderOperation;
import carrefour.com.order_android_module.domain.operations.MFGetOrderWithdrawlTicketOperation;
import carrefour.com.order_android_module.domain.operations.MFModifyOrderSlotOperation;
import carrefour.com.order_android_module.domain.operations.MFOrdersOperation;
import carrefour.com.order_android_module.domain.operations.interfaces.MFCancelOrderListener;
import carrefour.com.order_android_module.domain.operations.interfaces.MFGetOrderConfirmListener;
import carrefour.com.order_android_module.domain.operations.interfaces.MFModifyOrderSlotOperationListener;
import carrefour.com.order_android_module.domain.operations.interfaces.MFOrdersOperationListener;
import carrefour.com.order_android_module.domain.providers.interfaces.IMFOrderProvider;
import carrefour.com.order_android_module.model.event.MFOrderEvent;
import carrefour.com.order_android_module.model.exceptions.MFOrderExceptionCode;
import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;
import carrefour.com.order_android_module.model.pojos.OrderViewPojo;
import carrefour.com.order_android_module.model.pojos.OrdersPojo;
import com.cysanex.utils.ConnectivityUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MFOrderProvider implements IMFOrderProvider,
        MFOrdersOperationListener,
        MFCancelOrderListener,
        MFModifyOrderSlotOperationListener,
        MFGetOrderConfirmListener {

    private static final String TAG = MFOrderProvider.class.getName();
    /**
     * Shared instance, created lazily by getInstance and cleared by destroy.
     */
    private static MFOrderProvider sInstance;
    /**
     * Used for connectivity checks; the request queue is built from its application context
     * instead.
     */
    private Context mContext;
    /**
     * Created once by init and shared by every queued operation; null before init and after
     * destroy.
     */
    private RequestQueue mRequestQueue;
    /**
     * Stored by init and handed to each operation the factory methods build.
     */
    private String mUserAgent;

    private MFOrderProvider() {
    }

    public Boolean checkConnectivity() {
        return ConnectivityUtils.isConnected(mContext);
    }

    /**
     * Stores the context and user agent on every call, but creates the queue only on the first
     * call with a non-null context, so later calls with another context keep the original queue.
     * Building it from the application context keeps the queue from holding an activity.
     */
    public synchronized void init(final Context pContext, String pUserAgent) {
        this.mContext = pContext;
        this.mUserAgent = pUserAgent;
        if(pContext != null && mRequestQueue == null){
            mRequestQueue = getRequestQueue(pContext.getApplicationContext());
        }
    }

    /**
     * Cancels every pending request (the filter accepts all), stops the queue and clears the
     * singleton, so the next getInstance returns a fresh provider that needs init again.
     */
    public void destroy(){
        mContext = null;
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        sInstance = null;
    }

    /**
     * method use to create a new RequestQueue : should be used by Provider only
     *
     * @param pContext Context : app context
     * @return RequestQueue instance
     */
    public RequestQueue getRequestQueue(Context pContext) {
        // Each call creates and starts a new queue; init calls it only while mRequestQueue is
        // null, so a single queue is kept.
        return Volley.newRequestQueue(pContext);
    }

    /**
     * method use to get unique instance
     *
     * @return MFOrderProvider instance
     */
    public static synchronized MFOrderProvider getInstance() {
        // Synchronized, so two threads racing on first use receive the same instance.
        if (sInstance == null) {
            sInstance = new MFOrderProvider();
        }
        return sInstance;
    }

    /**
     * Requires init to have created mRequestQueue first; a null request is skipped and nothing is
     * posted for it.
     */
    public <T> void askOperationExecution(Request<T> pRequest, String pRequestTag) {
        if(pRequest != null) {
            mRequestQueue.add(pRequest);
        }
    }

    /**
     * method use to build an MFOrdersOperation instance
     *
     * @param url         The string web sevice address.
     * @param token       The customer token.
     * @param customerRef The customer id
     * @param nbMonthes   The number of months for which the orders are to be retrieved.
     * @param storeRef      The store ref for the customer..
     * @return MFOrdersOperation instance
     */
    public MFOrdersOperation getMFOrdersOperation(String url, String customerRef, int nbMonthes, String token, String storeRef) {
        // Passes the provider itself as the listener argument, plus the user agent captured by
        // init.
        return new MFOrdersOperation(url, customerRef, nbMonthes, token, this, mUserAgent, storeRef);
    }

    /**
     * Takes no store reference, unlike the other three factory methods.
     */
    public MFGetOrderWithdrawlTicketOperation getMFGetOrderConfirmOperation(String url, String orderRef, String token) {
        return new MFGetOrderWithdrawlTicketOperation(url, orderRef, token, this, mUserAgent);
    }

    public MFCancelOrderOperation getMFCancelOrderOperation(String url, String orderRef, String token, String storeRef) {

        return new MFCancelOrderOperation(url, orderRef, token, this, mUserAgent, storeRef);
    }

    public MFModifyOrderSlotOperation getMFModifyOrderSlotOperation(String url, String orderRef,
                                                                    String slotRef, String token,
                                                                    String sDateBegin, String sDateEnd,
                                                                    String storeRef) {

        // Argument order differs from this method's parameters: the provider is inserted after
        // token, the two date strings follow it, and the user agent and storeRef come last.
        return new MFModifyOrderSlotOperation(url, orderRef, slotRef, token, this,
                                                sDateBegin, sDateEnd, mUserAgent, storeRef);
    }

    @Override
    public void fetchUserOrders(String url, String customerRef, int nbMonthes, String token,
                                String storeRef) {
        // When offline, no request is built: the failure callback runs synchronously on the
        // caller's thread and posts a NoInternetConnexion failure event immediately.
        if(checkConnectivity()) {
            MFOrdersOperation ordersGetReq = getMFOrdersOperation(url, customerRef, nbMonthes, token, storeRef);
            askOperationExecution(ordersGetReq.getRequest(), "fetchUserOrders");
        } else {
            onFetchUserOrdersError(new MFOrderSDKException(MFOrderExceptionCode.NoInternetConnexion));
        }
    }

    @Override
    public void cancelOrder(String url, String orderRef, String token, String storeRef) {
        // Like fetchUserOrders, each remaining action builds its operation only when online and
        // otherwise posts its own failure event type synchronously.
        if(checkConnectivity()) {
            MFCancelOrderOperation ordersReq =
                    getMFCancelOrderOperation(url, orderRef,
                            token, storeRef);
            askOperationExecution(ordersReq.getRequest(), "cancelOrder");
        } else {
            onCancelOrderError(new MFOrderSDKException(MFOrderExceptionCode.NoInternetConnexion));
        }
    }

    @Override
    public void getOrderConfirm(String mUrl, String orderRef, String token) {
        if(checkConnectivity()) {
            MFGetOrderWithdrawlTicketOperation ordersReq = getMFGetOrderConfirmOperation(mUrl, orderRef, token);
            askOperationExecution(ordersReq.getRequest(), "getOrderConfirm");
        } else {
            onGetOrderConfirmError(new MFOrderSDKException(MFOrderExceptionCode.NoInternetConnexion));
        }
    }

    @Override
    public void modifyOrderSlot(String url, String orderRef, String slotRef, String token,
                                String sDateBegin, String sDateEnd, String storeRef) {
        if(checkConnectivity()) {
            MFModifyOrderSlotOperation ordersReq
                    = getMFModifyOrderSlotOperation(url, orderRef, slotRef, token, sDateBegin, sDateEnd, storeRef);
            askOperationExecution(ordersReq.getRequest(), "modifyOrderSlot");
        } else {
            onModifyOrderSlotFailure(new MFOrderSDKException(MFOrderExceptionCode.NoInternetConnexion));
        }
    }

    @Override
    public void onFetchUserOrdersError(MFOrderSDKException pException) {
        // Failure events carry the exception; success events pass null and put any payload in the
        // event arguments instead.
        MFOrderEvent event = new MFOrderEvent(
                MFOrderEvent.Type.mfFetchOrdersFailed, pException);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onFetchUserOrdersSuccess(OrdersPojo ordersPojo) {
        MFOrderEvent event = new MFOrderEvent(
                MFOrderEvent.Type.mfFetchOrdersSuccessed, null);
        // Splits the fetched orders by status into current and old lists; for example, statuses
        // VALIDEE, RECEPTIONNEE and an unlisted value give a current list with the first order and
        // an old list with the second, while the third order appears in neither.
        event.setArguments(extractCurrentOrders(ordersPojo), extractOldOrders(ordersPojo));
        EventBus.getDefault().post(event);
    }

    /**
     * Returns a new list, never null; a null pojo or a null or empty order list yields an empty
     * list. Matching is exact and case-sensitive against five status strings.
     */
    private List<OrderViewPojo> extractCurrentOrders(OrdersPojo ordersPojo) {
        List<OrderViewPojo> currentOrderList = new ArrayList<>();

        if (ordersPojo != null && ordersPojo.getOrderView() != null && ordersPojo.getOrderView().size() > 0) {
            for (OrderViewPojo orderItem : ordersPojo.getOrderView()) {
                if (orderItem.getStatus().equals("VALIDEE")
                        || orderItem.getStatus().equals("EN_ATTENTE_DE_PREPARATION")
                        || orderItem.getStatus().equals("EN_COURS_DE_PREPARATION")
                        || orderItem.getStatus().equals("PREPAREE")
                        || orderItem.getStatus().equals("EXPEDIEE")) {
                    currentOrderList.add(orderItem);
                }
            }
        }

        return currentOrderList;
    }

    /**
     * Mirrors extractCurrentOrders with four other status strings; the two sets share no value, so
     * no order lands in both lists.
     */
    private List<OrderViewPojo> extractOldOrders(OrdersPojo ordersPojo) {
        List<OrderViewPojo> oldOrderList = new ArrayList<>();

        if (ordersPojo != null && ordersPojo.getOrderView() != null && ordersPojo.getOrderView().size() > 0) {
            for (OrderViewPojo orderItem : ordersPojo.getOrderView()) {
                if (orderItem.getStatus().equals("RECEPTIONNEE")
                        || orderItem.getStatus().equals("ANNULEE_FO")
                        || orderItem.getStatus().equals("ANNULEE_BO")
                        || orderItem.getStatus().equals("ANNULEE_MO")) {
                    oldOrderList.add(orderItem);
                }
            }
        }

        return oldOrderList;
    }

    @Override
    public void onCancelOrderError(MFOrderSDKException sdkException) {
        MFOrderEvent event = new MFOrderEvent(
                MFOrderEvent.Type.mfCancelOrderFailed, sdkException);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCancelOrderSuccess() {
        MFOrderEvent event = new MFOrderEvent(
                MFOrderEvent.Type.mfCancelOrderSuccessed, null);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onModifyOrderSlotFailure(MFOrderSDKException mfOrderSDKException) {
        MFOrderEvent event = new MFOrderEvent(
                MFOrderEvent.Type.mfModifyOrderSlotFailed, mfOrderSDKException);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onModifyOrderSlotSuccess() {
        MFOrderEvent event = new MFOrderEvent(
                MFOrderEvent.Type.mfModifyOrderSlotSuccessed, null);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onGetOrderConfirmError(MFOrderSDKException pMFOrederSDKException) {
        MFOrderEvent event = new MFOrderEvent(
                MFOrderEvent.Type.mfGetOrderConfirmFailed, pMFOrederSDKException);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onGetOrderConfirmSuccess(String url) {
        MFOrderEvent event = new MFOrderEvent(
                MFOrderEvent.Type.mfGetOrderConfirmSuccessed, null);
        // Removes every double-quote character, so a value received as "abc" with surrounding
        // quotes becomes abc; null or empty values are passed through unchanged, which also keeps
        // replace from being called on null.
        event.setArguments(!TextUtils.isEmpty(url) ? url.replace("\"", "") : url);
        EventBus.getDefault().post(event);
    }
}
