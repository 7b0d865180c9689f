/*
 * Wires the wifi-not-found fragment's two tappable views to its click handlers once its layout has
 * been inflated.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEPikitWifiNotFoundFragment$$ViewBinder<T extends carrefour.com.drive.pikit.ui.fragments.DEPikitWifiNotFoundFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The exit image is looked up as optional, so a layout without it binds without error and
    // simply gets no exit listener.
    view = finder.findOptionalView(source, R.id.pikit_wifi_not_found_exit_imgb, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onValidateBtnClicked();
          }
        });
    }
    // The reconfigure text is required; if it is absent, the lookup fails with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.pikit_wifi_not_found_reconfigure_txt, "method 'onreconfigureBtnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onreconfigureBtnClicked();
        }
      });
  }

  /**
   * Nothing is cleared on unbind because no view fields were stored on the target.
   */
  @Override public void unbind(T target) {
  }
}
