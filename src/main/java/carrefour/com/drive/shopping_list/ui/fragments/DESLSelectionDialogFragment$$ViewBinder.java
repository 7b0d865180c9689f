/*
 * Binds the shopping list selection dialog's list view, which is required, and its progress bar,
 * which is optional and stays null when missing. `unbind` clears both fields.
 */
package carrefour.com.drive.shopping_list.ui.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

/**
 * Auto-generated file. Do not modify!
 */
public class DESLSelectionDialogFragment$$ViewBinder<T extends carrefour.com.drive.shopping_list.ui.fragments.DESLSelectionDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sl_listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.sl_listview, "field 'mListView'");
    // Optional, so the field may stay null. The fragment null-checks it before every use.
    view = finder.findOptionalView(source, R.id.progress_bar, null);
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mProgressBar = null;
  }
}
