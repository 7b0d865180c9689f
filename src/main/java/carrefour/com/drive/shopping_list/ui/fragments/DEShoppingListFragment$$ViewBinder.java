/*
 * Puts the fragment's list view and progress bar from an inflated view tree into its fields, and
 * unbind sets both fields back to null.
 */
package carrefour.com.drive.shopping_list.ui.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DEShoppingListFragment$$ViewBinder<T extends carrefour.com.drive.shopping_list.ui.fragments.DEShoppingListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    // The progress bar is looked up as optional, so a layout without it leaves mProgressBar null,
    // while a missing list view makes the required lookup above fail.
    view = finder.findOptionalView(source, R.id.progress_bar, null);
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mProgressBar = null;
  }
}
