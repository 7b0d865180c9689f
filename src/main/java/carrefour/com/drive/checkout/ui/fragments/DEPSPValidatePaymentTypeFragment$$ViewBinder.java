/*
 * Connects DEPSPValidatePaymentTypeFragment's four annotated view fields to the inflated layout
 * and routes taps on the validate button to onValidateBtnClicked; unbind nulls the same four
 * fields.
 */
package carrefour.com.drive.checkout.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEPSPValidatePaymentTypeFragment$$ViewBinder<T extends DEPSPValidatePaymentTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so every one of
    // these ids must exist in each layout the fragment inflates, including the one from the
    // subclass's initLayout.
    view = finder.findRequiredView(source, R.id.checkout_psp_validate_payment_txt, "field 'mTitletxt'");
    target.mTitletxt = finder.castView(view, R.id.checkout_psp_validate_payment_txt, "field 'mTitletxt'");
    view = finder.findRequiredView(source, R.id.checkout_psp_validate_payment_picking_delivery_info_txt, "field 'mDeliveryInfoTxt'");
    target.mDeliveryInfoTxt = finder.castView(view, R.id.checkout_psp_validate_payment_picking_delivery_info_txt, "field 'mDeliveryInfoTxt'");
    view = finder.findRequiredView(source, R.id.checkout_psp_validate_payment_pb, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.checkout_psp_validate_payment_pb, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.checkout_psp_validate_payment_validate_btn, "field 'mValidateButton' and method 'onValidateBtnClicked'");
    target.mValidateButton = finder.castView(view, R.id.checkout_psp_validate_payment_validate_btn, "field 'mValidateButton'");
    // The debouncing listener ignores taps that arrive before the re-enable it posts to the main
    // thread has run, so a quick double tap starts one validation.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onValidateBtnClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTitletxt = null;
    target.mDeliveryInfoTxt = null;
    target.mProgressBar = null;
    target.mValidateButton = null;
  }
}
