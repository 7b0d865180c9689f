/*
 * Tablet checkout tests, run with the xlarge-land qualifier so the Tab screens are used, each
 * starting from the launcher intent and going through home and basket. The helpers share
 * mActivity: step finds a fragment by its class's simple name, view casts by inference, click
 * asserts the view is enabled and settles, toSummary and orderWith take the steps up to a chosen
 * payment mode, and nextStarted consumes the next started intent. Tests check the screens, the
 * stub server's handlers and request log, and the slot and connection managers. Card payment is
 * played over HTTP against the stub server, with the web view's callbacks driven by hand.
 */
package carrefour.com.drive.checkout.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.webkit.WebViewClient;

import carrefour.com.drive.R;
import carrefour.com.drive.checkout.CheckoutFixture;
import carrefour.com.drive.checkout.CheckoutTestBase;
import carrefour.com.drive.checkout.ui.fragments.DECheckoutPaymentGateWayFragment;
import carrefour.com.drive.checkout.ui.fragments.TabDECheckoutPaymentChoiceFragment;
import carrefour.com.drive.checkout.ui.fragments.TabDECheckoutStepOneFragment;
import carrefour.com.drive.checkout.ui.fragments.TabDECheckoutStepTwoFragment;
import carrefour.com.drive.checkout.ui.fragments.TabDEPSPValidatePaymentTypeFragment;
import carrefour.com.drive.checkout.ui.views.DEContentApproachableWebView;
import carrefour.com.drive.basket.ui.activities.TabDEBasketMasterActivity;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.stub.server.CheckoutHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tablet checkout from the app's start: home, basket, validate, then the delivery step,
 * summary, pay at pickup, online payment with the loyalty wallet, card page, loyalty-only payment,
 * confirmation.
 */
@Config(qualifiers = "xlarge-land")
public class TabDECheckoutMainActivityTest extends CheckoutTestBase {

    /**
     * Set by openCheckout or after a recreate; every helper reads it.
     */
    private TabDECheckoutMainActivity mActivity;

    /** From the app's start: home, its basket button, the basket's validate button, the checkout. */
    private void openCheckout() {
        mActivity = checkoutFromStart(carrefour.stub.Launcher.launcherIntent(), TabDEMasterActivity.class,
                TabDEBasketMasterActivity.class, TabDECheckoutMainActivity.class).get();
    }

    private Fragment step(String tag) {
        // Tablet fragments are tagged with their class's simple name, so callers pass
        // getSimpleName() and not a TAG constant.
        return mActivity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private <T extends View> T view(int id) {
        // The return type is inferred from the assignment; a view of another type fails there with
        // a ClassCastException.
        return mActivity.findViewById(id);
    }

    private void click(int id) {
        View v = view(id);
        // The message names the resource entry, so a failure tells which button was off.
        assertTrue("enabled " + mActivity.getResources().getResourceEntryName(id), v.isEnabled());
        v.performClick();
        settle();
    }

    /** Step one validated: slot associated and booked, summary shown. */
    private void toSummary() {
        openCheckout();
        click(R.id.checkout_step_one_validate_lyt);
        // Step two appears only after the slot association and booking have answered.
        assertNotNull(step(TabDECheckoutStepTwoFragment.class.getSimpleName()));
    }

    /** Summary validated with the terms accepted and the payment mode chosen. */
    private void orderWith(int modeRadio) {
        toSummary();
        ((CheckBox) view(R.id.checkout_step_two_summary_payment_choice_lyt_check_view)).setChecked(true);
        ((RadioButton) view(modeRadio)).setChecked(true);
        // Lets the listeners enable the validate button before click checks it.
        settle();
        click(R.id.checkout_step_two_summary_validate_lyt);
    }

    private Intent nextStarted() {
        // Each call takes an intent off the queue; a second call gets the next one or null.
        return shadowOf(mActivity).getNextStartedActivity();
    }

    /**
     * Step one shows the fixture store, the account's address and phone, and a proposed slot.
     * Validating it must book that slot on the server for this basket, mark it booked in the slot
     * manager, send an SMS and select the step-two header.
     */
    @Test
    public void stepOneShowsStoreSlotAddressAndBooksTheSlot() {
        openCheckout();
        assertNotNull(step(TabDECheckoutStepOneFragment.class.getSimpleName()));
        assertEquals("Drive Paris Bercy", ((TextView) view(R.id.checkout_store_name_txt)).getText().toString());
        assertTrue(((TextView) view(R.id.account_address_1_txt)).getText().toString().contains("des Lilas"));
        assertEquals("0612345678", ((TextView) view(R.id.checkout_tel_value_txt)).getText().toString());
        String slotText = ((TextView) view(R.id.slot_edt_creneau)).getText().toString();
        assertFalse(slotText.isEmpty());
        assertTrue(view(R.id.checkout_header_step_1_img).isSelected());

        click(R.id.checkout_step_one_validate_lyt);
        CheckoutHandler checkout = server.handler(CheckoutHandler.class);
        // Read before validating; the booking and the SMS are keyed by this reference.
        String basketRef = mFixture.basketRef();
        assertNotNull(checkout.bookingOf(basketRef));
        // The server's booking and the slot manager's slot must carry the same reference.
        assertEquals(checkout.bookingOf(basketRef), carrefour.slot_module_model.domain.managers.MFSlotManager.getInstance().getSlot().getRef());
        assertTrue(carrefour.slot_module_model.domain.managers.MFSlotManager.getInstance().getSlot().isBooked());
        assertNotNull(checkout.smsOf(basketRef));
        assertNotNull(step(TabDECheckoutStepTwoFragment.class.getSimpleName()));
        assertTrue(view(R.id.checkout_header_step_2_img).isSelected());
    }

    /**
     * A recreate on the summary must not bring step one back: it is gone from the fragment
     * manager, not just hidden, and the header still marks step two.
     */
    @Test
    public void aRecreatedCheckoutStaysOnTheSummary() {
        ActivityController<TabDECheckoutMainActivity> checkout = checkoutFromStart(carrefour.stub.Launcher.launcherIntent(),
                TabDEMasterActivity.class, TabDEBasketMasterActivity.class, TabDECheckoutMainActivity.class);
        mActivity = checkout.get();
        click(R.id.checkout_step_one_validate_lyt);
        // the screen is recreated, as after a rotation
        mActivity = checkout.recreate().get();
        settle();
        assertNotNull(step(TabDECheckoutStepTwoFragment.class.getSimpleName()));
        assertNull(step(TabDECheckoutStepOneFragment.class.getSimpleName()));
        assertTrue(view(R.id.checkout_header_step_2_img).isSelected());
    }

    @Test
    public void theBillingAddressAndPhoneAreEditedOnTheDeliveryStep() {
        openCheckout();
        click(R.id.account_address_modify_txt);
        assertEquals(View.VISIBLE, view(R.id.checkout_address_registration_lyt).getVisibility());
        // the form shows the saved address: number (address1), street type (address2), street name (address3)
        TextView number = view(R.id.accound_address_registration_number_edt);
        TextView street = view(R.id.accound_address_registration_street_name_edt);
        assertEquals("12", number.getText().toString());
        assertEquals("rue", ((TextView) view(R.id.accound_address_registration_street_type_edt)).getText().toString());
        assertEquals("des Lilas", street.getText().toString());

        // a street name too short: the street name field shows the error, not the number
        street.setText("ab");
        number.setText("14");
        assertEquals(View.VISIBLE, view(R.id.accound_address_registration_street_name_error_txt).getVisibility());
        // A field marks its error by being selected.
        assertTrue(street.isSelected());
        assertFalse(number.isSelected());
        assertFalse(view(R.id.checkout_address_registration_btn).isEnabled());

        street.setText("des Roses");
        number.setText("15");
        assertFalse(street.isSelected());
        click(R.id.checkout_address_registration_btn);
        // The server log shows that the address request went out.
        assertTrue(server.log().toString().contains("address"));
        // After saving, the form gives way to the address display with the new street.
        assertEquals(View.VISIBLE, view(R.id.account_address_lyt).getVisibility());
        assertTrue(((TextView) view(R.id.account_address_1_txt)).getText().toString().contains("des Roses"));

        // then the mobile phone: a short number is refused, a full one is saved to the account
        click(R.id.checkout_tel_modify_txt);
        TextView phone = view(R.id.checkout_tel_registration_edt);
        phone.setText("0612");
        // A number this short shows the error and keeps saving off.
        assertEquals(View.VISIBLE, view(R.id.checkout_tel_registration_error_txt).getVisibility());
        assertFalse(view(R.id.checkout_phone_registration_btn).isEnabled());
        phone.setText("0698765432");
        click(R.id.checkout_phone_registration_btn);
        assertEquals("0698765432", ((TextView) view(R.id.checkout_tel_value_txt)).getText().toString());
        // Fetched again from the server, so the check is on the saved account and not only on the
        // screen.
        mFixture.connect.fetchCurrentUserAccountInfo(true, mFixture.store);
        settle();
        assertEquals("0698765432", mFixture.connect.getCurrentUserAccountInfo().getMobilePhone());
    }

    @Test
    public void summaryAddsAndRemovesPromoCodes() {
        toSummary();
        TextView total = view(R.id.checkout_step_two_summary_total_amount_value_final_txt);
        String before = total.getText().toString();
        LinearLayout codes = view(R.id.checkout_step_two_summary_discount_codes_lyt);
        // The row count and total from before are compared after each action.
        int rows = codes.getChildCount();

        ((TextView) view(R.id.checkout_step_two_summary_advantages_edt)).setText("faux1234");
        click(R.id.checkout_step_two_summary_add_advantages_txt);
        // An unknown code shows the error and adds no row.
        assertEquals(View.VISIBLE, view(R.id.checkout_step_two_summary_advantages_error_txt).getVisibility());
        assertEquals(rows, codes.getChildCount());

        ((TextView) view(R.id.checkout_step_two_summary_advantages_edt)).setText("bienvenue5");
        click(R.id.checkout_step_two_summary_add_advantages_txt);
        assertEquals(View.GONE, view(R.id.checkout_step_two_summary_advantages_error_txt).getVisibility());
        // A valid code adds exactly one row and changes the final total.
        assertEquals(rows + 1, codes.getChildCount());
        assertFalse(before.equals(total.getText().toString()));

        ((android.view.ViewGroup) codes.getChildAt(rows)).getChildAt(1).performClick();
        settle();
        // The last request names the code upper-cased, with the store reference.
        assertTrue(server.log().get(server.log().size() - 1).contains("/BIENVENUE5?storeRef=1001"));
        assertEquals(rows, codes.getChildCount());
        // Removing the code restores the earlier total and row count.
        assertEquals(before, total.getText().toString());
    }

    /**
     * Pay at pickup: the order is created when the summary is validated and becomes VALIDATED on
     * the last screen.
     */
    @Test
    public void payAtPickupCreatesTheOrderAndConfirmsIt() {
        orderWith(R.id.checkout_step_two_summary_onsite_payment_choice_RBtn);
        // Taken before the click; the later status check reads this same object, so it relies on
        // the handler updating it in place.
        CheckoutHandler.Order order = server.handler(CheckoutHandler.class).orders().get(0);
        assertNotNull(step(TabDEPSPValidatePaymentTypeFragment.class.getSimpleName()));
        // The amount due is shown with a decimal comma.
        assertTrue(((TextView) view(R.id.checkout_psp_validate_payment_txt)).getText().toString().contains(","));

        click(R.id.checkout_psp_validate_payment_validate_btn);
        assertEquals("VALIDATED", order.status);
        Intent confirmation = nextStarted();
        assertEquals(TabDEOrderConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
        // The checkout finishes once the confirmation starts.
        assertTrue(mActivity.isFinishing());

        Activity shown = open(TabDEOrderConfirmationActivity.class, confirmation).get();
        assertEquals("Commande n° " + order.number,
                ((TextView) shown.findViewById(R.id.checkout_order_confirmation_number_txt)).getText().toString());
        // the deferred discounts credited to the loyalty card
        assertEquals("Remises différées : 0,00€",
                ((TextView) shown.findViewById(R.id.checkout_order_confirmation_total_rd_txt)).getText().toString());
        shown.findViewById(R.id.checkout_order_confirmation_title_imgb).performClick();
        // The title button closes the confirmation.
        assertTrue(shown.isFinishing());
    }

    /** The card page as the web view would load it: POST of the app's data, then the provider's form submitted. */
    private void payOnCardPage() throws Exception {
        // Rebuilds, from the gateway fragment's arguments, the POST the web view would send, and
        // posts it to the payment page. It pulls the form's action and transactionKey out of the
        // returned HTML and posts the card form. It then plays the web view's page callbacks and
        // hands the result page to the JavaScript interface.
        DECheckoutPaymentGateWayFragment gateway = (DECheckoutPaymentGateWayFragment) step(DECheckoutPaymentGateWayFragment.class.getSimpleName());
        assertNotNull(gateway);
        DEContentApproachableWebView web = view(R.id.checkout_payment_gateway_webview);
        ShadowWebView shadow = shadowOf(web);
        // what the fragment posts: the payment page's address and the app's post data
        Bundle args = gateway.getArguments();
        String pageUrl = args.getString(DECheckoutMainActivity.MF_PAYMENT_URL_EXTRA);
        String card = args.getString(DECheckoutMainActivity.MF_PAYMENT_SLECTED_CARD_EXTRA);
        // The card name fills two placeholders of the post-data string.
        String post = mActivity.getString(R.string.checkout_payment_post_data_transactionkey_paymenttype,
                args.getString(DECheckoutMainActivity.MF_PAYMENT_TRANSACTION_DATA_EXTRA), card, card);
        String form = http(pageUrl, post);
        // Both patterns need the attribute values in double quotes; a form without them fails the
        // find assertions.
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(form);
        assertTrue(action.find());
        Matcher key = Pattern.compile("name=\"transactionKey\" value=\"([^\"]+)\"").matcher(form);
        assertTrue(key.find());
        // The form's action address and key, with a test card number, make up the provider's
        // submission.
        String result = http(action.group(1), "transactionKey=" + key.group(1) + "&cardNumber=4970100000000000");
        WebViewClient client = shadow.getWebViewClient();
        // Started, then finished, in the order a web view calls them.
        client.onPageStarted(web, action.group(1), null);
        client.onPageFinished(web, action.group(1));
        Object js = shadow.getJavascriptInterface("HTMLOUT");
        // getMethod finds the public processHTML; setAccessible lets it be invoked even when the
        // interface's class itself is not public.
        java.lang.reflect.Method processHtml = js.getClass().getMethod("processHTML", String.class);
        processHtml.setAccessible(true);
        // Passes the page from its head element on; without <head>, indexOf gives -1 and substring
        // throws.
        processHtml.invoke(js, result.substring(result.indexOf("<head>")));
        // Lets the fragment act on the payment result.
        settle();
    }

    /**
     * POSTs a form-encoded UTF-8 body and returns the whole response. The \A delimiter makes
     * Scanner return it as one token, and an empty body gives "". An error status makes
     * getInputStream throw, which fails the test.
     */
    private static String http(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            java.util.Scanner s = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
            return s.hasNext() ? s.next() : "";
        }
    }

    /**
     * A card payment is refused on the first try, then accepted after the customer chooses the
     * card again.
     */
    @Test
    public void cardPaymentRefusedThenAccepted() throws Exception {
        orderWith(R.id.checkout_step_two_summary_online_payment_choice_RBtn);
        assertNotNull(step(TabDECheckoutPaymentChoiceFragment.class.getSimpleName()));
        // Validate stays off until a card is chosen.
        assertFalse(view(R.id.checkout_payment_choice_validate_lyt).isEnabled());
        ((RadioButton) view(R.id.checkout_payment_choice_visa_RBtn)).setChecked(true);
        settle();
        click(R.id.checkout_payment_choice_validate_lyt);

        payOnCardPage();
        ShadowAlertDialog refused = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Paiement refusé", refused.getTitle().toString());
        CheckoutHandler.Order order = server.handler(CheckoutHandler.class).orders().get(0);
        // A refusal leaves the order created but unpaid and starts no screen.
        assertEquals("CREATED", order.status);
        assertNull(nextStarted());

        // the customer pays again, and the provider accepts this time
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // From here on, the stub accepts the payment.
        server.handler(CheckoutHandler.class).setPaymentAccepted(true);
        // The activity's own step switch brings back the screen with the card choice, which the
        // next lines use.
        mActivity.goToWCWorkFlowStep(4, false, null);
        settle();
        ((RadioButton) view(R.id.checkout_payment_choice_visa_RBtn)).setChecked(true);
        settle();
        click(R.id.checkout_payment_choice_validate_lyt);
        payOnCardPage();
        assertEquals("PAID", order.status);
        // The paid order records the chosen card.
        assertEquals("VISA", order.json.getString("paymentChoice"));
        assertEquals(TabDEOrderConfirmationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Online payment chosen, the whole wallet amount the order allows booked, then validated. */
    private Intent payAllWithLoyalty() {
        // Unlike the phone, the tablet validates in a separate activity, so the started intent is
        // returned to open it.
        orderWith(R.id.checkout_step_two_summary_online_payment_choice_RBtn);
        assertNotNull(step(TabDECheckoutPaymentChoiceFragment.class.getSimpleName()));
        click(R.id.checkout_loyalty_with_code_perso_add_text);
        click(R.id.checkout_loyalty_validate_max_cagnote_RBtn);
        click(R.id.checkout_loyalty_validate_cagnote_to_basket_txt);
        click(R.id.checkout_payment_choice_validate_lyt);
        Intent validation = nextStarted();
        assertEquals(TabDEPSPValidatePaymentTypeActivity.class.getName(), validation.getComponent().getClassName());
        return validation;
    }

    /**
     * The wallet pays the whole order. The validation screen is left once and then confirmed, and
     * each result is handed back to the checkout by hand.
     */
    @Test
    public void loyaltyWalletPaysTheWholeOrder() {
        mFixture.activateLoyaltyCard();
        // Checked here so a failed activation shows before the payment steps.
        assertTrue(mFixture.connect.isLoyaltycardActivated());
        Intent validation = payAllWithLoyalty();
        CheckoutHandler.Order order = server.handler(CheckoutHandler.class).orders().get(0);

        // the customer first leaves the validation screen: the checkout stays on the payment choice
        ActivityController<TabDEPSPValidatePaymentTypeActivity> first = open(TabDEPSPValidatePaymentTypeActivity.class, validation);
        first.get().findViewById(R.id.checkout_psp_payment_title_imgb).performClick();
        // Leaving by the title button reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(first.get()).getResultCode());
        first.pause().stop().destroy();
        // Destroyed and dropped from mScreens, so follow no longer sees it.
        mScreens.remove(first);
        // The result is handed to the checkout by hand, under its request code.
        mActivity.onActivityResult(TabDECheckoutMainActivity.REQUEST_PME_VALIDATE_PAYMENT, Activity.RESULT_CANCELED, null);
        assertNull(nextStarted());
        // Still CREATED: nothing was paid.
        assertEquals("CREATED", order.status);

        // then validates it
        click(R.id.checkout_payment_choice_validate_lyt);
        // Validating again starts a fresh validation screen.
        ActivityController<TabDEPSPValidatePaymentTypeActivity> second = open(TabDEPSPValidatePaymentTypeActivity.class, nextStarted());
        TabDEPSPValidatePaymentTypeActivity screen = second.get();
        assertTrue(((TextView) screen.findViewById(R.id.checkout_pme_amount_booked_title_txt)).getText().toString().contains(","));
        screen.findViewById(R.id.checkout_pme_validate_lyt).performClick();
        settle();
        assertEquals("PAID", order.status);
        assertEquals("LOYALTY", order.json.optString("paymentChoice"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // With RESULT_OK, the checkout starts the confirmation.
        mActivity.onActivityResult(TabDECheckoutMainActivity.REQUEST_PME_VALIDATE_PAYMENT, Activity.RESULT_OK, new Intent());
        assertEquals(TabDEOrderConfirmationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aRefusedSlotAssociationKeepsTheFirstStep() {
        openCheckout();
        // Read before the reset, while the basket still exists.
        String basketRef = mFixture.basketRef();
        // the basket was ordered from another device meanwhile: the server answers 404, which the
        // basket module reports as a slot error, as it does for every failed association
        server.handler(carrefour.stub.server.BasketHandler.class).reset();
        click(R.id.checkout_step_one_validate_lyt);
        // The failure shows as a toast, and the checkout stays on step one.
        assertEquals("Créneau indisponible", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNotNull(step(TabDECheckoutStepOneFragment.class.getSimpleName()));
        assertNull(step(TabDECheckoutStepTwoFragment.class.getSimpleName()));
        // No booking is recorded under the old basket reference.
        assertNull(server.handler(CheckoutHandler.class).bookingOf(basketRef));
        assertFalse(mActivity.isFinishing());
    }

    @Test
    public void aBasketCutMeanwhileSendsBackToTheBasket() {
        openCheckout();
        // another device of the customer lowers a quantity (still above the store's 50 € minimum): the association answers the smaller basket
        server.handler(carrefour.stub.server.BasketHandler.class).putLine(mFixture.connect.getUserId(), mFixture.store, "3179730004507", 5);
        click(R.id.checkout_step_one_validate_lyt);
        android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The alert says the basket changed, and step two is not shown.
        assertEquals(mActivity.getString(R.string.checkout_basket_modified_txt), shadowOf(alert).getMessage().toString());
        assertNull(step(TabDECheckoutStepTwoFragment.class.getSimpleName()));
        alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // Confirming the alert closes the checkout.
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void aStoreWithoutOpenSlotAsksForOne() {
        // every slot of this store is taken: the empty list must not break the screen
        mFixture = new CheckoutFixture(server).signIn().chooseStore("9002").fillBasket("3017620422003", 6).fillBasket("3179730004507", 7);
        // The new fixture replaces the one from @Before; building it resets the handlers, so the
        // basket lines are added again for this store.
        openCheckout();
        assertEquals(View.VISIBLE, view(R.id.slot_edt_creneau).getVisibility());
        assertEquals("Choisissez votre créneau de retrait", ((TextView) view(R.id.checkout_delivery_slot_title)).getText().toString());
        // With no slot, the title asks for one and the slot value stays hidden.
        assertEquals(View.GONE, view(R.id.checkout_delivery_slot_value_txt).getVisibility());
        // no slot to validate: the button stays off and the slot field tells why
        assertFalse(view(R.id.checkout_step_one_validate_lyt).isEnabled());
        assertEquals(View.VISIBLE, view(R.id.slot_edt_creneau_error).getVisibility());

        // a new billing address saved on this step still leaves no slot to validate
        click(R.id.account_address_modify_txt);
        ((TextView) view(R.id.accound_address_registration_number_edt)).setText("8");
        ((TextView) view(R.id.accound_address_registration_street_type_edt)).setText("cours");
        ((TextView) view(R.id.accound_address_registration_street_name_edt)).setText("Gambetta");
        ((TextView) view(R.id.accound_address_registration_poatal_edt)).setText("35000");
        ((TextView) view(R.id.accound_address_registration_city_edt)).setText("Rennes");
        click(R.id.checkout_address_registration_btn);
        assertTrue(((TextView) view(R.id.account_address_1_txt)).getText().toString().contains("Gambetta"));
        // The address is saved, yet validate stays off.
        assertFalse(view(R.id.checkout_step_one_validate_lyt).isEnabled());
    }

    /**
     * Back from the payment choice leaves step one with a single back-stack entry; a second back
     * leaves the checkout with RESULT_OK.
     */
    @Test
    public void backFromThePaymentChoiceRestartsTheDeliveryStepThenLeaves() {
        orderWith(R.id.checkout_step_two_summary_online_payment_choice_RBtn);
        assertNotNull(step(TabDECheckoutPaymentChoiceFragment.class.getSimpleName()));
        mActivity.onBackPressed();
        settle();
        assertNotNull(step(TabDECheckoutStepOneFragment.class.getSimpleName()));
        assertEquals(1, mActivity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(view(R.id.checkout_header_step_1_img).isSelected());

        mActivity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(mActivity).getResultCode());
        assertTrue(mActivity.isFinishing());
    }
}
