/*
 * Binds the expandable list and the back and validate views of DEProductFilterFragmentDepartment,
 * and nulls them again in unbind when the fragment's onDestroyView calls ButterKnife.unbind.
 */
package carrefour.com.drive.product.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import carrefour.com.drive.R;

public class DEProductFilterFragmentDepartment$$ViewBinder<T extends DEProductFilterFragmentDepartment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A layout without this id makes bind fail with this field description; castView narrows the
    // View to ExpandableListView.
    view = finder.findRequiredView(source, R.id.product_filter_fragment_department_explistview, "field 'mExpandableList'");
    target.mExpandableList = finder.castView(view, R.id.product_filter_fragment_department_explistview, "field 'mExpandableList'");
    view = finder.findRequiredView(source, R.id.product_filter_fragment_back, "field 'mBack'");
    target.mBack = view;
    view = finder.findRequiredView(source, R.id.product_filter_fragment_validate, "field 'mValidate'");
    target.mValidate = view;
  }

  @Override public void unbind(T target) {
    target.mExpandableList = null;
    target.mBack = null;
    target.mValidate = null;
  }
}
