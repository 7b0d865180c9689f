/*
 * Fills LoyaltyCodeForgottenView's two button fields with views found in source by id, and nulls
 * them again on unbind. findRequiredView fails with the quoted field description when an id is
 * absent.
 */
package carrefour.com.drive.widget;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class LoyaltyCodeForgottenView$$ViewBinder<T extends LoyaltyCodeForgottenView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.serviceCall, "field 'serviceCallButton'");
    // castView casts to each field's type; cancelButton is declared as DETextView, so the view
    // with id cancel must be one.
    target.serviceCallButton = finder.castView(view, R.id.serviceCall, "field 'serviceCallButton'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.cancel, "field 'cancelButton'");
  }

  @Override public void unbind(final T target) {
    target.serviceCallButton = null;
    target.cancelButton = null;
  }
}
