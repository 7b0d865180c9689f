/*
 * Runs the on-site payment validation screen. The constructor sets up the checkout, basket, store
 * locator and connect managers and initialises the shared slot manager singleton. onResume then
 * fills the view with the current order, store and slot. validateOrder asks the checkout manager
 * to validate on-site payment with the order number, access token and store reference. The result
 * arrives as an MFCheckoutEvent on the default EventBus, which is listened to only between
 * onResume and onPause. On success the order is passed to the confirmation view and then cleared
 * from the checkout manager.
 */
package carrefour.com.drive.checkout.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import carrefour.com.checkout_module_model.domain.managers.MFCheckoutManager;
import carrefour.com.checkout_module_model.domain.managers.interfaces.MFCheckoutManagerAPI;
import carrefour.com.checkout_module_model.model.event.MFCheckoutEvent;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDEPSPValidatePaymentTypePresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDEPSPValidatePaymentTypeView;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.domain.managers.interfaces.IStoreLocatorManager;
import carrefour.slot_module_model.domain.managers.MFSlotManager;

import com.cysanex.module.basket.MFBasketSDK;
import com.cysanex.module.basket.api.MFBasketAPI;

import de.greenrobot.event.EventBus;

public class DEPSPValidatePaymentTypePresenter implements IDEPSPValidatePaymentTypePresenter {


public static final String TAG = DECheckoutStepOnePresenter.class.getSimpleName();

//Views
private IDEPSPValidatePaymentTypeView mDEPSPValidatePaymentTypeView;
private Context mContext;
//Managers
private MFCheckoutManagerAPI mCheckoutManager;
private MFBasketAPI mBasketManager;
private IStoreLocatorManager mSLManager;
private MFConnectManagerAPI mConnectManager;


public DEPSPValidatePaymentTypePresenter(Context context, IDEPSPValidatePaymentTypeView DEPSPValidatePaymentTypeViewIml, EventBus bus) {
    this.mDEPSPValidatePaymentTypeView = DEPSPValidatePaymentTypeViewIml;
    this.mContext = context;
    this.mCheckoutManager = MFCheckoutManager.getInstance();
    this.mBasketManager = MFBasketSDK.getBasketAPI();
    this.mSLManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(), "99", DriveAppConfig.getAppUserAgent());
    // The slot manager is initialised here so that MFSlotManager.getInstance().getSlot() in
    // onResume reads an initialised singleton.
    MFSlotManager.getInstance().init(context, DriveAppConfig.getFoodEcoSlotHostName(), "slot_sharedprefs", EventBus.getDefault(), DriveAppConfig.getAppUserAgent());
    this.mConnectManager = new MFConnectManager(
            "drive",
            DriveAppConfig.getFoodEcoAccountHostName(),
            context, bus,
            "connection_sharedprefs",
            DriveAppConfig.getAppUserAgent());

}

@Override
public void onCreate(Bundle savedInstanceState) {
    updateValuesFromBundle(savedInstanceState);
    // A checkout-step tag is sent each time onCreate runs, so recreating the screen sends it
    // again.
    TagManager.getInstance().sendCheckoutStep(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page22.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page20.toString(), "4", "");
}

@Override
public void onStart() {

}

@Override
public void onResume() {
    // Pairs with the unregister in onPause; the success and failure events are delivered only
    // while the screen is resumed.
    EventBus.getDefault().register(this);
    this.mDEPSPValidatePaymentTypeView.initUI(
            mCheckoutManager.getCurrentOrder(),
            mSLManager.getStore(),
            MFSlotManager.getInstance().getSlot());

}

@Override
public void onPause() {
    EventBus.getDefault().unregister(this);

}

@Override
public void onStop() {

}

@Override
public void onDestroy() {

}

@Override
public void onSaveInstanceState(Bundle outState) {

}

@Override
public void updateValuesFromBundle(Bundle savedInstanceState) {

}

@Override
public void validateOrder() {
    // Expects a current order, because its order number is read directly with no null check before
    // the request.
    mDEPSPValidatePaymentTypeView.showProgress();
    mCheckoutManager.validateOnSitePayment(
            mCheckoutManager.getCurrentOrder().getOrderNumber(),
            mConnectManager.getAccessToken(),
            mSLManager.getStore().getRef()
    );
}

//Results
public void onEventMainThread(MFCheckoutEvent event) {
    // Progress is hidden for every MFCheckoutEvent, even types neither branch handles.
    mDEPSPValidatePaymentTypeView.hideProgress();
    if (event.getType().equals(MFCheckoutEvent.Type.mfValidateOnSitePaymentSuccessed)) {
        // The view gets the order before resetCurrentOrder runs; swapping these two lines would
        // hand it whatever getCurrentOrder returns after the reset.
        mDEPSPValidatePaymentTypeView.goToConfirmationView(mCheckoutManager.getCurrentOrder());
        mCheckoutManager.resetCurrentOrder();
    }

    if (event.getType().equals(MFCheckoutEvent.Type.mfValidateOnSitePaymentFailed)) {
        mDEPSPValidatePaymentTypeView.diaplayError(event.getException());
    }
}


}
