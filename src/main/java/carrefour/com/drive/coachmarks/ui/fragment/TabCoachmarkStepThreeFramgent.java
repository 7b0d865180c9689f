/*
 * Third coachmark step. It reuses the base fragment's setup, close handling and image positioning,
 * overriding only the layout to tab_coachmark_step3, which must provide imgTarget inside a
 * RelativeLayout.
 */
package carrefour.com.drive.coachmarks.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;

/**
 * CoachmarkStepThreeFragment.
 *
 */
public class TabCoachmarkStepThreeFramgent extends TabCoachmarkFragment {
    //------------------------------------------------------------------------------------------------------
    //region OVERRIDE
    //------------------------------------------------------------------------------------------------------

    @Override
    protected View initLayout(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(R.layout.tab_coachmark_step3, container, false);
    }

    //endregion
}
