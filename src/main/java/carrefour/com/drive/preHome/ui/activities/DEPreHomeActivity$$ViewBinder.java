/*
 * ButterKnife binder for DEPreHomeActivity. bind looks up each required view in source by id,
 * casts it to the field's type and writes it straight into the target's package-visible fields. It
 * also attaches debounced click listeners that forward to fetchAddressTxtHandler and
 * handleConnexion. unbind only nulls the stored fields, so it must run after bind.
 */
package carrefour.com.drive.preHome.ui.activities;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;

public class DEPreHomeActivity$$ViewBinder<T extends carrefour.com.drive.preHome.ui.activities.DEPreHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout; the quoted description names
    // the field and method in that error message.
    view = finder.findRequiredView(source, R.id.mf_pre_home_root_view, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.mf_pre_home_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.mf_pre_home_progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.mf_pre_home_city_edt, "field 'mCurrentAddressEdt'");
    target.mCurrentAddressEdt = (DEEditText) finder.castView(view, R.id.mf_pre_home_city_edt, "field 'mCurrentAddressEdt'");
    view = finder.findRequiredView(source, R.id.mf_pre_home_geloc_txt, "field 'mFetchAddressTxt' and method 'fetchAddressTxtHandler'");
    target.mFetchAddressTxt = (DETextView) finder.castView(view, R.id.mf_pre_home_geloc_txt, "field 'mFetchAddressTxt'");
    // The debouncing listener suppresses rapid repeated clicks, so a double tap starts at most one
    // geolocation request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.fetchAddressTxtHandler(p0);
      }
    });
    // The connect view is looked up only to attach its listener and is not kept in any field.
    view = finder.findRequiredView(source, R.id.mf_pre_home_connect_txt, "method 'handleConnexion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.handleConnexion(p0);
      }
    });
  }

  /**
   * Views and listeners stay attached to the layout; only the target's references are cleared.
   */
  @Override public void unbind(final T target) {
    target.mRootView = null;
    target.mProgressBar = null;
    target.mCurrentAddressEdt = null;
    target.mFetchAddressTxt = null;
  }
}
