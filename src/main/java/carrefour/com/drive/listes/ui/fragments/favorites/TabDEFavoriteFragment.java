/*
 * Sets up the favourites tab. initFragments gives one list of expandable groups to a list fragment
 * flagged as a favourites view and to a favourites content fragment. It registers this fragment as
 * that content fragment's empty listener and product configuration listener, then calls initUI.
 * showEmpty replaces the inherited empty title with the favourites text.
 */
package carrefour.com.drive.listes.ui.fragments.favorites;

import carrefour.com.drive.R;
import carrefour.com.drive.listes.presentation.presenters.TabDEFavoritePresenter;
import carrefour.com.drive.listes.ui.fragments.common.TabDECommonFragment;
import carrefour.com.drive.listes.ui.fragments.common.TabDECommonListFragment;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;

import java.util.List;

public class TabDEFavoriteFragment extends TabDECommonFragment {

    @Override
    public void initPresenter() {
        mPresenter = new TabDEFavoritePresenter(getContext());
    }

    @Override
    public void initFragments(List<DEExpandableListObject> mResultDto, List<ProductDTO> productDTOList, String mHostName) {
        mTabDECommonListFragment = new TabDECommonListFragment();
        mTabDECommonListFragment.setResultDto(mResultDto);
        // Unlike the frequent-sales tab, no host name is set on the list fragment here.
        mTabDECommonListFragment.setIsFavoriteView(true);

        mTabDECommonContentFragment = new TabDEFavoriteContentFragment();
        mTabDECommonContentFragment.setmListenerEmpty(this);
        mTabDECommonContentFragment.setResultDto(mResultDto, productDTOList, mHostName);
        mTabDECommonContentFragment.setDEProductConfigWorkFlowContainerListener(this);

        mTabDECommonContentFragment.setArguments(getArguments());
        initUI();
    }

    @Override
    public void gotToAPropos(boolean isFromRGPD) {}

    @Override
    public void showEmpty() {
        super.showEmpty();
        // This runs after the inherited showEmpty, so the favourites text is the one left on
        // screen.
        mDETextTitleEmpty.setText(getResources().getString(R.string.favorite_empty_text));
    }
}
