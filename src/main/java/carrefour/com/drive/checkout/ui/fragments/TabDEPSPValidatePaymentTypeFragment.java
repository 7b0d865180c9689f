/*
 * Uses DEPSPValidatePaymentTypeFragment unchanged except for initLayout, whose layout is bound by
 * the base onCreateView, so it must contain all four bound view ids.
 */
package carrefour.com.drive.checkout.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;

public class TabDEPSPValidatePaymentTypeFragment extends DEPSPValidatePaymentTypeFragment {
    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tab_checkout_psp_validate_payment_fragment, container, false);
    }
}
