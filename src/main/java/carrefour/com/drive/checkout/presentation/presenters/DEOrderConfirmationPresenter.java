/*
 * Runs the order confirmation screen shown after checkout. On view creation it takes the order
 * from the saved bundle or, failing that, from the checkout manager, and renders it with the user
 * account and store. It then clears the order cache date, the local basket and the basket item
 * limits, and reports the purchase to the tag manager, A4S and AppsFlyer. While resumed it listens
 * on the default EventBus: a cell event asking for an order confirmation starts a fetch through
 * MFOrderManager, and the resulting MFOrderEvent is forwarded to the view. Button handlers open
 * the app's store page or a calendar insert prefilled with the store address and pickup window.
 */
package carrefour.com.drive.checkout.presentation.presenters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;

import carrefour.com.checkout_module_model.domain.managers.MFCheckoutManager;
import carrefour.com.checkout_module_model.domain.managers.interfaces.MFCheckoutManagerAPI;
import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;
import carrefour.com.drive.R;
import carrefour.com.drive.basket.presentation.presenters.DEBasketPresenter;
import carrefour.com.drive.basket.utils.BasketTagUtils;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDEOrderConfirmationPresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDEOrderConfirmationView;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.order.ui.event.MFOrderCellEvent;
import carrefour.com.drive.order.utils.OrderTagUtils;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.PushNotifUtils;
import carrefour.com.order_android_module.domain.managers.MFOrderManager;
import carrefour.com.order_android_module.model.event.MFOrderEvent;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.domain.managers.interfaces.IStoreLocatorManager;

import com.ad4screen.sdk.A4S;
import com.ad4screen.sdk.analytics.Purchase;
import com.appsflyer.AppsFlyerLib;
import com.cysanex.module.basket.MFBasketSDK;
import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DEOrderConfirmationPresenter implements IDEOrderConfirmationPresenter {

    public static final String TAG = DEOrderConfirmationPresenter.class.getSimpleName();
    /**
     * Stays an empty string unless the restoring bundle contains the PaymentTypePsp key.
     */
    private String paymentTypePsp = "";


    private IDEOrderConfirmationView mDEOrderConfirmationView;
    private Context mContext;
    /**
     * Order shown on this screen, set in onCreateView. It also supplies the pickup window for the
     * calendar intent.
     */
    private DEBasketOrderPojo mCurrentOrder;
    private MFCheckoutManagerAPI mCheckoutManager;
    private MFConnectManagerAPI mConnectManager;

    private IStoreLocatorManager mSLManager;

    public DEOrderConfirmationPresenter(Context context, IDEOrderConfirmationView deOrderConfirmationView, EventBus mEventBus) {
        mDEOrderConfirmationView = deOrderConfirmationView;
        mContext = context;
        mCheckoutManager = MFCheckoutManager.getInstance();
        mSLManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(),
                "99", DriveAppConfig.getAppUserAgent());

        mConnectManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(),
                context, mEventBus, "connection_sharedprefs", DriveAppConfig.getAppUserAgent());

        // The order manager has to be initialised before onCreateView uses resetCachDate and
        // getAllOrderSize and before getOrderConfirm is called.
        MFOrderManager.getInstance().init(context, DriveAppConfig.getFoodEcoOrderHostName(), "order_sharedprefs",
                "order_module_db", DriveAppConfig.getAppUserAgent());
        // Initialises the cart manager with the current store before onCreateView reads its basket
        // for tagging and onResume calls its onResume.
        MFCartManager.getInstance().init(context, DriveAppConfig.getFoodEcoBasketHostName(), mSLManager.getStore(), "basket");
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Reset first so that, when there is no bundle, the order always comes from the checkout
        // manager rather than from an earlier value.
        mCurrentOrder = null;
        updateValuesFromBundle(savedInstanceState);
        if (mCurrentOrder == null) {
            mCurrentOrder = mCheckoutManager.getCurrentOrder();
        }

        // The view is filled before the cleanup steps below run.
        mDEOrderConfirmationView.initUI(mConnectManager.getCurrentUserAccountInfo(),
                mSLManager.getStore(),
                (mCurrentOrder != null) ? mCurrentOrder : mCheckoutManager.getCurrentOrder());

        // Cleanup runs only after initUI: the order cache date is reset, the stored basket is
        // emptied and the basket item limits are cleared.
        MFOrderManager.getInstance().resetCachDate();
        MFBasketSDK.getBasketAPI().cleanBasket(mContext, "basket");
        DEBasketPresenter.cleanMaxItems();

        // handleTagging does nothing if the order is null.
        handleTagging(mCurrentOrder, mContext);
        TagManager.getInstance().sendTransactionVariables(
                OrderTagUtils.getMapOrderTransationForTag(mCurrentOrder, mSLManager.getStore().getName()),
                BasketTagUtils.getMapBasketProductListForTag(MFCartManager.getInstance().getCurrentBasket()),
                DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page38.toString(),
                DriveTagCommanderConfig.SCREEN_NAME_TYPE.page41.toString());
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // Registration is guarded because greenrobot EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MFCartManager.getInstance().onResume();
    }

    @Override
    public void onPause() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void updateValuesFromBundle(Bundle bundle) {
        if (bundle != null) {
            // getSerializable returns null when the key is missing. In that case onCreateView
            // falls back to the checkout manager's current order.
            mCurrentOrder = (DEBasketOrderPojo) bundle.getSerializable("MF_CHECKOUT_ORDER_EXTRA");
            if (bundle.containsKey("PaymentTypePsp")) {
                // The key is checked first so that the empty default is kept when it is absent.
                paymentTypePsp = bundle.getString("PaymentTypePsp");
            }
        }
    }

    @Override
    public void onNoteAppClicked() {
        final String appPackageName = mContext.getPackageName();
        try {
            // The market scheme opens the store app. The tag is sent only when this intent starts
            // without an exception.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.confirmationcommande.toString(),
                    DriveTagCommanderConfig.Event_Action.noterAppli.toString(), null, null, null,
                    DriveTagCommanderConfig.SCREEN_NAME_TYPE.page41.toString(), null);


        } catch (ActivityNotFoundException anfe) {
            // Web fallback, used when no app handles the market scheme. No tag is sent, and an
            // ActivityNotFoundException thrown here is not caught.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public void onAddDeliveryToCalendarBtnClicked() {
        Intent calIntent = new Intent(Intent.ACTION_INSERT);
        calIntent.setType("vnd.android.cursor.item/event");
        calIntent.putExtra(CalendarContract.Events.TITLE, mContext.getString(R.string.checkout_calendar_title_txt));
        // The location is the store's first address line and its city, joined by a space.
        calIntent.putExtra(CalendarContract.Events.EVENT_LOCATION, mSLManager.getStore().getStoreAddressAddress1() + " " + mSLManager.getStore().getStoreAddressCity());
        calIntent.putExtra(CalendarContract.Events.ALL_DAY, false);
        // Times are added only when an order exists. If the begin date parses and the end date
        // fails, the intent carries the begin time only; if both fail, the calendar opens with no
        // times.
        if (mCurrentOrder != null) {
            try {
                Date begin = DEStoreLocatorUtils.parseStringToDate(mCurrentOrder.getPickingOrDeliveryStartDate());
                Date end = DEStoreLocatorUtils.parseStringToDate(mCurrentOrder.getPickingOrDeliveryEndDate());
                calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin.getTime());
                calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.getTime());
            } catch (ParseException e) {
                if (e != null) {
                    LogUtils.log(LogUtils.Type.e, TAG, e.toString());
                }
            }
        }

        // A missing calendar app is swallowed, and no tag is sent in that case.
        try {
            mContext.startActivity(calIntent);
            TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.confirmationcommande.toString(),
                    DriveTagCommanderConfig.Event_Action.ajouterAgenda.toString(), null, null, null,
                    DriveTagCommanderConfig.SCREEN_NAME_TYPE.page41.toString(), null);

        } catch (ActivityNotFoundException anfe) {

        }
    }

    /**
     * Result of the fetch started in the MFOrderCellEvent handler. On success the first argument
     * is passed to the view as a String.
     */
    public void onEventMainThread(MFOrderEvent mfOrderEvent) {
        if (mfOrderEvent.getType().equals(MFOrderEvent.Type.mfGetOrderConfirmSuccessed)) {
            Object[] atrguments = mfOrderEvent.getArguments();
            mDEOrderConfirmationView.showOrderConfirm((String) atrguments[0]);
        }

        if (mfOrderEvent.getType().equals(MFOrderEvent.Type.mfGetOrderConfirmFailed)) {
            mDEOrderConfirmationView.diaplayFetchOrderError(mfOrderEvent.getException());
        }
    }

    public void onEventMainThread(MFOrderCellEvent mfOrderCellEvent) {
        if (mfOrderCellEvent.getType().equals(MFOrderCellEvent.Type.mfGetOrderConfirm)) {
            Object[] atrguments = mfOrderCellEvent.getArguments();
            // The first argument identifies the order confirmation to fetch with the user's access
            // token. The result comes back as an MFOrderEvent.
            MFOrderManager.getInstance().getOrderConfirm((String) atrguments[0], mConnectManager.getAccessToken());

            TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.telechargement.toString(),
                    DriveTagCommanderConfig.Event_Action.bonRetrait.toString(), DriveTagCommanderConfig.Event_Label.confirmationCommande.toString(), null, null,
                    DriveTagCommanderConfig.SCREEN_NAME_TYPE.page41.toString(), null);
        }
    }

    private void handleTagging(DEBasketOrderPojo deBasketOrderPojo, Context mContext) {

        // Both the order and the context are needed for every tracking call, so tagging is skipped
        // if either one is null.
        if (deBasketOrderPojo == null || mContext == null) {
            return;
        }

        // Order confirmation device info
        A4S.get(mContext).updateDeviceInfo(PushNotifUtils.getOrderConfirmationdBundle(deBasketOrderPojo.getOrderNumber(),
                deBasketOrderPojo.getPickingOrDeliveryStartDate()));


        // Transaction-based Campaigns tracking
        String contentId = deBasketOrderPojo.getOrderNumber();
        String orderPriceStr = deBasketOrderPojo.getTotalAmount();

        // The total amount string is parsed as a double, so a non-numeric value throws
        // NumberFormatException here. The currency is fixed to EUR.
        A4S.get(mContext).trackPurchase(new Purchase(contentId, "EUR", Double.parseDouble(orderPriceStr)));


        // User properties
        int orderQuantity = MFOrderManager.getInstance().getAllOrderSize();
        // Adds one to the order manager's count, so 4 stored orders are reported as 5.
        orderQuantity++;
        A4S.get(this.mContext).updateDeviceInfo(PushNotifUtils.getOrderQtyBundle(orderQuantity));

        // AppsFlyer purchase event
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // AppsFlyer gets the total amount as the original string, whereas A4S gets the parsed
        // double.
        eventValue.put("af_revenue", deBasketOrderPojo.getTotalAmount());
        eventValue.put("af_content_id", deBasketOrderPojo.getOrderNumber());
        eventValue.put("af_currency", "EUR");
        AppsFlyerLib.getInstance().trackEvent(mContext, "af_purchase", eventValue);

    }

    public void getUserBasket(boolean isFromHeadersUpdate){
        // Forwards to the cart manager, passing the header-update flag through and fixing the
        // second argument to false.
        MFCartManager.getInstance().fetchUserCart(isFromHeadersUpdate, false);
    }
}
