/*
 * Binds the suggestion fragment's list view field from a root view, requiring the id and casting
 * it to the field's type; unbind sets that field back to null.
 */
package carrefour.com.drive.storelocator.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DEStoreLocatorSuggestionFragment$$ViewBinder<T extends DEStoreLocatorSuggestionFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.store_listview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
