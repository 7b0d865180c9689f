/*
 * Runs the second sign-up screen, where the user enters first and last name, civility, birthday
 * and two consent boxes, and passes each input change to a presenter. onCreate builds the
 * presenter. onCreateView inflates and binds the views, prefills them from the account object in
 * the arguments, and then starts the presenter. onActivityCreated then applies any saved instance
 * state on top of that. Text changes, focus loss and clicks call the presenter, whose results come
 * back through the view interface methods: errors, progress, validate button state or navigation.
 * A successful sign-up returns RESULT_OK to the host activity, and an already-used email offers a
 * return to step one or sign-in through the workflow listener.
 */
package carrefour.com.drive.mf_connection_module.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import carrefour.com.drive.R;
import carrefour.com.drive.mf_connection_module.presentation.presenters.SignUpStepTwoPresenter;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.IDEConnectionWorkFlowListener;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.ISignUpStepTwoPresenter;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.ISignUpStepTwoView;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DEUserAccountPojo;

import de.greenrobot.event.EventBus;

public class DESignUpStepTwoFragment extends Fragment implements ISignUpStepTwoView {
    public final static String TAG = DESignUpStepTwoFragment.class.getSimpleName();


    @Bind(R.id.sign_up_first_name_edt)
    DEEditText mFirstNameEdt;
    @Bind(R.id.sign_up_last_name_edt)
    DEEditText mLastNameEdt;
    @Bind(R.id.sign_up_first_name_input_error_txt)
    DETextView mFirstNameErrorTxt;

    @Bind(R.id.sign_up_last_name_error_txt)
    DETextView mLastNameErrorTxt;
    @Bind(R.id.sign_up_civility_input_error_txt)
    DETextView mCivilityError;
    @Bind(R.id.connection_sign_up_step_two_mr_RBtn)
    RadioButton mCivilityMrBtn;
    @Bind(R.id.connection_sign_up_step_two_mme_RBtn)
    RadioButton mCivilityMmeBtn;

    @Bind(R.id.sign_up_next_btn)
    DETextView mValidateBtn;

    @Bind(R.id.birthday_edt_selector)
    DEEditText mEditTextBirthday;

    @Bind(R.id.connection_sign_up_allow_marketing_check_view)
    CheckBox mAllowMarketing;

    @Bind(R.id.connection_sign_up_allow_partener_check_view)
    CheckBox mAllowPartener;

    @Bind(R.id.sign_up_pb)
    ProgressBar mProgressBar;


    /**
     * Set from getActivity in onCreate; setMainContext can replace it. Dialogs, toasts and the
     * final setResult and finish all go through it.
     */
    protected Activity mMainContext;

    protected View mRootView;

    /**
     * Read from the arguments under "create_account_pojo". It is passed to the presenter on
     * validation and handed back when returning to step one.
     */
    protected DEUserAccountPojo mDEUserAccountPojo;

    /**
     * Set only through setConnectionWorkFlowListener. While it is null, goToSignUpStepOne and
     * goToSignIn do nothing.
     */
    protected IDEConnectionWorkFlowListener mConnectionWorkFlowListener;

    protected ISignUpStepTwoPresenter mSignUpStepTwoPresenter;

    /**
     * Created on first tap of the birthday field and reused after that. onStop drops it, so the
     * next tap makes a new one.
     */
    protected DialogFragment mDatePicker = null;


    public void setMainContext(FragmentActivity activity) {
        mMainContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainContext = getActivity();
        // The presenter must exist before onCreateView, because onCreateView and the text watcher
        // both call it.
        mSignUpStepTwoPresenter = new SignUpStepTwoPresenter(mMainContext, this, EventBus.getDefault());
        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page8.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page7.toString());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After onDestroyView, ButterKnife.unbind has set these fields to null, and state can
        // still be saved then. In that case nothing is written, so a later restore finds no keys.
        if (mFirstNameEdt != null && mLastNameEdt != null && mCivilityMrBtn != null && mCivilityMmeBtn != null) {
            // The name is stored as a Serializable String, and getString in onActivityCreated
            // reads it back as a String.
            outState.putSerializable("account_first_name", mFirstNameEdt.getText().toString());
            outState.putSerializable("account_last_name", mLastNameEdt.getText().toString());
            outState.putBoolean("account_civility_mr", mCivilityMrBtn.isChecked());
            outState.putBoolean("account_civility_mme", mCivilityMmeBtn.isChecked());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so restored values override the prefill from the
        // arguments. An empty saved name leaves the prefilled text in place.
        if (savedInstanceState != null) {
            String fisrtName = savedInstanceState.getString("account_first_name");
            String lastName = savedInstanceState.getString("account_last_name");
            // A missing key reads as false, so a restored state with neither box saved leaves
            // both unchecked.
            Boolean isCivilityMrChecked = savedInstanceState.getBoolean("account_civility_mr");
            Boolean isCivilityMmeChecked = savedInstanceState.getBoolean("account_civility_mme");
            if (!TextUtils.isEmpty(fisrtName)) {
                mFirstNameEdt.setText(fisrtName);
            }
            if (!TextUtils.isEmpty(lastName)) {
                mLastNameEdt.setText(lastName);
            }
            // Each button is restored from its own saved flag; if neither was checked, neither is
            // turned on.
            if (isCivilityMrChecked) {
                mCivilityMrBtn.setChecked(true);
                mCivilityMmeBtn.setChecked(false);
            } else {
                mCivilityMrBtn.setChecked(false);
                mCivilityMmeBtn.setChecked(isCivilityMmeChecked);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        mSignUpStepTwoPresenter.onResume();
        // Refreshes the validate button from the current fields. The civility flag is true if
        // either button is checked. The last argument is always false here.
        mSignUpStepTwoPresenter.updateValidateBtnStatus(mFirstNameEdt.getText().toString(), mLastNameEdt.getText().toString(), (mCivilityMrBtn.isChecked() || mCivilityMmeBtn.isChecked() ? true : false), false);
    }


    @Override
    public void onPause() {
        super.onPause();
        mSignUpStepTwoPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mSignUpStepTwoPresenter.onStop();
        // A visible picker is dismissed and the reference is dropped, so the next tap builds a
        // fresh picker.
        if (mDatePicker != null) {
            if (mDatePicker.isVisible()) {
                mDatePicker.dismiss();
            }
            mDatePicker = null;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initUI must come first because initData writes into the bound views. Prefilled text of
        // two or more characters fires the text watcher, so the presenter can get
        // updateValidateBtnStatus before its onCreate.
        initUI(inflater, container);
        initData();
        mSignUpStepTwoPresenter.onCreate();
        return mRootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. The null checks in onSaveInstanceState, the text watcher and the
        // focus handlers guard against this.
        ButterKnife.unbind(this);
    }

    protected void initUI(LayoutInflater inflater, ViewGroup container) {
        mRootView = initLayout(inflater, container);
        ButterKnife.bind(this, mRootView);
        // Both name fields share one watcher, and it reads both fields whichever one changed.
        mFirstNameEdt.addTextChangedListener(fieledTextWatcher);
        mLastNameEdt.addTextChangedListener(fieledTextWatcher);

    }

    protected void initData() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // If there are no arguments, the field keeps its earlier value, which is null on first
            // use.
            mDEUserAccountPojo = (DEUserAccountPojo) bundle.getSerializable("create_account_pojo");
        }
        if (mDEUserAccountPojo != null && mDEUserAccountPojo.getCustomer() != null) {
            if (!TextUtils.isEmpty(mDEUserAccountPojo.getCustomer().getFirstName())) {
                mFirstNameEdt.setText(mDEUserAccountPojo.getCustomer().getFirstName());
            }
            if (!TextUtils.isEmpty(mDEUserAccountPojo.getCustomer().getLastName())) {
                mLastNameEdt.setText(mDEUserAccountPojo.getCustomer().getLastName());
            }
            // The saved prefix is compared with the localized civility strings. A prefix that
            // matches neither leaves both buttons unchecked.
            if (!TextUtils.isEmpty(mDEUserAccountPojo.getCustomer().getNamePrefix()) && mDEUserAccountPojo.getCustomer().getNamePrefix().equals(getString(R.string.connection_sign_up_step_two_mr))) {
                mCivilityMrBtn.setChecked(true);
            }
            if (!TextUtils.isEmpty(mDEUserAccountPojo.getCustomer().getNamePrefix()) && mDEUserAccountPojo.getCustomer().getNamePrefix().equals(getString(R.string.connection_sign_up_step_two_mme))) {
                mCivilityMmeBtn.setChecked(true);
            }
        }
    }

    /**
     * Returns the Mme button's tag whenever Mr is unchecked, including when neither is checked.
     * Each button needs a tag set, or toString on a null tag throws.
     */
    protected String getInputCivility() {
        return mCivilityMrBtn.isChecked() ? mCivilityMrBtn.getTag().toString() : mCivilityMmeBtn.getTag().toString();
    }

    @Override
    public void setUpBirthDayView(String birthDay) {
        mEditTextBirthday.setText(birthDay);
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
    public void diaplaySignUpError(MFConnectSDKException error) {
        // A null error, or one with no localized title, shows nothing.
        if (error != null && !TextUtils.isEmpty(error.getLocalizedTitle(mMainContext))) {
            String s = error.getLocalizedTitle(mMainContext);
            ToasterUtils.diaplayToaster(s, mMainContext, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void navigateToApplication() {

        // The dialog cannot be cancelled, so only OK closes it. OK copies the fragment's
        // arguments, including the account object, into the activity's own intent, returns
        // RESULT_OK and finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(mMainContext);
        builder.setMessage(getString(R.string.sign_up_success_txt))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.sl_text_bouton_ok), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        final Intent returnIntent = getActivity().getIntent();
                        returnIntent.putExtras(getArguments());
                        mMainContext.setResult(Activity.RESULT_OK, returnIntent);
                        mMainContext.finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void goToSignUpStepOne() {
        if (mConnectionWorkFlowListener != null) {
            // Goes back to step index 1 with the current account object so entered data can be
            // kept.
            mConnectionWorkFlowListener.goToWCWorkFlowStep(1, mDEUserAccountPojo, false);
        }
    }

    @Override
    public void goToSignIn() {
        if (mConnectionWorkFlowListener != null) {
            // Step index 0 is reached with no account object and the opposite flag from the step
            // one call.
            mConnectionWorkFlowListener.goToWCWorkFlowStep(0, null, true);
        }
    }

    @Override
    public void displayEmailAlreadyUsedAlerte(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mMainContext);
        // The positive button, labelled for changing the email, returns to step one. The negative
        // button goes to sign-in.
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.sign_up_change_mail_txt), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        goToSignUpStepOne();
                    }
                })
                .setNegativeButton(getString(R.string.sign_up_go_to_signup_txt), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        goToSignIn();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void setFirstNameError(String msg) {
        // An empty message keeps the previous error text but still shows it. The field is marked
        // selected until resetFirstNameError clears it.
        if (!TextUtils.isEmpty(msg)) {
            mFirstNameErrorTxt.setText(msg);
        }
        mFirstNameErrorTxt.setVisibility(View.VISIBLE);
        mFirstNameEdt.setSelected(true);

    }

    @Override
    public void setCivilityError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            mCivilityError.setText(msg);
        }
        mCivilityError.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetFirstNameError() {
        mFirstNameErrorTxt.setVisibility(View.GONE);
        mFirstNameEdt.setSelected(false);
    }

    @Override
    public void resetLastNameError() {
        mLastNameErrorTxt.setVisibility(View.GONE);
        mLastNameEdt.setSelected(false);
    }

    @Override
    public void resetCivilityError() {
        mCivilityError.setVisibility(View.GONE);
    }

    @Override
    public void setLastNameError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            mLastNameErrorTxt.setText(msg);
        }
        mLastNameErrorTxt.setVisibility(View.VISIBLE);
        mLastNameEdt.setSelected(true);
    }

    @Override
    public void enableValidateBtn(boolean enable) {
        mValidateBtn.setEnabled(enable);
    }

    @OnClick(R.id.sign_up_next_btn)
    public void onValidateBtnClicked(View view) {

        // The birthday is taken as the text shown in its field, as set by setUpBirthDayView. The
        // fifth argument is always false from this screen.
        mSignUpStepTwoPresenter.signUpStepTwo(mFirstNameEdt.getText().toString(), mLastNameEdt.getText().toString(),
                getInputCivility(), mEditTextBirthday.getText().toString(), false, mAllowMarketing.isChecked(), mAllowPartener.isChecked(), mDEUserAccountPojo);
    }

    @OnClick(R.id.connection_sign_up_step_two_mr_RBtn)
    public void onMrCivilityBtnClicked(View view) {
        // Passes only this button's checked state, not either-button, as the civility flag. The
        // Mme handler below does the same with its own button.
        mSignUpStepTwoPresenter.updateValidateBtnStatus(mFirstNameEdt.getText().toString(), mLastNameEdt.getText().toString(), mCivilityMrBtn.isChecked(), false);

    }

    @OnClick(R.id.connection_sign_up_step_two_mme_RBtn)
    public void onMrmeCivilityBtnClicked(View view) {
        mSignUpStepTwoPresenter.updateValidateBtnStatus(mFirstNameEdt.getText().toString(), mLastNameEdt.getText().toString(), mCivilityMmeBtn.isChecked(), false);

    }

    @OnClick(R.id.birthday_edt_selector)
    public void showDatePickerDialog(View v) {
        if (mDatePicker == null) mDatePicker = new DEDatePickerFragment();
        // Shown under the tag "birthDate" in the activity's fragment manager. Each tap calls show
        // again on the same instance.
        mDatePicker.show(getActivity().getSupportFragmentManager(), "birthDate");
    }

    TextWatcher fieledTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // s is the changed field's full text, so the button is refreshed only from two
            // characters up. For example, typing "A" does nothing, "Al" refreshes, and deleting
            // back to "A" leaves the last status in place.
            if (mFirstNameEdt != null && mLastNameEdt != null && s.toString().length() > 1) {
                mSignUpStepTwoPresenter.updateValidateBtnStatus(mFirstNameEdt.getText().toString(), mLastNameEdt.getText().toString(), (mCivilityMrBtn.isChecked() || mCivilityMmeBtn.isChecked() ? true : false), false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnFocusChange(R.id.sign_up_first_name_edt)
    void onFirstNameEdtFocusChanged(boolean hasFocus) {
        // Checks run only when the field loses focus and the views are still bound. The first name
        // and the civility choice are both checked.
        if (!hasFocus && mFirstNameEdt != null && mCivilityMrBtn != null && mCivilityMmeBtn != null) {
            mSignUpStepTwoPresenter.checkFirstName(mFirstNameEdt.getText().toString(), true);
            mSignUpStepTwoPresenter.checkCivilityChecked(mCivilityMrBtn.isChecked() || mCivilityMmeBtn.isChecked() ? true : false, true);
        }
    }

    @OnFocusChange(R.id.sign_up_last_name_edt)
    void onLastNameEdtFocusChanged(boolean hasFocus) {
        // Same as the first name handler but checks the last name. Leaving either field also
        // checks civility.
        if (!hasFocus && mLastNameEdt != null && mCivilityMrBtn != null && mCivilityMmeBtn != null) {
            mSignUpStepTwoPresenter.checkLastName(mLastNameEdt.getText().toString(), true);
            mSignUpStepTwoPresenter.checkCivilityChecked(mCivilityMrBtn.isChecked() || mCivilityMmeBtn.isChecked() ? true : false, true);
        }
    }


    /**
     * The host must call this before any navigation, or the step one and sign-in moves are
     * dropped.
     */
    public void setConnectionWorkFlowListener(IDEConnectionWorkFlowListener listener) {
        this.mConnectionWorkFlowListener = listener;
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself. Subclasses can override this to supply another layout with the same ids.
     */
    protected View initLayout(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(R.layout.mf_sign_up_step_two_fragment, container, false);
    }

}
