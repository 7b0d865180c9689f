/*
 * Binds the order content fragment's views. bind looks up each required view by id, casts it into
 * the matching field, and attaches debounced click listeners that send taps on the add-to-basket
 * and select-all layouts to the fragment's handlers. unbind clears those same fields. Both methods
 * call the parent binder first, so inherited fields are handled before this class's own.
 */
package carrefour.com.drive.listes.ui.fragments.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class TabDEOrderContentFragment$$ViewBinder<T extends carrefour.com.drive.listes.ui.fragments.order.TabDEOrderContentFragment>
    extends carrefour.com.drive.order.ui.fragments.DEOrderDetailExpandableListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the id is not in the inflated layout, and the text that names
    // the field is used in that error.
    view = finder.findRequiredView(source, R.id.expandable_list, "field 'mExpandableListView'");
    target.mExpandableListView = finder.castView(view, R.id.expandable_list, "field 'mExpandableListView'");
    // The same view is both the field and the click target, so the listener below is attached to
    // it.
    view = finder.findRequiredView(source, R.id.pikit_product_list_add_to_basket_lyt, "field 'mLayoutBtAddToCheckout' and method 'addShoppingListToMyCheckout'");
    target.mLayoutBtAddToCheckout = finder.castView(view, R.id.pikit_product_list_add_to_basket_lyt, "field 'mLayoutBtAddToCheckout'");
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap triggers the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.addShoppingListToMyCheckout(view);
        }
      });
    view = finder.findRequiredView(source, R.id.pikit_product_img_selected, "field 'mImgSelectedAll'");
    target.mImgSelectedAll = finder.castView(view, R.id.pikit_product_img_selected, "field 'mImgSelectedAll'");
    view = finder.findRequiredView(source, R.id.layout_selected, "field 'mLayoutSelected' and method 'selectedAll'");
    target.mLayoutSelected = finder.castView(view, R.id.layout_selected, "field 'mLayoutSelected'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.selectedAll(view);
        }
      });
    view = finder.findRequiredView(source, R.id.pikit_product_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.pikit_product_header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.pikit_product_list_add_to_basket_total, "field 'mAddToBasketTotal'");
    target.mAddToBasketTotal = finder.castView(view, R.id.pikit_product_list_add_to_basket_total, "field 'mAddToBasketTotal'");
    view = finder.findRequiredView(source, R.id.pikit_product_txt_selected, "field 'mTextSelectedAll'");
    target.mTextSelectedAll = finder.castView(view, R.id.pikit_product_txt_selected, "field 'mTextSelectedAll'");
  }

  /**
   * Nulling the fields drops the references to the destroyed view hierarchy, so the fragment must
   * not touch these views afterwards.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mExpandableListView = null;
    target.mLayoutBtAddToCheckout = null;
    target.mImgSelectedAll = null;
    target.mLayoutSelected = null;
    target.mHeaderTitle = null;
    target.mAddToBasketTotal = null;
    target.mTextSelectedAll = null;
  }
}
