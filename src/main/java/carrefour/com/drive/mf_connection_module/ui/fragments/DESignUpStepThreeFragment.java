/*
 * Shows the third sign-up screen, where the user picks one of three radio options, fills in the
 * number and code for the chosen option, and submits the sign-up with two consent choices. The
 * fragment is the view of a presenter created in onCreate. Lifecycle calls, focus losses and text
 * changes are forwarded to that presenter, which answers through the view interface methods that
 * toggle errors, progress, the validate button and navigation. The chosen option is the tag string
 * of the checked radio button; a tag of LOYALTY or PASS_MASTERCARD selects which pair of inputs is
 * read, and any other tag sends no card data. The account object taken from the arguments is
 * passed unchanged into signUp and back to step one.
 */
package carrefour.com.drive.mf_connection_module.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import carrefour.com.drive.R;
import carrefour.com.drive.about.ui.activities.DECartePassCgvActivity;
import carrefour.com.drive.mf_connection_module.presentation.presenters.SignUpStepThreePresenter;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.IDEConnectionWorkFlowListener;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.ISignUpStepThreePresenter;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.ISignUpStepThreeView;
import carrefour.com.drive.mf_connection_module.ui.custom_views.DEInformationCartePassPopinCustom;
import carrefour.com.drive.mf_connection_module.ui.custom_views.DEPopinInformationPasswordFideliteCustom;
import carrefour.com.drive.scan.ui.DEBarcodeCaptureActivity;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.drive.widget.IDEDrawableClickListener;
import carrefour.com.drive.widget.LoyaltyCodeForgottenView;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DEUserAccountPojo;

import de.greenrobot.event.EventBus;

public class DESignUpStepThreeFragment extends Fragment implements ISignUpStepThreeView {

  public static final String TAG = DESignUpStepThreeFragment.class.getSimpleName();

  /**
   * The loyalty number field is kept containing this prefix while a card option is selected.
   * onCardFidBtnClicked writes the same six characters as a literal.
   */
  private static final String FID_CARD_PREFIX = "913572";

  /**
   * Set by initUI and returned from onCreateView; subclasses can supply a different layout through
   * initLayout.
   */
  protected View mRootView;

  @Bind(R.id.sign_up_card_number_input_edt)
  DEEditText mFidCardNumberEdt;

  @Bind(R.id.sign_up_card_pass_number_input_edt)
  DEEditText mFidCardPassNumberEdt;

  @Bind(R.id.sign_up_card_code_edt)
  DEEditText mFidCardCodeEdt;

  @Bind(R.id.sign_up_card_pass_code_edt)
  DEEditText mFidCardPassCodeEdt;

  @Bind(R.id.connection_sign_up_step_three_fid_card_RBtn)
  RadioButton mCardFidRBtn;

  @Bind(R.id.connection_sign_up_step_three_pass_card_RBtn)
  RadioButton mCardFidPassRBtn;

  @Bind(R.id.connection_sign_up_step_three_no_card_RBtn)
  RadioButton mNoCardRBtn;

  @Bind(R.id.sign_up_pb)
  ProgressBar mProgressBar;

  @Bind(R.id.connection_sign_up_step_three_fid_card_lyt)
  View mFidCardView;
  @Bind(R.id.connection_sign_up_step_three_fid_pass_card_lyt)
  View mFidPassCardView;
  @Bind(R.id.connection_sign_up_allow_marketing_check_view)
  CheckBox mAllowMarketing;

  @Bind(R.id.connection_sign_up_allow_partener_check_view)
  CheckBox mAllowPartener;

  @Bind(R.id.sign_up_card_number_input_error_txt)
  DETextView mFidCardNumberErrorTxt;
  @Bind(R.id.sign_up_card_pass_number_input_error_txt)
  DETextView mFidCardPassNumberErrorTxt;

  @Bind(R.id.sign_up_card_code_error_txt)
  DETextView mFidCardCodeErrorTxt;

  @Bind(R.id.sign_up_card_pass_code_error_txt)
  DETextView mFidCardPassCodeErrorTxt;

  @Bind(R.id.sign_up_validate_btn)
  DETextView mValidateBtn;

  @Bind(R.id.siginup_link_mdp_forget)
  DETextView mLinkForgotPasswordFid;
  @Bind(R.id.sigin_link_mdp_forget_pass)
  DETextView mLinkForgotPasswordPass;

  @Bind(R.id.sign_up_card_pass_number_info_txt)
  DETextView mInformationPass;

  @Bind(R.id.sign_up_card_pass_code_info_txt)
  DETextView mInformationPasswordPassFidelite;

  @Bind(R.id.sign_up_card_code_info_txt)
  DETextView mInformationPasswordFidelite;

  @Bind(R.id.sign_up_card_number_info_txt)
  DETextView mInformationFidelite;

  /**
   * Context for the presenter, dialogs and toasts. setMainContext can set it, but onCreate
   * overwrites it with getActivity.
   */
  private Activity mMainContext;
  private ISignUpStepThreePresenter mSignUpStepThreePresenter;
  /**
   * Account data from the earlier steps, read from the arguments under create_account_pojo. It
   * stays null when there are no arguments.
   */
  private DEUserAccountPojo mDEUserAccountPojo;
  /**
   * Set only through setConnectionWorkFlowListener. While it is null, goToSignUpStepOne and
   * goToSignIn do nothing.
   */
  private IDEConnectionWorkFlowListener mConnectionWorkFlowListener;

  public void setMainContext(FragmentActivity mMainContext) {
    this.mMainContext = mMainContext;
  }

  /**
   * Creates the presenter before any view exists; every later lifecycle and UI callback assumes it
   * is non-null.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mMainContext = getActivity();
    mSignUpStepThreePresenter = new SignUpStepThreePresenter(this.mMainContext, this, EventBus.getDefault());
  }

  /**
   * Re-runs the selection check each time the screen resumes, so the presenter sets the validate
   * button from the radio and field state at that moment.
   */
  @Override
  public void onResume() {
    super.onResume();
    mSignUpStepThreePresenter.onResume();
    updateCardSelectionView();
  }

  @Override
  public void onPause() {
    super.onPause();
    mSignUpStepThreePresenter.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mSignUpStepThreePresenter.onDestroy();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // initUI must come first because it inflates the layout and binds every field used by the
    // presenter call and the listeners below.
    initUI(inflater, container);
    initData();
    mSignUpStepThreePresenter.onCreate();
    // Only a tap on the right-hand drawable opens a popup. The pass-number and pass-code info
    // texts open theirs unconditionally, while the two loyalty info texts below first check that
    // they are enabled.
    mInformationPass.setDrawableClickListener(new IDEDrawableClickListener() {
      @Override public void onClick(DrawablePosition target) {
        switch (target) {
          case RIGHT:
            showPopinInformationCarteCarrefour();
            break;

          default:
            break;
        }
      }
    });

    mInformationPasswordFidelite.setDrawableClickListener(new IDEDrawableClickListener() {
      @Override public void onClick(DrawablePosition target) {
        switch (target) {
          case RIGHT:
            if (mInformationPasswordFidelite.isEnabled()) {
              showPopinPasswordInformation();
            }
            break;

          default:
            break;
        }
      }
    });

    mInformationPasswordPassFidelite.setDrawableClickListener(new IDEDrawableClickListener() {
      @Override public void onClick(DrawablePosition target) {
        switch (target) {
          case RIGHT:
            showPopinPasswordInformation();
            break;

          default:
            break;
        }
      }
    });

    mInformationFidelite.setDrawableClickListener(new IDEDrawableClickListener() {
      @Override public void onClick(DrawablePosition target) {
        switch (target) {
          case RIGHT:
            if (mInformationFidelite.isEnabled()) {
              showPopinInformationCarteCarrefour();
            }
            break;

          default:
            break;
        }
      }
    });

    return mRootView;
  }

  /**
   * Clears the bound fields through the binder's unbind, so any later callback that touches them
   * must null-check, as the focus handlers do.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  /**
   * Dims the loyalty block to half alpha and disables it with all its descendants, or restores
   * full alpha and enables them. Visibility is left to the radio handlers.
   */
  @Override
  public void setFidViewEnabled(boolean enabled) {
    if (enabled) {
      ViewCompat.setAlpha(mFidCardView, 1f);
      enableDisableView(mFidCardView, true);
    } else {
      ViewCompat.setAlpha(mFidCardView, 0.5f);
      enableDisableView(mFidCardView, false);
    }
  }

  @Override
  public void enableLoyaltyValidateBtn(boolean enabled) {
    mValidateBtn.setEnabled(enabled);
  }

  private void initUI(LayoutInflater inflater, ViewGroup container) {
    mRootView = initLayout(inflater, container);
    ButterKnife.bind(this, mRootView);
    // Only the loyalty number field gets the prefix watcher; the other three inputs share the
    // plain watcher.
    mFidCardNumberEdt.addTextChangedListener(fidCardFieldsTextWatcher);
    mFidCardPassNumberEdt.addTextChangedListener(fieldsTextWatcher);
    mFidCardCodeEdt.addTextChangedListener(fieldsTextWatcher);
    mFidCardPassCodeEdt.addTextChangedListener(fieldsTextWatcher);
    // Starting state is no card, loyalty block disabled and validate enabled. setChecked does not
    // fire the click handler, so block visibility at this point comes from the layout.
    setFidViewEnabled(false);
    mNoCardRBtn.setChecked(true);
    enableLoyaltyValidateBtn(true);

    // Underlines the whole current text of each forgot link by wrapping it in a span from 0 to its
    // length.
    SpannableString content2 = new SpannableString(mLinkForgotPasswordFid.getText());
    content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
    mLinkForgotPasswordFid.setText(content2);

    SpannableString content = new SpannableString(mLinkForgotPasswordPass.getText());
    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
    mLinkForgotPasswordPass.setText(content);
  }

  private void initData() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      mDEUserAccountPojo = (DEUserAccountPojo) bundle.getSerializable("create_account_pojo");
    }
  }

  /**
   * Depth-first walk: a ViewGroup is set before its children, so every nested input in the block
   * ends in the same enabled state.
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

  /**
   * Sends the presenter the number and code of the block matching the selected tag. With no
   * selection it sends nulls and also disables the loyalty block. For example, with the loyalty
   * option checked, the loyalty number and code texts are sent with LOYALTY; for any other
   * non-empty tag, nulls are sent with that tag.
   */
  private void updateCardSelectionView() {
    if (TextUtils.isEmpty(getLoyatyCardType())) {
      mSignUpStepThreePresenter.updateValidateBtnStatus(null, null, null);
      setFidViewEnabled(false);
    } else if (getLoyatyCardType().equals("LOYALTY")) {
      mSignUpStepThreePresenter.updateValidateBtnStatus(mFidCardNumberEdt.getText()
              .toString(), mFidCardCodeEdt.getText()
          .toString(), getLoyatyCardType());
    } else if (getLoyatyCardType().equals("PASS_MASTERCARD")) {
      mSignUpStepThreePresenter.updateValidateBtnStatus(mFidCardPassNumberEdt.getText()
              .toString(), mFidCardPassCodeEdt.getText()
          .toString(), getLoyatyCardType());
    } else {
      mSignUpStepThreePresenter.updateValidateBtnStatus(null, null, getLoyatyCardType());
    }
  }

  /**
   * Shared by the pass number, loyalty code and pass code fields. Every change re-runs the
   * selection check so the presenter can update the validate button.
   */
  TextWatcher fieldsTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      updateCardSelectionView();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };

  /**
   * Used only by the loyalty number field. It both limits when the selection check runs and
   * enforces the prefix.
   */
  TextWatcher fidCardFieldsTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Skips the presenter while the text is six characters or fewer. The bare six-character
      // prefix does nothing, while the prefix plus one digit, seven characters, triggers an
      // update.
      if (s.toString()
          .length() > 6) {
        updateCardSelectionView();
      }
    }

    @Override
    public void afterTextChanged(Editable s) {
      // If the text no longer contains the prefix and a card option is in use, the field is reset
      // to just the prefix with the cursor at its end. Deleting one prefix character, for example,
      // leaves five characters, so the field becomes the prefix again. The reset re-enters this
      // watcher, but the new text contains the prefix, so it stops there.
      if (!s.toString()
          .contains(FID_CARD_PREFIX) && !mNoCardRBtn.isChecked()) {
        mFidCardNumberEdt.setText(FID_CARD_PREFIX);
        Selection.setSelection(mFidCardNumberEdt.getText(), mFidCardNumberEdt.getText()
            .length());
      }
    }
  };

  /**
   * Returns the tag of the first checked button in the order loyalty, pass, no card, or null if
   * none is checked. The tags come from the layout and must equal LOYALTY or PASS_MASTERCARD for
   * the card branches elsewhere to match.
   */
  private String getLoyatyCardType() {
    return mCardFidRBtn.isChecked() ? mCardFidRBtn.getTag()
        .toString()
        : mCardFidPassRBtn.isChecked() ? mCardFidPassRBtn.getTag()
            .toString()
            : mNoCardRBtn.isChecked() ? mNoCardRBtn.getTag()
                .toString() : null;
  }

  private void showPopinInformationCarteCarrefour() {
    DEInformationCartePassPopinCustom popinCarteInformation = new DEInformationCartePassPopinCustom(getActivity());
    popinCarteInformation.show();
  }

  private void showPopinPasswordInformation() {
    DEPopinInformationPasswordFideliteCustom popinPassFideliteInformation =
        new DEPopinInformationPasswordFideliteCustom(getActivity());
    popinPassFideliteInformation.show();
  }

  /**
   * A null or empty message keeps the previous error text but still shows it. setSelected(true)
   * marks the input until the matching reset method clears it; the three other set and reset pairs
   * work the same way.
   */
  @Override
  public void setFidCardNUmberError(String message) {
    if (!TextUtils.isEmpty(message)) {
      mFidCardNumberErrorTxt.setText(message);
    }
    mFidCardNumberErrorTxt.setVisibility(View.VISIBLE);
    mFidCardNumberEdt.setSelected(true);
  }

  @Override
  public void resetFidCardNumberError() {
    mFidCardNumberErrorTxt.setVisibility(View.GONE);
    mFidCardNumberEdt.setSelected(false);
  }

  @Override
  public void resetFidCardCodeError() {
    mFidCardCodeErrorTxt.setVisibility(View.GONE);
    mFidCardCodeEdt.setSelected(false);
  }

  @Override
  public void setFidCardCodeError(String message) {
    if (!TextUtils.isEmpty(message)) {
      mFidCardCodeErrorTxt.setText(message);
    }
    mFidCardCodeErrorTxt.setVisibility(View.VISIBLE);
    mFidCardCodeEdt.setSelected(true);
  }

  @Override
  public void showProgress() {
    mProgressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    mProgressBar.setVisibility(View.GONE);
  }

  /**
   * Only writes the text, which runs the prefix watcher, so a scanned code without the prefix is
   * replaced by the bare prefix unless the no-card option is checked.
   */
  @Override
  public void diaplayFidCardNumber(String barCode) {
    mFidCardNumberEdt.setText(barCode);
  }

  /**
   * Nothing is shown when the exception is null or has no localized title for this context.
   */
  @Override
  public void diaplaySignUpError(MFConnectSDKException exception) {
    if (exception != null && !TextUtils.isEmpty(exception.getLocalizedTitle(mMainContext))) {
      String title = exception.getLocalizedTitle(mMainContext);
      ToasterUtils.diaplayToaster(title, mMainContext, Toast.LENGTH_LONG);
    }
  }

  /**
   * The dialog cannot be cancelled, so OK is the only way out. It copies this fragment's
   * arguments, including the account object, into the activity's own intent, returns that intent
   * as RESULT_OK and then finishes the activity.
   */
  @Override
  public void navigateToApplication() {
    final AlertDialog.Builder builder = new AlertDialog.Builder(mMainContext);
    builder.setMessage(getString(R.string.sign_up_success_txt))
        .setCancelable(false)
        .setPositiveButton(getString(R.string.sl_text_bouton_ok), new DialogInterface.OnClickListener() {
          public void onClick(final DialogInterface dialog, final int id) {
            Intent returnIntent = getActivity().getIntent();
            returnIntent.putExtras(getArguments());
            mMainContext.setResult(Activity.RESULT_OK, returnIntent);
            mMainContext.finish();
          }
        });
    final AlertDialog alert = builder.create();
    alert.show();
  }

  /**
   * Step index 1 with the current account and false; how the index and flag are handled is up to
   * the listener.
   */
  @Override
  public void goToSignUpStepOne() {
    if (mConnectionWorkFlowListener != null) {
      mConnectionWorkFlowListener.goToWCWorkFlowStep(1,
          mDEUserAccountPojo, false);
    }
  }

  /**
   * Step index 0 with no account and true.
   */
  @Override
  public void goToSignIn() {
    if (mConnectionWorkFlowListener != null) {
      mConnectionWorkFlowListener.goToWCWorkFlowStep(0, null, true);
    }
  }

  @Override
  public void setFidCardPassNUmberError(String message) {
    if (!TextUtils.isEmpty(message)) {
      mFidCardPassNumberErrorTxt.setText(message);
    }
    mFidCardPassNumberErrorTxt.setVisibility(View.VISIBLE);
    mFidCardPassNumberEdt.setSelected(true);
  }

  @Override
  public void setFidCardPassCodeError(String message) {
    if (!TextUtils.isEmpty(message)) {
      mFidCardPassCodeErrorTxt.setText(message);
    }
    mFidCardPassCodeErrorTxt.setVisibility(View.VISIBLE);
    mFidCardPassCodeEdt.setSelected(true);
  }

  /**
   * Same effect as enableLoyaltyValidateBtn: both set the enabled state of the single validate
   * button.
   */
  @Override
  public void enableValidateBtn(boolean enabled) {
    mValidateBtn.setEnabled(enabled);
  }

  @Override
  public void resetFidCardPassNumberError() {
    mFidCardPassNumberErrorTxt.setVisibility(View.GONE);
    mFidCardPassNumberEdt.setSelected(false);
  }

  @Override
  public void resetFidCardPassCodeError() {
    mFidCardPassCodeErrorTxt.setVisibility(View.GONE);
    mFidCardPassCodeEdt.setSelected(false);
  }

  /**
   * Non-cancellable choice. The positive button goes back to step one with the account, and the
   * negative button goes to sign-in; either does nothing if no workflow listener is set.
   */
  @Override
  public void displayEmailAlreadyUsedAlerte(String msg) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(mMainContext);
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
    final AlertDialog alert = builder.create();
    alert.show();
  }

  /**
   * Both forgot links open the same popup, whose call action dials the phone number from
   * resources. ACTION_DIAL only prefills the dialer, so no call permission is needed.
   */
  @OnClick(R.id.siginup_link_mdp_forget) public void forgottenPasswordFidelite() {
    LoyaltyCodeForgottenView loyaltyCodeForgottenView = new LoyaltyCodeForgottenView(getActivity());
    loyaltyCodeForgottenView.setCallListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
            Uri.parse("tel:" + DESignUpStepThreeFragment.this.getString(R.string.account_popin_phone_number)));
        startActivity(intent);
      }
    });
    loyaltyCodeForgottenView.show();
  }

  @OnClick(R.id.sigin_link_mdp_forget_pass) public void forgottenPasswordPass() {
    LoyaltyCodeForgottenView loyaltyCodeForgottenView = new LoyaltyCodeForgottenView(getActivity());
    loyaltyCodeForgottenView.setCallListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
            Uri.parse("tel:" + DESignUpStepThreeFragment.this.getString(R.string.account_popin_phone_number)));
        startActivity(intent);
      }
    });
    loyaltyCodeForgottenView.show();
  }

  /**
   * The branches match updateCardSelectionView: the active block's number and code are sent, or
   * nulls for "no card" or no selection. The consent flags come from isChecked, which the view
   * restores when it is rebuilt.
   */
  @OnClick(R.id.sign_up_validate_btn) public void onValidateBtnClicked(View view) {
    // The fourth argument is always false here. In this branch, the empty string or null that
    // getLoyatyCardType returned is passed through as the card type.
    if (TextUtils.isEmpty(getLoyatyCardType())) {
      mSignUpStepThreePresenter.signUp(getLoyatyCardType(), null, null, false, mAllowMarketing.isChecked(),
          mAllowPartener.isChecked(), this.mDEUserAccountPojo);
    } else if (getLoyatyCardType().equals("LOYALTY")) {
      mSignUpStepThreePresenter.signUp(getLoyatyCardType(), mFidCardNumberEdt.getText()
              .toString(), mFidCardCodeEdt.getText()
          .toString(), false, mAllowMarketing.isChecked(), mAllowPartener.isChecked(), this.mDEUserAccountPojo);
    } else if (getLoyatyCardType().equals("PASS_MASTERCARD")) {
      mSignUpStepThreePresenter.signUp(getLoyatyCardType(), mFidCardPassNumberEdt.getText()
              .toString(), mFidCardPassCodeEdt.getText()
          .toString(), false, mAllowMarketing.isChecked(), mAllowPartener.isChecked(), this.mDEUserAccountPojo);
    } else {
      mSignUpStepThreePresenter.signUp(getLoyatyCardType(), null, null, false, mAllowMarketing.isChecked(),
          mAllowPartener.isChecked(), this.mDEUserAccountPojo);
    }
  }

  /**
   * The scan result does not come back through this call; diaplayFidCardNumber is the method that
   * writes a barcode into the field.
   */
  @OnClick(R.id.sign_up_fid_card_scan_btn)
  public void onScanBtnClicked(View view) {
    Intent scanIntent = new Intent(mMainContext, DEBarcodeCaptureActivity.class);
    startActivity(scanIntent);
  }

  /**
   * Keeps the loyalty block visible but disabled and hides the pass block. The number field is
   * cleared last, after the selection check. The prefix watcher then leaves it empty because the
   * no-card option is already checked when this handler runs.
   */
  @OnClick(R.id.connection_sign_up_step_three_no_card_RBtn) public void onNoCardFidBtnClicked(View view) {
    mFidCardView.setVisibility(View.VISIBLE);
    setFidViewEnabled(false);
    mFidPassCardView.setVisibility(View.INVISIBLE);
    enableLoyaltyValidateBtn(true);
    updateCardSelectionView();
    mFidCardNumberEdt.setText("");
  }

  /**
   * The prefix is written only when the field is empty, with the cursor placed after it, so a
   * number already typed is kept when switching back to this option.
   */
  @OnClick(R.id.connection_sign_up_step_three_fid_card_RBtn) public void onCardFidBtnClicked(View view) {
    mFidCardView.setVisibility(View.VISIBLE);
    setFidViewEnabled(true);
    mFidPassCardView.setVisibility(View.INVISIBLE);
    if (TextUtils.isEmpty(mFidCardNumberEdt.getText()
        .toString())) {
      mFidCardNumberEdt.setText("913572");
      Selection.setSelection(mFidCardNumberEdt.getText(), mFidCardNumberEdt.getText()
          .length());
    }
    updateCardSelectionView();
  }

  /**
   * Only swaps which block is visible. The loyalty block's enabled state and the validate button
   * are left as they were, and the selection check then reads the pass fields.
   */
  @OnClick(R.id.connection_sign_up_step_three_pass_card_RBtn) public void onCardFidPassBtnClicked(View view) {
    mFidCardView.setVisibility(View.INVISIBLE);
    mFidPassCardView.setVisibility(View.VISIBLE);
    updateCardSelectionView();
  }

  @OnClick(R.id.connection_sign_up_allow_marketing_check_view) public void onAllowMarketingBtnClicked(View view) {
    // The selected state is flipped on each click. signUp reads the checked state instead.
    mAllowMarketing.setSelected(!mAllowMarketing.isSelected());
  }

  /**
   * Same toggle as the marketing box: only the selected state flips here.
   */
  @OnClick(R.id.connection_sign_up_allow_partener_check_view) public void onAllowPartnerBtnClicked(View view) {
    mAllowPartener.setSelected(!mAllowPartener.isSelected());
  }

  @OnClick(R.id.sign_up_card_pass_code_policy_txt) void onPASSCGClicked() {
    Intent intent = new Intent(getActivity(), DECartePassCgvActivity.class);
    startActivity(intent);
  }

  /**
   * Acts only on focus loss and only while every field it reads is still bound. It validates the
   * number first, then asks the presenter to update the button from the number and code.
   */
  @OnFocusChange(R.id.sign_up_card_number_input_edt) void onFidCardNumberFocusChanged(boolean focused) {
    if (!focused
        && mFidCardNumberEdt != null
        && mCardFidRBtn != null
        && mCardFidPassRBtn != null
        && mNoCardRBtn != null
        && mFidCardCodeEdt != null) {
      mSignUpStepThreePresenter.checkCardFidNumberFieled(getLoyatyCardType(), mFidCardNumberEdt.getText()
          .toString(), true);
      mSignUpStepThreePresenter.updateModifyLoyaltyBtnStatus(mFidCardNumberEdt.getText()
          .toString(), mFidCardCodeEdt.getText()
          .toString(), getLoyatyCardType());
    }
  }

  /**
   * Pass counterpart of the handler above, with the same order: the number check, then the button
   * update.
   */
  @OnFocusChange(R.id.sign_up_card_pass_number_input_edt) void onFidCardPassNumberFocusChanged(boolean focused) {
    if (!focused
        && mCardFidRBtn != null
        && mCardFidPassRBtn != null
        && mNoCardRBtn != null
        && mFidCardPassNumberEdt != null
        && mFidCardPassCodeEdt != null) {
      mSignUpStepThreePresenter.checkCardPassNumberFieled(getLoyatyCardType(), mFidCardPassNumberEdt.getText()
          .toString(), true);
      mSignUpStepThreePresenter.updateModifyLoyaltyBtnStatus(mFidCardPassNumberEdt.getText()
          .toString(), mFidCardPassCodeEdt.getText()
          .toString(), getLoyatyCardType());
    }
  }

  /**
   * The code fields get only the field check, with no button update. Both code handlers call the
   * same presenter method and differ only in which input they read.
   */
  @OnFocusChange(R.id.sign_up_card_code_edt) void onFidCardCodeNumberFocusChanged(boolean focused) {
    if (!focused && mCardFidRBtn != null && mCardFidPassRBtn != null && mNoCardRBtn != null && mFidCardCodeEdt != null) {
      mSignUpStepThreePresenter.checkCardCodeFieled(getLoyatyCardType(), mFidCardCodeEdt.getText()
          .toString(), true);
    }
  }

  @OnFocusChange(R.id.sign_up_card_pass_code_edt) void onFidCardPassCodeNumberFocusChanged(boolean focused) {
    if (!focused
        && mCardFidRBtn != null
        && mCardFidPassRBtn != null
        && mNoCardRBtn != null
        && mFidCardPassCodeEdt != null) {
      mSignUpStepThreePresenter.checkCardCodeFieled(getLoyatyCardType(), mFidCardPassCodeEdt.getText()
          .toString(), true);
    }
  }

  /**
   * Overridable layout hook. attachToRoot is false, so the fragment manager attaches the returned
   * view.
   */
  protected View initLayout(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.mf_sign_up_step_three_fragment, container, false);
  }

  /**
   * Must be called for goToSignUpStepOne and goToSignIn to navigate.
   */
  public void setConnectionWorkFlowListener(IDEConnectionWorkFlowListener mConnectionWorkFlowListener) {
    this.mConnectionWorkFlowListener = mConnectionWorkFlowListener;
  }
}
