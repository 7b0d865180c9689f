/*
 * Binds the common shopping list fragment's fields to views in an inflated layout and wires its
 * click handlers. The expandable list and progress bar are required, so `findRequiredView` throws
 * if the layout lacks them. The four other fields are optional and stay null when their view is
 * missing. Click handlers for the add-to-checkout layout and the empty-state button are attached
 * only when those views exist. They use `DebouncingOnClickListener`, which drops rapid repeat
 * clicks before forwarding to the fragment. `unbind` clears the six fields that `bind` set.
 */
package carrefour.com.drive.shopping_list.ui.fragments;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

/**
 * Auto-generated file. Do not modify!
 */
public class DECommonShoppingListFragment$$ViewBinder<T extends carrefour.com.drive.shopping_list.ui.fragments.DECommonShoppingListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandable_list, "field 'mExpandableListView'");
    target.mExpandableListView = (ExpandableListView) finder.castView(view, R.id.expandable_list, "field 'mExpandableListView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findOptionalView(source, R.id.pikit_product_list_add_to_basket_total, null);
    target.mAddToBasketTotal = (DETextView) finder.castView(view, R.id.pikit_product_list_add_to_basket_total, "field 'mAddToBasketTotal'");
    view = finder.findOptionalView(source, R.id.pikit_product_list_add_to_basket_lyt, null);
    target.mLayoutBtAddToCheckout = (LinearLayout) finder.castView(view, R.id.pikit_product_list_add_to_basket_lyt, "field 'mLayoutBtAddToCheckout'");
    // The view is optional, so on layouts without it the field stays null and no click handler is
    // attached.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.addShoppingListToMyCheckout(p0);
        }
      });
    }
    // The empty view is stored as a plain `View`, so it is not cast.
    view = finder.findOptionalView(source, R.id.frequent_sales_empty_view, null);
    target.mEmptyView = view;
    view = finder.findOptionalView(source, R.id.frequent_sales_empty_view_text, null);
    target.mDETextTitleEmptyView = (DETextView) finder.castView(view, R.id.frequent_sales_empty_view_text, "field 'mDETextTitleEmptyView'");
    // This button gets no field, only a click handler, which is attached only when the layout
    // contains it.
    view = finder.findOptionalView(source, R.id.frequent_sales_empty_btn, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBtnGoToDepartmentClicked(p0);
        }
      });
    }
  }

  /**
   * Nulling the fields keeps the fragment from holding views of a destroyed layout. The fragment
   * calls this through `ButterKnife.unbind` from `onDestroyView`.
   */
  @Override public void unbind(T target) {
    target.mExpandableListView = null;
    target.mProgressBar = null;
    target.mAddToBasketTotal = null;
    target.mLayoutBtAddToCheckout = null;
    target.mEmptyView = null;
    target.mDETextTitleEmptyView = null;
  }
}
