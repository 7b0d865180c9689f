/*
 * Lets a customer register a loyalty card by choosing one of two card kinds with radio buttons and
 * filling in that kind's number and code fields. The presenter is built in onCreate and receives
 * the lifecycle calls, the views are bound in onCreateView, and the presenter drives this view
 * back through the IDELoyaltyRegistrationView methods to show errors, toggle the validate button
 * and report results. Text watchers and focus changes send the visible panel's number and code,
 * plus the card type read from the checked radio button's tag, to the presenter to be checked.
 * Validating, or tapping a forgotten-code link, asks the presenter for a preferred channel, and
 * that result is passed to the workflow listener through gotChannelPreferred.
 */
package carrefour.com.drive.account.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import carrefour.com.drive.R;
import carrefour.com.drive.about.ui.activities.DECartePassCgvActivity;
import carrefour.com.drive.account.presentation.presenters.DELoyaltyRegistrationPresenter;
import carrefour.com.drive.account.presentation.views_interfaces.IDELoyaltyRegistrationPresenter;
import carrefour.com.drive.account.view_interfaces.IDELoyaltyRegistrationView;
import carrefour.com.drive.account.view_interfaces.IDELoyaltyRegistrationWorkFlowListener;
import carrefour.com.drive.mf_connection_module.ui.custom_views.DEInformationCartePassPopinCustom;
import carrefour.com.drive.mf_connection_module.ui.custom_views.DEPopinInformationPasswordFideliteCustom;
import carrefour.com.drive.scan.ui.DEBarcodeCaptureActivity;
import carrefour.com.drive.utils.CameraUtils;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.drive.widget.IDEDrawableClickListener;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DECustomerPojo;

import de.greenrobot.event.EventBus;

public class DELoyaltyRegistrationDialogFragment extends Fragment implements IDELoyaltyRegistrationView {

    /**
     * The loyalty number field starts with this prefix. The loyalty text watcher puts it back
     * whenever the field's text no longer contains it.
     */
    private static final String FID_CARD_PREFIX = "913572";
    public static final String TAG = DELoyaltyRegistrationDialogFragment.class.getSimpleName();

    /**
     * The bound fields are package-visible so the binder in this package can assign them. They are
     * null before onCreateView binds them and after unbind clears them.
     */
    @Bind(R.id.account_loyalty_not_registred_fid_card_RBtn)
    RadioButton mCardFidRBtn;

    @Bind(R.id.account_loyalty_not_registred_pass_card_RBtn)
    RadioButton mCardPassRBtn;

    @Bind(R.id.account_loyalty_registration_lyt)
    View mLoyaltyRegistrationView;

    @Bind(R.id.account_loyalty_not_registred_fid_card_number_input_edt)
    DEEditText mLoyaltyCardNumberEdt;

    @Bind(R.id.account_loyalty_not_registred_fid_card_code_edt)
    DEEditText mLoyaltyCardCodeEdt;

    @Bind(R.id.account_loyalty_not_registred_card_pass_number_input_edt)
    DEEditText mLoyaltyPassCardNumberEdt;

    @Bind(R.id.account_loyalty_not_registred_card_pass_code_edt)
    DEEditText mLoyaltyCardPassCodeEdt;

    @Bind(R.id.account_loyalty_not_registred_pass_card_lyt)
    View mLoyaltyPassNotRegistredView;

    @Bind(R.id.account_loyalty_not_registred_fid_card_lyt)
    View mLoyaltFidyNotRegistredView;

    @Bind(R.id.account_loyalty_not_registred_card_pass_number_input_error_txt)
    DETextView mLoyaltyPassCardNumberErrorTxt;

    @Bind(R.id.account_loyalty_not_registred_validate_btn)
    Button mValidateLoyaltyModificationBtn;

    @Bind(R.id.account_loyalty_not_registred_card_pass_code_error_txt)
    DETextView mLoyaltyPassCardCodeErrorTxt;

    @Bind(R.id.account_loyalty_not_registred_fid_card_number_input_error_txt)
    DETextView mLoyaltyCardNumberErrorTxt;

    @Bind(R.id.account_loyalty_not_registred_fid_card_code_error_txt)
    DETextView mLoyaltyCardCodeErrorTxt;

    @Bind(R.id.account_loyalty_registration_pb)
    ProgressBar mLoyaltyProgressBar;

    @Bind(R.id.account_loyalty_not_registred_card_pass_code_info_txt)
    DETextView mCodePersoInfoTxt;

    @Bind(R.id.account_loyalty_not_registred_pass_number_info_txt)
    DETextView mPassNumberInfoTxt;

    @Bind(R.id.account_loyalty_not_registred_fid_card_code_info_txt)
    DETextView mCodeFidInfoTxt;

    @Bind(R.id.account_loyalty_not_registred_fid_card_number_info_txt)
    DETextView mFidCardInfoTxt;


    @Bind(R.id.account_link_mdp_forget)
    DETextView mLinkForgotPasswordFid;


    @Bind(R.id.account_link_mdp_forget_pass)
    DETextView mLinkForgotPasswordPass;

    @Bind(R.id.account_loyalty_not_registred_fid_card_scan_btn)
    View mScanFidView;



    /**
     * Created in onCreate, so onCreateView, onResume and onPause rely on onCreate having run
     * first, which the fragment lifecycle ensures.
     */
    protected IDELoyaltyRegistrationPresenter mLoyaltyRegistrationPresenter;

    private View mRootView;
    /**
     * Reset from getActivity() in onCreate, which replaces any value passed to setmMainContext
     * earlier. It is used for the input method service, the toasts and the scan intent.
     */
    protected Context mMainContext;
    /**
     * The last customer received. displayCardFidView reads it to refill an empty loyalty number
     * field with the stored loyalty number.
     */
    protected DECustomerPojo mCustomerPojo = null;

    /**
     * Only set from outside. While it is null, the validate button and both forgotten-code links
     * do nothing.
     */
    private IDELoyaltyRegistrationWorkFlowListener mDELoyaltyRegistrationWorkFlowListener;


    public void setmMainContext(Activity mMainContext) {
        this.mMainContext = mMainContext;
    }

    public void setLoyaltyRegistrationWorkFlowListener(IDELoyaltyRegistrationWorkFlowListener dECheckoutWorkFlowListener) {
        this.mDELoyaltyRegistrationWorkFlowListener = dECheckoutWorkFlowListener;
    }

    //region Lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        mMainContext = getActivity();
        // The presenter gets this fragment as its view and the default EventBus. onResume and
        // onPause forward to it from then on.
        mLoyaltyRegistrationPresenter = new DELoyaltyRegistrationPresenter(mMainContext, DELoyaltyRegistrationDialogFragment.this, EventBus.getDefault());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLoyaltyRegistrationPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mLoyaltyRegistrationPresenter.onPause();
    }
    //endregion

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // The order matters. Views must be bound before initUI and the listeners touch them.
        // initUI runs before the watchers are attached, so the prefix it writes into the empty
        // loyalty field does not reach them. The presenter's onCreate runs last, so any view calls
        // it makes find bound, initialised widgets.
        mRootView = initLayout(inflater, container);
        ButterKnife.bind(this, mRootView);
        initUI();
        initClickListenerInformation();
        mLoyaltyRegistrationPresenter.onCreate(getArguments());
        return mRootView;
    }

    /**
     * Protected so a subclass can inflate another layout. That layout must still contain every id
     * the binder requires.
     */
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.account_loyalty_registration_lyt, container, false);
    }


    @Override
    public void setUpLoyaltyRegistrationView(DECustomerPojo customerPojo) {
        if (customerPojo != null) {
            mCustomerPojo = customerPojo;
            // Because && binds tighter than ||, the loyalty panel opens when the type is NONE, or
            // when the card number is empty whatever the type. For example, type PASS_MASTERCARD
            // with an empty number still checks the loyalty radio button.
            if (!TextUtils.isEmpty(customerPojo.getLoyaltyCardType()) && customerPojo.getLoyaltyCardType().equals("NONE") || TextUtils.isEmpty(customerPojo.getCardNumber())) {
                // If the button was not already checked, this fires onCardFidRBtnClicked, which
                // itself displays the loyalty panel and refreshes the button state.
                mCardFidRBtn.setChecked(true);
                displayCardFidView(false);
            } else if (!TextUtils.isEmpty(customerPojo.getCardNumber())) {
                if (!TextUtils.isEmpty(customerPojo.getLoyaltyCardType()) && customerPojo.getLoyaltyCardType().equals("LOYALTY")) {
                    mCardFidRBtn.setChecked(true);
                    // Once the watchers are attached, this text goes through the loyalty watcher.
                    // That watcher refreshes the button state and restores FID_CARD_PREFIX if the
                    // number does not contain it.
                    mLoyaltyCardNumberEdt.setText(customerPojo.getCardNumber());
                    if (customerPojo.getLoyaltyCardCodeValidate() != null && customerPojo.getLoyaltyCardCodeValidate()) {
                        // Five dots are shown when the account marks the code as validated. The
                        // code itself is never put in the field.
                        mLoyaltyCardCodeEdt.setText(".....");
                    }
                    displayCardFidView(true);
                } else if (!TextUtils.isEmpty(customerPojo.getLoyaltyCardType()) && customerPojo.getLoyaltyCardType().equals("PASS_MASTERCARD")) {
                    mCardPassRBtn.setChecked(true);

                    String passValue = customerPojo.getCardNumber();
                    // Only numbers longer than 16 characters that start with "103" are trimmed of
                    // that "103" prefix.
                    if (customerPojo.getCardNumber().length() > 16 && customerPojo.getCardNumber().startsWith("103")) {
                        // The ^ anchor removes only a leading 103. For example, a 19-character
                        // number starting with 103 becomes 16 characters, while a 16-character one
                        // is kept whole.
                        passValue = customerPojo.getCardNumber().replaceAll("^103", "");
                    }
                    mLoyaltyPassCardNumberEdt.setText(passValue);


                    if (customerPojo.getLoyaltyCardCodeValidate() != null && customerPojo.getLoyaltyCardCodeValidate()) {
                        mLoyaltyCardPassCodeEdt.setText(".....");
                    }
                    displayCardFidPassView(true);
                }
            }
        }

    }


    /**
     * Shows the loyalty panel fully opaque and enabled, and hides the pass panel as INVISIBLE, so
     * it still takes its space. With shouldAnimate false the outer layout is also forced visible;
     * with true it is left as it is.
     */
    private void displayCardFidView(boolean shouldAnimate) {
        if (!shouldAnimate) {
            mLoyaltyRegistrationView.setVisibility(View.VISIBLE);
        }
        mLoyaltyPassNotRegistredView.setVisibility(View.INVISIBLE);
        mLoyaltFidyNotRegistredView.setVisibility(View.VISIBLE);

        ViewCompat.setAlpha(mLoyaltFidyNotRegistredView, 1);
        enableDisableView(mLoyaltFidyNotRegistredView, true);
        // Only an empty field is filled: first with the prefix, then with the stored number if the
        // customer's card type is LOYALTY. The cursor then moves to the end so typing appends.
        if (TextUtils.isEmpty(mLoyaltyCardNumberEdt.getText().toString())) {
            mLoyaltyCardNumberEdt.setText(FID_CARD_PREFIX);

            if (mCustomerPojo !=null && !TextUtils.isEmpty(mCustomerPojo.getCardNumber()) && !TextUtils.isEmpty(mCustomerPojo.getLoyaltyCardType()) && mCustomerPojo.getLoyaltyCardType().equals("LOYALTY")) {
                mLoyaltyCardNumberEdt.setText(mCustomerPojo.getCardNumber());
            }
            Selection.setSelection(mLoyaltyCardNumberEdt.getText(), mLoyaltyCardNumberEdt.getText().length());
        }
    }

    /**
     * Keeps the loyalty panel on screen but dims it to 40% opacity and disables every child. It
     * also clears the number and hides the pass number error.
     */
    private void displayNoCardFidView(boolean shouldAnimate) {
        if (!shouldAnimate) {
            mLoyaltyRegistrationView.setVisibility(View.VISIBLE);
        }
        mLoyaltyCardNumberEdt.setText("");
        mLoyaltyPassCardNumberErrorTxt.setVisibility(View.GONE);
        mLoyaltyPassNotRegistredView.setVisibility(View.INVISIBLE);
        mLoyaltFidyNotRegistredView.setVisibility(View.VISIBLE);
        ViewCompat.setAlpha(mLoyaltFidyNotRegistredView, (float) 0.4);
        enableDisableView(mLoyaltFidyNotRegistredView, false);
    }


    /**
     * The tags read by getLoyatyCardType must equal these strings for a panel's fields to be sent.
     * With no radio button checked, three nulls are sent; an unrecognised tag sends only the type.
     */
    private void updateCardSelectionView() {
        if (TextUtils.isEmpty(getLoyatyCardType())) {
            mLoyaltyRegistrationPresenter.updateModifyLoyaltyBtnStatus(null, null, null);
        } else if (getLoyatyCardType().equals("LOYALTY")) {
            mLoyaltyRegistrationPresenter.updateModifyLoyaltyBtnStatus(mLoyaltyCardNumberEdt.getText().toString(), mLoyaltyCardCodeEdt.getText().toString(), getLoyatyCardType());
        } else if (getLoyatyCardType().equals("PASS_MASTERCARD")) {
            mLoyaltyRegistrationPresenter.updateModifyLoyaltyBtnStatus(mLoyaltyPassCardNumberEdt.getText().toString(), mLoyaltyCardPassCodeEdt.getText().toString(), getLoyatyCardType());
        } else {
            mLoyaltyRegistrationPresenter.updateModifyLoyaltyBtnStatus(null, null, getLoyatyCardType());
        }
    }

    /**
     * Enabling the button also hides the keyboard. The text watchers call this as the user types,
     * so the keyboard closes as soon as the length threshold is passed.
     */
    @Override
    public void enableLoyaltyValidateBtn(boolean enabled) {
        mValidateLoyaltyModificationBtn.setEnabled(enabled);

        if(enabled){
            hideKeyBoard();
        }
    }


    /**
     * Works like displayCardFidView but for the pass panel. The hidden loyalty panel is reset to
     * full opacity and enabled, so switching back shows it ready to use.
     */
    private void displayCardFidPassView(boolean shouldAnimate) {
        if (!shouldAnimate) {
            mLoyaltyRegistrationView.setVisibility(View.VISIBLE);
        }
        mLoyaltyPassNotRegistredView.setVisibility(View.VISIBLE);
        mLoyaltFidyNotRegistredView.setVisibility(View.INVISIBLE);
        ViewCompat.setAlpha(mLoyaltFidyNotRegistredView, 1);
        enableDisableView(mLoyaltFidyNotRegistredView, true);
    }

    /**
     * Walks the whole subtree so every descendant changes state, not only the container. The
     * loyalty info texts check isEnabled, so disabling their panel also stops their popins.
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

    @Override
    public String getLoyatyCardType() {
        // The loyalty button is checked first. Whichever button is checked must carry a tag in the
        // layout; the result is null when neither is checked.
        return mCardFidRBtn.isChecked() ? mCardFidRBtn.getTag().toString() : mCardPassRBtn.isChecked() ? mCardPassRBtn.getTag().toString() : null;
    }

    @Override
    public void diaplayFidCardNumber(String barCode) {
        // Text set here goes through the loyalty watcher like typed text, so the prefix rule
        // applies to it as well.
        mLoyaltyCardNumberEdt.setText(barCode);
    }

    @Override
    public void setFidCardPassNumberError(String message) {
        // An empty message keeps the text already in the error view but still shows it. The field
        // is put in the selected state, which its background can use to mark the error.
        if (!TextUtils.isEmpty(message))
            mLoyaltyPassCardNumberErrorTxt.setText(message);
        mLoyaltyPassCardNumberErrorTxt.setVisibility(View.VISIBLE);
        mLoyaltyPassCardNumberEdt.setSelected(true);
    }

    @Override
    public void setFidCardPassCodeError(String message) {
        if (!TextUtils.isEmpty(message))
            mLoyaltyPassCardCodeErrorTxt.setText(message);
        mLoyaltyPassCardCodeErrorTxt.setVisibility(View.VISIBLE);
        mLoyaltyCardPassCodeEdt.setSelected(true);
    }

    @Override
    public void resetFidCardPassNumberError() {
        mLoyaltyPassCardNumberErrorTxt.setVisibility(View.GONE);
        mLoyaltyPassCardNumberEdt.setSelected(false);
    }

    @Override
    public void resetFidCardPassCodeError() {
        mLoyaltyPassCardCodeErrorTxt.setVisibility(View.GONE);
        mLoyaltyCardPassCodeEdt.setSelected(false);
    }

    @Override
    public void setFidCardNUmberError(String message) {
        if (!TextUtils.isEmpty(message))
            mLoyaltyCardNumberErrorTxt.setText(message);
        mLoyaltyCardNumberErrorTxt.setVisibility(View.VISIBLE);
        mLoyaltyCardNumberEdt.setSelected(true);
    }

    @Override
    public void resetFidCardNumberError() {
        mLoyaltyCardNumberErrorTxt.setVisibility(View.GONE);
        mLoyaltyCardNumberEdt.setSelected(false);
    }

    @Override
    public void resetFidCardCodeError() {
        mLoyaltyCardCodeErrorTxt.setVisibility(View.GONE);
        mLoyaltyCardCodeEdt.setSelected(false);
    }

    @Override
    public void setFidCardCodeError(String message) {
        if (!TextUtils.isEmpty(message)) {
            mLoyaltyCardCodeErrorTxt.setText(message);
        }
        mLoyaltyCardCodeErrorTxt.setVisibility(View.VISIBLE);
        mLoyaltyCardCodeEdt.setSelected(true);
    }

    @Override
    public void hideKeyBoard() {
        // Closes the keyboard using the root view's window token and then each input's token.
        InputMethodManager inputManager = (InputMethodManager) mMainContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(mRootView.getWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(mLoyaltyPassCardNumberEdt.getWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(mLoyaltyCardPassCodeEdt.getWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(mLoyaltyPassCardNumberEdt.getWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(mLoyaltyCardNumberEdt.getWindowToken(), 0);

    }

    //region OnClickListner

    @OnFocusChange(R.id.account_loyalty_not_registred_fid_card_number_input_edt)
    void onFidCardNumberFocusChanged(boolean focus) {
        // Acts only when focus is lost and while the views are bound, because unbind leaves this
        // listener attached but nulls the fields. The number is checked first, then the button
        // state is recomputed from the loyalty number and code.
        if (!focus && mCardFidRBtn != null && mCardPassRBtn != null && mLoyaltyCardNumberEdt != null && mLoyaltyCardCodeEdt != null) {

            mLoyaltyRegistrationPresenter.checkCardFidNumberFieled(getLoyatyCardType(), mLoyaltyCardNumberEdt.getText().toString(), true);
            mLoyaltyRegistrationPresenter.updateModifyLoyaltyBtnStatus(mLoyaltyCardNumberEdt.getText().toString(), mLoyaltyCardCodeEdt.getText().toString(), getLoyatyCardType());
        }
    }

    @OnFocusChange(R.id.account_loyalty_not_registred_card_pass_number_input_edt)
    void onFidCardPassNumberFocusChanged(boolean focus) {
        if (!focus && mCardFidRBtn != null && mCardPassRBtn != null && mLoyaltyPassCardNumberEdt != null && mLoyaltyCardPassCodeEdt != null) {

            mLoyaltyRegistrationPresenter.checkCardPassNumberFieled(getLoyatyCardType(), mLoyaltyPassCardNumberEdt.getText().toString(), true);
            mLoyaltyRegistrationPresenter.updateModifyLoyaltyBtnStatus(mLoyaltyPassCardNumberEdt.getText().toString(), mLoyaltyCardPassCodeEdt.getText().toString(), getLoyatyCardType());
        }
    }

    @OnFocusChange(R.id.account_loyalty_not_registred_fid_card_code_edt)
    void onFidCardCodeNumberFocusChanged(boolean focus) {
        // The code fields are only checked on focus loss; the button state is left to the text
        // watchers.
        if (!focus && mCardFidRBtn != null && mCardPassRBtn != null && mLoyaltyCardCodeEdt != null) {
            mLoyaltyRegistrationPresenter.checkCardCodeFieled(getLoyatyCardType(), mLoyaltyCardCodeEdt.getText().toString(), true);
        }
    }

    @OnFocusChange(R.id.account_loyalty_not_registred_card_pass_code_edt)
    void onFidCardPassCodeNumberFocusChanged(boolean focus) {
        if (!focus && mCardFidRBtn != null && mCardPassRBtn != null && mLoyaltyCardPassCodeEdt != null) {
            mLoyaltyRegistrationPresenter.checkCardCodeFieled(getLoyatyCardType(), mLoyaltyCardPassCodeEdt.getText().toString(), true);
        }
    }

    @OnCheckedChanged(R.id.account_loyalty_not_registred_fid_card_RBtn)
    public void onCardFidRBtnClicked() {

        // The handler also runs when this button is unchecked, so it only acts once the button is
        // checked. Unchecking the other button fires that button's handler, which then does
        // nothing.
        if (mCardFidRBtn.isChecked()) {
            mCardPassRBtn.setChecked(false);
            displayCardFidView(false);
            updateCardSelectionView();
        }
    }

    @OnCheckedChanged(R.id.account_loyalty_not_registred_pass_card_RBtn)
    public void onCardFidPassRBtnClicked() {
        if (mCardPassRBtn.isChecked()) {
            mCardFidRBtn.setChecked(false);
            displayCardFidPassView(false);
            updateCardSelectionView();
        }
    }

    private void resetAllError() {
        // Clearing the loyalty number runs its watcher, which disables the button and writes
        // FID_CARD_PREFIX back. That re-entry contains the prefix and stops there. The other
        // fields, at length 0, trigger nothing.
        mLoyaltyCardNumberEdt.setText("");
        mLoyaltyCardCodeEdt.setText("");

        mLoyaltyCardPassCodeEdt.setText("");
        mLoyaltyPassCardNumberEdt.setText("");
        resetFidCardNumberError();
        resetFidCardPassCodeError();
        resetFidCardCodeError();
        resetFidCardPassNumberError();
    }

    @Override
    public void updateLoyaltyInfo(final DECustomerPojo userAccount) {
        // Underlines the full current text of both forgotten-code links each time this method
        // runs.
        SpannableString span2 = new SpannableString(mLinkForgotPasswordFid.getText());
        span2.setSpan(new UnderlineSpan(), 0, span2.length(), 0);
        mLinkForgotPasswordFid.setText(span2);

        SpannableString span = new SpannableString(mLinkForgotPasswordPass.getText());
        span.setSpan(new UnderlineSpan(), 0, span.length(), 0);
        mLinkForgotPasswordPass.setText(span);


        // The customer is stored, and every field and error is cleared, before the registration
        // layout's visibility is set.
        mCustomerPojo = userAccount;
        resetAllError();

        if (!TextUtils.isEmpty(userAccount.getLoyaltyCardType()) && !userAccount.getLoyaltyCardType().equals("NONE")
                && !TextUtils.isEmpty(userAccount.getCardNumber())) {

            mLoyaltyRegistrationView.setVisibility(View.GONE);
            String cardNumber = userAccount.getCardNumber();

            String cardPassValue = "";
            if (userAccount.getLoyaltyCardType().equals("PASS_MASTERCARD") && userAccount.getCardNumber().length() > 16 && userAccount.getCardNumber().startsWith("103")) {
                cardPassValue = userAccount.getCardNumber().replaceAll("^103", "");
            }


        } else {
            mLoyaltyRegistrationView.setVisibility(View.GONE);

        }


    }

    @Override
    public void diaplayAccountModificationError(MFConnectSDKException exception) {
        // Shows a long toast with the exception's localized title. A null exception or an empty
        // title shows nothing.
        if (exception != null && !TextUtils.isEmpty(exception.getLocalizedTitle(mMainContext))) {
            String message = exception.getLocalizedTitle(mMainContext);
            ToasterUtils.diaplayToaster(message, mMainContext, Toast.LENGTH_LONG);
        }
    }


    @Override
    public void diaplayFetchChannelError(MFConnectSDKException exception) {
        if (exception != null) {
            // Uses the raw message when there is one, and otherwise falls back to the localized
            // title.
            String errorMessage = !TextUtils.isEmpty(exception.getMessage()) ? exception.getMessage() : exception.getLocalizedTitle(mMainContext);
            ToasterUtils.diaplayToaster(errorMessage, mMainContext, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void hideLoyaltyProgress() {
        mLoyaltyProgressBar.setVisibility(View.GONE);
    }


    @OnClick(R.id.account_loyalty_not_registred_validate_btn)
    public void onValidateLoyaltyRegistrationClicked() {
        if (mDELoyaltyRegistrationWorkFlowListener != null) {
            // Sends the pass number only when the pass button is checked; in every other case,
            // including neither being checked, the loyalty number is sent. The button is then
            // disabled until a watcher or the presenter enables it again.
            if(mCardPassRBtn.isChecked()){
                mLoyaltyRegistrationPresenter.goToPreferedChannel(mLoyaltyPassCardNumberEdt.getText().toString());
            }else {
                mLoyaltyRegistrationPresenter.goToPreferedChannel(mLoyaltyCardNumberEdt.getText().toString());
            }
            enableLoyaltyValidateBtn(false);
        }

    }

    @Override
    public void showLoyaltyProgress() {
        mLoyaltyProgressBar.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.account_loyalty_not_registred_Cancel_txt)
    public void onAddFidCardTCancelTxtClicked() {
        // The presenter is told first, and then the whole hosting activity is finished, not only
        // this fragment.
        mLoyaltyRegistrationPresenter.onModifyFidCardCancelClicked();
        getActivity().finish();

    }

    @Override
    public void gotChannelPreferred(Bundle bundle) {
        // Passes the presenter's bundle to the workflow listener as step 1 with false.
        mDELoyaltyRegistrationWorkFlowListener.goToWCWorkFlowStep(1, false, bundle);

    }


    private void initClickListenerInformation() {


        // Only a tap on the right-hand drawable opens a popin. The two loyalty info texts also
        // require the view to be enabled, so a dimmed panel opens nothing, while the two pass info
        // texts always respond.
        mFidCardInfoTxt.setDrawableClickListener(new IDEDrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        if (mFidCardInfoTxt.isEnabled()) {
                            showPopinInformationCarteCarrefour();
                        }
                        break;
                    default:
                        break;
                }
            }
        });


        mPassNumberInfoTxt.setDrawableClickListener(new IDEDrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        showPopinInformationCarteCarrefour();
                        break;
                    default:
                        break;
                }
            }
        });


        mCodePersoInfoTxt.setDrawableClickListener(new IDEDrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        showPopinPasswordInformation();
                        break;
                    default:
                        break;
                }
            }
        });


        mCodeFidInfoTxt.setDrawableClickListener(new IDEDrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        if (mCodeFidInfoTxt.isEnabled()) {
                            showPopinPasswordInformation();
                        }
                        break;
                    default:
                        break;
                }
            }
        });


        // The loyalty number gets its own watcher, with the prefix rule and its own length
        // threshold; the other three fields share one.
        mLoyaltyCardNumberEdt.addTextChangedListener(fidCardFieldsTextWatcher);
        mLoyaltyCardCodeEdt.addTextChangedListener(LoyaltyFieldsTextWatcher);
        mLoyaltyPassCardNumberEdt.addTextChangedListener(LoyaltyFieldsTextWatcher);
        mLoyaltyCardPassCodeEdt.addTextChangedListener(LoyaltyFieldsTextWatcher);


    }


    /**
     * Above 6 characters the button state is recomputed by the presenter from the selected panel's
     * number and code. Shorter text, such as the personal code, leaves the button as it was.
     */
    TextWatcher LoyaltyFieldsTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().length() > 6) {
                updateCardSelectionView();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Watches the loyalty number. Above 6 characters it asks the presenter to refresh the button,
     * then it sets the button directly from the length, enabled only above 18 characters. For
     * example, 19 characters enable it and 18 disable it. When enabled, the keyboard is also
     * hidden.
     */
    TextWatcher fidCardFieldsTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().length() > 6) {
                updateCardSelectionView();
            }
            enableLoyaltyValidateBtn(s.length() > 18);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The check is contains, not startsWith, so the prefix is accepted anywhere in the
            // text. Setting the text here re-enters this watcher once; the prefix is then present,
            // so it stops.
            if (!s.toString().contains(FID_CARD_PREFIX)) {
                mLoyaltyCardNumberEdt.setText(FID_CARD_PREFIX);
                Selection.setSelection(mLoyaltyCardNumberEdt.getText(), mLoyaltyCardNumberEdt.getText().length());
            }
        }
    };

    private void showPopinInformationCarteCarrefour() {
        // A new popin is built over the current activity on each tap.
        DEInformationCartePassPopinCustom popinCarteInformation = new DEInformationCartePassPopinCustom(getActivity());
        popinCarteInformation.show();
    }

    private void showPopinPasswordInformation() {
        DEPopinInformationPasswordFideliteCustom popinPassFideliteInformation = new DEPopinInformationPasswordFideliteCustom(getActivity());
        popinPassFideliteInformation.show();

    }
    //endregion

    //region Initlisation
    private void initUI() {
        /*Hide and disable the scan button when the camera has no autofocus*/
        if (!CameraUtils.hasAutoFocus(getContext())) {
            mScanFidView.setVisibility(View.INVISIBLE);
            mScanFidView.setEnabled(false);
        }

        // Opens on the loyalty panel and sends its starting state to the presenter, since the
        // watchers do not exist yet to do it.
        displayCardFidView(false);
        updateCardSelectionView();
    }
    //endregion




    @OnClick(R.id.account_link_mdp_forget)
    public void forgottenPasswordFidelite(){
        // Asks for a preferred channel using the loyalty number, and does nothing while no
        // workflow listener is set.
        if(mDELoyaltyRegistrationWorkFlowListener!=null){
            mLoyaltyRegistrationPresenter.goToPreferedChannel(mLoyaltyCardNumberEdt.getText().toString());
        }

    }

    @OnClick(R.id.account_link_mdp_forget_pass)
    public void forgottenPasswordPass(){
        if(mDELoyaltyRegistrationWorkFlowListener!=null){
            // Asks for a preferred channel using the pass number, under the same listener
            // condition as the loyalty link.
            mLoyaltyRegistrationPresenter.goToPreferedChannel(mLoyaltyPassCardNumberEdt.getText().toString());
        }

    }

    @OnClick(R.id.account_loyalty_not_registred_fid_card_scan_btn)
    public void onScanBtnClicked(){
        // Delegates to onClickScanFid, which a subclass can override.
        onClickScanFid();
    }


    /*Start the scan intent to scan a bar code*/
    protected void onClickScanFid() {
        Intent scanIntent = new Intent(mMainContext, DEBarcodeCaptureActivity.class);
        scanIntent.putExtra("header_title", getString(R.string.account_scan_fid_title));
        // Request code 2 ties this launch to its case in onActivityResult. The title extra sets
        // the scan screen's header.
        startActivityForResult(scanIntent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // Only RESULT_OK uses the result. The scanned string replaces the loyalty
                    // number and goes through its watcher like typed text; any other result code
                    // leaves the field unchanged.
                    String mScanBarCode = data.getStringExtra("card_fid_scan_bar_code");
                    mLoyaltyCardNumberEdt.setText(mScanBarCode);
                }
                break;
        }
    }

    @OnClick(R.id.account_loyalty_not_registred_card_pass_code_policy_txt)
    void onPASSCGClicked() {
        // Starts DECartePassCgvActivity from the hosting activity.
        Intent intent = new Intent(getActivity(), DECartePassCgvActivity.class);
        startActivity(intent);
    }
}
