/*
 * Wires the step-two fragment's views for ButterKnife. bind looks up each required view by id and
 * stores five of them in the target's fields. Two are cast to their declared types and three are
 * kept as plain View. It also attaches click listeners that forward to onScanBLEClicked and
 * onExitlicked, with two ids leading to each method. unbind clears only the five fields, and the
 * listeners stay on the views.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEPikitConfStepTwoFragment$$ViewBinder<T extends carrefour.com.drive.pikit.ui.fragments.DEPikitConfStepTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception quoting the description string when the id is
    // absent from the layout. A renamed id therefore breaks binding at once instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.pikit_pb, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pikit_pb, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.pikit_conf_step_two_pikit_txt, "field 'mPikitNameTxt'");
    target.mPikitNameTxt = finder.castView(view, R.id.pikit_conf_step_two_pikit_txt, "field 'mPikitNameTxt'");
    view = finder.findRequiredView(source, R.id.de_pikit_step_two_view, "field 'mMainView'");
    target.mMainView = view;
    view = finder.findRequiredView(source, R.id.de_pikit_step_two_not_found_view, "field 'mPikitNotFoundView'");
    target.mPikitNotFoundView = view;
    view = finder.findRequiredView(source, R.id.de_pikit_step_two_ble_not_enabled_view, "field 'mPikitBLENotEnabledView'");
    target.mPikitBLENotEnabledView = view;
    view = finder.findRequiredView(source, R.id.de_pikit_step_two_ble_not_enabled_scan_txt, "method 'onScanBLEClicked'");
    // DebouncingOnClickListener drops clicks that arrive too close together, so a double tap
    // starts one scan instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanBLEClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pikit_step_two_not_found_scan_txt, "method 'onScanBLEClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanBLEClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pikit_step_two_not_found_exit_imgb, "method 'onExitlicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitlicked();
      }
    });
    view = finder.findRequiredView(source, R.id.de_pikit_step_two_ble_not_enabled_exit_imgb, "method 'onExitlicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitlicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling these fields after the view is destroyed lets the fragment's null checks on
    // mProgressBar and mPikitNameTxt skip late callbacks.
    target.mProgressBar = null;
    target.mPikitNameTxt = null;
    target.mMainView = null;
    target.mPikitNotFoundView = null;
    target.mPikitBLENotEnabledView = null;
  }
}
