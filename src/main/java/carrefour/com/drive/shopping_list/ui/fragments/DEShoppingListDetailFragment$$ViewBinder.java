/*
 * Connects a DEShoppingListDetailFragment to the views of its inflated layout and wires three
 * click handlers, using ButterKnife's Finder to look up each view by resource id. bind must run
 * after the layout exists and before the fragment touches any of these fields. unbind reverses
 * only the field assignments. It nulls every field that bind set.
 */
package carrefour.com.drive.shopping_list.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEShoppingListDetailFragment$$ViewBinder<T extends carrefour.com.drive.shopping_list.ui.fragments.DEShoppingListDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups make ButterKnife fail with an error naming the field when the id is missing
    // from the layout. The list and the progress bar must therefore exist in every layout used
    // with this fragment.
    view = finder.findRequiredView(source, R.id.shopping_list, "field 'mExpandableListView'");
    target.mExpandableListView = finder.castView(view, R.id.shopping_list, "field 'mExpandableListView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    // Optional lookups return null when the id is absent, so these fields may legitimately stay
    // null.
    view = finder.findOptionalView(source, R.id.shoppinglist_header_title, null);
    target.mHeaderTitle = finder.castView(view, R.id.shoppinglist_header_title, "field 'mHeaderTitle'");
    view = finder.findOptionalView(source, R.id.shoppinglist_header_title_name, null);
    target.mHeaderTitleName = finder.castView(view, R.id.shoppinglist_header_title_name, "field 'mHeaderTitleName'");
    view = finder.findOptionalView(source, R.id.shopping_list_add_to_basket_total, null);
    target.mAddToBasketTotal = finder.castView(view, R.id.shopping_list_add_to_basket_total, "field 'mAddToBasketTotal'");
    view = finder.findOptionalView(source, R.id.shoppinglist_img_selected, null);
    target.mImgSelectedAll = finder.castView(view, R.id.shoppinglist_img_selected, "field 'mImgSelectedAll'");
    // A click handler is attached only when the optional view exists. DebouncingOnClickListener
    // ignores a further click that arrives before the current one has been handled.
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.selectedAll(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.shoppinglist_add_product_to_checkout, null);
    target.mLayoutBtAddToCheckout = finder.castView(view, R.id.shoppinglist_add_product_to_checkout, "field 'mLayoutBtAddToCheckout'");
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.addShoppingListToMyCheckout(p0);
          }
        });
    }
    // mHeader and mEmptyView are declared as plain View, so they are assigned without a cast.
    view = finder.findOptionalView(source, R.id.header, null);
    target.mHeader = view;
    view = finder.findOptionalView(source, R.id.favorite_empty_view, null);
    target.mEmptyView = view;
    // This button has no field and only gets a click handler, routed to
    // onBtnGoToDepartmentClicked.
    view = finder.findOptionalView(source, R.id.frequent_sales_empty_btn, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onBtnGoToDepartmentClicked(p0);
          }
        });
    }
  }

  /**
   * Clears the view references so the fragment no longer holds views from a destroyed layout. The
   * click listeners set in bind stay on those views.
   */
  @Override public void unbind(T target) {
    target.mExpandableListView = null;
    target.mProgressBar = null;
    target.mHeaderTitle = null;
    target.mHeaderTitleName = null;
    target.mAddToBasketTotal = null;
    target.mImgSelectedAll = null;
    target.mLayoutBtAddToCheckout = null;
    target.mHeader = null;
    target.mEmptyView = null;
  }
}
