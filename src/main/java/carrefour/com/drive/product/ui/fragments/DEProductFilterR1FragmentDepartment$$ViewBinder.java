/*
 * Binds the recycler view and the validate and back views of DEProductFilterR1FragmentDepartment,
 * using the same recycler id as the brand list, and nulls them in unbind.
 */
package carrefour.com.drive.product.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import carrefour.com.drive.R;

public class DEProductFilterR1FragmentDepartment$$ViewBinder<T extends DEProductFilterR1FragmentDepartment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A layout without this id makes bind fail, quoting the field description; castView narrows
    // the View to RecyclerView.
    view = finder.findRequiredView(source, R.id.product_filter_fragment_brand_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.product_filter_fragment_brand_recyclerView, "field 'mRecyclerView'");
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
