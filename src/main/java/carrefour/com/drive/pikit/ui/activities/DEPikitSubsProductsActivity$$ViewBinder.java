/*
 * Connects the activity's views and exit button to its fields once the layout is inflated. bind
 * looks up each required view by id, casts it into the target field, and attaches a debounced
 * click listener that calls onExitBtnClicked; unbind nulls the two view fields.
 */
package carrefour.com.drive.pikit.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEPikitSubsProductsActivity$$ViewBinder<T extends carrefour.com.drive.pikit.ui.activities.DEPikitSubsProductsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the given field description, when the id is absent from the
    // inflated layout, so the layout must contain all three ids.
    view = (View) finder.findRequiredView(source, R.id.pikit_pb, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.pikit_pb, "field 'mProgressBar'");
    view = (View) finder.findRequiredView(source, R.id.pikit_searched_product_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.pikit_searched_product_list, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.pikit_searched_product_header_imgB, "method 'onExitBtnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onExitBtnClicked();
        }
      });
  }

  /**
   * Only the view fields are cleared here; the click listener set in bind is not removed.
   */
  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.mRecyclerView = null;
  }
}
