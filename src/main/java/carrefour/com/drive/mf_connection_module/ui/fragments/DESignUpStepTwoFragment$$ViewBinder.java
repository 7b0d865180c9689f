/*
 * Binds the views of the step two sign-up layout into the fragment's fields and sends their events
 * back to the fragment. bind finds each view by id in the given source and stores it on the
 * target. It puts focus listeners on the two name fields and click listeners on the two civility
 * buttons, the next button and the birthday field. unbind only clears the stored fields. bind must
 * run after the layout is inflated and before the target touches any bound field.
 */
package carrefour.com.drive.mf_connection_module.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DESignUpStepTwoFragment$$ViewBinder<T extends carrefour.com.drive.mf_connection_module.ui.fragments.DESignUpStepTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field and method if the id is not in the
    // source, so every view bound here must exist in the inflated layout. The listener is then
    // attached to the same view that was just stored.
    view = finder.findRequiredView(source, R.id.sign_up_first_name_edt, "field 'mFirstNameEdt' and method 'onFirstNameEdtFocusChanged'");
    target.mFirstNameEdt = finder.castView(view, R.id.sign_up_first_name_edt, "field 'mFirstNameEdt'");
    // Only the focus flag is passed on, so the target gets true when the field gains focus and
    // false when it loses it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(
        android.view.View p0,
        boolean p1
      ) {
        target.onFirstNameEdtFocusChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up_last_name_edt, "field 'mLastNameEdt' and method 'onLastNameEdtFocusChanged'");
    target.mLastNameEdt = finder.castView(view, R.id.sign_up_last_name_edt, "field 'mLastNameEdt'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(
        android.view.View p0,
        boolean p1
      ) {
        target.onLastNameEdtFocusChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up_first_name_input_error_txt, "field 'mFirstNameErrorTxt'");
    target.mFirstNameErrorTxt = finder.castView(view, R.id.sign_up_first_name_input_error_txt, "field 'mFirstNameErrorTxt'");
    view = finder.findRequiredView(source, R.id.sign_up_last_name_error_txt, "field 'mLastNameErrorTxt'");
    target.mLastNameErrorTxt = finder.castView(view, R.id.sign_up_last_name_error_txt, "field 'mLastNameErrorTxt'");
    view = finder.findRequiredView(source, R.id.sign_up_civility_input_error_txt, "field 'mCivilityError'");
    target.mCivilityError = finder.castView(view, R.id.sign_up_civility_input_error_txt, "field 'mCivilityError'");
    view = finder.findRequiredView(source, R.id.connection_sign_up_step_two_mr_RBtn, "field 'mCivilityMrBtn' and method 'onMrCivilityBtnClicked'");
    target.mCivilityMrBtn = finder.castView(view, R.id.connection_sign_up_step_two_mr_RBtn, "field 'mCivilityMrBtn'");
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
    // reaches the handler once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onMrCivilityBtnClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.connection_sign_up_step_two_mme_RBtn, "field 'mCivilityMmeBtn' and method 'onMrmeCivilityBtnClicked'");
    target.mCivilityMmeBtn = finder.castView(view, R.id.connection_sign_up_step_two_mme_RBtn, "field 'mCivilityMmeBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onMrmeCivilityBtnClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sign_up_next_btn, "field 'mValidateBtn' and method 'onValidateBtnClicked'");
    target.mValidateBtn = finder.castView(view, R.id.sign_up_next_btn, "field 'mValidateBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onValidateBtnClicked(p0);
        }
      });
    // The birthday field gets a click listener rather than a focus listener, so tapping it opens
    // the date picker through showDatePickerDialog.
    view = finder.findRequiredView(source, R.id.birthday_edt_selector, "field 'mEditTextBirthday' and method 'showDatePickerDialog'");
    target.mEditTextBirthday = finder.castView(view, R.id.birthday_edt_selector, "field 'mEditTextBirthday'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.showDatePickerDialog(p0);
        }
      });
    // The two check boxes and the progress bar are only stored, with no listeners; the fragment
    // reads or changes their state itself.
    view = finder.findRequiredView(source, R.id.connection_sign_up_allow_marketing_check_view, "field 'mAllowMarketing'");
    target.mAllowMarketing = finder.castView(view, R.id.connection_sign_up_allow_marketing_check_view, "field 'mAllowMarketing'");
    view = finder.findRequiredView(source, R.id.connection_sign_up_allow_partener_check_view, "field 'mAllowPartener'");
    target.mAllowPartener = finder.castView(view, R.id.connection_sign_up_allow_partener_check_view, "field 'mAllowPartener'");
    view = finder.findRequiredView(source, R.id.sign_up_pb, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.sign_up_pb, "field 'mProgressBar'");
  }

  /**
   * Nulls all twelve stored fields so the target no longer refers to the views. Listeners set in
   * bind stay on the views. The fragment's null checks on these fields depend on this clearing.
   */
  @Override public void unbind(T target) {
    target.mFirstNameEdt = null;
    target.mLastNameEdt = null;
    target.mFirstNameErrorTxt = null;
    target.mLastNameErrorTxt = null;
    target.mCivilityError = null;
    target.mCivilityMrBtn = null;
    target.mCivilityMmeBtn = null;
    target.mValidateBtn = null;
    target.mEditTextBirthday = null;
    target.mAllowMarketing = null;
    target.mAllowPartener = null;
    target.mProgressBar = null;
  }
}
