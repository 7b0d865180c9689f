/*
 * About screen that keeps DEProposFragment's behaviour and swaps in the a_propos_fragment layout.
 */
package carrefour.com.drive.account.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.about.ui.fragment.DEProposFragment;

public class TabDeProposFragment extends DEProposFragment {

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.a_propos_fragment, container, false);
    }
}
