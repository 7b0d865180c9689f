/*
 * Wires the second list-coachmark page to its inflated views. It stores the close link in the
 * fragment's field and routes clicks on that link and on the next button to the fragment's close
 * and next methods. unbind clears the stored link.
 */
package carrefour.com.drive.coachmark.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DECoachmarkMesListesPageTwo$$ViewBinder<T extends DECoachmarkMesListesPageTwo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing, so the second page's
    // layout must also define the close link.
    view = finder.findRequiredView(source, R.id.coachmarck_link_fermer, "field 'mLinkClose' and method 'close'");
    target.mLinkClose = finder.castView(view, R.id.coachmarck_link_fermer, "field 'mLinkClose'");
    // The debouncing listener ignores a click arriving too soon after another, so one tap yields
    // one close call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    // Only a listener is attached to the next button; with no field stored for it, unbind has
    // nothing to clear.
    view = finder.findRequiredView(source, R.id.coachmarck_bt_next, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLinkClose = null;
  }
}
