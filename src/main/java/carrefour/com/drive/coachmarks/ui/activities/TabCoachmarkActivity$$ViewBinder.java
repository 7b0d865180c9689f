/*
 * Extends the base coachmark binder for the tab coachmark activity. After the parent binds its own
 * views, this binder looks up the view pager, both chevrons and the toolbar by id and stores them
 * in the activity's fields. unbind undoes the parent's binding and then nulls these four fields.
 */
package carrefour.com.drive.coachmarks.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.coachmark.ui.activities.CoachmarkActivity$$ViewBinder;

public class TabCoachmarkActivity$$ViewBinder<T extends TabCoachmarkActivity> extends CoachmarkActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first, so the fields it owns are set before the ones added here.
    super.bind(finder, target, source);
    View view;
    // Each lookup is required, so the layout set by the activity must contain all four ids or
    // binding fails.
    view = finder.findRequiredView(source, R.id.coachmark_pager_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.coachmark_pager_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.imgChevronRight, "field 'mChevronRight'");
    target.mChevronRight = finder.castView(view, R.id.imgChevronRight, "field 'mChevronRight'");
    view = finder.findRequiredView(source, R.id.imgChevronLeft, "field 'mChevronLeft'");
    target.mChevronLeft = finder.castView(view, R.id.imgChevronLeft, "field 'mChevronLeft'");
    view = finder.findRequiredView(source, R.id.home_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.home_main_toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    // The fields are nulled so the activity keeps no references to its views after unbinding.
    super.unbind(target);
    target.mViewPager = null;
    target.mChevronRight = null;
    target.mChevronLeft = null;
    target.mToolbar = null;
  }
}
