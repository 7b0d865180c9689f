/*
 * Connects the fragment's header views to its fields and click handlers through ButterKnife's
 * Finder, and clears those fields again on unbind. bind looks up each view by id in the source;
 * findRequiredView fails if a view is absent, and castView converts it to the field's type. The
 * select-all image and the more button also get debouncing listeners that forward clicks to the
 * fragment's handler methods. unbind nulls the same eight fields.
 */
package carrefour.com.drive.shopping_list.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEListesFragment$$ViewBinder<T extends carrefour.com.drive.shopping_list.ui.fragments.DEListesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_segmented_group, "field 'mSegmentedGroup'");
    target.mSegmentedGroup = finder.castView(view, R.id.header_segmented_group, "field 'mSegmentedGroup'");
    view = finder.findRequiredView(source, R.id.bt_mes_listes, "field 'mBtMesListes'");
    target.mBtMesListes = finder.castView(view, R.id.bt_mes_listes, "field 'mBtMesListes'");
    view = finder.findRequiredView(source, R.id.bt_pikit, "field 'mBtPikit'");
    target.mBtPikit = finder.castView(view, R.id.bt_pikit, "field 'mBtPikit'");
    view = finder.findRequiredView(source, R.id.bt_frequent_sales, "field 'mBtFrequentSales'");
    target.mBtFrequentSales = finder.castView(view, R.id.bt_frequent_sales, "field 'mBtFrequentSales'");
    view = finder.findRequiredView(source, R.id.pikit_main_navigation_lyt, "field 'mPikitNavigationLyt'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.mPikitNavigationLyt = view;
    // The description names both the field and the click method, so a missing view's error message
    // points to both.
    view = finder.findRequiredView(source, R.id.pikit_product_img_selected, "field 'mPikitSelectedAllImg' and method 'onHeaderSelectedAllClicked'");
    target.mPikitSelectedAllImg = finder.castView(view, R.id.pikit_product_img_selected, "field 'mPikitSelectedAllImg'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap toggles select-all only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onHeaderSelectedAllClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.pikit_product_header_title, "field 'mPikitNavigationHeaderTxt'");
    target.mPikitNavigationHeaderTxt = finder.castView(view, R.id.pikit_product_header_title, "field 'mPikitNavigationHeaderTxt'");
    view = finder.findRequiredView(source, R.id.pikit_product_more_imgBtn, "field 'mPikitNavigationHeaderMoreBtn'");
    target.mPikitNavigationHeaderMoreBtn = finder.castView(view, R.id.pikit_product_more_imgBtn, "field 'mPikitNavigationHeaderMoreBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked view is passed through, although the fragment's handler anchors its popup
          // elsewhere.
          target.onNavigationMoreMenuClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroyView; the fields stay null
    // until the next bind.
    target.mSegmentedGroup = null;
    target.mBtMesListes = null;
    target.mBtPikit = null;
    target.mBtFrequentSales = null;
    target.mPikitNavigationLyt = null;
    target.mPikitSelectedAllImg = null;
    target.mPikitNavigationHeaderTxt = null;
    target.mPikitNavigationHeaderMoreBtn = null;
  }
}
