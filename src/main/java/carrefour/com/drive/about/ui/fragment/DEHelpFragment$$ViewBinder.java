/*
 * Binds the segmented header and the two radio buttons of DEHelpFragment from its root view, and
 * nulls them on unbind.
 */
package carrefour.com.drive.about.ui.fragment;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class DEHelpFragment$$ViewBinder<T extends DEHelpFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the help layout must contain all three ids. Otherwise binding
    // fails before the fragment can attach its change listener to the group.
    view = finder.findRequiredView(source, R.id.header_segmented_group, "field 'mSegmentedGroup'");
    target.mSegmentedGroup = finder.castView(view, R.id.header_segmented_group, "field 'mSegmentedGroup'");
    view = finder.findRequiredView(source, R.id.bt_foire_question, "field 'mBtFoireQuestion'");
    target.mBtFoireQuestion = finder.castView(view, R.id.bt_foire_question, "field 'mBtFoireQuestion'");
    view = finder.findRequiredView(source, R.id.bt_nous_contacter, "field 'mBtContacter'");
    target.mBtContacter = finder.castView(view, R.id.bt_nous_contacter, "field 'mBtContacter'");
  }

  /**
   * DEHelpFragment calls unbind from onDestroyView, and these fields stay null until the next
   * bind.
   */
  @Override public void unbind(T target) {
    target.mSegmentedGroup = null;
    target.mBtFoireQuestion = null;
    target.mBtContacter = null;
  }
}
