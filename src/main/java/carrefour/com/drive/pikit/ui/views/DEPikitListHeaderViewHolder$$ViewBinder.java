/*
 * Connects the header's pikit_settings_add_new_lyt layout to onRemovePikitBtnClicked, so a tap on
 * that layout runs the handler.
 */
package carrefour.com.drive.pikit.ui.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEPikitListHeaderViewHolder$$ViewBinder<T extends carrefour.com.drive.pikit.ui.views.DEPikitListHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout is required, so a header view that lacks it fails at bind time with the quoted
    // method name.
    view = finder.findRequiredView(source, R.id.pikit_settings_add_new_lyt, "method 'onRemovePikitBtnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onRemovePikitBtnClicked();
        }
      });
  }

  /**
   * Unbind has nothing to clear because no field was assigned.
   */
  @Override public void unbind(T target) {
  }
}
