/*
 * Connects a DEPikitConfStepThreeFragment's annotated fields and handler methods to the views of
 * an inflated layout. bind looks up each id in source through the Finder, casts it when the field
 * has a narrower type than View, and adds listeners that forward clicks and switch changes to the
 * fragment. unbind clears the same eleven fields that bind assigns. bind must run on an inflated
 * root before the fragment reads any of those fields.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.view.View;

import carrefour.com.drive.R;

// Generated code from Butter Knife. Do not modify!
public class DEPikitConfStepThreeFragment$$ViewBinder<T extends carrefour.com.drive.pikit.ui.fragments.DEPikitConfStepThreeFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string when the id is missing from
   * source, so every id listed here must exist in the layout being bound.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pikit_pb, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pikit_pb, "field 'mProgressBar'");
    // The description names both the field and the click method, so a lookup failure reports both
    // uses of this view.
    view = finder.findRequiredView(source, R.id.pikit_conf_step_three_validate_txt, "field 'mValidateTxt' and method 'onConfirmeBtnClicked'");
    target.mValidateTxt = finder.castView(view, R.id.pikit_conf_step_three_validate_txt, "field 'mValidateTxt'");
    // Butter Knife's DebouncingOnClickListener drops a click that arrives while an earlier click
    // is still being handled, so a quick double tap calls onConfirmeBtnClicked once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onConfirmeBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.pikit_conf_step_three_pwd_registration_error_txt, "field 'mWifipwdErrorTxt'");
    target.mWifipwdErrorTxt = finder.castView(view, R.id.pikit_conf_step_three_pwd_registration_error_txt, "field 'mWifipwdErrorTxt'");
    view = finder.findRequiredView(source, R.id.pikit_conf_step_three_list_view, "field 'mBLEDeviceList'");
    target.mBLEDeviceList = finder.castView(view, R.id.pikit_conf_step_three_list_view, "field 'mBLEDeviceList'");
    view = finder.findRequiredView(source, R.id.pikit_conf_step_three_pwd_registration_edt, "field 'mWifipwdEdt'");
    target.mWifipwdEdt = finder.castView(view, R.id.pikit_conf_step_three_pwd_registration_edt, "field 'mWifipwdEdt'");
    view = finder.findRequiredView(source, R.id.pikit_conf_step_three_pwd_switch, "field 'mWifiPwdSwitch' and method 'onMaskPwdEdtChecked'");
    // The field is assigned before the listener is added, and the handler ignores the boolean it
    // receives; onMaskPwdEdtChecked reads mWifiPwdSwitch.isChecked() itself, so it depends on this
    // field being set.
    target.mWifiPwdSwitch = finder.castView(view, R.id.pikit_conf_step_three_pwd_switch, "field 'mWifiPwdSwitch'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onMaskPwdEdtChecked();
        }
      });
    view = finder.findRequiredView(source, R.id.de_pikit_step_three_disconnected_view, "field 'mPikitDisconnectedView'");
    // These fields are declared as plain View, so the found view is stored without a castView
    // step.
    target.mPikitDisconnectedView = view;
    view = finder.findRequiredView(source, R.id.de_pikit_step_three_association_failed_view, "field 'mPikitAssociationFailedView'");
    target.mPikitAssociationFailedView = view;
    view = finder.findRequiredView(source, R.id.de_pikit_step_three_wifi_empty_view, "field 'mPikitWifiEmptyView'");
    target.mPikitWifiEmptyView = view;
    view = finder.findRequiredView(source, R.id.pikit_conf_step_three_pwd_lyt, "field 'mPikitWifiPwdView'");
    target.mPikitWifiPwdView = view;
    view = finder.findRequiredView(source, R.id.pikit_conf_step_three_list_lyt, "field 'mPikitMainView'");
    target.mPikitMainView = view;
    // This view and those below are found only to attach listeners; none of them is stored in a
    // fragment field.
    view = finder.findRequiredView(source, R.id.pikit_wifi_not_found_object_txt, "method 'onNoWifiFoundBtnClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNoWifiFoundBtnClicked();
        }
      });
    // This close button and the three controls after it all call onExitlicked, matching the four
    // ids in the fragment's multi-id @OnClick.
    view = finder.findRequiredView(source, R.id.pikit_step_three_diconnected_exit_imgb, "method 'onExitlicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onExitlicked();
        }
      });
    view = finder.findRequiredView(source, R.id.pikit_step_three_association_failed_exit_imgb, "method 'onExitlicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onExitlicked();
        }
      });
    view = finder.findRequiredView(source, R.id.pikit_step_three_wifi_empty_exit_imgb, "method 'onExitlicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onExitlicked();
        }
      });
    view = finder.findRequiredView(source, R.id.pikit_step_three_association_failed_view_reconfigure_txt, "method 'onExitlicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onExitlicked();
        }
      });
    // The scan button on the disconnected panel calls onScanBLEClicked; the two retry buttons that
    // follow call onRetryWifiScanClicked.
    view = finder.findRequiredView(source, R.id.pikit_step_three_diconnected_scan_txt, "method 'onScanBLEClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onScanBLEClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.pikit_step_three_wifi_empty_view_retry_txt, "method 'onRetryWifiScanClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRetryWifiScanClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.pikit_step_three_association_failed_view_retry_txt, "method 'onRetryWifiScanClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRetryWifiScanClicked();
        }
      });
  }

  /**
   * unbind only nulls the fields. The listeners stay on the views and keep a reference to target
   * until those views are discarded.
   */
  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.mValidateTxt = null;
    target.mWifipwdErrorTxt = null;
    target.mBLEDeviceList = null;
    target.mWifipwdEdt = null;
    target.mWifiPwdSwitch = null;
    target.mPikitDisconnectedView = null;
    target.mPikitAssociationFailedView = null;
    target.mPikitWifiEmptyView = null;
    target.mPikitWifiPwdView = null;
    target.mPikitMainView = null;
  }
}
