/*
 * Wires the views of the TabMesListesContentFragment layout into the target's fields and attaches
 * click handlers, once the parent binder has bound the inherited fields. bind finds each required
 * view by id in the source, casts it to the field's type and stores it on the target. Three views
 * also get a debouncing click listener that calls a method on the target. unbind clears the same
 * eight fields after the parent's, so the fields are usable only between bind and unbind.
 */
package carrefour.com.drive.listes.ui.fragments.shoppingListes;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.shopping_list.ui.fragments.DEShoppingListDetailFragment$$ViewBinder;

public class TabMesListesContentFragment$$ViewBinder<T extends TabMesListesContentFragment> extends
        DEShoppingListDetailFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so inherited fields such as the expandable list are set
        // before this class's views. findRequiredView fails, naming the quoted field, if an id is
        // missing from the inflated layout.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.pikit_product_img_selected, "field 'mImgSelectedAll'");
        target.mImgSelectedAll = finder.castView(view, R.id.pikit_product_img_selected, "field 'mImgSelectedAll'");
        view = finder.findRequiredView(source, R.id.shoppinglist_empty_sl_view, "field 'mEmptyView'");
        target.mEmptyView = view;
        view = finder.findRequiredView(source, R.id.shoppinglist_empty_fav_view, "field 'mEmptyFavoriteView'");
        target.mEmptyFavoriteView = view;
        view = finder.findRequiredView(source, R.id.pikit_product_list_add_to_basket_lyt, "field 'mLayoutBtAddToCheckout' and method 'addShoppingListToMyCheckout'");
        target.mLayoutBtAddToCheckout = finder.castView(view, R.id.pikit_product_list_add_to_basket_lyt, "field 'mLayoutBtAddToCheckout'");
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap
        // reaches addShoppingListToMyCheckout once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on because addShoppingListToMyCheckout takes a View
                // parameter.
                target.addShoppingListToMyCheckout(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_selected, "field 'mLayoutSelected' and method 'onHeaderSelectedAllClicked'");
        target.mLayoutSelected = finder.castView(view, R.id.layout_selected, "field 'mLayoutSelected'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onHeaderSelectedAllClicked takes no arguments, so the clicked view is dropped.
                target.onHeaderSelectedAllClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.pikit_product_header_title, "field 'mHeaderTitle'");
        target.mHeaderTitle = finder.castView(view, R.id.pikit_product_header_title, "field 'mHeaderTitle'");
        view = finder.findRequiredView(source, R.id.pikit_product_list_add_to_basket_total, "field 'mAddToBasketTotal'");
        target.mAddToBasketTotal = finder.castView(view, R.id.pikit_product_list_add_to_basket_total, "field 'mAddToBasketTotal'");
        view = finder.findRequiredView(source, R.id.pikit_product_txt_selected, "field 'mTextSelectedAll'");
        target.mTextSelectedAll = finder.castView(view, R.id.pikit_product_txt_selected, "field 'mTextSelectedAll'");
        // This view is looked up only to attach the goToHome listener. No field keeps it, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.frequent_sales_empty_text, "method 'goToHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToHome();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only field references are cleared here, parent fields first. The click listeners set in
        // bind stay attached to their views.
        super.unbind(target);
        target.mImgSelectedAll = null;
        target.mEmptyView = null;
        target.mEmptyFavoriteView = null;
        target.mLayoutBtAddToCheckout = null;
        target.mLayoutSelected = null;
        target.mHeaderTitle = null;
        target.mAddToBasketTotal = null;
        target.mTextSelectedAll = null;
    }
}
