/*
 * Connects the slot picker dialog's layout to its fields and click handlers: bind finds each view
 * by id in the source, stores the two lists and four arrow buttons in the target's fields, and
 * attaches click listeners that forward to the target's handler methods, while unbind clears those
 * fields. bind needs the layout to be in place already, because every lookup is required.
 */
package carrefour.com.drive.storelocator.ui.custom_views;

import android.view.View;

import carrefour.com.drive.R;

public class TabStoreLocatorSlotDatePickerCustom$$ViewBinder<T extends carrefour.com.drive.storelocator.ui.custom_views.TabStoreLocatorSlotDatePickerCustom> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails when the id is absent from the source, and the quoted text names
   * the field or method in that error; castView converts the found view to the field's declared
   * type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.storelocator_datelist, "field 'mDateList'");
    target.mDateList = finder.castView(view, R.id.storelocator_datelist, "field 'mDateList'");
    view = finder.findRequiredView(source, R.id.storelocator_timelist, "field 'mTimeList'");
    target.mTimeList = finder.castView(view, R.id.storelocator_timelist, "field 'mTimeList'");
    view = finder.findRequiredView(source, R.id.storelocator_bt_time_down, "field 'mButtonTimeDown' and method 'onTimePickerDownClicked'");
    target.mButtonTimeDown = finder.castView(view, R.id.storelocator_bt_time_down, "field 'mButtonTimeDown'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTimePickerDownClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.storelocator_bt_time_up, "field 'mButtonTimeUp' and method 'onTimePickerUpClicked'");
    target.mButtonTimeUp = finder.castView(view, R.id.storelocator_bt_time_up, "field 'mButtonTimeUp'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTimePickerUpClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.storelocator_bt_date_down, "field 'mButtonDateDown' and method 'onDatePickerDownClicked'");
    target.mButtonDateDown = finder.castView(view, R.id.storelocator_bt_date_down, "field 'mButtonDateDown'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDatePickerDownClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.storelocator_bt_date_up, "field 'mButtonDateUp' and method 'onDatePickerUpClicked'");
    target.mButtonDateUp = finder.castView(view, R.id.storelocator_bt_date_up, "field 'mButtonDateUp'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDatePickerUpClicked();
        }
      });
    // Cancel and OK have no field here; only their click listeners are kept, and unlike the arrow
    // handlers these two receive the clicked view.
    view = finder.findRequiredView(source, R.id.storelocator_dialog_cancel, "method 'cancelChoiceSlot'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.cancelChoiceSlot(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.storelocator_dialog_ok, "method 'slectedSlot'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.slectedSlot(p0);
        }
      });
  }

  /**
   * Only the six view fields are nulled; the click listeners set in bind stay on the views.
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
