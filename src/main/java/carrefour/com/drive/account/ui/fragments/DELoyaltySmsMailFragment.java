/*
 * Screen where the user chooses SMS or mail to receive a loyalty-card code, then enters and
 * validates that code. onCreate captures the host activity as context. onCreateView then inflates
 * and binds the layout, creates the presenter with this fragment as its view, and hands it the
 * fragment arguments. From then on, user taps go to the presenter (receiveCode, validateCode). The
 * presenter answers through the view methods that fill labels, toggle buttons, show progress,
 * errors and dialogs. The text watcher and the click handlers keep the validate and receive
 * controls disabled while a request is pending.
 */
package carrefour.com.drive.account.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.account.presentation.presenters.DELoyaltySmsMailPresenter;
import carrefour.com.drive.account.view_interfaces.IDELoyaltyRegistrationWorkFlowListener;
import carrefour.com.drive.account.view_interfaces.IDELoyaltySmsMailView;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;

/**
 * The loyalty card Sms mail
 */

public class DELoyaltySmsMailFragment extends Fragment implements IDELoyaltySmsMailView {


    /**
     * Simple class name, usable as a log or fragment-transaction tag.
     */
    public static final String TAG = DELoyaltySmsMailFragment.class.getSimpleName();

    public static final int LOYALTY_CAMERA_REQUEST = 2;

    /**
     * These bound views are null until ButterKnife.bind runs in onCreateView.
     */
    @Bind(R.id.sms_RBtn) RadioButton mSMSRBtn;
    @Bind(R.id.mail_RBtn) RadioButton mMailRBtn;
    @Bind(R.id.channel_pb) ProgressBar mProgressBar;

    /**
     * Code entry field; every edit goes through passworInputTextWatcher, which enables or disables
     * validation.
     */
    @Bind(R.id.forgot_pwd_input_layout)
    DEEditText mEditCodeFid;
    @Bind(R.id.account_loyalty_not_registred_card_pass_code_error_txt)
    DETextView mTextError;

    @Bind(R.id.forgot_pwd_title_txt) DETextView mTextTitle;
    @Bind(R.id.prefered_channal_choice) RadioGroup mRadioGroup;
    /**
     * Text used as the "receive code" button; it is disabled on click until
     * enableReceivedCodeBtn(true) is called.
     */
    @Bind(R.id.forgot_pwd_validate_txt) DETextView mTextReceiveCode;

    @Bind(R.id.account_loyalty_not_registred_validate_btn)
    Button mValidatePasswordBtn;


    private View mRootView;


    /**
     * Context passed to the presenter and used to resolve exception texts and the keyboard
     * service.
     */
    protected Context mMainContext;
    private IDELoyaltyRegistrationWorkFlowListener mDELoyaltyRegistrationWorkFlowListener;



    /**
     * Created in onCreateView, so onResume and onPause only work once the view exists, which the
     * fragment lifecycle guarantees.
     */
    public DELoyaltySmsMailPresenter mdDLoyaltySmsMailPresenter;


    /**
     * A value set here before onCreate is replaced there by getActivity().
     */
    public void setmMainContext(Activity mMainContext) {
        this.mMainContext = mMainContext;
    }

    public void setLoyaltyRegistrationWorkFlowListener(IDELoyaltyRegistrationWorkFlowListener dECheckoutWorkFlowListener) {
        this.mDELoyaltyRegistrationWorkFlowListener = dECheckoutWorkFlowListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Stored here so onCreateView can hand it to the presenter.
        mMainContext = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mdDLoyaltySmsMailPresenter.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // initLayout can be overridden, but any replacement layout must contain every id the view
        // binder requires, or bind throws.
        mRootView = initLayout(inflater, container);
        ButterKnife.bind(this, mRootView);

        // The presenter is created after binding, because its onCreate may call back into view
        // methods that touch the bound widgets.
        mdDLoyaltySmsMailPresenter = new DELoyaltySmsMailPresenter(mMainContext, this);
        mdDLoyaltySmsMailPresenter.onCreate(getArguments());
        initTextWatchers();
        return mRootView;
    }

    private void initTextWatchers() {
        mEditCodeFid.addTextChangedListener(passworInputTextWatcher);

    }

    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.forgot_pwd_fragment, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        mdDLoyaltySmsMailPresenter.onPause();
    }

    @Override
    public void initView(String sms, String mail) {
        // Both format strings receive the raw value, so a null or empty contact still produces a
        // label.
        mSMSRBtn.setText(getString(R.string.SMS_fid_receive_txt, sms));
        mMailRBtn.setText(getString(R.string.MAIL_fid_receive_txt, mail));
    }

    @Override
    public void initMail(String mail) {
        mMailRBtn.setText(getString(R.string.MAIL_fid_receive_txt, mail));
        // The SMS option stays visible only when mail is empty. For example, mail "" keeps both
        // choices, while a non-empty mail hides SMS and leaves mail as the only channel.
        mSMSRBtn.setVisibility(TextUtils.isEmpty(mail) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initSMS(String sms) {
        mSMSRBtn.setText(getString(R.string.SMS_fid_receive_txt, sms));
        // Mirror of initMail: a non-empty SMS value hides the mail option, and an empty one keeps
        // it.
        mMailRBtn.setVisibility(TextUtils.isEmpty(sms) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void displayError(MFConnectSDKException exception) {
        mTextError.setVisibility(View.VISIBLE);
        String title = exception.getLocalizedTitle(mMainContext);
        // TextUtils.isEmpty also covers null, so a missing or empty localized title falls back to
        // the generic card-code error text.
        mTextError.setText(TextUtils.isEmpty(title) ? getString(R.string.sign_up_card_code_error_txt) : title);
    }

    @Override
    public void initViewWsM() {
        // Hides the channel choice entirely. The receive link uses INVISIBLE, so it keeps its
        // space and the layout does not shift.
        mRadioGroup.setVisibility(View.GONE);
        mTextReceiveCode.setVisibility(View.INVISIBLE);
        mTextTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTextTitle.setTypeface(Typeface.DEFAULT);
        mTextTitle.setText(getString(R.string.account_title_without_SMS_MAIL_fid));
    }

    @OnClick(R.id.account_loyalty_not_registred_validate_btn)
    void onValidateClicked() {
        // The button is disabled right after sending so the same code cannot be submitted twice.
        // It comes back on the next text edit longer than four characters, on a connection error,
        // or when the presenter enables it.
        mdDLoyaltySmsMailPresenter.validateCode(mEditCodeFid.getEditableText().toString());
        enablePasswordValidateBtn(false);
    }

    @OnClick(R.id.forgot_pwd_validate_txt)
    void onReceiveClicked() {
        // The channel may be null when neither radio button is checked, and it is passed to the
        // presenter as is.
        mdDLoyaltySmsMailPresenter.receiveCode(getChannelType());
        enableReceivedCodeBtn(false);
    }
    /**
     * The channel value is the checked button's tag from the layout, not its label. SMS is checked
     * first, and null means no choice was made.
     */
    private String getChannelType() {
        if (mSMSRBtn.isChecked())
            return mSMSRBtn.getTag().toString();
        else if (mMailRBtn.isChecked())
            return mMailRBtn.getTag().toString();
        else
            return null;
    }

    /* call service */
    @OnClick(R.id.num_img)
    public void onCallService() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + getString(R.string.account_popin_phone_number)));
        startActivity(intent);
    }

    @Override
    public void alert(String titre, String msg)
    {
        // Nothing is shown once the fragment is detached, because getActivity() is then null. OK
        // only dismisses the dialog.
        final Activity activity = getActivity();
        if (activity != null)
        {
            TypedValue alertIcon = new TypedValue();
            activity.getTheme().resolveAttribute(android.R.attr.alertDialogIcon, alertIcon, true);
            final AlertDialog alert = new AlertDialog.Builder(activity).create();
            alert.setTitle(titre);
            alert.setMessage(msg);
            alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alert.show();
        }
    }

    @Override
    public void addSuccess(String titre, String msg)
    {
        // Same detached-fragment guard as alert, but here OK also finishes the host activity and
        // ends the flow.
        final Activity activity = getActivity();
        if (activity != null) {
            TypedValue alertIcon = new TypedValue();
            activity.getTheme().resolveAttribute(android.R.attr.alertDialogIcon, alertIcon, true);
            final AlertDialog alert = new AlertDialog.Builder(activity).create();
            alert.setTitle(titre);
            alert.setMessage(msg);
            alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // getActivity() is read again at click time and is not null-checked here.
                    getActivity().finish();
                }
            });
            alert.show();
        }
    }

    @Override
    public void enablePasswordValidateBtn(boolean enable) {
        // Null check because the presenter may call this when the view is not bound.
        if(mValidatePasswordBtn != null)
            mValidatePasswordBtn.setEnabled(enable);
        // Enabling validation also hides the keyboard. Disabling does not.
        if (enable) {
            hideKeyBoard();
        }

    }

    @Override
    public void enableReceivedCodeBtn(boolean enable) {
        // Same null guard as the validate button.
        if (mTextReceiveCode != null)
            mTextReceiveCode.setEnabled(enable);
    }

    /*
            Listeners
     */
    /*
       text input change listener
    */
    TextWatcher passworInputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Validation needs more than four characters, so 4 characters disables it and the
            // fifth enables it. Each keystroke from the fifth on calls
            // enablePasswordValidateBtn(true), which also hides the keyboard. Any edit hides the
            // error text.
            enablePasswordValidateBtn(charSequence.length() > 4);
            if (mTextError != null)
                mTextError.setVisibility(View.GONE);
        }

        @Override public void afterTextChanged(Editable editable) {}
    };

    /*
        Hide key board
     */
    public void hideKeyBoard() {
        // Unlike the button setters, this dereferences mRootView and mEditCodeFid without null
        // checks.
        InputMethodManager keyboard = (InputMethodManager)
                mMainContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Both the root view's token and the input field's token are used to close the soft
        // keyboard.
        keyboard.hideSoftInputFromWindow(mRootView.getWindowToken(), 0);
        keyboard.hideSoftInputFromWindow(mEditCodeFid.getWindowToken(), 0);
    }

    @Override
    public void diaplayInternetconnectionError(MFConnectSDKException exception) {
        // A null exception does nothing, so the validate button stays disabled.
        if (exception != null) {
            String messageId = exception.getLocalizedMessage(mMainContext);
            String titleId = exception.getLocalizedTitle(mMainContext);
            // The localized message is preferred; the title is used only when the message is empty
            // or null.
            String message = TextUtils.isEmpty(messageId) ? titleId : messageId;
            ToasterUtils.diaplayToaster(message, mMainContext, Toast.LENGTH_LONG);
            // Validation is re-enabled so the user can retry once the connection returns.
            enablePasswordValidateBtn(true);
        }
    }
}
