/*
 * Connects the back_button view to the activity: bind finds it as a required view and attaches a
 * debounced listener that calls backButtonClicked.
 */
package carrefour.com.drive.storelocator.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEStoreDetailsActivity$$ViewBinder<T extends carrefour.com.drive.storelocator.ui.activities.DEStoreDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_button, "method 'backButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backButtonClicked();
      }
    });
  }

  /**
   * Empty because bind stores no views on the target; only the listener refers to it.
   */
  @Override public void unbind(T target) {
  }
}
