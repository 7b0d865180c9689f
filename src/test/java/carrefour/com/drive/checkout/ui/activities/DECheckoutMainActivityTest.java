/*
 * Phone checkout tests. Each one opens DECheckoutMainActivity from the splash, through home and
 * basket, then drives its fragments with clicks. The helpers share mActivity: click checks that a
 * view is enabled before clicking and settling, title reads the toolbar, shows looks up a fragment
 * by tag, and orderWith takes the delivery step and the summary up to the chosen payment mode.
 * Results are read from the fragment manager, the stub server's recorded orders and the intents
 * the activity starts.
 */
package carrefour.com.drive.checkout.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.ui.activities.DEBasketMasterActivity;
import carrefour.com.drive.checkout.CheckoutTestBase;
import carrefour.com.drive.checkout.ui.fragments.DECheckoutPaymentChoiceFragment;
import carrefour.com.drive.checkout.ui.fragments.DECheckoutStepOneFragment;
import carrefour.com.drive.checkout.ui.fragments.DECheckoutStepTwoFragment;
import carrefour.com.drive.checkout.ui.fragments.DEPMEValidatePaymentFragment;
import carrefour.com.drive.checkout.ui.fragments.DEPSPValidatePaymentTypeFragment;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.order.ui.activities.DEOrderWithDrawalActivity;
import carrefour.com.drive.preHome.ui.activities.DESplashActivity;
import carrefour.stub.server.CheckoutHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone checkout host and its steps from the phone app's start (splash, home, basket,
 * validate): pay at pickup, loyalty-only payment, to the phone confirmation.
 */
public class DECheckoutMainActivityTest extends CheckoutTestBase {

    /**
     * Set by openCheckout or after a recreate; every helper below reads it, so one of these must
     * run first.
     */
    private DECheckoutMainActivity mActivity;

    private void openCheckout() {
        // Built by class name, as the launcher would do, so the app starts from its splash.
        Intent splash = new Intent(Intent.ACTION_MAIN).setClassName("carrefour.com.drive", DESplashActivity.class.getName());
        mActivity = checkoutFromStart(splash, DEMasterActivity.class, DEBasketMasterActivity.class, DECheckoutMainActivity.class).get();
    }

    private void click(int id) {
        View v = mActivity.findViewById(id);
        // performClick runs the listener even on a disabled view, so this check is what fails a
        // test that clicks a button the user could not press.
        assertTrue(v.isEnabled());
        v.performClick();
        settle();
    }

    private String title() {
        return ((TextView) mActivity.findViewById(R.id.checkout_main_toolbar_title)).getText().toString();
    }

    private boolean shows(String tag) {
        // True as soon as the fragment manager holds a fragment under that tag.
        return mActivity.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /** Delivery step validated, then the summary with the terms accepted and the payment mode chosen. */
    private void orderWith(int modeRadio) {
        openCheckout();
        assertTrue(shows(DECheckoutStepOneFragment.TAG));
        assertEquals("Livraison", title());
        click(R.id.checkout_step_one_validate_lyt);
        assertTrue(shows(DECheckoutStepTwoFragment.TAG));
        assertEquals("Récapitulatif", title());
        ((CheckBox) mActivity.findViewById(R.id.checkout_step_two_summary_payment_choice_lyt_check_view)).setChecked(true);
        ((RadioButton) mActivity.findViewById(modeRadio)).setChecked(true);
        // Lets the checkbox and radio listeners run before click checks that the validate button
        // is enabled.
        settle();
        click(R.id.checkout_step_two_summary_validate_lyt);
    }

    @Test
    public void stepsFromDeliveryToConfirmation() {
        orderWith(R.id.checkout_step_two_summary_onsite_payment_choice_RBtn);
        assertTrue(shows(DEPSPValidatePaymentTypeFragment.TAG));
        assertEquals("Paiement au retrait", title());

        click(R.id.checkout_psp_validate_payment_validate_btn);
        // The handler was reset when the fixture was built, so index 0 is this test's order.
        CheckoutHandler.Order order = server.handler(CheckoutHandler.class).orders().get(0);
        assertEquals("VALIDATED", order.status);
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(DEOrderConfirmationActivity.class.getName(), next.getComponent().getClassName());
        // The payment type is passed to the confirmation screen as a string extra.
        assertEquals("11", next.getStringExtra("PaymentTypePsp"));
        // The checkout finishes itself once the confirmation is started.
        assertTrue(mActivity.isFinishing());

        // Nothing here starts the confirmation on its own, so it is opened by hand with the same
        // intent.
        Activity shown = open(DEOrderConfirmationActivity.class, next).get();
        assertEquals("Commande n° " + order.number,
                ((TextView) shown.findViewById(R.id.checkout_order_confirmation_number_txt)).getText().toString());
        // The title greets the signed-in customer by first name.
        assertTrue(((TextView) shown.findViewById(R.id.checkout_order_confirmation_title_txt)).getText().toString().contains("Marie"));

        // its buttons: the pickup slot into the calendar, the store page to rate the app, the pickup ticket
        shown.findViewById(R.id.checkout_order_confirmation_calendar_txt).performClick();
        settle();
        Intent calendar = shadowOf(shown).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        // The calendar event must begin after now, so the pickup slot lies in the future.
        assertTrue(calendar.getLongExtra(android.provider.CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0) > System.currentTimeMillis());
        shown.findViewById(R.id.checkout_order_confirmation_note_txt).performClick();
        settle();
        assertEquals("market://details?id=carrefour.com.drive", shadowOf(shown).getNextStartedActivity().getDataString());
        shown.findViewById(R.id.order_download_confirm_order_btn).performClick();
        settle();
        Intent ticket = shadowOf(shown).getNextStartedActivity();
        assertEquals(DEOrderWithDrawalActivity.class.getName(), ticket.getComponent().getClassName());
        // The ticket address ends with the order number's PDF path.
        assertTrue(ticket.getStringExtra("MF_ORDER_PDF_URL_EXTRA").endsWith("/tickets/" + order.number + ".pdf"));
    }

    @Test
    public void aRecreatedCheckoutStaysOnTheSummary() {
        Intent splash = new Intent(Intent.ACTION_MAIN).setClassName("carrefour.com.drive", DESplashActivity.class.getName());
        // The controller is kept because recreate is called on it.
        ActivityController<DECheckoutMainActivity> checkout = checkoutFromStart(splash, DEMasterActivity.class,
                DEBasketMasterActivity.class, DECheckoutMainActivity.class);
        mActivity = checkout.get();
        click(R.id.checkout_step_one_validate_lyt);
        // the screen is recreated, as after a rotation
        mActivity = checkout.recreate().get();
        // recreate builds a new instance, hence the reassignment; settle() lets it restore its
        // fragments before they are checked.
        settle();
        assertTrue(shows(DECheckoutStepTwoFragment.TAG));
        assertEquals("Récapitulatif", title());
    }

    @Test
    public void loyaltyWalletPaysTheWholeOrder() {
        // Activated before ordering, so the payment choice offers the wallet.
        mFixture.activateLoyaltyCard();
        orderWith(R.id.checkout_step_two_summary_online_payment_choice_RBtn);
        assertTrue(shows(DECheckoutPaymentChoiceFragment.TAG));
        // The click order: enter the loyalty code, pick the maximum wallet amount, apply it to the
        // basket, then validate.
        click(R.id.checkout_loyalty_with_code_perso_add_text);
        click(R.id.checkout_loyalty_validate_max_cagnote_RBtn);
        click(R.id.checkout_loyalty_validate_cagnote_to_basket_txt);
        click(R.id.checkout_payment_choice_validate_lyt);

        assertTrue(shows(DEPMEValidatePaymentFragment.TAG));
        // The booked amount is shown with a decimal comma.
        assertTrue(((TextView) mActivity.findViewById(R.id.checkout_pme_amount_booked_title_txt)).getText().toString().contains(","));
        click(R.id.checkout_pme_validate_lyt);
        CheckoutHandler.Order order = server.handler(CheckoutHandler.class).orders().get(0);
        // Paid outright by the wallet, whereas pay at pickup leaves the order VALIDATED.
        assertEquals("PAID", order.status);
        assertEquals("LOYALTY", order.json.optString("paymentChoice"));
        assertEquals(DEOrderConfirmationActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void backFromTheSummaryRestartsTheDeliveryStep() {
        openCheckout();
        click(R.id.checkout_step_one_validate_lyt);
        mActivity.onBackPressed();
        settle();
        assertTrue(shows(DECheckoutStepOneFragment.TAG));
        // One entry remains: back dropped the summary and kept the delivery step.
        assertEquals(1, mActivity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Livraison", title());

        mActivity.findViewById(R.id.back_button).performClick();
        // Leaving from the delivery step reports RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(mActivity).getResultCode());
        assertTrue(mActivity.isFinishing());
    }
}
