/*
 * Finds the filter list, reset button, validate button and title in the product filter layout and
 * stores them in the fragment's fields. Reset and validate are stored as plain views with no cast,
 * while the list and title are cast to their field types.
 */
package carrefour.com.drive.product.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DEProductFilterFragment$$ViewBinder<T extends DEProductFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_filter_fragment_filter_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.product_filter_fragment_filter_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.product_filter_fragment_reset, "field 'mReset'");
    target.mReset = view;
    view = finder.findRequiredView(source, R.id.product_filter_fragment_validate, "field 'mValidate'");
    target.mValidate = view;
    view = finder.findRequiredView(source, R.id.product_filter_fragment_title, "field 'mFilterName'");
    target.mFilterName = finder.castView(view, R.id.product_filter_fragment_title, "field 'mFilterName'");
  }

  /**
   * Clears all four fields once the fragment's view is destroyed.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mReset = null;
    target.mValidate = null;
    target.mFilterName = null;
  }
}
