/*
 * Shows a payment validation screen that displays the booked amount and lets the user confirm or
 * leave. When the presenter reports success, the screen moves the checkout workflow on. The
 * fragment builds its presenter in onCreate and forwards lifecycle calls to it. The presenter
 * drives the screen back through initUI, showProgress, hideProgress, diaplayError and
 * goToConfirmationView.
 */
package carrefour.com.drive.checkout.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;
import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;
import carrefour.com.drive.R;
import carrefour.com.drive.checkout.presentation.presenters.DEPMEValidatePaymentPresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutWorkFlowListener;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDEPMEValidatePaymentPresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDEPSPValidatePaymenView;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DETextView;

import de.greenrobot.event.EventBus;

public class DEPMEValidatePaymentFragment extends Fragment implements IDEPSPValidatePaymenView {

    public static final String TAG = DEPMEValidatePaymentFragment.class
            .getSimpleName();

    private View mRoutView;
    @Bind(R.id.checkout_pb)
    ProgressBar mProgressBar;
    @Bind(R.id.checkout_pme_validate_lyt)
    View mValidayeView;
    @Bind(R.id.checkout_pme_amount_booked_title_txt)
    DETextView mLoyaltyAmountBookedTxt;

    /**
     * Context for error toasts; onCreate replaces any value given through setmMainContext with the
     * host activity.
     */
    private Context mMainContext;
    private IDEPMEValidatePaymentPresenter mDEPMEValidatePaymentPresenter;
    /**
     * Stays null unless setCheckoutWorkFlowListener is called, and while it is null
     * goToConfirmationView does nothing.
     */
    private IDECheckoutWorkFlowListener mDECheckoutWorkFlowListener;

    public void setmMainContext(Activity mainContext) {
        this.mMainContext = mainContext;
    }

    public void setCheckoutWorkFlowListener(IDECheckoutWorkFlowListener listener) {
        this.mDECheckoutWorkFlowListener = listener;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainContext = getActivity();
        // Created here, before onCreateView, because onCreateView calls the presenter's onCreate
        // and every later lifecycle hook forwards to it.
        mDEPMEValidatePaymentPresenter = new DEPMEValidatePaymentPresenter(mMainContext, this, EventBus.getDefault());
    }

    @Override
    public void onStart() {
        super.onStart();
        mDEPMEValidatePaymentPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDEPMEValidatePaymentPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDEPMEValidatePaymentPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDEPMEValidatePaymentPresenter.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRoutView = inflater.inflate(R.layout.de_pme_validate_payment_fragment, container, false);

        // Binding comes before the presenter's onCreate so that any view callback the presenter
        // makes in response finds the views set.
        ButterKnife.bind(this, mRoutView);

        mDEPMEValidatePaymentPresenter.onCreate(savedInstanceState);

        return mRoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so the view callbacks must not run between onDestroyView
        // and the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void initUI(DEBasketOrderPojo mCurrentOrder) {
        mLoyaltyAmountBookedTxt.setFormatedPriceText(getString(R.string.checkout_psp_payment_sub_title_txt),
                mCurrentOrder.getTotalAmount());
    }

    @Override
    public void diaplayError(MFCheckoutException exception) {
        // A null exception is ignored and no toast is shown.
        if (exception != null) {
            String error = exception.getLocalizedTitle(mMainContext);
            ToasterUtils.diaplayToaster(error, mMainContext, 1);
        }
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Disabling the validate view while the request runs keeps the user from sending a second
        // validation.
        mValidayeView.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mValidayeView.setEnabled(true);
    }

    @Override
    public void goToConfirmationView() {
        if (mDECheckoutWorkFlowListener != null) {
            // Step 6 is requested with no bundle, so no order data is handed to the next step from
            // here.
            mDECheckoutWorkFlowListener.goToWCWorkFlowStep(6, false, null);
        }
    }

    @OnClick(R.id.checkout_pme_validate_lyt)
    public void onValidateBtnClicked() {
        mDEPMEValidatePaymentPresenter.validatePmePayment();
    }

    @OnClick(R.id.checkout_psp_payment_title_imgb)
    public void onExitBtnClicked() {
        // Leaves the screen through the activity's back handling rather than through the workflow
        // listener.
        getActivity().onBackPressed();
    }
}
