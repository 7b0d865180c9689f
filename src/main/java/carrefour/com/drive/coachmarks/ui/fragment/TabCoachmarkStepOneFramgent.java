/*
 * First coachmark step. It inherits all behavior from TabCoachmarkFragment and inflates
 * tab_coachmark_step1, the same layout the base class uses, so it acts exactly like the base
 * fragment.
 */
package carrefour.com.drive.coachmarks.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;

/**
 * CoachmarkStepOneFragment.
 *
 */
public class TabCoachmarkStepOneFramgent extends TabCoachmarkFragment {
    //------------------------------------------------------------------------------------------------------
    //region OVERRIDE
    //------------------------------------------------------------------------------------------------------

    @Override
    protected View initLayout(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(R.layout.tab_coachmark_step1, container, false);
    }

    //endregion
}
