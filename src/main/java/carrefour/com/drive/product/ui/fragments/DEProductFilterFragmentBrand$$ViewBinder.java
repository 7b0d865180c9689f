/*
 * Finds the brand list and the validate and back buttons in the brand filter layout and stores
 * them in the fragment's fields, keeping the two buttons as plain views.
 */
package carrefour.com.drive.product.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DEProductFilterFragmentBrand$$ViewBinder<T extends DEProductFilterFragmentBrand> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_filter_fragment_brand_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.product_filter_fragment_brand_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.product_filter_fragment_validate, "field 'mValidate'");
    target.mValidate = view;
    view = finder.findRequiredView(source, R.id.product_filter_fragment_back, "field 'mBack'");
    target.mBack = view;
  }

  /**
   * Clears the three fields after the fragment's view is destroyed so that no views are retained.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mValidate = null;
    target.mBack = null;
  }
}
