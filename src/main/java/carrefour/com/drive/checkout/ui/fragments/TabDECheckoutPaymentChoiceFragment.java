/*
 * Keeps all inherited payment choice behaviour and only swaps the inflated layout for
 * tab_checkout_payment_choice_fragment through initLayout.
 */
package carrefour.com.drive.checkout.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;

public class TabDECheckoutPaymentChoiceFragment extends DECheckoutPaymentChoiceFragment {

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tab_checkout_payment_choice_fragment, container, false);
    }
}
