/*
 * Connects DEPMEValidatePaymentFragment's annotated fields and click handlers to views in an
 * inflated layout, and clears those fields on unbind. bind finds each required view in source,
 * stores it on target and wires taps through debouncing listeners that call back into the
 * fragment.
 */
package carrefour.com.drive.checkout.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEPMEValidatePaymentFragment$$ViewBinder<T extends DEPMEValidatePaymentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkout_pb, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.checkout_pb, "field 'mProgressBar'");
    // The field is typed View, so the found view is stored without a cast, and the same view also
    // gets the validate click listener.
    view = finder.findRequiredView(source, R.id.checkout_pme_validate_lyt, "field 'mValidayeView' and method 'onValidateBtnClicked'");
    target.mValidayeView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onValidateBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_pme_amount_booked_title_txt, "field 'mLoyaltyAmountBookedTxt'");
    target.mLoyaltyAmountBookedTxt = finder.castView(view, R.id.checkout_pme_amount_booked_title_txt, "field 'mLoyaltyAmountBookedTxt'");
    // The exit button is looked up only to attach a listener, so unbind has no field to clear for
    // it.
    view = finder.findRequiredView(source, R.id.checkout_psp_payment_title_imgb, "method 'onExitBtnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onExitBtnClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.mValidayeView = null;
    target.mLoyaltyAmountBookedTxt = null;
  }
}
