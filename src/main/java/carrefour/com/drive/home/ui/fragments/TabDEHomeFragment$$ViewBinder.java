/*
 * Extends the home binder so the parent's list field is bound first, then wires the root view's
 * click to onHomeViewClicked.
 */
package carrefour.com.drive.home.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class TabDEHomeFragment$$ViewBinder<T extends carrefour.com.drive.home.ui.fragments.TabDEHomeFragment> extends DEHomeFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // A required lookup makes binding fail if the layout lacks tab_de_home_fragment.
    view = finder.findRequiredView(source, R.id.tab_de_home_fragment, "method 'onHomeViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onHomeViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nothing of its own to clear, since this binder sets only a click listener.
    super.unbind(target);
  }
}
