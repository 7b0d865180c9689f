/*
 * Binds the linked-store cell's text view and button into a DEStoreLocatorStoreLinkedViewHolder by
 * resource id, and clears both fields on unbind so the holder drops its view references.
 */
package carrefour.com.drive.storelocator.ui.custom_views;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DEStoreLocatorStoreLinkedViewHolder$$ViewBinder<T extends DEStoreLocatorStoreLinkedViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name labels any error raised when the id is not found in the cell.
    view = finder.findRequiredView(source, R.id.linked_store_txt, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.linked_store_txt, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.linked_store_button, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.linked_store_button, "field 'mButton'");
  }

  @Override public void unbind(T target) {
    target.mTextView = null;
    target.mButton = null;
  }
}
