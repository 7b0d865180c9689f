/*
 * Connects the validate button of the password information popup to the target's onValidate
 * through a debouncing click listener. The button is looked up as required, so binding fails with
 * an error naming method 'onValidate' if the layout lacks that id; unbind has nothing to clear.
 */
package carrefour.com.drive.mf_connection_module.ui.custom_views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEPopinInformationPasswordFideliteCustom$$ViewBinder<T extends carrefour.com.drive.mf_connection_module.ui.custom_views.DEPopinInformationPasswordFideliteCustom> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.information_pass_fidelite_validate, "method 'onValidate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onValidate();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
