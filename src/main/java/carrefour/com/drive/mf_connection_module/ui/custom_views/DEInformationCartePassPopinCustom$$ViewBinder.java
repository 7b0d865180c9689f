/*
 * Wires the exit button of the card information popup to the dialog's close handler. The button is
 * looked up as optional, so a layout without that id is skipped rather than failing, and a
 * debouncing click listener calls onExitBtnClicked on the target.
 */
package carrefour.com.drive.mf_connection_module.ui.custom_views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEInformationCartePassPopinCustom$$ViewBinder<T extends carrefour.com.drive.mf_connection_module.ui.custom_views.DEInformationCartePassPopinCustom> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.exit_imgb, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onExitBtnClicked();
        }
      });
    }
  }

  @Override public void unbind(T target) {
  }
}
