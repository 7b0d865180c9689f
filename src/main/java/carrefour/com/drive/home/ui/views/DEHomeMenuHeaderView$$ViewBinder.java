/*
 * Connects the DEHomeMenuHeaderView fields to its inflated child views. bind looks up eight ids in
 * the given source, casts each view to the type of the field it fills and stores it on the target.
 * unbind sets the same eight fields back to null. It runs when the header view calls
 * ButterKnife.bind on itself.
 */
package carrefour.com.drive.home.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class DEHomeMenuHeaderView$$ViewBinder<T extends DEHomeMenuHeaderView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup. Each field takes two steps: a required lookup, which
    // fails with the quoted field description when the id is missing from source, then a cast to
    // the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.home_menu_info_txt, "field 'mItemInfoTxt'");
    target.mItemInfoTxt = finder.castView(view, R.id.home_menu_info_txt, "field 'mItemInfoTxt'");
    view = finder.findRequiredView(source, R.id.home_menu_info_store_txt, "field 'mItemInfoStoreTxt'");
    target.mItemInfoStoreTxt = finder.castView(view, R.id.home_menu_info_store_txt, "field 'mItemInfoStoreTxt'");
    view = finder.findRequiredView(source, R.id.home_menu_info_slot, "field 'mItemInfoSlotTxt'");
    target.mItemInfoSlotTxt = finder.castView(view, R.id.home_menu_info_slot, "field 'mItemInfoSlotTxt'");
    view = finder.findRequiredView(source, R.id.home_menu_header_img, "field 'mItemImage'");
    target.mItemImage = finder.castView(view, R.id.home_menu_header_img, "field 'mItemImage'");
    view = finder.findRequiredView(source, R.id.home_menu_header_indicator_img, "field 'mIndicatorImage'");
    target.mIndicatorImage = finder.castView(view, R.id.home_menu_header_indicator_img, "field 'mIndicatorImage'");
    view = finder.findRequiredView(source, R.id.home_menu_navigation_lyt, "field 'mLayoutNavigation'");
    target.mLayoutNavigation = finder.castView(view, R.id.home_menu_navigation_lyt, "field 'mLayoutNavigation'");
    view = finder.findRequiredView(source, R.id.home_menu_layout_info, "field 'mLayoutInfo'");
    target.mLayoutInfo = finder.castView(view, R.id.home_menu_layout_info, "field 'mLayoutInfo'");
    view = finder.findRequiredView(source, R.id.home_menu_navigation_txt, "field 'mNavigationTxt'");
    target.mNavigationTxt = finder.castView(view, R.id.home_menu_navigation_txt, "field 'mNavigationTxt'");
  }

  /**
   * Must stay in step with bind, so a field bound there also needs to be nulled here.
   */
  @Override
  public void unbind(T target) {

    target.mItemInfoTxt = null;
    target.mItemInfoStoreTxt = null;
    target.mItemInfoSlotTxt = null;
    target.mItemImage = null;
    target.mIndicatorImage = null;
    target.mLayoutNavigation = null;
    target.mLayoutInfo = null;
    target.mNavigationTxt = null;
  }
}
