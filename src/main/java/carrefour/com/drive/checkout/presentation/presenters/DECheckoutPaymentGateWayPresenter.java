/*
 * Opens the payment gateway screen from the data the payment-choice presenter put in a Bundle.
 * updateValuesFromBundle reads the payment URL, transaction data and selected card under the same
 * keys. onCreate then formats them into a post-data string resource and passes it to the view's
 * initUI, together with the URL and the current order. The bundle must be read before formatting,
 * so onCreate calls updateValuesFromBundle first. After payment, goToOrderConfirmationView moves
 * the view on with the current order.
 */
package carrefour.com.drive.checkout.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import carrefour.com.checkout_module_model.domain.managers.MFCheckoutManager;
import carrefour.com.checkout_module_model.domain.managers.interfaces.MFCheckoutManagerAPI;
import carrefour.com.drive.R;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutPaymentGateWayPresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutPaymentGateWayView;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;

import de.greenrobot.event.EventBus;

public class DECheckoutPaymentGateWayPresenter implements IDECheckoutPaymentGateWayPresenter {

    public final static String TAG = DECheckoutPaymentChoicePresenter.class.getSimpleName();
    private MFCheckoutManagerAPI mCheckoutManager;
    private IDECheckoutPaymentGateWayView mDECheckoutPaymentGateWayView;
    private MFConnectManagerAPI mConnectManager;
    private Context mContext;
    private String mPaymentUrl;
    private String mPaymentTransactionData;
    private String mPaymentSelectedcard;

    /**
     * constructor
     *
     * @param context
     * @param view
     * @param eventBus
     */
    public DECheckoutPaymentGateWayPresenter(Context context, IDECheckoutPaymentGateWayView view, EventBus eventBus) {
        mDECheckoutPaymentGateWayView = view;
        mContext = context;
        mCheckoutManager = MFCheckoutManager.getInstance();
        mConnectManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), context, eventBus, "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        updateValuesFromBundle(savedInstanceState);
        // The selected card is supplied twice, filling two placeholders of the resource format.
        String postData = mContext.getString(R.string.checkout_payment_post_data_transactionkey_paymenttype, mPaymentTransactionData, mPaymentSelectedcard, mPaymentSelectedcard);
        mDECheckoutPaymentGateWayView.initUI(mCheckoutManager.getCurrentOrder(), mPaymentUrl, postData);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void updateValuesFromBundle(Bundle savedInstanceState) {
        // A null bundle leaves the fields as they were, which on first creation means null.
        if (savedInstanceState != null) {
            mPaymentUrl = savedInstanceState.getString("MF_PAYMENT_URL_EXTRA");
            mPaymentTransactionData = savedInstanceState.getString("MF_PAYMENT_TRANSACTION_DATA_EXTRA");
            mPaymentSelectedcard = savedInstanceState.getString("MF_PAYMENT_SLECTED_CARD_EXTRA");
        }
    }

    @Override
    public void goToOrderConfirmationView() {
        // The order is read from the checkout manager at call time, not cached at creation.
        mDECheckoutPaymentGateWayView.goToOrderConfirmationView(mCheckoutManager.getCurrentOrder());
    }


}
