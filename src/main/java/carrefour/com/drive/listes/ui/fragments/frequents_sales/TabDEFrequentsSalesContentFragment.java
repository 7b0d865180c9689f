/*
 * Content fragment for the frequent-sales tab; its only change is building the shared content
 * presenter with the favourites flag set to false.
 */
package carrefour.com.drive.listes.ui.fragments.frequents_sales;

import carrefour.com.drive.listes.presentation.presenters.TabDECommonContentPresenter;
import carrefour.com.drive.listes.ui.fragments.common.TabDECommonContentFragment;

public class TabDEFrequentsSalesContentFragment extends TabDECommonContentFragment {

    @Override
    protected void initPresenter() {
        mPresenter = new TabDECommonContentPresenter(getContext(), mResultDto, false, mHostName);
    }
}
