/*
 * Connects the not-configured fragment's layout to its click handlers. bind looks up two required
 * views and gives each a debounced click listener, one calling the target's onValidateClicked and
 * the other onGetPikitInfoClicked. It sets no fields, so unbind has nothing to clear.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DEPikitNotConfiguredFragment$$ViewBinder<T extends carrefour.com.drive.pikit.ui.fragments.DEPikitNotConfiguredFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView throws if the id is absent from the source, so the inflated layout must
      // contain both views.
      view = finder.findRequiredView(source, R.id.pikit_configured_txt, "method 'onValidateClicked'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onValidateClicked();
          }
        });
      view = finder.findRequiredView(source, R.id.pikit_not_configured_info_txt, "method 'onGetPikitInfoClicked'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onGetPikitInfoClicked();
          }
        });
    }

    @Override public void unbind(T target) {
    }
}
