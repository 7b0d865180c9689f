/*
 * Connects ExpandableListGroupView's mTitleGroup to the layout's title_group_text view on bind,
 * and clears it on unbind. findRequiredView fails when that id is missing, and castView casts the
 * view to DETextView.
 */
package carrefour.com.drive.shopping_list.ui.custom_views;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class ExpandableListGroupView$$ViewBinder<T extends ExpandableListGroupView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_group_text, "field 'mTitleGroup'");
    target.mTitleGroup = finder.castView(view, R.id.title_group_text, "field 'mTitleGroup'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field drops the reference taken in bind, so the target no longer points at the
    // old view.
    target.mTitleGroup = null;
  }
}
