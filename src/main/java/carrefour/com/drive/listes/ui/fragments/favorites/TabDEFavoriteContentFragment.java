package carrefour.com.drive.listes.ui.fragments.favorites;

import carrefour.com.drive.listes.presentation.presenters.TabDECommonContentPresenter;
import carrefour.com.drive.listes.ui.fragments.common.TabDECommonContentFragment;

public class TabDEFavoriteContentFragment extends TabDECommonContentFragment  {

    @Override
    protected void initPresenter() {
        // The true flag and host name select the favourites mode of the shared presenter.
        mPresenter = new TabDECommonContentPresenter(getContext(), mResultDto, true, mHostName);
    }

    @Override
    public void showEmpty() {
        mListenerEmpty.showEmpty();
    }
}
