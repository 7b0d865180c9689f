/*
 * Connects the list fragment's ListView and progress bar to views of its inflated layout by id,
 * each lookup being required and failing with the field description when missing, and clears both
 * fields again on unbind.
 */
package carrefour.com.drive.storelocator.ui.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DEStoreLocatorListeFragment$$ViewBinder<T extends carrefour.com.drive.storelocator.ui.fragments.DEStoreLocatorListeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.store_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mProgressBar = null;
  }
}
