/*
 * Fills the four view fields of DEProductFilterFragmentCombo from an inflated layout and clears
 * them again. bind runs when the fragment calls ButterKnife.bind in onCreateView, and unbind runs
 * when it calls ButterKnife.unbind in onDestroyView.
 */
package carrefour.com.drive.product.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import carrefour.com.drive.R;

public class DEProductFilterFragmentCombo$$ViewBinder<T extends DEProductFilterFragmentCombo> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id makes bind fail with the quoted field
    // name in the message; castView narrows the View to the field's declared type.
    view = finder.findRequiredView(source, R.id.product_filter_fragment_brand_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.product_filter_fragment_brand_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.product_filter_fragment_validate, "field 'mValidate'");
    target.mValidate = view;
    view = finder.findRequiredView(source, R.id.product_filter_fragment_back, "field 'mBack'");
    target.mBack = view;
    view = finder.findRequiredView(source, R.id.product_filter_fragment_title, "field 'mFilterTitle'");
    target.mFilterTitle = finder.castView(view, R.id.product_filter_fragment_title, "field 'mFilterTitle'");
  }

  /**
   * Nulling the fields drops the references to the view hierarchy that is being destroyed.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mValidate = null;
    target.mBack = null;
    target.mFilterTitle = null;
  }
}
