/*
 * Binds the container fragment's expandable menu and back header, and routes clicks on the header
 * button to back(), which closes the product details screen. unbind nulls the two view fields.
 */
package carrefour.com.drive.listes.ui.fragments.pikit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class TabDEPikitShoppingListContainerFragment$$ViewBinder<T extends carrefour.com.drive.listes.ui.fragments.pikit.TabDEPikitShoppingListContainerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Both lookups are required, so the container layout must define these ids or binding fails at
    // view creation.
    view = finder.findRequiredView(source, R.id.expandable_list, "field 'mExpandableListView'");
    target.mExpandableListView = finder.castView(view, R.id.expandable_list, "field 'mExpandableListView'");
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.header_button, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  @Override
  public void unbind(T target) {

    target.mExpandableListView = null;
    target.mHeader = null;
  }
}
