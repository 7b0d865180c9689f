/*
 * Keeps all of DECheckoutStepOneFragment's behaviour and overrides only initLayout, so this screen
 * inflates tab_checkout_step_one_fragment instead.
 */
package carrefour.com.drive.checkout.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;

/**
 * this fragment used to display checkout step one.
 */
public class TabDECheckoutStepOneFragment extends DECheckoutStepOneFragment {

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tab_checkout_step_one_fragment, container, false);
    }
}
