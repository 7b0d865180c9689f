/*
 * Runs the sign-in screen. It inflates the layout, binds views through the generated binder, and
 * hands input validation and the sign-in call to a SignInPresenter, which answers through the
 * ISignInView methods. Order matters: onCreate builds the presenter, onCreateView reads arguments
 * before building the UI and then notifies the presenter, and onResume reads the bound edit texts.
 * On success it returns the token, creation date and user id to the calling activity as an OK
 * result and finishes it. onDestroyView unbinds, which nulls the view fields; the focus handlers
 * check for that.
 */
package carrefour.com.drive.mf_connection_module.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import carrefour.com.drive.R;
import carrefour.com.drive.mf_connection_module.presentation.presenters.SignInPresenter;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.IDEConnectionWorkFlowListener;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.ISignInPresenter;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.ISignInView;
import carrefour.com.drive.mf_connection_module.ui.activities.DEConnectionMainActivity;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;

import de.greenrobot.event.EventBus;

public class DESignInFragment extends Fragment implements ISignInView {

    public static final String TAG = DESignInFragment.class.getSimpleName();

    @Bind(R.id.input_email)
    DEEditText mMailEdt;
    @Bind(R.id.input_password)
    DEEditText mPwdEdt;
    @Bind(R.id.sign_in_sign_up_link_txt)
    DETextView mSignUpLinkTxt;
    @Bind(R.id.sign_in_new_user_txt)
    DETextView mNewUserTxt;

    @Bind(R.id.input_email_error_txt)
    DETextView mMailErrorTxt;
    @Bind(R.id.input_password_error_txt)
    DETextView mPwdErrorTxt;
    @Bind(R.id.sign_in_pb)
    ProgressBar mProgressBar;


    @Bind(R.id.btn_signin)
    DETextView mSignInBtn;

    @Bind(R.id.connection_sign_in_sub_title)
    DETextView mSubTitle;

    /**
     * Read from arguments. When false, the sign-up link gets a specific background; the link is
     * made visible either way.
     */
    protected boolean mShouldDisplaySignUpLink = false;


    /**
     * Created in onCreate and used by every lifecycle and input callback below.
     */
    protected ISignInPresenter mSigninPresenter;

    /**
     * Read from arguments and may be null when no sub-title is passed; it is set on mSubTitle in
     * initUI.
     */
    protected String mSubTitleText;

    /**
     * Stays null unless setConnectionWorkFlowListener is called, in which case the create-account
     * click does nothing.
     */
    protected IDEConnectionWorkFlowListener mConnectionWorkFlowListener;

    /**
     * Reassigned from getActivity() in onCreate, so a value set through the setter before onCreate
     * is overwritten.
     */
    protected FragmentActivity mMainContext;

    protected View mRootView;


    /**
     * Forwarded to the presenter in onCreateView.
     */
    protected boolean mIsFromBasket = false;


    /**
     * The layout may lack this view; it is bound optionally and may stay null.
     */
    @Nullable
    @Bind(R.id.sign_in_scrollview)
    ScrollView mScrollView;

    public void setmMainContext(DEConnectionMainActivity mMainContext) {
        this.mMainContext = mMainContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainContext = this.getActivity();

        // The presenter receives this fragment as its view and the default EventBus.
        mSigninPresenter = new SignInPresenter(mMainContext, this, EventBus.getDefault());
    }

    @Override
    public void onResume() {
        super.onResume();
        mSigninPresenter.onResume();
        // Re-evaluates the button state with the restored field texts, passing true where the text
        // watcher passes false.
        mSigninPresenter.updateValidateBtnStatus(mMailEdt.getText().toString(), mPwdEdt.getText().toString(), true);
    }

    @Override
    public void onPause() {
        super.onPause();
        mSigninPresenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSigninPresenter.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before initUI, which reads mSubTitleText and mShouldDisplaySignUpLink.
        initData(this.getArguments());
        initUI(inflater, container);
        mSigninPresenter.setCalledFromBasket(mIsFromBasket);
        mSigninPresenter.onCreateView();
        // Returns the view built by initLayout; subclasses can swap the layout by overriding
        // initLayout.
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    protected void initData(Bundle arguments){
        if(arguments != null) {
            // Missing keys keep the defaults false and false, and leave the sub-title null; with
            // no arguments at all, all three keep their initial values.
            mIsFromBasket = arguments.getBoolean("MF_CONNECTION_DISPLAY_SIGN_FROM_BASKET_EXTRA", false);
            mShouldDisplaySignUpLink = arguments.getBoolean("connection_display_sign_uplink", false);
            mSubTitleText = arguments.getString("connection_display_sub_title");
        }

        // Sends the page tag on every onCreateView, whatever the arguments are.
        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page1.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page1.toString());
    }





    //inner classes implementation
    TextWatcher mInputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires only once the edited field exceeds 4 characters, e.g. "abcde" (length 5)
            // triggers a check but "abcd" does not.
            if (s.toString().length() > 4){
                mSigninPresenter.updateValidateBtnStatus(mMailEdt.getText().toString(), mPwdEdt.getText().toString(), false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    protected void initUI(LayoutInflater inflater, ViewGroup container) {
        mRootView = initLayout(inflater, container);
        // Binding must precede every field access below, or the fields are still null.
        ButterKnife.bind(this, mRootView);
        mSubTitle.setText(mSubTitleText);

        mMailEdt.addTextChangedListener(mInputTextWatcher);
        mPwdEdt.addTextChangedListener(mInputTextWatcher);

        mNewUserTxt.setVisibility(View.VISIBLE);

        if(!mShouldDisplaySignUpLink) {
            // setBackground exists from API 16; older devices use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mSignUpLinkTxt.setBackground(ContextCompat.getDrawable(mMainContext, R.drawable.sign_in_create_account_txt_background));
            } else {
                mSignUpLinkTxt.setBackgroundDrawable(ContextCompat.getDrawable(mMainContext, R.drawable.sign_in_create_account_txt_background));
            }
        }

        mSignUpLinkTxt.setVisibility(View.VISIBLE);
    }

    protected View initLayout(LayoutInflater inflater, ViewGroup container){
        return inflater.inflate(R.layout.mf_sign_in_fragment, container, false);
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
    public void setEmailError(String error) {
        mMailErrorTxt.setVisibility(View.VISIBLE);
        // The selected state is set on the field along with showing the error text;
        // resetEmailError clears both.
        mMailEdt.setSelected(true);
    }

    @Override
    public void resetEmailError() {
        mMailErrorTxt.setVisibility(View.GONE);
        mMailEdt.setSelected(false);
    }

    @Override
    public void resetPasswordError() {
        mPwdErrorTxt.setVisibility(View.GONE);
        mPwdEdt.setSelected(false);
    }

    @Override
    public void setPasswordError(String error) {
        mPwdErrorTxt.setVisibility(View.VISIBLE);
        mPwdEdt.setSelected(true);
    }

    @Override
    public void navigateToApplication(String token, String creationDate, String id) {
        // Dismisses the keyboard before the activity is finished.
        hideKeyboard();


        // Reuses the activity's own launch intent as the result, adding the three connection
        // extras.
        Intent returnIntent = getActivity().getIntent();
        returnIntent.putExtra("connection_access_token", token);
        returnIntent.putExtra("connection_creation_date", creationDate);
        returnIntent.putExtra("connection_user_id", id);
        // Copies the fragment arguments, when there are any, into the result.
        if (getArguments() != null)
            returnIntent.putExtras(getArguments());
        // The caller reads the token, creation date and user id from this OK result.
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }

    @Override
    public void enableValidateBtn(boolean enable) {
        mSignInBtn.setEnabled(enable);
    }


    @Override
    public void diaplaySignInError(MFConnectSDKException exception) {
        // Shows a toast only when an exception is given and its localized title is non-empty;
        // otherwise the error is silently ignored.
        if(exception != null && !TextUtils.isEmpty(exception.getLocalizedTitle(mMainContext))){
            String errorTxt = exception.getLocalizedTitle(mMainContext);
            ToasterUtils.diaplayToaster(errorTxt, mMainContext, Toast.LENGTH_LONG);
        }
    }

    @Override
    public String getMailValue() {
        return mMailEdt.getText().toString();
    }

    @Override
    public String getPwdValue() {
        return mPwdEdt.getText().toString();
    }

    @OnClick(R.id.btn_signin)
    public void onSignInBtnClicked(){
        String mail = mMailEdt.getText().toString();
        String pwd = mPwdEdt.getText().toString();
        // The presenter decides validation and outcome; results come back through the view methods
        // above.
        mSigninPresenter.signIn(mail, pwd);
    }

    @OnClick(R.id.sign_in_forgot_pwd)
    public void onForgotPWDTxtClicked(){
        DEForgotPWDDialogFragment frag = new DEForgotPWDDialogFragment();
        // Opens the forgot-password dialog on the activity's support fragment manager under that
        // dialog's TAG.
        frag.show(mMainContext.getSupportFragmentManager(), DEForgotPWDDialogFragment.TAG);
    }

    @OnClick(R.id.sign_in_sign_up_link_txt)
    public void onCreateAccountLinkTxtClicked(){
        // Without a listener the click is ignored and no interaction tag is sent.
        if(mConnectionWorkFlowListener != null){
            mConnectionWorkFlowListener.goToWCWorkFlowStep(1,null, false);
            TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.createaccount.toString(), DriveTagCommanderConfig.Event_Action.clic.toString(), null, null, null, DriveTagCommanderConfig.SCREEN_NAME_TYPE.page1.toString(), null);

        }
    }

    @Nullable
    @OnClick(R.id.connection_sign_in_exit_img)
    public void onExitClicked(){
        // Reachable only when the layout contains the exit image, since the binder wires it
        // optionally.
        getActivity().onBackPressed();
    }

    @OnFocusChange(R.id.input_email)
    void onEmailEdtFocusChanged(boolean hasFocus) {
        // Validates the email only when focus leaves the field; the null check covers events after
        // unbind.
        if(!hasFocus && mMailEdt != null){
            mSigninPresenter.checkLogin(mMailEdt.getText().toString(), true, true);
        }
    }

    @OnFocusChange(R.id.input_password)
    void onPwdEdtFocusChanged(boolean hasFocus) {
        if(hasFocus){
            if(mScrollView != null) {
                // scrollTo sets an absolute offset, so the scroll view moves to y equal to the
                // sign-in button's height, not by that amount.
                mScrollView.scrollTo(0, mSignInBtn.getHeight());
            }
        }else {
            if(mPwdEdt != null){
                // Validates the password when focus leaves the field, as with the email.
                mSigninPresenter.checkPwd(mPwdEdt.getText().toString(), true, true);
            }
        }
    }

    @OnEditorAction(R.id.input_password)
    boolean onPwdEdtEdited(EditText mEmailEdt, int actionId, KeyEvent event) {
        // Done hides the keyboard and submits exactly like the button, returning true to consume
        // the action; any other action returns false for default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard();
            onSignInBtnClicked();
            return true;
        }
        return false;
    }

    private void hideKeyboard(){
        // Needs mRootView's window token, so it only works while the view is attached.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mRootView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Must be called for the create-account link to do anything.
     */
    public void setConnectionWorkFlowListener(IDEConnectionWorkFlowListener pConnectionWorkFlowListener){
        this.mConnectionWorkFlowListener = pConnectionWorkFlowListener;
    }
}
