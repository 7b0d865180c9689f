/*
 * Binds AdviceView's advice text field to its view in the layout, and clears the field again on
 * unbind.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class AdviceView$$ViewBinder<T extends AdviceView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if no view with this id is found in
    // source, so every layout AdviceView inflates must contain it.
    view = finder.findRequiredView(source, R.id.advice_product_details, "field 'mAdvicesTxt'");
    target.mAdvicesTxt = finder.castView(view, R.id.advice_product_details, "field 'mAdvicesTxt'");
  }

  @Override public void unbind(T target) {
    target.mAdvicesTxt = null;
  }
}
