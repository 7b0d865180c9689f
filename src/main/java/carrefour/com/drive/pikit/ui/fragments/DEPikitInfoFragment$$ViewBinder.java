/*
 * Wires a single debounced click on the go button to the target's goToPikitSite. unbind has
 * nothing to clear because no fields are bound.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEPikitInfoFragment$$ViewBinder<T extends carrefour.com.drive.pikit.ui.fragments.DEPikitInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails with an exception if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.pikit_go_button, "method 'goToPikitSite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPikitSite();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
