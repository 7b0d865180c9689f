/*
 * Binds the filter activity's translucent view for ButterKnife. findOptionalView returns null when
 * the layout lacks the id, so the field may be null after bind. unbind clears it.
 */
package carrefour.com.drive.product.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DEProductFilterActivity$$ViewBinder<T extends carrefour.com.drive.product.ui.activities.DEProductFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.product_filter_translucent, null);
    target.mCacheTranslucent = view;
  }

  @Override public void unbind(T target) {
    target.mCacheTranslucent = null;
  }
}
