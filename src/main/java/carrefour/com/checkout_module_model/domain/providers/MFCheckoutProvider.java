/*
 * Singleton gateway for the checkout web calls. Each public checkout method first checks
 * connectivity, then builds an operation object with this provider as its listener, and queues
 * that operation's Volley request tagged with the method's name. The operation reports back
 * through the listener callbacks below, and each callback turns the result into an MFCheckoutEvent
 * posted on the default EventBus. init must run with a non-null context before any checkout call,
 * because the connectivity check reads mContext and queuing uses mRequestQueue. destroy cancels
 * queued requests and drops the instance, so a later getInstance returns a fresh one that needs
 * init again.
 */
package carrefour.com.checkout_module_model.domain.providers;

import android.content.Context;
import android.text.TextUtils;

import carrefour.com.checkout_module_model.domain.operations.MFAddPromotionToBasketOperation;
import carrefour.com.checkout_module_model.domain.operations.MFAssociateSlotToBasketOperation;
import carrefour.com.checkout_module_model.domain.operations.MFCreateOrderOperation;
import carrefour.com.checkout_module_model.domain.operations.MFGetLoyaltyAvailableAmountOperation;
import carrefour.com.checkout_module_model.domain.operations.MFInitiatePaymentOperation;
import carrefour.com.checkout_module_model.domain.operations.MFModifyOrderSmsOperation;
import carrefour.com.checkout_module_model.domain.operations.MFRemovePromotionFromBasketOperation;
import carrefour.com.checkout_module_model.domain.operations.MFValidateOnSitePaymentOperation;
import carrefour.com.checkout_module_model.domain.operations.MFValidatePMEPaymentOperation;
import carrefour.com.checkout_module_model.domain.operations.interfaces.MFAddPromotionToBasketOperationListener;
import carrefour.com.checkout_module_model.domain.operations.interfaces.MFAssociateSlotToBasketOperationListener;
import carrefour.com.checkout_module_model.domain.operations.interfaces.MFCreateOrderListener;
import carrefour.com.checkout_module_model.domain.operations.interfaces.MFGetLoyaltyAvailableAmountOperationListener;
import carrefour.com.checkout_module_model.domain.operations.interfaces.MFInitiatePaymentOperationListener;
import carrefour.com.checkout_module_model.domain.operations.interfaces.MFValidateOnSitePaymentOperationListener;
import carrefour.com.checkout_module_model.domain.operations.interfaces.MFValidatePMEPaymentOperationListener;
import carrefour.com.checkout_module_model.domain.providers.interfaces.IMFCheckoutProvider;
import carrefour.com.checkout_module_model.model.event.MFCheckoutEvent;
import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;
import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutExceptionCode;
import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;
import com.cysanex.utils.ConnectivityUtils;
import carrefour.com.checkout_module_model.utils.LogUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import de.greenrobot.event.EventBus;

/**
 * The provider implements every operation listener so it can pass itself to each operation it
 * creates and receive that operation's success or error callback.
 */
public class MFCheckoutProvider implements IMFCheckoutProvider, MFAddPromotionToBasketOperationListener,
        MFAssociateSlotToBasketOperationListener, MFValidateOnSitePaymentOperationListener,
        MFCreateOrderListener, MFInitiatePaymentOperationListener,
        MFGetLoyaltyAvailableAmountOperationListener, MFValidatePMEPaymentOperationListener
{
    /**
     * Serves as the log tag and as the request tag used when a caller passes an empty one.
     */
    private static final String TAG = MFCheckoutProvider.class.getName();


    /**
     * Created lazily by getInstance and cleared by destroy, which is the only way a new instance
     * appears.
     */
    private static MFCheckoutProvider sInstance;
    /**
     * Stays null until init runs with a non-null context; every checkout request goes through this
     * queue.
     */
    private RequestQueue mRequestQueue;
    private RequestQueue mImageRequestQueue;
    /**
     * Stored exactly as given to init, while the queues are built from its application context.
     */
    private Context mContext;
    /**
     * Forwarded to every operation constructor except the one that removes a promotion.
     */
    private String mUserAgent;

    /**
     * Reads mContext as set by init. Every checkout call checks this first and queues no request
     * offline; updateOrderSmsNotification only logs that case, the others report it through their
     * own error callback.
     */
    protected Boolean checkConnectivity()
    {
        return ConnectivityUtils.isConnected(mContext);
    }

    /**
     * Private so that instances only come from getInstance.
     */
    private MFCheckoutProvider()
    {

    }

    /**
     * Calling this again replaces the context and user agent but keeps existing queues, since each
     * queue is built only while null. A null context sets mContext to null and builds no queue.
     */
    public synchronized void init(Context context, String userAgent)
    {
        mContext = context;
        mUserAgent = userAgent;
        if (context != null) {
            if (mRequestQueue == null) {
                mRequestQueue = getRequestQueue(mContext.getApplicationContext());
            }
            if (mImageRequestQueue == null) {
                mImageRequestQueue = getRequestQueue(mContext.getApplicationContext());
            }
        }
    }

    /**
     * Builds a new queue on each call, which is why init only calls it while its field is still
     * null.
     */
    public RequestQueue getRequestQueue(Context context) {
        return Volley.newRequestQueue(context);
    }

    /**
     * Synchronized so that two threads making the first call cannot create two instances.
     */
    public static synchronized MFCheckoutProvider getInstance()
    {
        if (sInstance == null) {
            sInstance = new MFCheckoutProvider();
        }
        return sInstance;
    }

    /**
     * A null request is ignored without any callback. Tagging lets pending requests be matched
     * later, for example a request tagged "createOrder" or, when the tag is "" or null, one tagged
     * with TAG.
     */
    public <T> void askOperationExecution(Request<T> request, String requestTag)
    {
        if (request != null) {
            // set the default tag if tag is empty
            request.setTag(TextUtils.isEmpty(requestTag) ? TAG : requestTag);
            mRequestQueue.add(request);
        }
    }

    /**
     * Cancels all pending requests and releases the singleton instance.
     */
    public void destroy()
    {
        if (mRequestQueue != null) {
            // Accepts every request, so cancelAll drops all pending requests whatever their tag.
            RequestQueue.RequestFilter filter = new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            };
            mRequestQueue.cancelAll(filter);
        }
        // After this, getInstance builds a new provider whose queues and context stay null until
        // init is called on it.
        sInstance = null;
    }


    //=============================== checkout

    @Override
    public void addPromoCodeToBasket(String url, String bsketRef, String promoCode, String token,
                                     String storeRef)
    {
        // When offline, the error callback is called directly, so subscribers get the same
        // mfAddPromoCodeToBasketFailed event as for a server error, with the NoInternetConnexion
        // code.
        if (checkConnectivity()) {

            // Passing this as the listener routes the operation's outcome to
            // onAddPromotionToBasketSuccess or onAddPromotionToBasketError, which post the event.
            MFAddPromotionToBasketOperation ordersGetReq = new MFAddPromotionToBasketOperation(url,
                    token, bsketRef, promoCode, storeRef, this, mUserAgent);

            askOperationExecution(ordersGetReq.getRequest(), "addPromoCodeToBasket");

        } else {
            onAddPromotionToBasketError(new MFCheckoutException(MFCheckoutExceptionCode.NoInternetConnexion));
        }
    }

    @Override
    public void removePromoCodeFromBasket(String url, String bsketRef, String promoCode,
                                          String token, String storeRef)
    {
        if (checkConnectivity()) {

            // Unlike the other operations, this constructor takes no user agent.
            MFRemovePromotionFromBasketOperation operation = new MFRemovePromotionFromBasketOperation(url,
                    token, bsketRef, promoCode, storeRef, this);

            askOperationExecution(operation.getRequest(), "removePromoCodeFromBasket");

        } else {
            onRemovePromotionFromBasketError(new MFCheckoutException(MFCheckoutExceptionCode.NoInternetConnexion));
        }
    }

    @Override
    public void associateSlotToBasket(String url, String bsketRef, String slotRef, String token)
    {
        if (checkConnectivity()) {

            // The slot call reports back through onAssociateSlotToBasketSuccess or
            // onAssociateSlotToBasketError.
            MFAssociateSlotToBasketOperation ordersGetReq = new MFAssociateSlotToBasketOperation(url,
                    token, bsketRef, slotRef, this, mUserAgent);

            askOperationExecution(ordersGetReq.getRequest(), "associateSlotToBasket");

        } else {
            onAssociateSlotToBasketError(new MFCheckoutException(MFCheckoutExceptionCode.NoInternetConnexion));
        }
    }

    @Override
    public void createOrder(String url, String baketRef, String mobilePhone, String token,
                            String savePhone, String storeRef)
    {
        if (checkConnectivity()) {

            // The argument order differs from this method's parameters: mobilePhone and storeRef
            // come before the listener, and savePhone comes last.
            MFCreateOrderOperation ordersGetReq = new MFCreateOrderOperation(url,
                    token, baketRef, mobilePhone,  storeRef, this, mUserAgent, savePhone);

            askOperationExecution(ordersGetReq.getRequest(), "createOrder");

        } else {
            onCreateOrderError(new MFCheckoutException(MFCheckoutExceptionCode.NoInternetConnexion));
        }
    }

    @Override
    public void updateOrderSmsNotification(String url,
                                           String baketRef,
                                           String mobilePhone,
                                           String homePhone,
                                           boolean shouldSendSms,
                                           String token) {
        if(checkConnectivity()){
            // This operation receives no listener, so this method posts no event, offline or not.
            MFModifyOrderSmsOperation modifyOrderSmsOperation = new MFModifyOrderSmsOperation(url,
                    token,
                    baketRef,
                    mobilePhone,
                    homePhone,
                    shouldSendSms,
                    mUserAgent
                    );
            askOperationExecution(modifyOrderSmsOperation.getRequest(),"updateOrderSmsNotification");
        } else {
            // Offline, this call only logs a warning, so callers get neither an event nor an
            // exception.
            LogUtils.log(LogUtils.Type.w, TAG, "updateOrderSmsNotification: no connection");
        }
    }

    @Override
    public void validateOnSitePayment(String url, String orderRef, String token, String storeRef)
    {
        if (checkConnectivity()) {

            // The orderRef here comes from the order that onCreateOrderSuccess delivered, so
            // createOrder comes first in this flow.
            MFValidateOnSitePaymentOperation ordersGetReq = new MFValidateOnSitePaymentOperation(url,
                    token, orderRef, storeRef, this, mUserAgent);

            askOperationExecution(ordersGetReq.getRequest(), "validateOnSitePayment");

        } else {
            onValidateOnSitePaymentError(new MFCheckoutException(MFCheckoutExceptionCode.NoInternetConnexion));
        }
    }

    @Override
    public void initiatePayment(String url, String orderRef, double totaleLoyaltyToBookAmount,
                                String token, boolean mIsTablet,  String storeRef)
    {
        if (checkConnectivity()) {

            // The loyalty amount and the tablet flag are forwarded unchanged; the result comes
            // back through onInitiatePaymentSuccess with a payment URL and payment data.
            MFInitiatePaymentOperation ordersGetReq = new MFInitiatePaymentOperation(url,
                    token, orderRef, totaleLoyaltyToBookAmount, storeRef, this, mIsTablet, mUserAgent);

            askOperationExecution(ordersGetReq.getRequest(), "initiatePayment");

        } else {
            onInitiatePaymentError(new MFCheckoutException(MFCheckoutExceptionCode.NoInternetConnexion));
        }
    }

    @Override
    public void getLoyaltyAvailableAmount(String url, String accessToken, String userId,
                                          String storeRef, String storeService)
    {
        if (checkConnectivity()) {

            // This call takes an access token and a user id rather than a basket or order
            // reference, and its result is a single double.
            MFGetLoyaltyAvailableAmountOperation ordersGetReq = new MFGetLoyaltyAvailableAmountOperation(url,
                    accessToken, userId, storeRef, storeService, this, mUserAgent);

            askOperationExecution(ordersGetReq.getRequest(), "getLoyaltyAvailableAmount");

        } else {
            onGetLoyaltyAvailableAmountError(new MFCheckoutException(MFCheckoutExceptionCode.NoInternetConnexion));
        }
    }

    @Override
    public void validatePmePayment(String url, String orderRef, double totaleLoyaltyAmount,
                                          String token, String storeRef)
    {
        if (checkConnectivity()) {

            // Like initiatePayment, this forwards a loyalty amount together with the order
            // reference.
            MFValidatePMEPaymentOperation ordersGetReq = new MFValidatePMEPaymentOperation(url,
                    token, orderRef, totaleLoyaltyAmount, storeRef, this, mUserAgent);

            askOperationExecution(ordersGetReq.getRequest(), "validatePmePayment");

        } else {
            onValidatePMEPaymentError(new MFCheckoutException(MFCheckoutExceptionCode.NoInternetConnexion));
        }
    }

    @Override
    public void onAddPromotionToBasketError(MFCheckoutException exception) {
        // Error events carry the exception and no arguments, whether the failure came from the
        // operation or from the offline branch above.
        MFCheckoutEvent event = new MFCheckoutEvent(MFCheckoutEvent.Type.mfAddPromoCodeToBasketFailed, exception);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onAddPromotionToBasketSuccess(String mPromoCode,
                                              String totalAmount,
                                              String totalDiecountAmount)
    {
        // Success events pass a null exception and attach their values through setArguments.
        MFCheckoutEvent event = new MFCheckoutEvent(MFCheckoutEvent.Type.mfAddPromoCodeToBasketSuccessed, null);
        // The values are attached in this order: promo code, total amount, discount amount.
        // Subscribers reading them must use the same order.
        event.setArguments(mPromoCode, totalAmount, totalDiecountAmount);
        EventBus.getDefault().post(event);
    }


    @Override
    public void onRemovePromotionFromBasketError(MFCheckoutException exception) {
        // The failure event for removing a promo code uses its own type, separate from the one for
        // adding, so subscribers can tell the two apart.
        MFCheckoutEvent event = new MFCheckoutEvent(MFCheckoutEvent.Type.mfRemovePromoCodeFromBasketFailed, exception);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onRemovePromotionFromBasketSuccess(String mPromoCode, String totalAmount,
                                                   String totalDiscountAmount)
    {
        MFCheckoutEvent event = new MFCheckoutEvent(MFCheckoutEvent.Type.mfRemovePromoCodeFromBasketSuccessed, null);
        // Same argument order as for adding a promotion: promo code, total amount, discount
        // amount.
        event.setArguments(mPromoCode, totalAmount, totalDiscountAmount);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onAssociateSlotToBasketError(MFCheckoutException exception) {
        // Failure and success for slot association are told apart only by the event type and the
        // exception it carries.
        MFCheckoutEvent event = new MFCheckoutEvent(MFCheckoutEvent.Type.mfAssoiciateSlotToBasketFailed, exception);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onAssociateSlotToBasketSuccess() {
        // No arguments are attached; the event type alone reports success.
        MFCheckoutEvent event = new MFCheckoutEvent(MFCheckoutEvent.Type.mfAssoiciateSlotToBasketSuccessed, null);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onValidateOnSitePaymentError(MFCheckoutException exception) {
        // The exception is passed along as the operation or the offline branch supplied it.
        MFCheckoutEvent event = new MFCheckoutEvent(MFCheckoutEvent.Type.mfValidateOnSitePaymentFailed, exception);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onValidateOnSitePaymentSuccess() {
        // No arguments are attached; the event type alone reports success.
        MFCheckoutEvent event = new MFCheckoutEvent(MFCheckoutEvent.Type.mfValidateOnSitePaymentSuccessed, null);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCreateOrderError(MFCheckoutException exception)
    {
        // The create-order failure event also covers the offline case raised in createOrder.
        MFCheckoutEvent event = new MFCheckoutEvent(MFCheckoutEvent.Type.mfCreateOrderFailed, exception);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCreateOrderSuccess(DEBasketOrderPojo order)
    {
        MFCheckoutEvent event = new MFCheckoutEvent(MFCheckoutEvent.Type.mfCreateOrderSuccessed, null);
        // The created order is attached as the only argument.
        event.setArguments(order);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onInitiatePaymentError(MFCheckoutException exception)
    {
        // The event carries the exception it received, including NoInternetConnexion from the
        // offline branch.
        MFCheckoutEvent event = new MFCheckoutEvent(MFCheckoutEvent.Type.mfInitiatePaymentFailed, exception);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onInitiatePaymentSuccess(String paymentUrl, String paymentData)
    {
        MFCheckoutEvent event = new MFCheckoutEvent(MFCheckoutEvent.Type.mfInitiatePaymentSuccessed, null);
        // The arguments are attached in this order: payment URL, then payment data.
        event.setArguments(paymentUrl, paymentData);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onGetLoyaltyAvailableAmountError(MFCheckoutException exception)
    {
        // The event carries the exception it received, including NoInternetConnexion from the
        // offline branch.
        MFCheckoutEvent event = new MFCheckoutEvent(MFCheckoutEvent.Type.mfGetLoyaltyAvailableAmountFailed, exception);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onGetLoyaltyAvailableAmountSuccess(double maxLoyaltyAvailableAmount)
    {
        MFCheckoutEvent event = new MFCheckoutEvent(MFCheckoutEvent.Type.mfGetLoyaltyAvailableAmountSuccessed, null);
        // The available loyalty amount is attached as the only argument.
        event.setArguments(maxLoyaltyAvailableAmount);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onValidatePMEPaymentError(MFCheckoutException exception) {
        // The event carries the exception it received, including NoInternetConnexion from the
        // offline branch.
        MFCheckoutEvent event = new MFCheckoutEvent(MFCheckoutEvent.Type.mfValidatePMEPaymentFailed, exception);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onValidatePMEPaymentSuccess() {
        // No arguments are attached; the event type alone reports success.
        MFCheckoutEvent event = new MFCheckoutEvent(MFCheckoutEvent.Type.mfValidatePMEPaymentSuccessed, null);
        EventBus.getDefault().post(event);
    }
}
