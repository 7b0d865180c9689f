/*
 * Connects the shopping-list fragment's fields and click handlers to views in an inflated layout.
 * bind looks up each view by id in the source, assigns it to the matching field on the target and
 * attaches debounced click listeners that call the fragment's handler methods. unbind clears the
 * same eight fields, so it should run only after bind.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.ui.views.PikitEditTextBackEvent;
import carrefour.com.drive.widget.DETextView;

public class DEPikitShoppingListFragment$$ViewBinder<T extends DEPikitShoppingListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so each of these
    // views must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.pikit_pb, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pikit_pb, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pikit_product_list, "field 'mExpandableListView'");
    target.mExpandableListView = finder.castView(view, R.id.pikit_product_list, "field 'mExpandableListView'");
    // The empty view and the add-new layout are declared as plain View, so they are assigned
    // without castView.
    view = finder.findRequiredView(source, R.id.pikit_empty_sl_view, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.pikit_list_empty_add_new_lyt, "field 'mAppairNewPikitlyt' and method 'onAddNewPikitClicked'");
    target.mAppairNewPikitlyt = view;
    // The debouncing listener drops further clicks that arrive before the pending one is handled,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAddNewPikitClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pikit_memo_edt, "field 'mMemoEdt'");
    target.mMemoEdt = finder.castView(view, R.id.pikit_memo_edt, "field 'mMemoEdt'");
    view = finder.findRequiredView(source, R.id.pikit_product_list_add_to_basket_total, "field 'mSLTotalAmountTxt'");
    target.mSLTotalAmountTxt = finder.castView(view, R.id.pikit_product_list_add_to_basket_total, "field 'mSLTotalAmountTxt'");
    view = finder.findRequiredView(source, R.id.pikit_product_list_add_to_basket_lyt, "field 'mLayoutBtAddToCheckout' and method 'onAddSelectionClicked'");
    target.mLayoutBtAddToCheckout = finder.castView(view, R.id.pikit_product_list_add_to_basket_lyt, "field 'mLayoutBtAddToCheckout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAddSelectionClicked();
      }
    });
    // The validate text is bound only for its click handler and has no field, so unbind leaves
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.pikit_memo_validate_txt, "method 'onAddMemoBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAddMemoBtnClick();
      }
    });
  }

  /**
   * Only the fields are cleared; click listeners set in bind stay on the views and still refer to
   * the target.
   */
  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.mSwipeRefreshLayout = null;
    target.mExpandableListView = null;
    target.mEmptyView = null;
    target.mAppairNewPikitlyt = null;
    target.mMemoEdt = null;
    target.mSLTotalAmountTxt = null;
    target.mLayoutBtAddToCheckout = null;
  }
}
