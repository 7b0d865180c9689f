/*
 * Binds the fragment's header, header title, select-all icon and empty view on top of the views
 * bound by the shared shopping-list binder, and clears them again on unbind. Every lookup here is
 * optional, so a layout without one of these ids leaves that field null instead of failing.
 */
package carrefour.com.drive.order.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.shopping_list.ui.fragments.DECommonShoppingListFragment$$ViewBinder;
import carrefour.com.drive.widget.DETextView;

public class DEOrderDetailExpandableListFragment$$ViewBinder<T extends DEOrderDetailExpandableListFragment>
        extends DECommonShoppingListFragment$$ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // The parent binder runs first so the inherited list and button fields are set before
        // these header views.
        super.bind(finder, target, source);
        View view = (View) finder.findOptionalView(source, R.id.header, null);
        target.mHeader = view;
        view = (View) finder.findOptionalView(source, R.id.pikit_product_header_title, null);
        target.mHeaderTitle = (DETextView) finder.castView(view, R.id.pikit_product_header_title, "field 'mHeaderTitle'");
        View view1 = (View) finder.findOptionalView(source, R.id.shoppinglist_img_selected, null);
        target.mImgSelectedAll = (ImageView) finder.castView(view1, R.id.shoppinglist_img_selected, "field 'mImgSelectedAll'");
        // The click listener is attached only when the icon was found, and the debounced listener
        // forwards to the fragment's selectedAll.
        if (view1 != null)
        {
            view1.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View clickedView)
                {
                    target.selectedAll(clickedView);
                }

            });
        }
        view = (View) finder.findOptionalView(source, R.id.frequent_sales_empty_view, null);
        target.mEmptyView = view;
    }

    @Override
    public void unbind(T target)
    {
        // The parent clears its own inherited fields, and the lines below clear the four fields
        // bound here.
        super.unbind(target);
        target.mHeader = null;
        target.mHeaderTitle = null;
        target.mImgSelectedAll = null;
        target.mEmptyView = null;
    }
}
