/*
 * Connects the immediate-discount text view in an inflated layout to the mTextRiDiscount field of
 * a DEBasketRIDiscountExpandableListGroupView: bind looks the view up by its id and casts it, and
 * unbind clears the field.
 */
package carrefour.com.drive.basket.ui.custom_views;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class DEBasketRIDiscountExpandableListGroupView$$ViewBinder<T extends DEBasketRIDiscountExpandableListGroupView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.basket_amount_of_immediate_discount_text, "field 'mTextRiDiscount'");
    target.mTextRiDiscount = finder.castView(view, R.id.basket_amount_of_immediate_discount_text, "field 'mTextRiDiscount'");
  }

  @Override public void unbind(T target) {
    target.mTextRiDiscount = null;
  }
}
