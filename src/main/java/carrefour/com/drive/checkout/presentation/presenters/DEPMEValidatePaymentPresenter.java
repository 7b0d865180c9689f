/*
 * Runs the PME payment-validation screen: it shows the current order and asks the checkout manager
 * to validate payment for it. The checkout manager is a shared singleton, while the store locator
 * and connect managers are built per presenter. The screen calls validatePmePayment, which shows
 * progress and sends the order number, parsed total, access token and store reference. The outcome
 * comes back as an MFCheckoutEvent on the default EventBus, which leads either to the confirmation
 * view or to an error. Events are received only between onResume and onPause, because registration
 * happens there.
 */
package carrefour.com.drive.checkout.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import carrefour.com.checkout_module_model.domain.managers.MFCheckoutManager;
import carrefour.com.checkout_module_model.domain.managers.interfaces.MFCheckoutManagerAPI;
import carrefour.com.checkout_module_model.model.event.MFCheckoutEvent;
import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDEPMEValidatePaymentPresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDEPSPValidatePaymenView;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.domain.managers.interfaces.IStoreLocatorManager;

import de.greenrobot.event.EventBus;

public class DEPMEValidatePaymentPresenter implements IDEPMEValidatePaymentPresenter {


public static final String TAG = DECheckoutStepOnePresenter.class.getSimpleName();

//Views
private IDEPSPValidatePaymenView mDEPSPValidatePaymenView;
private Context mContext;
//Managers
private MFCheckoutManagerAPI mCheckoutManager;
private IStoreLocatorManager mSLManager;
private MFConnectManagerAPI mConnectManager;


public DEPMEValidatePaymentPresenter(Context context, IDEPSPValidatePaymenView DEPSPValidatePaymenViewIml, EventBus bus) {
    this.mDEPSPValidatePaymenView = DEPSPValidatePaymenViewIml;
    this.mContext = context;
    this.mCheckoutManager = MFCheckoutManager.getInstance();
    // The store read in validatePmePayment comes from this instance, so it depends on what this
    // store locator holds for the current store.
    this.mSLManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(), "99", DriveAppConfig.getAppUserAgent());
    // The bus passed to the constructor goes only to the connect manager; this presenter itself
    // registers on EventBus.getDefault().
    this.mConnectManager = new MFConnectManager(
            "drive",
            DriveAppConfig.getFoodEcoAccountHostName(),
            context, bus,
            "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
}

@Override
public void onCreate(Bundle savedInstanceState) {
    updateValuesFromBundle(savedInstanceState);

}

@Override
public void onStart() {

}

@Override
public void onResume() {
    // Pairs with the unregister in onPause, so onEventMainThread fires only while the screen is
    // resumed; registering twice without pausing would make EventBus throw.
    EventBus.getDefault().register(this);
    //display order data
    this.mDEPSPValidatePaymenView.initUI(mCheckoutManager.getCurrentOrder());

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
public void validatePmePayment() {
    // With no current order the method does nothing at all: no progress is shown and no request is
    // sent.
    DEBasketOrderPojo mDEBasketOrderPojo = mCheckoutManager.getCurrentOrder();
    if (mDEBasketOrderPojo != null) {
        mDEPSPValidatePaymenView.showProgress();

        // The total arrives as a String and Double.parseDouble turns it into a number, so "42.50"
        // becomes 42.5. A null total throws NullPointerException and a non-numeric one throws
        // NumberFormatException, after progress is already showing.
        mCheckoutManager.validatePmePayment(
                mDEBasketOrderPojo.getOrderNumber(),
                Double.parseDouble(mDEBasketOrderPojo.getTotalAmount()),
                mConnectManager.getAccessToken(),
                mSLManager.getStore().getRef()
        );
    }
}


//Results
public void onEventMainThread(MFCheckoutEvent event) {
    // Progress is hidden for every MFCheckoutEvent, including types neither branch below handles.
    mDEPSPValidatePaymenView.hideProgress();
    // The two checks are independent; any other event type only hides progress.
    if (event.getType().equals(MFCheckoutEvent.Type.mfValidatePMEPaymentSuccessed)) {

        mDEPSPValidatePaymenView.goToConfirmationView();
    }

    if (event.getType().equals(MFCheckoutEvent.Type.mfValidatePMEPaymentFailed)) {
        mDEPSPValidatePaymenView.diaplayError(event.getException());
    }
}


}
