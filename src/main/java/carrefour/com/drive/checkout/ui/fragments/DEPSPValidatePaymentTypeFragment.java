/*
 * Shows the payment validation screen with the amount, the store name, the slot start time and a
 * validate button. onCreate builds the presenter. onCreateView inflates through the overridable
 * initLayout, binds the views and passes the fragment arguments to the presenter, and the other
 * lifecycle hooks forward to it. The presenter calls back into initUI, the progress and error
 * methods, and goToConfirmationView, which hands the order to the workflow listener.
 */
package carrefour.com.drive.checkout.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;
import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;
import carrefour.com.drive.R;
import carrefour.com.drive.checkout.presentation.presenters.DEPSPValidatePaymentTypePresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutWorkFlowListener;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDEPSPValidatePaymentTypePresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDEPSPValidatePaymentTypeView;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.Date;

public class DEPSPValidatePaymentTypeFragment extends Fragment implements IDEPSPValidatePaymentTypeView {

    /**
     * Log tag used when a slot date fails to parse.
     */
    public static final String TAG = DECheckoutStepTwoFragment.class
            .getSimpleName();

    private View mRoutView;
    @Bind(R.id.checkout_psp_validate_payment_txt)
    DETextView mTitletxt;
    @Bind(R.id.checkout_psp_validate_payment_picking_delivery_info_txt)
    DETextView mDeliveryInfoTxt;
    @Bind(R.id.checkout_psp_validate_payment_pb)
    ProgressBar mProgressBar;
    @Bind(R.id.checkout_psp_validate_payment_validate_btn)
    Button mValidateButton;

    private Context mMainContext;
    private IDEPSPValidatePaymentTypePresenter mDEPSPValidatePaymentTypePresenter;
    /**
     * Null until setCheckoutWorkFlowListener is called, and without it a successful validation
     * does not move the workflow on.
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
        mDEPSPValidatePaymentTypePresenter = new DEPSPValidatePaymentTypePresenter(mMainContext, this, EventBus.getDefault());
    }

    @Override
    public void onStart() {
        super.onStart();
        mDEPSPValidatePaymentTypePresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDEPSPValidatePaymentTypePresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDEPSPValidatePaymentTypePresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDEPSPValidatePaymentTypePresenter.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mDEPSPValidatePaymentTypePresenter.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRoutView = initLayout(inflater, container);

        ButterKnife.bind(this, mRoutView);

        // The fragment arguments go to the presenter, not the saved state. This happens only after
        // binding, so the presenter's callbacks find the views set. getArguments is null if the
        // fragment was created without arguments.
        mDEPSPValidatePaymentTypePresenter.onCreate(getArguments());

        return mRoutView;
    }

    /**
     * Layout hook that TabDEPSPValidatePaymentTypeFragment overrides to inflate its own layout;
     * that layout must hold the same view ids.
     */
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.checkout_psp_validate_payment_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Disabling the button while the presenter works blocks a second validateOrder call until
        // hideProgress re-enables it.
        mValidateButton.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mValidateButton.setEnabled(true);
    }

    @Override
    public void initUI(DEBasketOrderPojo basketOrderPojo, SLStore store, SlotItem slot) {
        mTitletxt.setFormatedPriceText(getString(R.string.checkout_psp_validate_payment_txt),
                basketOrderPojo.getTotalAmount());

        // Used when there is no slot or no begin date, so the text becomes the store name, a
        // newline and a single space.
        String storeSlot = " ";

        if (slot != null && !TextUtils.isEmpty(slot.getDateBegin())) {
            Date date = null;
            try {
                // If parsing fails, the error is logged, date stays null and is still passed to
                // the formatter below.
                date = DEStoreLocatorUtils.parseStringToDate(slot.getDateBegin());
            } catch (ParseException e) {
                if (e != null) {
                    LogUtils.log(LogUtils.Type.e, TAG, e.toString());
                }
            }
            storeSlot = DEStoreLocatorUtils.getFullTextDateTimeString(date);
        }
        // For a store named Centre and a parsed slot, the text is Centre, a line break, then the
        // formatted date.
        mDeliveryInfoTxt.setText(store.getName() + "\n" + storeSlot);
    }

    @Override
    public void diaplayError(MFCheckoutException exception) {
        // isEmpty also covers a null title, so nothing is shown unless the exception has a
        // non-empty localized title.
        if (exception != null && !TextUtils.isEmpty(exception.getLocalizedTitle(mMainContext))) {
            String error = exception.getLocalizedTitle(mMainContext);
            ToasterUtils.diaplayToaster(error, mMainContext, 1);
        }
    }

    @Override
    public void goToConfirmationView(DEBasketOrderPojo basketOrderPojo) {
        if (mDECheckoutWorkFlowListener != null) {
            Bundle bundle = new Bundle();
            // The order goes on as a Serializable under this key together with the payment type
            // string, and the step is requested with the flag set to true.
            bundle.putSerializable("MF_CHECKOUT_ORDER_EXTRA", basketOrderPojo);
            bundle.putString("PaymentTypePsp", "11");
            mDECheckoutWorkFlowListener.goToWCWorkFlowStep(6, true, bundle);
        }
    }

    @OnClick(R.id.checkout_psp_validate_payment_validate_btn)
    public void onValidateBtnClicked() {
        mDEPSPValidatePaymentTypePresenter.validateOrder();
    }
}
