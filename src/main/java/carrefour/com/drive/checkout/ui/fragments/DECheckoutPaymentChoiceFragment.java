/*
 * Drives the checkout step where the user picks a payment card and can spend part of a loyalty
 * balance, acting as the passive view of a presenter. onCreate builds
 * DECheckoutPaymentChoicePresenter with this fragment and the default EventBus, and each lifecycle
 * callback is forwarded to it. onCreateView binds the views before passing the arguments to the
 * presenter. User actions go to the presenter with the checked card tag and loyalty option read
 * from the radio buttons. The presenter answers through the IDECheckoutPaymentChoiceView methods,
 * which redraw the totals and switch the loyalty area between its sub-panels, while navigation
 * goes through the optional workflow listener.
 */
package carrefour.com.drive.checkout.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;
import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;
import carrefour.com.drive.R;
import carrefour.com.drive.account.ui.activities.DELoyaltyRegistrationActiviy;
import carrefour.com.drive.checkout.presentation.presenters.DECheckoutPaymentChoicePresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutPaymentChoicePresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutPaymentChoiceView;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutWorkFlowListener;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.drive.widget.LoyaltyCodeForgottenView;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.cysanex.utils.DEMoneyValueFilter;
import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Date;

public class DECheckoutPaymentChoiceFragment extends Fragment implements IDECheckoutPaymentChoiceView {

    /**
     * Request code passed to startActivityForResult when the loyalty registration screen is
     * opened.
     */
    public static final int REQUEST_FID_CART = 0;
    /**
     * Set by the host through setIsTablet. In initUI it clears the validate container background,
     * and it is passed to the presenter when payment starts.
     */
    private boolean mIsTablet = false;
    /**
     * Attached to the custom-amount field by displayLoyaltyView. Typing any non-empty text
     * switches the option to custom and unchecks max before calling the presenter, so the
     * presenter receives the custom tag together with the typed amount.
     */
    TextWatcher LoyaltyInputTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text is skipped, so clearing the field sends no update and the presenter's
            // last update is the previous non-empty amount.
            if (s.toString().length() > 0) {
                if (!mLoyaltyCustomCagnoteRBtn.isChecked()) {
                    mLoyaltyCustomCagnoteRBtn.setChecked(true);
                    mLoyaltyMaxCagnoteRBtn.setChecked(false);
                }
                mDECheckoutPaymentChoicePresenter.updateAddCagnoteView(mLoyaltyCustomcagnoteEdt.getText().toString(), getSelectedLoyaltyCagnote());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Log tag used when a slot date fails to parse.
     */
    public static final String TAG = DECheckoutPaymentChoiceFragment.class.getSimpleName();
    @Bind(R.id.checkout_payment_choice_visa_RBtn)
    RadioButton mVisaRBtn;
    @Bind(R.id.checkout_payment_choice_amex_RBtn)
    RadioButton mAmexRBtn;
    @Bind(R.id.checkout_payment_choice_mc_RBtn)
    RadioButton mMCRBtn;
    @Bind(R.id.checkout_payment_choice_cbpass_RBtn)
    RadioButton mCbPassRBtn;
    @Bind(R.id.checkout_payment_choice_cb_RBtn)
    RadioButton mCBRBtn;
    @Bind(R.id.checkout_payment_choice_total_amount_value_txt)
    DETextView mTotalWithoutLoyaltyTxt;
    @Bind(R.id.checkout_payment_choice_total_amount_value_final_txt)
    DETextView mTotalWithLoyaltyTxt;
    @Bind(R.id.checkout_payment_choice_cagnote_value_txt)
    DETextView mTotalLoyaltyTxt;
    @Bind(R.id.checkout_payment_choice_picking_delivery_info_txt)
    DETextView mDeliveryInfoTxt;
    @Bind(R.id.checkout_loyalty_with_code_perso_text)
    DETextView mLoyaltyAvailableAmountTxt;
    @Bind(R.id.checkout_loyalty_with_code_perso_add_text)
    DETextView mUseLoyaltyAvailableAmountTxt;
    @Bind(R.id.checkout_loyalty_cagnote_available_text)
    DETextView mLoyaltyCagnoteAvailableAmountTxt;
    @Bind(R.id.checkout_loyalty_add_cagnote_text)
    DETextView mModifyLoyaltyCagnoteAvailableAmountTxt;
    @Bind(R.id.checkout_loyalty_cagnote_to_use_text)
    DETextView mLoyaltyCagnoteToUseTxt;
    @Bind(R.id.checkout_loyalty_validate_cagnote_to_basket_txt)
    DETextView mValidateLoyaltyCagnoteToUseTxt;
    @Bind(R.id.checkout_link_mdp_forget)
    DETextView mLinkForgottenPasswordFid;
    @Bind(R.id.checkout_loyalty_add_code_perso_edt)
    DEEditText mLoyaltyCardCodeEdt;
    @Bind(R.id.checkout_loyalty_validate_custom_cagnote_edt)
    DEEditText mLoyaltyCustomcagnoteEdt;
    @Bind(R.id.checkout_loyalty_validate_max_cagnote_RBtn)
    RadioButton mLoyaltyMaxCagnoteRBtn;
    @Bind(R.id.checkout_loyalty_validate_custom_cagnote_RBtn)
    RadioButton mLoyaltyCustomCagnoteRBtn;
    @Bind(R.id.checkout_payment_choice_validate_total)
    DETextView mValiddateTotal;
    @Bind(R.id.checkout_pb)
    ProgressBar mProgressBar;
    @Bind(R.id.checkout_step_two_summary_payment_choice_container_view)
    View mConatinerView;
    @Bind(R.id.checkout_payment_choice_validate_lyt)
    View mValidayeView;
    @Bind(R.id.checkout_loyalty_view)
    View mLoyaltyView;
    @Bind(R.id.checkout_loyalty_no_code_perso_lyt)
    View mLoyaltyNoPersonnelCodeView;
    @Bind(R.id.checkout_loyalty_with_code_perso_lyt)
    View mLoyaltyPersonnelCodeView;
    @Bind(R.id.checkout_loyalty_add_code_perso_lyt)
    View mLoyaltyAddPersonnelCodeView;
    @Bind(R.id.checkout_loyalty_add_cagnote_lyt)
    View mLoyaltyAddCagnoteView;
    @Bind(R.id.checkout_loyalty_cagnote_to_use_lyt)
    View mLoyaltyCagnoteToUseView;
    @Bind(R.id.checkout_payment_choice_cards_lyt)
    View mPaymentCardSelectionView;
    @Bind(R.id.checkout_payment_choice_validate_lyt_container)
    View mValidayeContainerView;
    /**
     * Set to the hosting activity in onCreate. It supplies the system services, toasts, colors and
     * the registration intent below.
     */
    private Context mMainContext;
    /**
     * Root of the inflated layout, which ButterKnife binds against.
     */
    private View mRoutView;
    /**
     * Kept only so hideSnackBarIfNeeded can dismiss the retry snackbar shown by
     * diaplayFetchLoyaltyError.
     */
    private Snackbar mSnackbar;
    /**
     * Created in onCreate and called without null checks from every later callback and user
     * action.
     */
    private IDECheckoutPaymentChoicePresenter mDECheckoutPaymentChoicePresenter;
    /**
     * May stay null. Each navigation method checks it and does nothing when it is missing.
     */
    private IDECheckoutWorkFlowListener mDECheckoutWorkFlowListener;

    /**
     * A value set here before onCreate is overwritten there by getActivity().
     */
    public void setmMainContext(Activity mMainContext) {
        this.mMainContext = mMainContext;
    }

    public void setCheckoutWorkFlowListener(IDECheckoutWorkFlowListener checkoutWorkFlowListener) {
        this.mDECheckoutWorkFlowListener = checkoutWorkFlowListener;
    }

    public void setIsTablet(boolean isTablet) {
        this.mIsTablet = isTablet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainContext = getActivity();
        // The presenter exists from onCreate on, so the lifecycle forwards below and onCreateView
        // can call it without a check.
        mDECheckoutPaymentChoicePresenter = new DECheckoutPaymentChoicePresenter(mMainContext, this, EventBus.getDefault());
    }

    @Override
    public void onStart() {
        super.onStart();
        mDECheckoutPaymentChoicePresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDECheckoutPaymentChoicePresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDECheckoutPaymentChoicePresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDECheckoutPaymentChoicePresenter.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoutView = initLayout(inflater, container);
        // Binding has to come before the underline step, which reads mLinkForgottenPasswordFid,
        // and before presenter.onCreate, since any view method the presenter calls from there
        // touches bound fields.
        ButterKnife.bind(this, mRoutView);
        // Add underline
        SpannableString span2 = new SpannableString(mLinkForgottenPasswordFid.getText());
        // The underline covers the whole current text, from index 0 up to its length.
        span2.setSpan(new UnderlineSpan(), 0, span2.length(), 0);
        mLinkForgottenPasswordFid.setText(span2);

        // The presenter reads its starting data from whatever Bundle the host attached as
        // arguments.
        mDECheckoutPaymentChoicePresenter.onCreate(getArguments());
        return mRoutView;
    }

    /**
     * A subclass can override this to inflate another layout, but that layout must still contain
     * every id the binder requires. Passing false lets the fragment manager attach the view
     * itself.
     */
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.checkout_payment_choice_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is notified while the view fields are still set; unbind then nulls them.
        mDECheckoutPaymentChoicePresenter.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void initUI(DEBasketOrderPojo order, SLStore store, SlotItem slot, boolean isEWalletLoyaltyActivated) {
        updateSummaryView(order);
        updateDeliveryInfo(store, slot);
        updateLoyaltyView(isEWalletLoyaltyActivated);
        updateCardList(store);
        if (mIsTablet) {
            mValidayeContainerView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void goToPMEValidationView() {
        if (mDECheckoutWorkFlowListener != null) {
            mDECheckoutWorkFlowListener.goToWCWorkFlowStep(3, false, null);
        }
    }

    @Override
    public void hideKeyBoard() {
        // Hides the soft keyboard for both edit texts' windows, so it closes whichever one has
        // focus.
        InputMethodManager keyboard = (InputMethodManager)
                mMainContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(mLoyaltyCustomcagnoteEdt.getWindowToken(), 0);
        keyboard.hideSoftInputFromWindow(mLoyaltyCardCodeEdt.getWindowToken(), 0);
    }

    @Override
    public void hideSnackBarIfNeeded() {
        // Dismisses only a snackbar that exists and is still on screen.
        if (mSnackbar != null && mSnackbar.isShown()) {
            mSnackbar.dismiss();
        }
    }

    @Override
    public void enableAddCagnoteView(boolean enabled) {
        // The disabled state is also shown at half opacity; enabling restores full opacity.
        mValidateLoyaltyCagnoteToUseTxt.setEnabled(enabled);
        if (enabled)
            ViewCompat.setAlpha(mValidateLoyaltyCagnoteToUseTxt, 1f);
        else
            ViewCompat.setAlpha(mValidateLoyaltyCagnoteToUseTxt, 0.5f);
    }

    @Override
    public void hideLoyaltyView() {
        if (mLoyaltyView != null) {
            mLoyaltyView.setVisibility(View.VISIBLE);
            mLoyaltyNoPersonnelCodeView.setVisibility(View.VISIBLE);
            mLoyaltyAddPersonnelCodeView.setVisibility(View.GONE);
            mLoyaltyAddCagnoteView.setVisibility(View.GONE);
            mLoyaltyPersonnelCodeView.setVisibility(View.GONE);
            mLoyaltyCagnoteToUseView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideCadSelectionView(boolean hidden) {
        if (hidden) {
            ViewCompat.setAlpha(mPaymentCardSelectionView, 0.5f);
            enableDisableView(mPaymentCardSelectionView, false);
        } else {
            ViewCompat.setAlpha(mPaymentCardSelectionView, 1f);
            enableDisableView(mPaymentCardSelectionView, true);
        }
    }

    @Override
    public void goToOrderConfirmationView() {
        if (mDECheckoutWorkFlowListener != null) {
            // Moves the workflow to step 6 with no bundle.
            mDECheckoutWorkFlowListener.goToWCWorkFlowStep(6, false, null);
        }
    }

    /**
     * The only navigation method that forwards a bundle, passing the presenter's payment data
     * along with step 5.
     */
    @Override
    public void goToPaymentWebView(Bundle bundle) {
        if (mDECheckoutWorkFlowListener != null) {
            mDECheckoutWorkFlowListener.goToWCWorkFlowStep(5, false, bundle);
        }
    }

    @Override
    public void enableValidateView(boolean enable) {
        // The presenter decides this state; showProgress also turns it off.
        mValidayeView.setEnabled(enable);
    }

    @Override
    public void displayLoyaltyView(double totaleAvailableAmount, double totalePayableAmount) {
        mLoyaltyView.setVisibility(View.VISIBLE);
        mLoyaltyPersonnelCodeView.setVisibility(View.VISIBLE);
        mLoyaltyNoPersonnelCodeView.setVisibility(View.GONE);
        mLoyaltyAddPersonnelCodeView.setVisibility(View.GONE);
        mLoyaltyAddCagnoteView.setVisibility(View.GONE);
        mLoyaltyCagnoteToUseView.setVisibility(View.GONE);
        mLoyaltyCustomcagnoteEdt.addTextChangedListener(LoyaltyInputTextWatcher);
        mLoyaltyAvailableAmountTxt.setFormatedPriceText(getString(R.string.checkout_loyalty_with_code_perso_text), totaleAvailableAmount);
        mModifyLoyaltyCagnoteAvailableAmountTxt.setFormatedPriceText(getString(R.string.checkout_loyalty_with_code_perso_text), totaleAvailableAmount);
        DecimalFormat form = new DecimalFormat("0.00€");
        String totalAmountS = form.format(totalePayableAmount);
        mLoyaltyMaxCagnoteRBtn.setText(getString(R.string.checkout_loyalty_validate_max_cagnote_RBtn, totalAmountS));
        // A balance of 0 or below disables the use button and greys its text; a positive balance
        // enables it.
        if (totaleAvailableAmount > 0.00f) {
            mUseLoyaltyAvailableAmountTxt.setEnabled(true);
        } else {
            mUseLoyaltyAvailableAmountTxt.setEnabled(false);
            mUseLoyaltyAvailableAmountTxt.setTextColor(ContextCompat.getColor(mMainContext, R.color.checkout_disable_bg_color));
        }
    }

    @Override
    public void diaplayError(MFConnectSDKException exception) {
        // A toast is shown only for a non-null exception with a non-empty localized title; any
        // other error is ignored here.
        if (exception != null && !TextUtils.isEmpty(exception.getLocalizedTitle(mMainContext))) {
            String title = exception.getLocalizedTitle(mMainContext);
            ToasterUtils.diaplayToaster(title, mMainContext, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void diaplayError(MFCheckoutException exception) {
        if (exception != null && !TextUtils.isEmpty(exception.getLocalizedTitle(mMainContext))) {
            String title = exception.getLocalizedTitle(mMainContext);
            ToasterUtils.diaplayToaster(title, mMainContext, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void displayLoyaltyCagnoteToUseView(double mTotaleLoyaltyToBookAmount, double mTotaleLoyaltyPayableAmount, double newOrderTotalAmount) {
        mLoyaltyView.setVisibility(View.VISIBLE);
        mLoyaltyCagnoteToUseView.setVisibility(View.VISIBLE);
        mLoyaltyPersonnelCodeView.setVisibility(View.GONE);
        mLoyaltyNoPersonnelCodeView.setVisibility(View.GONE);
        mLoyaltyAddPersonnelCodeView.setVisibility(View.GONE);
        mLoyaltyAddCagnoteView.setVisibility(View.GONE);

        mLoyaltyCagnoteAvailableAmountTxt.setFormatedPriceText(getString(R.string.checkout_loyalty_with_code_perso_text), mTotaleLoyaltyPayableAmount);
        mLoyaltyCagnoteToUseTxt.setFormatedPriceText(getString(R.string.checkout_loyalty_cagnote_to_use_text), mTotaleLoyaltyToBookAmount);
        mDECheckoutPaymentChoicePresenter.updateEnableValidateView(getSelectedCard());

        mTotalWithLoyaltyTxt.setSimplePriceText(String.valueOf(newOrderTotalAmount));
        // The booked amount is negated only when it is non-zero: 5.0 is shown as -5.0, while 0
        // stays 0.0 rather than becoming -0.0.
        mTotalLoyaltyTxt.setSimplePriceText((mTotaleLoyaltyToBookAmount != 0f) ? String.valueOf((-1 * mTotaleLoyaltyToBookAmount)) : String.valueOf(mTotaleLoyaltyToBookAmount));
        mValiddateTotal.setPriceText(String.valueOf(newOrderTotalAmount));
    }

    @Override
    public void displayAddLoyaltyCagnote(double mTotaleLoyaltyToBookAmount, double mTotaleLoyaltyPayableAmount, double newOrderTotalAmount) {
        mLoyaltyView.setVisibility(View.VISIBLE);
        mLoyaltyAddCagnoteView.setVisibility(View.VISIBLE);
        mLoyaltyCagnoteToUseView.setVisibility(View.GONE);
        mLoyaltyPersonnelCodeView.setVisibility(View.GONE);
        mLoyaltyNoPersonnelCodeView.setVisibility(View.GONE);
        mLoyaltyAddPersonnelCodeView.setVisibility(View.GONE);
        mLoyaltyCagnoteAvailableAmountTxt.setFormatedPriceText(getString(R.string.checkout_loyalty_with_code_perso_text), mTotaleLoyaltyPayableAmount);
        mLoyaltyCagnoteToUseTxt.setFormatedPriceText(getString(R.string.checkout_loyalty_cagnote_to_use_text), mTotaleLoyaltyToBookAmount);
        mDECheckoutPaymentChoicePresenter.updateEnableValidateView(getSelectedCard());
        mTotalWithLoyaltyTxt.setSimplePriceText(String.valueOf(newOrderTotalAmount));
        mTotalLoyaltyTxt.setSimplePriceText(String.valueOf(mTotaleLoyaltyToBookAmount));
        mValiddateTotal.setPriceText(String.valueOf(newOrderTotalAmount));
    }

    @Override
    public void displayLoyaltyModifyCagnoteToUseView(double mTotaleLoyaltyToBookAmount, double mTotaleLoyaltyAvailabeAmount,
                                                     double totalePayableAmount, boolean shouldSelectMaxCagnote) {
        mLoyaltyView.setVisibility(View.VISIBLE);
        mLoyaltyAddCagnoteView.setVisibility(View.VISIBLE);
        mLoyaltyCagnoteToUseView.setVisibility(View.GONE);
        mLoyaltyPersonnelCodeView.setVisibility(View.GONE);
        mLoyaltyNoPersonnelCodeView.setVisibility(View.GONE);
        mLoyaltyAddPersonnelCodeView.setVisibility(View.GONE);
        // The payable amount is passed to the format string as a raw double, while
        // displayLoyaltyView formats it with 0.00€ first.
        mLoyaltyMaxCagnoteRBtn.setText(getString(R.string.checkout_loyalty_validate_max_cagnote_RBtn, totalePayableAmount));
        if (!shouldSelectMaxCagnote) {
            // If the watcher is attached, this setText can switch the option to custom. The
            // setChecked calls come after it, so they decide the final option.
            mLoyaltyCustomcagnoteEdt.setText(String.valueOf(mTotaleLoyaltyToBookAmount));
        }
        mLoyaltyMaxCagnoteRBtn.setChecked(shouldSelectMaxCagnote);
        mLoyaltyCustomCagnoteRBtn.setChecked(shouldSelectMaxCagnote ? false : true);
        // Called after both options are set, so the presenter receives the tag that matches
        // shouldSelectMaxCagnote.
        mDECheckoutPaymentChoicePresenter.updateAddCagnoteView(mLoyaltyCustomcagnoteEdt.getText().toString(), getSelectedLoyaltyCagnote());
    }

    @Override
    public void showProgress() {
        // Disabling validate while the progress bar is visible prevents payment from being started
        // again during a pending request.
        mProgressBar.setVisibility(View.VISIBLE);
        mValidayeView.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        // Does not re-enable validate directly. The presenter decides from the checked card tag,
        // which is null when no card is checked.
        mDECheckoutPaymentChoicePresenter.updateEnableValidateView(getSelectedCard());
    }

    @Override
    public void showLoyaltyViewWithCagnote() {
        mLoyaltyView.setVisibility(View.VISIBLE);
        mLoyaltyPersonnelCodeView.setVisibility(View.VISIBLE);
        mLoyaltyAddCagnoteView.setVisibility(View.GONE);
        mLoyaltyNoPersonnelCodeView.setVisibility(View.GONE);
        mLoyaltyAddPersonnelCodeView.setVisibility(View.GONE);
        mLoyaltyCagnoteToUseView.setVisibility(View.GONE);
        hideKeyBoard();
    }

    @Override
    public void diaplayFetchLoyaltyError(MFCheckoutException exception) {
        // The retry snackbar is anchored to the container view, and its action calls
        // fetchLoyaltyAvailableAmount again. The instance is stored so hideSnackBarIfNeeded can
        // dismiss it.
        if (exception != null && !TextUtils.isEmpty(exception.getLocalizedTitle(mMainContext))) {
            String title = exception.getLocalizedTitle(mMainContext);
            mSnackbar = Snackbar.make(mConatinerView, title, Snackbar.LENGTH_LONG).
                    setAction(getString(R.string.checkout_fetch_loyalty_infos_retry_txt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDECheckoutPaymentChoicePresenter.fetchLoyaltyAvailableAmount();
                        }
                    });
            mSnackbar.setActionTextColor(Color.YELLOW);
            mSnackbar.show();
        }
    }

    @Override
    public void resetLoyaltyCustomAmountError() {
        // Clears the selected state that setLoyaltyCustomAmountError uses to mark the field as
        // invalid.
        mLoyaltyCustomcagnoteEdt.setSelected(false);
    }

    @Override
    public void setLoyaltyCustomAmountError(String message) {
        // Marks the field through its selected state and shows the message in a short toast.
        mLoyaltyCustomcagnoteEdt.setSelected(true);
        ToasterUtils.diaplayToaster(message, mMainContext, Toast.LENGTH_SHORT);
    }

    @Override
    public void updateTotalBasket(String totalAmount) {
        // Only the validate bar's total changes; the summary labels keep their values.
        mValiddateTotal.setPriceText(totalAmount);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateCardList(SLStore store) {
        // Amex is shown only when the store's online payment choices contain AMEX. A null store or
        // null choices hides it. The other card buttons keep the visibility set in the layout.
        if (store != null && store.getPaymentOnlineChoice() != null && store.getPaymentOnlineChoice().contains("AMEX")) {
            mAmexRBtn.setVisibility(View.VISIBLE);
        } else {
            mAmexRBtn.setVisibility(View.GONE);
        }
    }

    private void updateLoyaltyView(boolean isEWalletLoyaltyActivated) {
        // setFilters replaces any filters already on the field with the money filter alone.
        // Pressing Done on the keyboard then submits the amount just like the validate text.
        mLoyaltyCustomcagnoteEdt.setFilters(new InputFilter[]{new DEMoneyValueFilter()});
        mLoyaltyCustomcagnoteEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // check if the right action was pressed
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mDECheckoutPaymentChoicePresenter.onAddLoyaltyCagnote(mLoyaltyCustomcagnoteEdt.getText().toString(), getSelectedLoyaltyCagnote());
                    handled = true;
                }
                return handled;
            }
        });
        // With e-wallet loyalty on, the personal-code panel is shown; otherwise hideLoyaltyView
        // shows the no-code panel.
        if (isEWalletLoyaltyActivated) {
            mLoyaltyView.setVisibility(View.VISIBLE);
            mLoyaltyNoPersonnelCodeView.setVisibility(View.GONE);
            mLoyaltyPersonnelCodeView.setVisibility(View.VISIBLE);
            mLoyaltyAddPersonnelCodeView.setVisibility(View.GONE);
            mLoyaltyAddCagnoteView.setVisibility(View.GONE);
            mLoyaltyCagnoteToUseView.setVisibility(View.GONE);
        } else {
            hideLoyaltyView();
        }
    }

    private void updateDeliveryInfo(SLStore store, SlotItem slot) {
        // A single space is the fallback when there is no slot or its begin date is empty, so the
        // label still has a second line after the store name.
        String slotString = " ";
        if (slot != null && !TextUtils.isEmpty(slot.getDateBegin())) {
            Date dateBegin = null;
            try {
                dateBegin = DEStoreLocatorUtils.parseStringToDate(slot.getDateBegin());
            } catch (ParseException e) {
                // On a parse failure the error is logged and dateBegin stays null, yet it is still
                // passed to the formatter below.
                if (e != null) {
                    LogUtils.log(LogUtils.Type.e, TAG, e.toString());
                }
            }
            slotString = DEStoreLocatorUtils.getFullTextDateTimeString(dateBegin);
        }
        // Calls getName with no null check, so callers must pass a non-null store. The label reads
        // store name, a newline, then the slot text.
        mDeliveryInfoTxt.setText(store.getName() + "\n" + slotString);
    }

    private void updateSummaryView(DEBasketOrderPojo order) {
        // A null order leaves the summary labels unchanged. The with-loyalty total starts equal to
        // the plain total until a loyalty amount is applied.
        if (order != null) {
            mTotalWithoutLoyaltyTxt.setSimplePriceText(order.getTotalAmount());
            mTotalWithLoyaltyTxt.setSimplePriceText(order.getTotalAmount());
            mTotalLoyaltyTxt.setSimplePriceText(String.valueOf(order.getAmountPaidWithLoyaltyCard()));
            mValiddateTotal.setPriceText(order.getTotalAmount());
        }
    }

    /**
     * Returns the tag of the first checked card in the order Visa, Amex, MC, CB, CbPass, or null
     * when none is checked. The tags come from the layout and are what the presenter receives. A
     * checked button without a tag would throw here.
     */
    private String getSelectedCard() {
        return (mVisaRBtn.isChecked()) ? mVisaRBtn.getTag().toString() :
                (mAmexRBtn.isChecked()) ? mAmexRBtn.getTag().toString() :
                        (mMCRBtn.isChecked()) ? mMCRBtn.getTag().toString() :
                                (mCBRBtn.isChecked()) ? mCBRBtn.getTag().toString() :
                                        (mCbPassRBtn.isChecked()) ? mCbPassRBtn.getTag().toString() : null;
    }

    /**
     * Same scheme for the loyalty option: the max tag wins over the custom tag, and null means
     * neither is checked.
     */
    private String getSelectedLoyaltyCagnote() {
        return (mLoyaltyMaxCagnoteRBtn.isChecked()) ? mLoyaltyMaxCagnoteRBtn.getTag().toString() :
                (mLoyaltyCustomCagnoteRBtn.isChecked()) ? mLoyaltyCustomCagnoteRBtn.getTag().toString() : null;
    }

    /**
     * Recurses through the whole subtree, because setEnabled on a ViewGroup does not change its
     * children.
     */
    private void enableDisableView(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int idx = 0; idx < group.getChildCount(); idx++) {
                enableDisableView(group.getChildAt(idx), enabled);
            }
        }
    }

    @OnClick(R.id.checkout_link_mdp_forget)
    public void passwordoublier() {
        LoyaltyCodeForgottenView loyaltyCodeForgottenView = new LoyaltyCodeForgottenView(getActivity());
        loyaltyCodeForgottenView.setCallListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + getString(R.string.account_popin_phone_number)));
                startActivity(intent);
            }
        });
        loyaltyCodeForgottenView.show();
    }

    @OnClick(R.id.checkout_payment_choice_validate_lyt)
    public void onValidateBtnClicked() {
        // Starts payment with the checked card tag, which may be null, and the tablet flag.
        mDECheckoutPaymentChoicePresenter.initiatPayment(getSelectedCard(), mIsTablet);
    }

    @OnCheckedChanged(R.id.checkout_payment_choice_cb_RBtn)
    public void onCBCardRBtnClicked() {
        mDECheckoutPaymentChoicePresenter.updateEnableValidateView(getSelectedCard());
    }

    @OnCheckedChanged(R.id.checkout_payment_choice_visa_RBtn)
    public void onVisaCardRBtnClicked() {
        mDECheckoutPaymentChoicePresenter.updateEnableValidateView(getSelectedCard());
    }

    @OnCheckedChanged(R.id.checkout_payment_choice_mc_RBtn)
    public void onMCCardRBtnClicked() {
        mDECheckoutPaymentChoicePresenter.updateEnableValidateView(getSelectedCard());
    }

    @OnCheckedChanged(R.id.checkout_payment_choice_amex_RBtn)
    public void onAmexCardRBtnClicked() {
        mDECheckoutPaymentChoicePresenter.updateEnableValidateView(getSelectedCard());
    }

    @OnCheckedChanged(R.id.checkout_payment_choice_cbpass_RBtn)
    public void onCbPassCardRBtnClicked() {
        mDECheckoutPaymentChoicePresenter.updateEnableValidateView(getSelectedCard());
    }

    @OnClick(R.id.checkout_loyalty_with_code_perso_add_text)
    public void onUseLoyaltyAvailableAmountTxtClicked() {
        mLoyaltyView.setVisibility(View.VISIBLE);
        mLoyaltyAddCagnoteView.setVisibility(View.VISIBLE);
        mLoyaltyPersonnelCodeView.setVisibility(View.GONE);
        mLoyaltyNoPersonnelCodeView.setVisibility(View.GONE);
        mLoyaltyAddPersonnelCodeView.setVisibility(View.GONE);
        mLoyaltyCagnoteToUseView.setVisibility(View.GONE);
    }

    @OnClick(R.id.checkout_loyalty_cancel_cagnote_to_basket_txt)
    public void onCancelUseLoyaltyAvailableAmountTxtClicked() {
        // Passes the checked card so the presenter can recompute the validate state after
        // cancelling.
        mDECheckoutPaymentChoicePresenter.onCancelLoyaltyCagnoteClicked(getSelectedCard());
    }

    @OnClick(R.id.checkout_loyalty_no_code_perso_add_text)
    public void onAddPersonalCodeTxtClicked() {
        Intent intent = new Intent(mMainContext, DELoyaltyRegistrationActiviy.class);
        // Uses REQUEST_FID_CART as the request code.
        startActivityForResult(intent, REQUEST_FID_CART);
    }

    @OnClick(R.id.checkout_loyalty_validate_code_perso_text)
    public void onvalidateAddPersonalCodeTxtClicked() {
        // Sends the code exactly as typed; it is not checked here.
        mDECheckoutPaymentChoicePresenter.addLoyaltyPersonalCode(mLoyaltyCardCodeEdt.getText().toString());
    }

    @OnClick(R.id.checkout_loyalty_validate_cagnote_to_basket_txt)
    public void onValidateAddCagnoteTxtClicked() {
        // Makes the same presenter call as the Done key in updateLoyaltyView.
        mDECheckoutPaymentChoicePresenter.onAddLoyaltyCagnote(mLoyaltyCustomcagnoteEdt.getText().toString(), getSelectedLoyaltyCagnote());
    }

    @OnClick(R.id.checkout_loyalty_cagnote_to_use_modify_text)
    public void onModifyAddCagnoteTxtClicked() {
        mDECheckoutPaymentChoicePresenter.onModifyAddCagnoteTxtClicked(getSelectedCard());
    }

    @OnClick(R.id.checkout_loyalty_cancel_code_perso_text)
    public void onCancelAddPersonalCodeTxtClicked() {
        mLoyaltyView.setVisibility(View.VISIBLE);
        mLoyaltyNoPersonnelCodeView.setVisibility(View.VISIBLE);
        mLoyaltyAddPersonnelCodeView.setVisibility(View.GONE);
        mLoyaltyAddCagnoteView.setVisibility(View.GONE);
        mLoyaltyPersonnelCodeView.setVisibility(View.GONE);
        mLoyaltyCagnoteToUseView.setVisibility(View.GONE);
    }

    @OnClick(R.id.checkout_loyalty_validate_custom_cagnote_edt)
    void onFidCardCustomCagnoteClicked() {
        mLoyaltyCustomCagnoteRBtn.setChecked(true);
        mLoyaltyMaxCagnoteRBtn.setChecked(false);
        mDECheckoutPaymentChoicePresenter.updateAddCagnoteView(mLoyaltyCustomcagnoteEdt.getText().toString(), getSelectedLoyaltyCagnote());
    }

    @OnClick(R.id.checkout_loyalty_validate_max_cagnote_RBtn)
    public void onMaxLoyaltyCagnoteClicked() {
        boolean checked = (!mLoyaltyMaxCagnoteRBtn.isChecked()) ? true : false;
        mLoyaltyCustomCagnoteRBtn.setChecked(checked);
        mDECheckoutPaymentChoicePresenter.updateAddCagnoteView(mLoyaltyCustomcagnoteEdt.getText().toString(), getSelectedLoyaltyCagnote());
        if (!checked) {
            hideKeyBoard();
            mLoyaltyCustomcagnoteEdt.clearFocus();
        }
    }

    @OnClick(R.id.checkout_loyalty_validate_custom_cagnote_RBtn)
    public void onCustomLoyaltyCagnoteClicked() {
        boolean checked = (!mLoyaltyCustomCagnoteRBtn.isChecked()) ? true : false;
        mLoyaltyMaxCagnoteRBtn.setChecked(checked);
        mDECheckoutPaymentChoicePresenter.updateAddCagnoteView(mLoyaltyCustomcagnoteEdt.getText().toString(), getSelectedLoyaltyCagnote());
        if (!checked) {
            mLoyaltyCustomcagnoteEdt.requestFocus();
        }
    }

}
