/*
 * Shows a date picker dialog that opens on today and limits the selectable range to between a
 * fixed earliest date and the same day eighteen years back. The chosen date is posted as an
 * onDateSet event on the default EventBus. onCreateDialog registers this fragment as the dialog's
 * listener, which is how onDateSet receives the picked day.
 */
package carrefour.com.drive.mf_connection_module.ui.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import carrefour.com.drive.R;
import carrefour.com.drive.mf_connection_module.presentation.events.DEDatePickerEvent;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;

public class DEDatePickerFragment extends DialogFragment
    implements DatePickerDialog.OnDateSetListener{

  /**
   * Holds the dialog built in onCreateDialog; it stays null until the framework first asks for the
   * dialog.
   */
  DatePickerDialog mDatePickerDialog;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Use the current date as the default date in the picker
    final Calendar c = Calendar.getInstance();
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);

    // Create a new instance of DatePickerDialog and return it
    mDatePickerDialog = new DatePickerDialog(getActivity(), R.style.DatePickerTheme, this, year, month, day);
    DatePicker mDatepicker = mDatePickerDialog.getDatePicker();
    // The deprecated Date(year, month, day) counts years from 1900 and months from zero, so the
    // minimum is 1 February 1900 in local time. For the same reason year - 1918 below equals (year
    // - 18) - 1900, giving today's month and day eighteen years earlier.
    mDatepicker.setMinDate(new Date(0,1,1).getTime());
    // Latest selectable date is 18 years before today
    mDatepicker.setMaxDate(new Date(year-1918,month,day).getTime());
    return mDatePickerDialog;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int month, int day) {
    final DEDatePickerEvent event = new DEDatePickerEvent(DEDatePickerEvent.Type.onDateSet, null);
    // DatePicker months are zero-based like Date's, so month passes through unchanged; only the
    // year needs the 1900 offset.
    Date setDate = new Date(year-1900, month, day);
    event.setArguments(setDate);
    // Subscribers on the default bus receive the event with the Date as its argument.
    EventBus.getDefault().post(event);
  }
}
