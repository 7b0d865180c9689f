/*
 * Extends the parent fragment's view binder with the version-name text view. The parent binds and
 * unbinds first, then this class handles the one extra field.
 */
package carrefour.com.drive.account.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.about.ui.fragment.DEInfosFragment$$ViewBinder;

public class TabDEInfosFragment$$ViewBinder<T extends TabDEInfosFragment> extends DEInfosFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent fields are bound first, so the layout must also satisfy every id the parent binder
    // requires.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.version_name, "field 'mAppVersionName'");
    target.mAppVersionName = finder.castView(view, R.id.version_name, "field 'mAppVersionName'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mAppVersionName = null;
  }
}
