/*
 * Connects the DEBasketMasterActivity toolbar fields to their views and wires its two back buttons
 * to their handlers. bind looks up each required view in source by id, casts it into the target
 * field, and gives each button a DebouncingOnClickListener. unbind nulls the same four fields so
 * the activity stops holding the views.
 */
package carrefour.com.drive.basket.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEBasketMasterActivity$$ViewBinder<T extends carrefour.com.drive.basket.ui.activities.DEBasketMasterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; if a required id is missing from the layout,
    // findRequiredView fails, and the quoted text names the field or method being bound.
    View view;
    view = finder.findRequiredView(source, R.id.basket_toolbar_title, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.basket_toolbar_title, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.back_left_button, "field 'mBackImag' and method 'backButtonLeftClicked'");
    target.mBackImag = finder.castView(view, R.id.back_left_button, "field 'mBackImag'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run the back
    // handling twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backButtonLeftClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.back_button, "field 'mCloseImg' and method 'backButtonClicked'");
    target.mCloseImg = finder.castView(view, R.id.back_button, "field 'mCloseImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.back_toolbar_title, "field 'mTitleBack'");
    target.mTitleBack = finder.castView(view, R.id.back_toolbar_title, "field 'mTitleBack'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mBackImag = null;
    target.mCloseImg = null;
    target.mTitleBack = null;
  }
}
