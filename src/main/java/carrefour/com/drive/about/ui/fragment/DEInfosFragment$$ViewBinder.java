/*
 * Binds the segmented header and the three radio buttons mMentionLegales, mBtPropos and mBTCgv of
 * DEInfosFragment, and clears all four on unbind.
 */
package carrefour.com.drive.about.ui.fragment;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class DEInfosFragment$$ViewBinder<T extends DEInfosFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description used in the failure message if this id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.order_list_header_segmented_group, "field 'mOrderSegmentedGroup'");
    target.mOrderSegmentedGroup = finder.castView(view, R.id.order_list_header_segmented_group, "field 'mOrderSegmentedGroup'");
    view = finder.findRequiredView(source, R.id.bt_mentions_legale, "field 'mMentionLegales'");
    target.mMentionLegales = finder.castView(view, R.id.bt_mentions_legale, "field 'mMentionLegales'");
    view = finder.findRequiredView(source, R.id.bt_propos, "field 'mBtPropos'");
    target.mBtPropos = finder.castView(view, R.id.bt_propos, "field 'mBtPropos'");
    // All four lookups are required, so the infos layout must contain every id before initUI can
    // select or check any button.
    view = finder.findRequiredView(source, R.id.bt_cgv, "field 'mBTCgv'");
    target.mBTCgv = finder.castView(view, R.id.bt_cgv, "field 'mBTCgv'");
  }

  /**
   * Called from DEInfosFragment.onDestroyView; the fragment clears its own child fragment fields
   * separately, just before this.
   */
  @Override public void unbind(T target) {
    target.mOrderSegmentedGroup = null;
    target.mMentionLegales = null;
    target.mBtPropos = null;
    target.mBTCgv = null;
  }
}
