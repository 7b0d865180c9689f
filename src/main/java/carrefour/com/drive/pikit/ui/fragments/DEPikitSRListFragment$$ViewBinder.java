/*
 * Assigns the SR list fragment's three view fields from the source. findRequiredView throws if an
 * id is missing, and castView converts each view to the field's declared type. unbind nulls the
 * same three fields, so the fragment holds no views once its view is gone.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DEPikitSRListFragment$$ViewBinder<T extends carrefour.com.drive.pikit.ui.fragments.DEPikitSRListFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.pikit_pb, "field 'mProgressBar'");
      target.mProgressBar = finder.castView(view, R.id.pikit_pb, "field 'mProgressBar'");
      view = finder.findRequiredView(source, R.id.pikit_sr_product_list, "field 'mExpandableListView'");
      target.mExpandableListView = finder.castView(view, R.id.pikit_sr_product_list, "field 'mExpandableListView'");
      view = finder.findRequiredView(source, R.id.pikit_sr_list_empty_title_txt, "field 'mEmptyListTxt'");
      target.mEmptyListTxt = finder.castView(view, R.id.pikit_sr_list_empty_title_txt, "field 'mEmptyListTxt'");
    }

    @Override public void unbind(T target) {
      target.mProgressBar = null;
      target.mExpandableListView = null;
      target.mEmptyListTxt = null;
    }
}
