/*
 * Shows the "forgot password" dialog. It creates a presenter, inflates and binds the layout, and
 * watches the email field so the validate button is enabled only while the text matches an email
 * pattern. A validate click hands the email to the presenter. The presenter reports back through
 * the IForgotPWDView methods as a toast, error visibility or dismissal. The presenter's onCreate
 * runs when the dialog is built and its onDestroyed runs in onDestroyView.
 */
package carrefour.com.drive.mf_connection_module.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.mf_connection_module.presentation.presenters.ForgotPWDPresenter;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.IForgotPWDPresenter;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.IForgotPWDView;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Displays the "Forgot my password" DialogFragment.
 */

public class DEForgotPWDDialogFragment extends DialogFragment implements IForgotPWDView, TextWatcher {

    /**
     * Tag string other code can use when showing or finding this fragment.
     */
    public static final String TAG = DEForgotPWDDialogFragment.class.getSimpleName();

    // --------------------------------------------
    // Inner elements
    // --------------------------------------------

    @Bind(R.id.input_email_error_txt)
    DETextView mMailErrorTxt;

    @Bind(R.id.forgot_pwd_validate_txt)
    DETextView mBtOk;

    @Bind(R.id.forgot_pwd_edt)
    DEEditText mMailEdt;

    private View mRootView;
    // --------------------------------------------
    // Members
    // --------------------------------------------

    private IForgotPWDPresenter mForgotPWDPresenter;

    // --------------------------------------------
    // Overridden Methods
    // --------------------------------------------

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new presenter is made on every onCreateDialog, receiving the activity, this fragment
        // as its view and the default EventBus.
        mForgotPWDPresenter = new ForgotPWDPresenter(getActivity(), this, EventBus.getDefault());
        mForgotPWDPresenter.onCreate();


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with no parent because the AlertDialog hosts the view.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.forgot_pwd_fragment_dialog, null);

        // Must run before mMailEdt and mBtOk are used below; until then those fields are null.
        ButterKnife.bind(this, mRootView);
        // Setting the View of the Dialog.
        builder.setView(mRootView);

        //register for the watcher on the EditText to check for validity of the email address
        mMailEdt.addTextChangedListener(this);

        //disable the validation button and show it with the disabled look
        if (mMailEdt.getText().toString().isEmpty()) {
            // afterTextChanged only fires on edits, so the disabled look for an empty field has to
            // be set here.
            mBtOk.setEnabled(false);
            mBtOk.setTextColor(ContextCompat.getColor(getActivity(), R.color.sign_in_forgot_pwd_txt_color_gray));
        }

        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter exists only after onCreateDialog has run, hence the null check.
        if (mForgotPWDPresenter != null) {
            mForgotPWDPresenter.onDestroyed();
        }
        ButterKnife.unbind(this);
    }

    // --------------------------------------------
    // User Events
    // --------------------------------------------

    @OnClick(R.id.forgot_pwd_validate_txt)
    public void onValidateBtnClicked() {
        // The button is enabled only while isEmailValid passed, so the raw field text is sent as
        // is.
        mForgotPWDPresenter.sendForgotPwdRequest(mMailEdt.getText().toString());
    }

    @OnClick(R.id.forgot_pwd_cancel_txt)
    public void onCancelBtnClicked() {
        dismissDialog();
    }

    // --------------------------------------------
    // IForgotPWDView methods implementation
    // --------------------------------------------

    @Override
    public void showForgotPwdRequestStatus(String statusMsg) {
        ToasterUtils.diaplayToaster(statusMsg, getContext(), Toast.LENGTH_LONG);
    }


    @Override
    public void setEmailError(String message) {
        // Marking the field selected lets its styling show the error state; resetEmailError undoes
        // both steps.
        mMailErrorTxt.setVisibility(View.VISIBLE);
        mMailEdt.setSelected(true);
    }

    @Override
    public void resetEmailError() {
        mMailErrorTxt.setVisibility(View.GONE);
        mMailEdt.setSelected(false);
    }

    @Override
    public void dismissDialog() {
        getDialog().dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enables and colours the button on every edit, mirroring the initial disabled state set
        // in onCreateDialog.
        if (s.length() > 0 && isEmailValid(s.toString())) {
            mBtOk.setEnabled(true);
            mBtOk.setTextColor(getContext().getResources().getColor(R.color.sign_in_forgot_pwd_txt_color));
        } else {
            mBtOk.setEnabled(false);
            mBtOk.setTextColor(getContext().getResources().getColor(R.color.sign_in_forgot_pwd_txt_color_gray));
        }
    }

    public boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }
}
