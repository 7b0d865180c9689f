package carrefour.com.drive.listes.ui.fragments.favorites;

import carrefour.com.drive.listes.presentation.presenters.TabDECommonContentPresenter;
import carrefour.com.drive.listes.ui.fragments.common.TabDECommonContentFragment;

public class TabDEFavoriteContentFragment extends TabDECommonContentFragment  {

    @Override
    protected void initPresenter() {
        // Passes the product list and the trailing true flag; the frequent-sales content fragment
        // instead uses a constructor with false and the host name.
        mPresenter = new TabDECommonContentPresenter(getContext(), mResultDto, mProductDTOList, true);
    }

    @Override
    public void showEmpty() {
        mListenerEmpty.showEmpty();
    }
}
