/*
 * Keeps DECheckoutStepTwoFragment's behaviour and overrides only initLayout, inflating
 * tab_checkout_step_two_summary_fragment without attaching it to the container.
 */
package carrefour.com.drive.checkout.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;

public class TabDECheckoutStepTwoFragment extends DECheckoutStepTwoFragment {

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tab_checkout_step_two_summary_fragment, container, false);
    }
}
