/*
 * Binds the payment validation activity's progress bar, validate view and amount text to its
 * fields, and routes taps on the validate view and the exit button to the activity's handlers.
 */
package carrefour.com.drive.checkout.ui.activities;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class TabDEPSPValidatePaymentTypeActivity$$ViewBinder<T extends carrefour.com.drive.checkout.ui.activities.TabDEPSPValidatePaymentTypeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if an id is absent from the layout.
        view = finder.findRequiredView(source, R.id.checkout_pb, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.checkout_pb, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.checkout_pme_validate_lyt, "field 'mValidayeView' and method 'onValidateBtnClicked'");
        target.mValidayeView = view;
        // The debouncing listener ignores further taps until the main thread has run again, so a
        // quick double tap calls onValidateBtnClicked once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onValidateBtnClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.checkout_pme_amount_booked_title_txt, "field 'mLoyaltyAmountBookedTxt'");
        target.mLoyaltyAmountBookedTxt = finder.castView(view, R.id.checkout_pme_amount_booked_title_txt, "field 'mLoyaltyAmountBookedTxt'");
        // The exit button has no field; only its click listener is installed.
        view = finder.findRequiredView(source, R.id.checkout_psp_payment_title_imgb, "method 'onExitBtnClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onExitBtnClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the three fields are cleared; the click listeners set in bind stay on their views.
        target.mProgressBar = null;
        target.mValidayeView = null;
        target.mLoyaltyAmountBookedTxt = null;
    }
}
