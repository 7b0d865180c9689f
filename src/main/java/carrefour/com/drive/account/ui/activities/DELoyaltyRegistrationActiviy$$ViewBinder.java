/*
 * Wires the loyalty registration activity's toolbar and title fields to views in its layout and
 * routes taps on the back button to the activity's onBackCliked. bind must run after the layout is
 * set, because every lookup is a required one and fails when the view is missing. unbind clears
 * the two fields again.
 */
package carrefour.com.drive.account.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class DELoyaltyRegistrationActiviy$$ViewBinder<T extends carrefour.com.drive.account.ui.activities.DELoyaltyRegistrationActiviy> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View findRequiredView;
    // Final copy, so the anonymous listener below can capture the target.
    final T t = target;

    findRequiredView = (View) finder.findRequiredView(source, R.id.loyalty_registration_toolbar_title, "field 'mToolbarTitletxt'");
    t.mToolbarTitletxt = (DETextView) finder.castView(findRequiredView, R.id.loyalty_registration_toolbar_title, "field 'mToolbarTitletxt'");
    findRequiredView = (View) finder.findRequiredView(source, R.id.loyalty_registration_main_toolbar, "field 'mToolbar'");
    t.mToolbar = (Toolbar) finder.castView(findRequiredView, R.id.loyalty_registration_main_toolbar, "field 'mToolbar'");
    View view = (View) finder.findRequiredView(source, R.id.back_button, "method 'onBackCliked'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onBackCliked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        t.onBackCliked();
      }
    });
  }

  @Override public void unbind(T target) {
    T t = target;

    t.mToolbarTitletxt = null;
    t.mToolbar = null;
  }
}
