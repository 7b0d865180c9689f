/*
 * Generated binder that copies the fragment's list view into its mRecyclerView field on bind and
 * clears that field on unbind.
 */
package carrefour.com.drive.home.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DEHomeFragment$$ViewBinder<T extends carrefour.com.drive.home.ui.fragments.DEHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The optional lookup passes no description and lets a layout without home_listview bind
    // without failing, so the field stays null; this is why the field is marked Nullable.
    view = finder.findOptionalView(source, R.id.home_listview, null);
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.home_listview, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
