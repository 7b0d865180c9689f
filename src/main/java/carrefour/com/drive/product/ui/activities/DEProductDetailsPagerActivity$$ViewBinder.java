/*
 * Binds the pager activity's views for ButterKnife. bind looks up the pager and attaches the close
 * click, and unbind clears the pager field.
 */
package carrefour.com.drive.product.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEProductDetailsPagerActivity$$ViewBinder<T extends carrefour.com.drive.product.ui.activities.DEProductDetailsPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent; the string names the field for that error
    // message.
    view = finder.findRequiredView(source, R.id.product_details_pager_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.product_details_pager_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.product_details_pager_close, "method 'onCloseClicked'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap reaches onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(
        android.view.View p0
      ) {
        target.onCloseClicked(p0);
      }
    });
  }

  /**
   * Only the field is cleared here; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
  }
}
