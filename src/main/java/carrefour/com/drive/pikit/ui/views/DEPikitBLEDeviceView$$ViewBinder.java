/*
 * Fills the device view's title and status image fields from its inflated children and clears them
 * again on unbind.
 */
package carrefour.com.drive.pikit.ui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class DEPikitBLEDeviceView$$ViewBinder<T extends carrefour.com.drive.pikit.ui.views.DEPikitBLEDeviceView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both children are required: a missing id fails binding with the quoted field name, and
    // castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.pikit_selected_device_txt, "field 'mItemTitleTxt'");
    target.mItemTitleTxt = finder.castView(view, R.id.pikit_selected_device_txt, "field 'mItemTitleTxt'");
    view = finder.findRequiredView(source, R.id.pikit_selected_device_img, "field 'mItemStatusImg'");
    target.mItemStatusImg = finder.castView(view, R.id.pikit_selected_device_img, "field 'mItemStatusImg'");
  }

  /**
   * Nulling the fields drops the target's references to its child views.
   */
  @Override public void unbind(T target) {
    target.mItemTitleTxt = null;
    target.mItemStatusImg = null;
  }
}
