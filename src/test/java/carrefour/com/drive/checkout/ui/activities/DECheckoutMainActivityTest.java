package carrefour.com.drive.checkout.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import carrefour.com.drive.R;
import carrefour.com.drive.checkout.CheckoutFixture;
import carrefour.com.drive.checkout.ui.fragments.DECheckoutStepOneFragment;
import carrefour.com.drive.checkout.ui.fragments.DECheckoutStepTwoFragment;
import carrefour.com.drive.checkout.ui.fragments.DEPSPValidatePaymentTypeFragment;
import carrefour.stub.AppTestBase;
import carrefour.stub.server.CheckoutHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone checkout host (J1) and its steps as the phone basket starts it, to the phone confirmation (J8). */
public class DECheckoutMainActivityTest extends AppTestBase {

    private DECheckoutMainActivity mActivity;

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        CheckoutFixture fixture = new CheckoutFixture(server).signIn().chooseStore()
                .fillBasket("3017620422003", 6).fillBasket("3179730004507", 7);
        Intent intent = new Intent(fixture.app, DECheckoutMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(new Bundle());
        mActivity = Robolectric.buildActivity(DECheckoutMainActivity.class, intent).setup().get();
        settle();
    }

    private void click(int id) {
        View v = mActivity.findViewById(id);
        assertTrue(v.isEnabled());
        v.performClick();
        settle();
    }

    private String title() {
        return ((TextView) mActivity.findViewById(R.id.checkout_main_toolbar_title)).getText().toString();
    }

    @Test
    public void stepsFromDeliveryToConfirmation() {
        assertNotNull(mActivity.getSupportFragmentManager().findFragmentByTag(DECheckoutStepOneFragment.TAG));
        assertEquals("Livraison", title());
        click(R.id.checkout_step_one_validate_lyt);
        assertNotNull(mActivity.getSupportFragmentManager().findFragmentByTag(DECheckoutStepTwoFragment.TAG));
        assertEquals("Récapitulatif", title());

        ((CheckBox) mActivity.findViewById(R.id.checkout_step_two_summary_payment_choice_lyt_check_view)).setChecked(true);
        ((RadioButton) mActivity.findViewById(R.id.checkout_step_two_summary_onsite_payment_choice_RBtn)).setChecked(true);
        settle();
        click(R.id.checkout_step_two_summary_validate_lyt);
        assertNotNull(mActivity.getSupportFragmentManager().findFragmentByTag(DEPSPValidatePaymentTypeFragment.TAG));
        assertEquals("Paiement au retrait", title());

        click(R.id.checkout_psp_validate_payment_validate_btn);
        CheckoutHandler.Order order = server.handler(CheckoutHandler.class).orders().get(0);
        assertEquals("VALIDATED", order.status);
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(DEOrderConfirmationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("PaymentTypePsp"));
        assertTrue(mActivity.isFinishing());

        Activity shown = Robolectric.buildActivity(DEOrderConfirmationActivity.class, next).setup().get();
        settle();
        assertEquals("Commande n° " + order.number,
                ((TextView) shown.findViewById(R.id.checkout_order_confirmation_number_txt)).getText().toString());
        assertTrue(((TextView) shown.findViewById(R.id.checkout_order_confirmation_title_txt)).getText().toString().contains("Marie"));
    }

    @Test
    public void backFromTheSummaryRestartsTheDeliveryStep() {
        click(R.id.checkout_step_one_validate_lyt);
        mActivity.onBackPressed();
        settle();
        assertNotNull(mActivity.getSupportFragmentManager().findFragmentByTag(DECheckoutStepOneFragment.TAG));
        assertEquals(1, mActivity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Livraison", title());

        mActivity.findViewById(R.id.back_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(mActivity).getResultCode());
        assertTrue(mActivity.isFinishing());
    }
}
