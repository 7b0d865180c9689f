/*
 * Butter Knife binder for the discount group view. bind finds the discount text view by id in the
 * inflated layout, casts it and stores it in mTextRdDiscount. unbind clears that reference.
 */
package carrefour.com.drive.basket.ui.custom_views;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DEBasketDiscountExpandableListGroupView$$ViewBinder<T extends DEBasketDiscountExpandableListGroupView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id, so the layout that init inflates must
    // contain it.
    view = finder.findRequiredView(source, R.id.basket_amount_of_loyalty_discount_text, "field 'mTextRdDiscount'");
    target.mTextRdDiscount = finder.castView(view, R.id.basket_amount_of_loyalty_discount_text, "field 'mTextRdDiscount'");
  }

  @Override public void unbind(T target) {
    target.mTextRdDiscount = null;
  }
}
