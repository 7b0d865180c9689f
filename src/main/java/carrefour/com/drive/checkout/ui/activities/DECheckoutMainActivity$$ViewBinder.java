/*
 * Connects the checkout activity to its layout. bind finds the toolbar title and the toolbar by
 * id, casts them into the activity's fields, and gives the back button a debounced click listener
 * that calls backButtonclicked. unbind clears the two view fields. A missing required view makes
 * bind fail.
 */
package carrefour.com.drive.checkout.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class DECheckoutMainActivity$$ViewBinder<T extends DECheckoutMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkout_main_toolbar_title, "field 'mToolbarTitletxt'");
    target.mToolbarTitletxt = finder.castView(view, R.id.checkout_main_toolbar_title, "field 'mToolbarTitletxt'");
    view = finder.findRequiredView(source, R.id.checkout_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.checkout_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.back_button, "method 'backButtonclicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backButtonclicked();
      }
    });
  }

  /**
   * Only the two view fields are nulled; the back button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.mToolbarTitletxt = null;
    target.mToolbar = null;
  }
}
