/*
 * Supplies tab_coachmark_step4 through TabCoachmarkFragment's initLayout hook and defines nothing
 * else, so all other behaviour comes from the base class.
 */
package carrefour.com.drive.coachmarks.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;

/**
 * Fourth page of the tablet coachmark.
 */
public class TabCoachmarkStepFourFramgent extends TabCoachmarkFragment {

    @Override
    protected View initLayout(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(R.layout.tab_coachmark_step4, container, false);
    }

}
