/*
 * Binds the views of a TabCoachmarkFragment from a source view. bind stores the close link and the
 * target image on the fragment and routes close-link clicks to close(). unbind clears both fields.
 */
package carrefour.com.drive.coachmarks.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class TabCoachmarkFragment$$ViewBinder<T extends TabCoachmarkFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The close link is looked up as optional, so a layout without it leaves mLinkClose null and
    // gets no click listener.
    view = finder.findOptionalView(source, R.id.coachmarck_link_fermer, null);
    target.mLinkClose = finder.castView(view, R.id.coachmarck_link_fermer, "field 'mLinkClose'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.close();
        }
      });
    }
    // The image is required; its lookup fails when the layout lacks imgTarget.
    view = finder.findRequiredView(source, R.id.imgTarget, "field 'mImgTarget'");
    target.mImgTarget = finder.castView(view, R.id.imgTarget, "field 'mImgTarget'");
  }

  @Override public void unbind(T target) {
    target.mLinkClose = null;
    target.mImgTarget = null;
  }
}
