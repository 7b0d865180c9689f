/*
 * Binds the frequency dialog's number picker and its OK and Cancel texts to the dialog's fields,
 * and routes taps on the two texts to the matching handlers. Every lookup is required, so the
 * dialog's content view must already be set when this runs.
 */
package carrefour.com.drive.pikit.ui.views;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class DEPikitFrequenceDialog$$ViewBinder<T extends carrefour.com.drive.pikit.ui.views.DEPikitFrequenceDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pikit_freq_dialog_nbpicker, "field 'mNumberPicker'");
    target.mNumberPicker = finder.castView(view, R.id.pikit_freq_dialog_nbpicker, "field 'mNumberPicker'");
    // One lookup serves both the field and the click listener; the description names both so that
    // a missing view reports both uses.
    view = finder.findRequiredView(source, R.id.pikit_freq_dialog_ok, "field 'mBtnOK' and method 'onBtnOKClicked'");
    target.mBtnOK = finder.castView(view, R.id.pikit_freq_dialog_ok, "field 'mBtnOK'");
    // The debouncing listener ignores repeated taps that arrive in quick succession, so one burst
    // of taps calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBtnOKClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.pikit_freq_dialog_cancel, "field 'mBtnCancel' and method 'onBtnCancelClicked'");
    target.mBtnCancel = finder.castView(view, R.id.pikit_freq_dialog_cancel, "field 'mBtnCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBtnCancelClicked();
        }
      });
  }

  /**
   * Clearing the three fields releases the dialog's references to its views.
   */
  @Override public void unbind(T target) {
    target.mNumberPicker = null;
    target.mBtnOK = null;
    target.mBtnCancel = null;
  }
}
