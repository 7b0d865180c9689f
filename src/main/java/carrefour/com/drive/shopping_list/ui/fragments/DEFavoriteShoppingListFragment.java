/*
 * Favorites version of the common shopping list screen. It builds its presenter with the flag
 * `true` and shows a favorites-specific message when the list is empty.
 */
package carrefour.com.drive.shopping_list.ui.fragments;

import carrefour.com.drive.R;
import carrefour.com.drive.shopping_list.presentation.presenters.DEFavoriteShoppingListPresenter;

public class DEFavoriteShoppingListFragment extends DECommonShoppingListFragment {

    protected static final String TAG = DEFavoriteShoppingListFragment.class.getSimpleName();

    @Override
    protected void initPresenter() {
        mPresenter = new DEFavoriteShoppingListPresenter(getContext(), true);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // Set after `super.showEmpty` has shown the empty view. The text view is used directly, so
        // the layout must contain it.
        mDETextTitleEmptyView.setText(getString(R.string.favorite_empty_text));
    }
}
