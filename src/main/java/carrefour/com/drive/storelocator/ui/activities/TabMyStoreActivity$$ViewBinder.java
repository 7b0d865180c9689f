/*
 * Binds the activity's views and its close handler by resource id. bind looks up each required
 * view in source, casts it to the type of its target field and assigns it, then gives the cross
 * view a debounced click listener that calls cancel. The description string names the field or
 * method in the error raised when an id is missing. bind must run before the activity reads these
 * fields.
 */
package carrefour.com.drive.storelocator.ui.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class TabMyStoreActivity$$ViewBinder<T extends carrefour.com.drive.storelocator.ui.activities.TabMyStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_menu_basket_txt, "field 'mBasketTotalAmountTxt'");
    target.mBasketTotalAmountTxt = (DETextView) finder.castView(view, R.id.home_menu_basket_txt, "field 'mBasketTotalAmountTxt'");
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolBarTitle'");
    target.mToolBarTitle = (DETextView) finder.castView(view, R.id.txt_toolbar_title, "field 'mToolBarTitle'");
    view = finder.findRequiredView(source, R.id.home_menu_basket_lyt, "field 'mBasketLyt'");
    // The layout field is declared as a plain View, so it is assigned without a cast.
    target.mBasketLyt = view;
    view = finder.findRequiredView(source, R.id.home_menu_basket_img, "field 'mBasketImg'");
    target.mBasketImg = (ImageView) finder.castView(view, R.id.home_menu_basket_img, "field 'mBasketImg'");
    view = finder.findRequiredView(source, R.id.listes_cross, "method 'cancel'");
    // The cross view is not kept in a field. The debouncing listener drops repeat taps that come
    // close together, so one burst of taps calls cancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  /**
   * Only the four fields are cleared. The click listener set in bind stays on the cross view.
   */
  @Override public void unbind(T target) {
    target.mBasketTotalAmountTxt = null;
    target.mToolBarTitle = null;
    target.mBasketLyt = null;
    target.mBasketImg = null;
  }
}
