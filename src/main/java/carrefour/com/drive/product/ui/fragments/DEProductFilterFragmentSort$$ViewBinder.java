/*
 * Binds the recycler view and the validate and back views of DEProductFilterFragmentSort, and
 * nulls them in unbind when the fragment's onDestroyView calls ButterKnife.unbind.
 */
package carrefour.com.drive.product.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import carrefour.com.drive.R;

public class DEProductFilterFragmentSort$$ViewBinder<T extends DEProductFilterFragmentSort> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each required lookup makes bind fail if the id is absent from the layout, and the field
    // description goes into the message.
    view = finder.findRequiredView(source, R.id.product_filter_fragment_sort_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.product_filter_fragment_sort_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.product_filter_fragment_validate, "field 'mValidate'");
    target.mValidate = view;
    view = finder.findRequiredView(source, R.id.product_filter_fragment_back, "field 'mBack'");
    target.mBack = view;
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mValidate = null;
    target.mBack = null;
  }
}
