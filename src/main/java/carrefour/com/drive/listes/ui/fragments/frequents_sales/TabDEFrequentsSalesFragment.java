/*
 * Sets up the frequent-sales tab. initFragments hands the same groups, product list and host name
 * to a list fragment flagged as not a favourites view and to a frequent-sales content fragment. It
 * wires this fragment as the content fragment's empty and product configuration listener, then
 * calls initUI.
 */
package carrefour.com.drive.listes.ui.fragments.frequents_sales;

import carrefour.com.drive.listes.presentation.presenters.TabDeFrequentsSalesPresenter;
import carrefour.com.drive.listes.ui.fragments.common.TabDECommonFragment;
import carrefour.com.drive.listes.ui.fragments.common.TabDECommonListFragment;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;

import java.util.List;

public class TabDEFrequentsSalesFragment extends TabDECommonFragment {

    @Override
    public void initPresenter() {
        mPresenter = new TabDeFrequentsSalesPresenter(getContext());
    }

    @Override
    public void initFragments(List<DEExpandableListObject> mResultDto, List<ProductDTO> productDTOList, String mHostName) {
        mTabDECommonListFragment = new TabDECommonListFragment();
        mTabDECommonListFragment.setResultDto(mResultDto);
        mTabDECommonListFragment.setHostName(mHostName);
        mTabDECommonListFragment.setIsFavoriteView(false);

        mTabDECommonContentFragment = new TabDEFrequentsSalesContentFragment();
        mTabDECommonContentFragment.setmListenerEmpty(this);
        mTabDECommonContentFragment.setResultDto(mResultDto, productDTOList, mHostName);
        mTabDECommonContentFragment.setDEProductConfigWorkFlowContainerListener(this);

        // The child gets this tab's own arguments, so both read from the same bundle.
        mTabDECommonContentFragment.setArguments(getArguments());
        initUI();
    }

    /**
     * The body is empty, so this tab does nothing when the about page is requested.
     */
    @Override
    public void gotToAPropos(boolean isFromRGPD) {}

}
