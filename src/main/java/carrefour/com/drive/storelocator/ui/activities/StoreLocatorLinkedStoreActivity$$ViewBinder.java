/*
 * Attaches the views of the linked-store layout to the matching fields of
 * StoreLocatorLinkedStoreActivity, and detaches them again. bind resolves each field in two steps.
 * findRequiredView finds the view by id in source. castView then converts it to the field's type.
 * The quoted text names the field in the failure raised when a view is missing or has the wrong
 * type. unbind sets the same five fields back to null.
 */
package carrefour.com.drive.storelocator.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class StoreLocatorLinkedStoreActivity$$ViewBinder<T extends carrefour.com.drive.storelocator.ui.activities.StoreLocatorLinkedStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; every assignment reads it straight after the matching
    // findRequiredView call.
    View view;
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'mLayoutLinkedStore'");
    target.mLayoutLinkedStore = finder.castView(view, R.id.relativeLayout, "field 'mLayoutLinkedStore'");
    view = finder.findRequiredView(source, R.id.linked_store_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.linked_store_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.linked_store_img_logo_drive, "field 'mIcoStore'");
    target.mIcoStore = finder.castView(view, R.id.linked_store_img_logo_drive, "field 'mIcoStore'");
    view = finder.findRequiredView(source, R.id.linked_txt_store_name, "field 'mLinkedTextStore'");
    target.mLinkedTextStore = finder.castView(view, R.id.linked_txt_store_name, "field 'mLinkedTextStore'");
    view = finder.findRequiredView(source, R.id.linked_store_txt, "field 'mSelectLinkedStore'");
    target.mSelectLinkedStore = finder.castView(view, R.id.linked_store_txt, "field 'mSelectLinkedStore'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind filled, so the activity no longer holds references to
    // them.
    target.mLayoutLinkedStore = null;
    target.mRecyclerView = null;
    target.mIcoStore = null;
    target.mLinkedTextStore = null;
    target.mSelectLinkedStore = null;
  }
}
