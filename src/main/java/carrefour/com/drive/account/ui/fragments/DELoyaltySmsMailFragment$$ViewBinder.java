/*
 * Connects the views of an inflated layout to a DELoyaltySmsMailFragment's fields and click
 * handlers, and disconnects them again. bind looks up each view by resource id and casts it to the
 * field's type. For the receive-code text, the validate button and the phone image, it also
 * attaches a click listener that calls back into the fragment. unbind clears the fields, so bind
 * must run before the fragment reads any of them.
 */
package carrefour.com.drive.account.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DELoyaltySmsMailFragment$$ViewBinder<T extends DELoyaltySmsMailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, and the quoted description names
   * the field or method in that error. A layout passed here must therefore contain every id below,
   * or binding fails on the first missing one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sms_RBtn, "field 'mSMSRBtn'");
    target.mSMSRBtn = finder.castView(view, R.id.sms_RBtn, "field 'mSMSRBtn'");
    view = finder.findRequiredView(source, R.id.mail_RBtn, "field 'mMailRBtn'");
    target.mMailRBtn = finder.castView(view, R.id.mail_RBtn, "field 'mMailRBtn'");
    view = finder.findRequiredView(source, R.id.channel_pb, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.channel_pb, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.forgot_pwd_input_layout, "field 'mEditCodeFid'");
    target.mEditCodeFid = finder.castView(view, R.id.forgot_pwd_input_layout, "field 'mEditCodeFid'");
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_card_pass_code_error_txt, "field 'mTextError'");
    target.mTextError = finder.castView(view, R.id.account_loyalty_not_registred_card_pass_code_error_txt, "field 'mTextError'");
    view = finder.findRequiredView(source, R.id.forgot_pwd_title_txt, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.forgot_pwd_title_txt, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.prefered_channal_choice, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.prefered_channal_choice, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.forgot_pwd_validate_txt, "field 'mTextReceiveCode' and method 'onReceiveClicked'");
    target.mTextReceiveCode = finder.castView(view, R.id.forgot_pwd_validate_txt, "field 'mTextReceiveCode'");
    // DebouncingOnClickListener ignores taps that follow too closely on one already handled, so a
    // double tap does not request the code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReceiveClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_validate_btn, "field 'mValidatePasswordBtn' and method 'onValidateClicked'");
    target.mValidatePasswordBtn = finder.castView(view, R.id.account_loyalty_not_registred_validate_btn, "field 'mValidatePasswordBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onValidateClicked();
      }
    });
    // This view has a click handler but no field, so it is never cast or stored.
    view = finder.findRequiredView(source, R.id.num_img, "method 'onCallService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCallService();
      }
    });
  }

  /**
   * Only the nine fields are nulled; the click listeners set in bind stay on their views. num_img
   * is not listed because it never got a field.
   */
  @Override public void unbind(T target) {
    target.mSMSRBtn = null;
    target.mMailRBtn = null;
    target.mProgressBar = null;
    target.mEditCodeFid = null;
    target.mTextError = null;
    target.mTextTitle = null;
    target.mRadioGroup = null;
    target.mTextReceiveCode = null;
    target.mValidatePasswordBtn = null;
  }
}
