/*
 * A thin host screen whose only work is to place the confirmation fragment once, under its TAG, in
 * order_confirmation_container_lyt.
 */
package carrefour.com.drive.checkout.ui.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import carrefour.com.drive.R;
import carrefour.com.drive.checkout.ui.fragments.DEOrderConfirmationFragment;

/**
 * Order confirmation screen, opened by the last checkout step: it hosts
 * {@link DEOrderConfirmationFragment} with the extras it was started with (the order under
 * MF_CHECKOUT_ORDER_EXTRA, the payment type under PaymentTypePsp). The fragment closes it.
 */
public class DEOrderConfirmationActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.de_order_confirmation_activity);
        // This runs only on a first creation: after a recreation the fragment manager restores the
        // fragment itself, and adding another would stack two.
        if (savedInstanceState == null) {
            DEOrderConfirmationFragment fragment = new DEOrderConfirmationFragment();
            // The intent's extras are passed on unchanged, and are null when the intent has none.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.order_confirmation_container_lyt, fragment, DEOrderConfirmationFragment.TAG)
                    .commit();
        }
    }
}
