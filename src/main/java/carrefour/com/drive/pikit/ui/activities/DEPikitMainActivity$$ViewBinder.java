/*
 * Connects DEPikitMainActivity's toolbar title and toolbar views to its fields, and its back
 * button to onbackBtnClicked. Each view is looked up by resource id through the ButterKnife
 * finder, and findRequiredView fails if that id is absent, so bind needs the content view already
 * set. unbind clears the two view fields but leaves the click listener on its view.
 */
package carrefour.com.drive.pikit.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class  DEPikitMainActivity$$ViewBinder<T extends DEPikitMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pikit_main_config_toolbar_title, "field 'mConfigToolbarTitletxt'");
    target.mConfigToolbarTitletxt = finder.castView(view, R.id.pikit_main_config_toolbar_title, "field 'mConfigToolbarTitletxt'");
    view = finder.findRequiredView(source, R.id.pikit_main_config_toolbar, "field 'mConfigToolbar'");
    target.mConfigToolbar = finder.castView(view, R.id.pikit_main_config_toolbar, "field 'mConfigToolbar'");
    view = finder.findRequiredView(source, R.id.pikit_main_toolbar_back_button, "method 'onbackBtnClicked'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not start two
    // back navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onbackBtnClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mConfigToolbarTitletxt = null;
    target.mConfigToolbar = null;
  }
}
