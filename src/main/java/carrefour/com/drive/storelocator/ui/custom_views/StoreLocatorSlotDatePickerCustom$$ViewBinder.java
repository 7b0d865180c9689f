/*
 * Wires the slot picker dialog's views to its fields and click handlers. bind looks up each
 * required view in source by id, stores the two lists and four arrow buttons in the target's
 * fields, and attaches ButterKnife debouncing click listeners that forward to the target's
 * methods. unbind clears the stored fields. bind must run after the layout holding these ids is
 * set, because a missing id fails the lookup.
 */
package carrefour.com.drive.storelocator.ui.custom_views;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class StoreLocatorSlotDatePickerCustom$$ViewBinder<T extends carrefour.com.drive.storelocator.ui.custom_views.StoreLocatorSlotDatePickerCustom> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error ButterKnife raises when the id is absent
    // from source. findRequiredView does not return null.
    view = finder.findRequiredView(source, R.id.storelocator_datelist, "field 'mDateList'");
    target.mDateList = finder.castView(view, R.id.storelocator_datelist, "field 'mDateList'");
    view = finder.findRequiredView(source, R.id.storelocator_timelist, "field 'mTimeList'");
    target.mTimeList = finder.castView(view, R.id.storelocator_timelist, "field 'mTimeList'");
    // Each arrow view serves as both a field and a click target. Its listener is therefore
    // attached to the view just found, before view is reassigned by the next lookup.
    view = finder.findRequiredView(source, R.id.storelocator_bt_time_down, "field 'mButtonTimeDown' and method 'onTimePickerDownClicked'");
    target.mButtonTimeDown = finder.castView(view, R.id.storelocator_bt_time_down, "field 'mButtonTimeDown'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTimePickerDownClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.storelocator_bt_time_up, "field 'mButtonTimeUp' and method 'onTimePickerUpClicked'");
    target.mButtonTimeUp = finder.castView(view, R.id.storelocator_bt_time_up, "field 'mButtonTimeUp'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTimePickerUpClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.storelocator_bt_date_down, "field 'mButtonDateDown' and method 'onDatePickerDownClicked'");
    target.mButtonDateDown = finder.castView(view, R.id.storelocator_bt_date_down, "field 'mButtonDateDown'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDatePickerDownClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.storelocator_bt_date_up, "field 'mButtonDateUp' and method 'onDatePickerUpClicked'");
    target.mButtonDateUp = finder.castView(view, R.id.storelocator_bt_date_up, "field 'mButtonDateUp'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDatePickerUpClicked();
        }
      });
    // Cancel and OK are looked up only to attach listeners, and no field keeps them. Unlike the
    // arrow handlers, these two handlers receive the clicked view.
    view = finder.findRequiredView(source, R.id.storelocator_dialog_cancel, "method 'cancelChoiceSlot'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.cancelChoiceSlot(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.storelocator_dialog_ok, "method 'slectedSlot'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.slectedSlot(p0);
        }
      });
  }

  /**
   * Only the six fields set in bind are cleared. The click listeners stay on their views and keep
   * their reference to target.
   */
  @Override public void unbind(T target) {
    target.mDateList = null;
    target.mTimeList = null;
    target.mButtonTimeDown = null;
    target.mButtonTimeUp = null;
    target.mButtonDateDown = null;
    target.mButtonDateUp = null;
  }
}
