/*
 * Frequent-sales version of the common shopping list screen. It only supplies its own presenter,
 * built with the flag `false`.
 */
package carrefour.com.drive.shopping_list.ui.fragments;

import carrefour.com.drive.shopping_list.presentation.presenters.DEFrequentSalesListPresenter;

public class DEFrequentSalesListFragment extends DECommonShoppingListFragment {

    protected static final String TAG = DEFrequentSalesListFragment.class.getSimpleName();
    /**
     * Hides the base class constant of the same name, with the same value 5.
     */
    public static final int REQUEST_BASKET = 5;


    @Override
    protected void initPresenter() {
        mPresenter = new DEFrequentSalesListPresenter(getContext(), false);
    }


}
