/*
 * Finds the expandable list and progress bar in the inflated product details layout and stores
 * them in the fragment's fields. ButterKnife's findRequiredView fails with the quoted field name
 * when a view is absent.
 */
package carrefour.com.drive.product.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DEProductDetailsFragment$$ViewBinder<T extends DEProductDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_details_expandable_list, "field 'mExpandableListView'");
    target.mExpandableListView = finder.castView(view, R.id.product_details_expandable_list, "field 'mExpandableListView'");
    view = finder.findRequiredView(source, R.id.product_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.product_progress_bar, "field 'mProgressBar'");
  }

  /**
   * Nulls both fields so the fragment holds no views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.mExpandableListView = null;
    target.mProgressBar = null;
  }
}
