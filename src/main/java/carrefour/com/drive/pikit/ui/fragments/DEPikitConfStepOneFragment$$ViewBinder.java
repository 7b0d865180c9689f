/*
 * Hooks the step-one validate view, which must exist in the layout, to the fragment's
 * onValidateBtnClicked with a debouncing listener. No field is stored, so unbind has nothing to
 * clear.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEPikitConfStepOneFragment$$ViewBinder<T extends carrefour.com.drive.pikit.ui.fragments.DEPikitConfStepOneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pikit_conf_step_one_validate_txt, "method 'onValidateBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onValidateBtnClicked();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
