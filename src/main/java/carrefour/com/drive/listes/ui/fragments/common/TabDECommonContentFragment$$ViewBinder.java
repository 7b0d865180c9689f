/*
 * ButterKnife binder for TabDECommonContentFragment. After the parent binder has run, it finds the
 * selection and header views in the source and stores them in the target's fields. It also
 * attaches two debounced click listeners, one calling selectedAll and one calling
 * addShoppingListToMyCheckout. unbind clears the four fields after the parent has cleared its own.
 */
package carrefour.com.drive.listes.ui.fragments.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.shopping_list.ui.fragments.DECommonShoppingListFragment$$ViewBinder;
import carrefour.com.drive.widget.DETextView;

public class TabDECommonContentFragment$$ViewBinder<T extends TabDECommonContentFragment> extends DECommonShoppingListFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Calling the parent binder first binds the fields this fragment inherits; without it
        // those inherited views would stay null.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.pikit_product_img_selected, "field 'mImgSelectedAll'");
        target.mImgSelectedAll = finder.castView(view, R.id.pikit_product_img_selected, "field 'mImgSelectedAll'");
        // The same view is stored in mLayoutSelected and given the select-all listener.
        // findRequiredView fails if the id is not in the inflated layout.
        view = finder.findRequiredView(source, R.id.layout_selected, "field 'mLayoutSelected' and method 'selectedAll'");
        target.mLayoutSelected = finder.castView(view, R.id.layout_selected, "field 'mLayoutSelected'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.selectedAll(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.pikit_product_txt_selected, "field 'mTextSelectedAll'");
        target.mTextSelectedAll = finder.castView(view, R.id.pikit_product_txt_selected, "field 'mTextSelectedAll'");
        view = finder.findRequiredView(source, R.id.pikit_product_header_title, "field 'mHeaderTitle'");
        target.mHeaderTitle = finder.castView(view, R.id.pikit_product_header_title, "field 'mHeaderTitle'");
        // Only a listener is attached to this view. No field keeps it, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.pikit_product_list_add_to_basket_lyt, "method 'addShoppingListToMyCheckout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.addShoppingListToMyCheckout(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only fields are nulled; the listeners stay on the views until those views are discarded.
        target.mImgSelectedAll = null;
        target.mLayoutSelected = null;
        target.mTextSelectedAll = null;
        target.mHeaderTitle = null;
    }
}
