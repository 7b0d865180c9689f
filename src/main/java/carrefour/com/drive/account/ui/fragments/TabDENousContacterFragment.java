/*
 * Contact screen that keeps DENousContacterFragment's behaviour and swaps in the
 * tab_nous_contacter_fragment layout.
 */
package carrefour.com.drive.account.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.about.ui.fragment.DENousContacterFragment;

/**
 * Nous Contacter Fragment
 */

public class TabDENousContacterFragment extends DENousContacterFragment {

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tab_nous_contacter_fragment, container, false);
    }
}
