/*
 * Connects DEPikitSearchedProductsActivity's progress bar, product list and header title to its
 * fields, and routes header image button clicks to onExitBtnClicked. Each view is found by
 * resource id through the ButterKnife finder, which fails on a missing id, so the content view
 * must already be set. unbind nulls the three fields, while the click listener stays on its view.
 */
package carrefour.com.drive.pikit.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEPikitSearchedProductsActivity$$ViewBinder<T extends DEPikitSearchedProductsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pikit_pb, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pikit_pb, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.pikit_searched_product_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.pikit_searched_product_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.pikit_searched_product_header_title_txt, "field 'mTitleTxt'");
    target.mTitleTxt = finder.castView(view, R.id.pikit_searched_product_header_title_txt, "field 'mTitleTxt'");
    view = finder.findRequiredView(source, R.id.pikit_searched_product_header_imgB, "method 'onExitBtnClicked'");
    // Rapid repeat clicks are filtered, so one tap sets the cancelled result and calls finish only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onExitBtnClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.mRecyclerView = null;
    target.mTitleTxt = null;
  }
}
