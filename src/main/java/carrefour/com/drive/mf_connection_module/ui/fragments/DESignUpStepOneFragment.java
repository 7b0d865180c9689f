/*
 * Runs the first sign-up screen, which collects an email, a password and a password confirmation,
 * and acts as the view for SignUpStepOnePresenter, which does the checking. onCreate builds the
 * presenter. onCreateView inflates and binds the layout, attaches the text watchers, fills the
 * fields from an account object passed in the arguments, and then calls the presenter's onCreate.
 * The text watchers and focus handlers ask the presenter to check fields and to decide whether the
 * next button is enabled; results come back through the set and reset error methods and
 * displayError. navigateToNextStep puts the credentials into the account object, keeps any
 * customer part, and passes it to the workflow listener as step 2.
 */
package carrefour.com.drive.mf_connection_module.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import carrefour.com.drive.R;
import carrefour.com.drive.mf_connection_module.presentation.presenters.SignUpStepOnePresenter;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.IDEConnectionWorkFlowListener;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.ISignUpStepOnePresenter;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.ISignUpStepOneView;
import carrefour.com.drive.mf_connection_module.ui.activities.DEConnectionMainActivity;
import carrefour.com.drive.mf_connection_module.ui.custom_views.SecurityBlockPassWordCustomView;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;
import carrefour.connection_module.model.pojo.DECredantialsPojo;
import carrefour.connection_module.model.pojo.DEUserAccountPojo;

import de.greenrobot.event.EventBus;

/**
 * @class DESignUpStepOneFragment
 * @ingroup carrefour.com.drive.mf_connection_module.ui.fragments
 * @description step one fragment of sign up process
 */
public class DESignUpStepOneFragment extends Fragment implements ISignUpStepOneView {

    // Fragment TAG
    public final static String TAG = DESignUpStepOneFragment.class.getSimpleName();

    /**
     * step one presenter
     */
    protected ISignUpStepOnePresenter mSignUpStepOnePresenter;

    /**
     * connection work flow listener
     */
    protected IDEConnectionWorkFlowListener mConnectionWorkFlowListener;

    /**
     * mail input EditText
     */
    @Bind(R.id.sign_up_email_edt)
    DEEditText mMailEdt;

    /**
     * password input EditText
     */
    @Bind(R.id.sign_up_password_1_edt)
    DEEditText mPwdEdt;

    /**
     * re-password input EditText
     */
    @Bind(R.id.sign_up_password_2_edt)
    DEEditText mPwdConfirmationEdt;

    /**
     * mail field error message error
     */
    @Bind(R.id.sign_up_email_input_error_txt)
    DETextView mMailErrorTxt;

    /**
     * password field error message error
     */
    @Bind(R.id.sign_up_password_1_error_txt)
    DETextView mPwdErrorTxt;

    /**
     * re-password field error message error
     */
    @Bind(R.id.sign_up_password_2_error_txt)
    DETextView mPwdConfirmationErrorTxt;


    /**
     * validate button
     */
    @Bind(R.id.sign_up_next_btn)
    DETextView mValidateBtn;

    /**
     * scroll view contains the signup setp one
     */
    @Bind(R.id.sign_in_scrollview_step_one)
    ScrollView mScrollView;

    /**
     * Password strength block; its getValidateButtonStatus result is passed to the presenter as
     * the password-rules flag, and the block is shown only while the first password field has
     * focus.
     */
    @Bind(R.id.secured_password_layout)
    SecurityBlockPassWordCustomView mSecurityBlockPassWordCustomView;
    /**
     * Root view
     */
    protected View mRootView;

    /**
     * main fragment context
     */
    protected FragmentActivity mainContext;
    /**
     * Account data for the sign-up flow; initData reads it from the arguments and
     * navigateToNextStep replaces it.
     */
    protected DEUserAccountPojo mDEUserAccountPojo;

    /**
     * Empty default Constructor
     */
    public DESignUpStepOneFragment() {
    }

    /**
     * onCreate overwrites this with getActivity(), so a value set here lasts only until then.
     */
    public void setMainContext(DEConnectionMainActivity mainContext) {
        this.mainContext = mainContext;
    }

    /**
     * @param savedInstanceState Bundle
     * @see Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is attached by the time onCreate runs, so the presenter always gets a
        // non-null activity here.
        mainContext = getActivity();
        // create presenter
        mSignUpStepOnePresenter = new SignUpStepOnePresenter(mainContext, this, EventBus.getDefault());

    }

    @Override
    public void onResume() {
        super.onResume();
        mSignUpStepOnePresenter.onResume();
        // Runs after onCreateView, so the button state reflects any text that initData put in the
        // fields; the presenter's onResume is called first.
        enableValidateBtn(mSignUpStepOnePresenter.isFieledChecked(mMailEdt.getText().toString(), mPwdEdt.getText().toString(),
                mPwdConfirmationEdt.getText().toString(), false, mSecurityBlockPassWordCustomView.getValidateButtonStatus()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the presenter onResume call above.
        mSignUpStepOnePresenter.onPause();
    }

    /**
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     * @see Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initialize the user interface
        initUI(inflater, container);
        // initialize data if it's exist
        initData();
        // allow the presenter to do intialization process
        mSignUpStepOnePresenter.onCreate();
        // initUI must run before initData because initData writes to the bound fields; the
        // presenter's onCreate then sees the filled-in values.
        return mRootView;
    }

    /**
     * @see Fragment#onDestroyView()
     */
    @Override
    public void onDestroyView() {
        // After unbind the view fields are null, which is why several handlers and watchers check
        // them before use.
        super.onDestroyView();
        // unbind the layout on view destroyed
        ButterKnife.unbind(this);
    }

    /**
     * method to init ui components
     *
     * @param inflater  LayoutInflater
     * @param container ViewGroup
     */
    protected void initUI(LayoutInflater inflater, ViewGroup container) {
        mRootView = initLayout(inflater, container);
        // bind views
        ButterKnife.bind(this, mRootView);

        // The watchers are attached before initData, so the setText calls there also trigger them.
        mMailEdt.addTextChangedListener(mailFieldTextWatcher);
        mPwdEdt.addTextChangedListener(pwdFieldTextWatcher);
        mPwdConfirmationEdt.addTextChangedListener(lastFieldsTextWatcher);

    }


    /**
     * method to init data
     */
    protected void initData() {
        // load bundle object
        Bundle bundle = getArguments();
        // With no arguments, any account already held from an earlier view is kept as it is.
        if (bundle != null) {
            mDEUserAccountPojo = (DEUserAccountPojo) bundle.getSerializable("create_account_pojo");
        }
        if (mDEUserAccountPojo != null && mDEUserAccountPojo.getAccount() != null) {
            if (!TextUtils.isEmpty(mDEUserAccountPojo.getAccount().getLogin())) {
                mMailEdt.setText(mDEUserAccountPojo.getAccount().getLogin());
            }
            // The same stored password goes into both fields, so the filled-in confirmation
            // matches the password.
            if (!TextUtils.isEmpty(mDEUserAccountPojo.getAccount().getPassword())) {
                mPwdEdt.setText(mDEUserAccountPojo.getAccount().getPassword());
                mPwdConfirmationEdt.setText(mDEUserAccountPojo.getAccount().getPassword());
            }
        } else {
            // Also runs when an account exists but has no credentials; that replaces it with an
            // empty one and drops any customer data it held.
            mDEUserAccountPojo = new DEUserAccountPojo();
        }
    }

    /**
     * method to set mail field error
     *
     * @param errorMsg String
     */
    @Override
    public void setEmailError(String errorMsg) {
        // An empty or null message leaves the previous text in place, so only the visibility and
        // selected state change.
        if (!TextUtils.isEmpty(errorMsg)) {
            mMailErrorTxt.setText(errorMsg);
        }
        mMailErrorTxt.setVisibility(View.VISIBLE);
        // The selected state marks the field as being in error; resetEmailError clears it.
        mMailEdt.setSelected(true);
    }

    /**
     * method to reset mail field error to default
     */
    @Override
    public void resetEmailError() {
        mMailErrorTxt.setVisibility(View.GONE);
        mMailEdt.setSelected(false);
    }

    /**
     * method to reset password field error to default
     */
    @Override
    public void resetPasswordError() {
        // Unlike the other reset and set methods, this one does nothing when the views are
        // unbound.
        if (mPwdErrorTxt != null && mPwdEdt != null) {
            mPwdErrorTxt.setVisibility(View.GONE);
            mPwdEdt.setSelected(false);
        }
    }

    /**
     * method to set password field error
     *
     * @param errorMsg String
     */
    @Override
    public void setPasswordError(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            mPwdErrorTxt.setText(errorMsg);
        }
        mPwdErrorTxt.setVisibility(View.VISIBLE);
        mPwdEdt.setSelected(true);
    }

    /**
     * method to reset password confirmation field error to default
     */
    @Override
    public void resetPasswordConfirmationError() {
        mPwdConfirmationErrorTxt.setVisibility(View.GONE);
        mPwdConfirmationEdt.setSelected(false);
    }

    /**
     * method to set password confirmation field error
     *
     * @param errorMsg String
     */
    @Override
    public void setPasswordConfirmationError(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            mPwdConfirmationErrorTxt.setText(errorMsg);
        }
        mPwdConfirmationErrorTxt.setVisibility(View.VISIBLE);
        mPwdConfirmationEdt.setSelected(true);
    }

    /**
     * @param msg to be displayed in case of error
     */
    @Override
    public void displayError(String msg) {
        // show error message
        Snackbar.make(mRootView, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void navigateToNextStep(String mEmail, String mPwd) {
        //call next step
        DECredantialsPojo accountPojo = new DECredantialsPojo(mEmail, mPwd, "ESHOP");
        // Keeps any customer data already held; the credentials are always rebuilt from the
        // arguments plus the fixed "ESHOP" value.
        if (mDEUserAccountPojo != null && mDEUserAccountPojo.getCustomer() != null) {
            mDEUserAccountPojo = new DEUserAccountPojo(accountPojo, mDEUserAccountPojo.getCustomer());
        } else {
            mDEUserAccountPojo = new DEUserAccountPojo(accountPojo);
        }

        // With no listener, the new account is stored but no navigation happens.
        if (mConnectionWorkFlowListener != null) {
            mConnectionWorkFlowListener.goToWCWorkFlowStep(2, mDEUserAccountPojo, false);
        }
    }

    /**
     * method to enable or disable the validate button
     *
     * @param enabled boolean
     */
    @Override
    public void enableValidateBtn(boolean enabled) {
        mValidateBtn.setEnabled(enabled);
    }

    /**
     * method to handle user click on validate button
     */
    @OnClick(R.id.sign_up_next_btn)
    public void onValidateBtnClicked() {
        // Passes the raw texts of all three fields and the strength block's status; the presenter
        // decides what happens next.
        mSignUpStepOnePresenter.signUpStepOne(mMailEdt.getText().toString(), mPwdEdt.getText().toString(), mPwdConfirmationEdt.getText().toString()
                , mSecurityBlockPassWordCustomView.getValidateButtonStatus());
    }

    @OnFocusChange(R.id.sign_up_email_edt)
    void onEmailEdtFocusChanged(boolean hasFocus) {
        // The email is checked only when the field loses focus, not while the user types in it.
        if (!hasFocus && mMailEdt != null) {
            mSignUpStepOnePresenter.checkEmail(mMailEdt.getText().toString(), true);
        }
        // Passing false for show hides the strength block whenever the email field gains focus.
        setSecurityCustommViewVisibility(hasFocus, false);
    }

    @OnFocusChange(R.id.sign_up_password_2_edt)
    void onPwdConfirmationEdtFocusChanged(boolean hasFocus) {
        // When the field gains focus, the else branch scrolls down by the root view's height to
        // bring the lower part of the form into view.
        if (!hasFocus && mPwdConfirmationEdt != null && mPwdEdt != null) {
            mSignUpStepOnePresenter.checkPwdConfirmation(mPwdConfirmationEdt.getText().toString(),
                    mPwdEdt.getText().toString(), true);
        } else {
            if (mScrollView != null) {
                mScrollView.smoothScrollBy(0, mRootView.getHeight());
            }
        }
        setSecurityCustommViewVisibility(hasFocus, false);
    }

    @OnFocusChange(R.id.sign_up_password_1_edt)
    void onPwdEdtFocusChanged(boolean hasFocus) {
        // On focus loss this passes the strength block's status; on focus gain, or when the field
        // is unbound, it passes true. For example, leaving the field with the status false calls
        // checkPwd(false, true).
        mSignUpStepOnePresenter.checkPwd(!hasFocus && mPwdEdt != null ? mSecurityBlockPassWordCustomView.getValidateButtonStatus() : true, true);
        // The first password field is the only one that passes true for show, so gaining focus
        // here is the only way the strength block appears.
        setSecurityCustommViewVisibility(hasFocus, true);
    }

    /**
     * On focus loss nothing changes, so the block keeps its last visibility until another field
     * gains focus.
     */
    void setSecurityCustommViewVisibility(boolean hasFocus, boolean show) {
        if (hasFocus) {
            if (mSecurityBlockPassWordCustomView != null) {
                mSecurityBlockPassWordCustomView.setVisibility(show ? View.VISIBLE : View.GONE);
                if (show) {
                    // set a runnable object to scroll down once the layout is done
                    mScrollView.post(new Runnable() {
                        public void run() {
                            mScrollView.smoothScrollTo(0, mScrollView.getHeight() - (mSecurityBlockPassWordCustomView.getHeight() / 2));
                        }
                    });
                }
            }
        }
    }

    /**
     * Used by the watchers: first updates the button state, then runs the presenter's confirmation
     * check against the first password.
     */
    void checkPwdConfirmation() {
        enableValidateBtn(mSignUpStepOnePresenter.isFieledChecked(mMailEdt.getText().toString(), mPwdEdt.getText().toString(), mPwdConfirmationEdt.getText()
                .toString(), false, mSecurityBlockPassWordCustomView.getValidateButtonStatus()));
        mSignUpStepOnePresenter.checkPwdConfirmation(mPwdConfirmationEdt.getText().toString(),
                mPwdEdt.getText().toString(),  true);
    }


    /**
     * password field text changed listener
     */
    TextWatcher pwdFieldTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // check the validate of text
            if (mPwdEdt != null && mPwdEdt.getText() != null && mPwdConfirmationEdt != null && mPwdConfirmationEdt.getText() != null) {
                // The strength block is updated on every change to the password.
                mSecurityBlockPassWordCustomView.checkPassWord(mPwdEdt.getText().toString());
                // The confirmation is checked again only when the password is longer than 7
                // characters and a confirmation has been typed. For example, the 8th character of
                // the password triggers the check when the confirmation holds "abc".
                if (s.toString().length() > 7 && !TextUtils.isEmpty(mPwdConfirmationEdt.getText().toString())) {
                    checkPwdConfirmation();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * The password re-entered field field text changed listener
     */
    TextWatcher lastFieldsTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checks only when the confirmation is at least as long as the password. For an
            // 8-character password, the first 7 confirmation characters trigger nothing and the
            // 8th runs checkPwdConfirmation.
            if (mPwdEdt != null && mPwdEdt.getText() != null && s.toString().length() >= mPwdEdt.getText().toString().length()) {
                checkPwdConfirmation();
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * The mail field text changed listener
     */
    TextWatcher mailFieldTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mPwdEdt != null && mPwdEdt.getText() != null && mMailEdt != null && mMailEdt.getText() != null && mPwdConfirmationEdt != null && mPwdConfirmationEdt.getText() != null) {
                // The button state is updated only when the email is longer than 7 characters;
                // shorter text leaves the button as it was.
                if (s.toString().length() > 7) {
                    enableValidateBtn(mSignUpStepOnePresenter.isFieledChecked(mMailEdt.getText().toString(),
                            mPwdEdt.getText().toString(), mPwdConfirmationEdt.getText().toString(), false, mSecurityBlockPassWordCustomView.getValidateButtonStatus()));
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * method to set mConnectionWorkFlowListener
     *
     * @param mConnectionWorkFlowListener IDEConnectionWorkFlowListener
     */
    public void setConnectionWorkFlowListener(IDEConnectionWorkFlowListener mConnectionWorkFlowListener) {
        // May be set to null; navigateToNextStep then skips navigation.
        this.mConnectionWorkFlowListener = mConnectionWorkFlowListener;
    }

    /**
     * init layout to be used by the view
     *
     * @param inflater  LayoutInflater
     * @param container ViewGroup
     * @return View
     */
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.mf_sign_up_step_one_fragment, container, false);
    }

}
