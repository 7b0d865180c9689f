/*
 * Confirms payment of the current order on tablet: it shows the order total, and a tap on the
 * validate view asks a DEPMEValidatePaymentPresenter to validate the payment. The presenter is
 * given this activity as its view, and the callbacks here (initUI, diaplayError, progress,
 * goToConfirmationView) are what it can call back. It is forwarded onCreate, onResume, onPause,
 * onStop and onDestroy. The outcome reaches the caller as the activity result: RESULT_OK after
 * confirmation, RESULT_CANCELED on exit.
 */
package carrefour.com.drive.checkout.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.checkout_module_model.domain.managers.MFCheckoutManager;
import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;
import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;
import carrefour.com.drive.R;
import carrefour.com.drive.checkout.presentation.presenters.DEPMEValidatePaymentPresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDEPMEValidatePaymentPresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDEPSPValidatePaymenView;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.ui.activities.BaseActivity;
import carrefour.com.drive.widget.DETextView;

import de.greenrobot.event.EventBus;

public class TabDEPSPValidatePaymentTypeActivity extends BaseActivity implements IDEPSPValidatePaymenView {


    public static final String TAG = TabDEPSPValidatePaymentTypeActivity.class.getSimpleName();
    private IDEPMEValidatePaymentPresenter mDEPMEValidatePaymentPresenter;
    @Bind(R.id.checkout_pme_amount_booked_title_txt)
    DETextView mLoyaltyAmountBookedTxt;
    @Bind(R.id.checkout_pb)
    ProgressBar mProgressBar;
    @Bind(R.id.checkout_pme_validate_lyt)
    View mValidayeView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_de_pme_validate_payment_activity);
        // Views are bound before the presenter is created, so they exist for any view callback it
        // makes from its onCreate.
        ButterKnife.bind(this);


        //Setting up app configurations
        MFCheckoutManager.getInstance().init(this.getApplicationContext(),DriveAppConfig.getFoodEcoCheckoutHostName(),DriveAppConfig.getAppUserAgent());
        // The presenter is created only after the checkout manager is initialised, and is given
        // the default EventBus.
        mDEPMEValidatePaymentPresenter = new DEPMEValidatePaymentPresenter(this, this, EventBus.getDefault());
        mDEPMEValidatePaymentPresenter.onCreate(savedInstanceState);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDEPMEValidatePaymentPresenter.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mDEPMEValidatePaymentPresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mDEPMEValidatePaymentPresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDEPMEValidatePaymentPresenter.onDestroy();
        // The checkout provider is shared with TabDECheckoutMainActivity, still running below:
        // it releases it in its own onDestroy.
    }


    @Override
    public void initUI(DEBasketOrderPojo pDEBasketOrderPojo) {
        // Formats the order's total amount into the subtitle string of the amount text;
        // pDEBasketOrderPojo must not be null.
        mLoyaltyAmountBookedTxt.setFormatedPriceText(getString(R.string.checkout_psp_payment_sub_title_txt ),pDEBasketOrderPojo.getTotalAmount());
    }

    @Override
    public void diaplayError(MFCheckoutException exception) {
        // Nothing is shown when the exception is null or has no localized title; otherwise the
        // title appears in a long toast.
        if ( exception != null  && (!TextUtils.isEmpty(exception.getLocalizedTitle(this))) ) {
            String errorLocalizedMsg = exception.getLocalizedTitle(this);
            Toast.makeText(this, errorLocalizedMsg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        // The validate view is disabled while progress shows, so no second validation can be
        // started until hideProgress re-enables it.
        mValidayeView.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mValidayeView.setEnabled(true);
    }

    @Override
    public void goToConfirmationView() {
        // RESULT_OK is the result TabDECheckoutMainActivity waits for before moving on to order
        // confirmation.
        setResult(RESULT_OK, new Intent());
        finish();
    }


    @OnClick(R.id.checkout_pme_validate_lyt)
    public void onValidateBtnClicked() {

        // Validating Payment
        mDEPMEValidatePaymentPresenter.validatePmePayment();
    }


    @OnClick(R.id.checkout_psp_payment_title_imgb)
    public void onExitBtnClicked() {
        // Cancelling returns to the checkout without advancing it, since only RESULT_OK is acted
        // on there.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

}
