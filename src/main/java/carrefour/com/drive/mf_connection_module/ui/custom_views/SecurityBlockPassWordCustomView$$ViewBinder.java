/*
 * Fills the password view's five rule text views and three gauge images from its inflated layout,
 * and clears them again on unbind. Each field is found with findRequiredView, so a missing id
 * raises an error naming that field, then cast to the field's declared type by castView. The
 * target must already hold its inflated layout before bind runs, which init ensures by inflating
 * and then binding.
 */
package carrefour.com.drive.mf_connection_module.ui.custom_views;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class SecurityBlockPassWordCustomView$$ViewBinder<T extends carrefour.com.drive.mf_connection_module.ui.custom_views.SecurityBlockPassWordCustomView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted label is used only in the error message when the view is absent or of the wrong
    // type.
    view = finder.findRequiredView(source, R.id.sign_up_eight_caracter_minimum_txt, "field 'mEightCaracMinTxt'");
    target.mEightCaracMinTxt = finder.castView(view, R.id.sign_up_eight_caracter_minimum_txt, "field 'mEightCaracMinTxt'");
    view = finder.findRequiredView(source, R.id.sign_up_one_uppercase_txt, "field 'mUpperCaseTxt'");
    target.mUpperCaseTxt = finder.castView(view, R.id.sign_up_one_uppercase_txt, "field 'mUpperCaseTxt'");
    view = finder.findRequiredView(source, R.id.sign_up_one_lowercase_txt, "field 'mLowerCaseTxt'");
    target.mLowerCaseTxt = finder.castView(view, R.id.sign_up_one_lowercase_txt, "field 'mLowerCaseTxt'");
    view = finder.findRequiredView(source, R.id.sign_up_one_number_txt, "field 'mOneNumberTxt'");
    target.mOneNumberTxt = finder.castView(view, R.id.sign_up_one_number_txt, "field 'mOneNumberTxt'");
    view = finder.findRequiredView(source, R.id.sign_up_one_special_caracter_txt, "field 'mSpecialCaracTxt'");
    target.mSpecialCaracTxt = finder.castView(view, R.id.sign_up_one_special_caracter_txt, "field 'mSpecialCaracTxt'");
    // The gauges are ImageViews while the rule fields above are DETextViews; castView enforces
    // each declared type.
    view = finder.findRequiredView(source, R.id.gauge_security_left, "field 'mLeftGaugeSecurityImg'");
    target.mLeftGaugeSecurityImg = finder.castView(view, R.id.gauge_security_left, "field 'mLeftGaugeSecurityImg'");
    view = finder.findRequiredView(source, R.id.gauge_security_right, "field 'mRightGaugeSecurityImg'");
    target.mRightGaugeSecurityImg = finder.castView(view, R.id.gauge_security_right, "field 'mRightGaugeSecurityImg'");
    view = finder.findRequiredView(source, R.id.gauge_security_center, "field 'mCenterGaugeSecurityImg'");
    target.mCenterGaugeSecurityImg = finder.castView(view, R.id.gauge_security_center, "field 'mCenterGaugeSecurityImg'");
  }

  /**
   * Nulling the fields drops the view references held by the target; a checkPassWord call after
   * this would reach null fields.
   */
  @Override public void unbind(T target) {
    target.mEightCaracMinTxt = null;
    target.mUpperCaseTxt = null;
    target.mLowerCaseTxt = null;
    target.mOneNumberTxt = null;
    target.mSpecialCaracTxt = null;
    target.mLeftGaugeSecurityImg = null;
    target.mRightGaugeSecurityImg = null;
    target.mCenterGaugeSecurityImg = null;
  }
}
