/*
 * Wires the first list-coachmark page to its inflated views. It looks up the close link and the
 * next button by id and stores the link in the fragment's field. Clicks on the link go to the
 * fragment's close method and clicks on the button go to its next method. unbind clears the stored
 * field.
 */
package carrefour.com.drive.coachmark.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DECoachmarkMesListesPageOne$$ViewBinder<T extends DECoachmarkMesListesPageOne> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so the page layout must
    // contain the close link.
    view = finder.findRequiredView(source, R.id.coachmarck_link_fermer, "field 'mLinkClose' and method 'close'");
    target.mLinkClose = finder.castView(view, R.id.coachmarck_link_fermer, "field 'mLinkClose'");
    // Debouncing listeners drop a click that follows too soon after another, so a double tap posts
    // one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    // The next button only gets a listener and is never stored, which is why unbind has nothing to
    // clear for it.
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
