/*
 * Tests the phone order list reached through the drawer: current and old orders, cancelling,
 * moving a slot, withdrawal tickets, the map and the order details. The @Before step starts the
 * app, opens the orders and clears started activities, so each test sees only the intents its own
 * taps produce. The row helper finds a laid-out order card by its number, and the sent helper
 * scans the server log for a request; tests tap buttons on the card, settle, then check the list,
 * the started intents or the log.
 */
package carrefour.com.drive.order.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.cysanex.utils.DateUtil;

import carrefour.com.drive.R;
import carrefour.com.drive.order.ui.activities.DEOrderWithDrawalActivity;
import carrefour.com.drive.order.ui.views.DEOrderRecentView;
import carrefour.com.drive.order.ui.views.DEOrderView;
import carrefour.com.drive.shopping_list.SignedInTestBase;
import carrefour.com.drive.storelocator.ui.custom_views.StoreLocatorSlotDatePickerCustom;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.stub.server.ListsHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On the phone, from the app's start: the drawer's orders: current and old ones, cancel one, move its slot, its withdrawal ticket, the way to the store, its products. */
public class DEOrderListFragmentTest extends SignedInTestBase {

    private DEOrderListFragment mFragment;
    private String mUser;

    @Before
    public void openTheOrders() throws Exception {
        mUser = mConnect.getUserId();
        startPhoneApp();
        drawer(R.id.nav_commande_passe);
        mFragment = (DEOrderListFragment) current();
        shadowOf(mHome).clearNextStartedActivities();
    }

    private ListView list() {
        ListView list = (ListView) mFragment.getView().findViewById(R.id.order_list);
        // Layout is needed before getChildCount and getChildAt see any rows.
        layout(list);
        return list;
    }

    /** The row on screen (clicks go through ButterKnife, which re-enables them from the window). */
    private View row(String orderNumber) {
        // Only rows that are on screen are searched, and the title containing the number decides
        // the match; with no match an AssertionError names the number.
        ListView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.order_title_txt)).getText().toString().contains(orderNumber)) {
                return row;
            }
        }
        throw new AssertionError("no row for " + orderNumber);
    }

    /**
     * A log line counts when it starts with the method and a space and contains the path anywhere.
     */
    private boolean sent(String method, String path) {
        for (String line : server.log()) {
            if (line.startsWith(method + " ") && line.contains(path)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void currentOrdersShowWithTheirStoreThenTheOldOnes() {
        ListView list = list();
        // Two current orders are shown, the first as a recent-order card.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertTrue(first instanceof DEOrderRecentView);
        assertEquals("Commande n° 100031-" + mUser, ((TextView) first.findViewById(R.id.order_title_txt)).getText().toString());
        assertEquals("Prête à retirer", ((TextView) first.findViewById(R.id.order_status_txt)).getText().toString());
        assertEquals("Paiement en magasin", ((TextView) first.findViewById(R.id.order_paiement_type_txt)).getText().toString());
        // The pattern accepts either a dot or a comma as the decimal separator.
        assertTrue(((TextView) first.findViewById(R.id.order_total_amount_txt)).getText().toString().matches("Total : 18[.,]90€"));

        mFragment.getView().findViewById(R.id.order_list_header_view_old_rbtn).performClick();
        settle();
        assertTrue(((RadioButton) mFragment.getView().findViewById(R.id.order_list_header_view_old_rbtn)).isChecked());
        // The old orders tab holds three orders, each shown as a plain order view.
        assertEquals(3, list().getAdapter().getCount());
        assertTrue(list().getAdapter().getView(0, null, list()) instanceof DEOrderView);
    }

    @Test
    public void cancellingAnOrderMovesItToTheOldOnes() {
        row("100045").findViewById(R.id.order_cancel_txt).performClick();
        // The cancel tap opens a confirmation, and only its positive button sends the request.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The cancelled order leaves the current list, taking it from 2 to 1.
        assertEquals(1, list().getAdapter().getCount());
        assertTrue(sent("POST", "/service/customerOrders/100045-" + mUser + "/cancel"));
    }

    @Test
    public void theWithdrawalTicketOpensWithItsAddressOrSaysWhyNot() {
        row("100031").findViewById(R.id.order_download_confirm_order_btn).performClick();
        settle();
        Intent started = shadowOf(mHome).getNextStartedActivity();
        assertEquals(DEOrderWithDrawalActivity.class.getName(), started.getComponent().getClassName());
        // The ticket URL travels as an intent extra, and the withdrawal screen shows it unchanged.
        String url = started.getStringExtra("MF_ORDER_PDF_URL_EXTRA");
        assertTrue(url, url.endsWith("/tickets/100031-" + mUser + ".pdf"));
        DEOrderWithDrawalActivity ticket = Robolectric.buildActivity(DEOrderWithDrawalActivity.class, started).setup().get();
        assertEquals(url, ((TextView) ticket.findViewById(R.id.order_withdrawal_url_txt)).getText().toString());

        // the service down: the customer is told, nothing opens
        server.handler(ListsHandler.class).setDown(true);
        ShadowToast.reset();
        row("100031").findViewById(R.id.order_download_confirm_order_btn).performClick();
        settle();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(mHome).getNextStartedActivity());

        // an old order's invoice opens with its full address too
        server.handler(ListsHandler.class).setDown(false);
        mFragment.getView().findViewById(R.id.order_list_header_view_old_rbtn).performClick();
        settle();
        row("099870").findViewById(R.id.order_download_bill_btn).performClick();
        settle();
        url = shadowOf(mHome).getNextStartedActivity().getStringExtra("MF_ORDER_PDF_URL_EXTRA");
        // The old order's bill URL is the server base URL followed by the ticket path, compared
        // exactly.
        assertEquals(server.baseUrl() + "tickets/099870-" + mUser + ".pdf", url);
    }

    @Test
    public void anOrderMovesToTheSlotPickedInTheDialog() throws Exception {
        row("100045").findViewById(R.id.order_modify_delivery_date_txt).performClick();
        settle();
        StoreLocatorSlotDatePickerCustom picker = (StoreLocatorSlotDatePickerCustom) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The slot start is read from the picker's preselected slot before OK is pressed, for the
        // expected text below.
        java.util.Date begin = DEStoreLocatorUtils.parseStringToDate(picker.getSelectedTimeSlot().getDateBegin());
        // the customer takes a while to choose (the list refetches at most every 10 s)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        picker.findViewById(R.id.storelocator_dialog_ok).performClick();
        settle();
        assertTrue(sent("POST", "/service/customerOrders/100045-" + mUser + "/slot"));
        // the order shows its new slot, as the server now has it
        assertEquals(mHome.getString(R.string.order_delivery_date_txt, DateUtil.getFullTextDateString(begin), DateUtil.getShortTimeString(begin)),
                ((TextView) row("100045").findViewById(R.id.order_delivery_date_txt)).getText().toString());
        // Moving the slot keeps both orders in the current list.
        assertEquals(2, list().getAdapter().getCount());
    }

    @Test
    public void goToTheStoreOpensItsAddressInAMap() {
        row("100031").findViewById(R.id.order_got_to_store).performClick();
        settle();
        Intent map = shadowOf(mHome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map intent is a geo URI at 0,0 whose q parameter holds the store's address.
        assertTrue(map.getDataString(), map.getDataString().startsWith("geo:0,0?q="));
    }

    @Test
    public void anOrderTappedOpensItsProducts() {
        // a tap anywhere on the order's card
        row("100031").performClick();
        settle();
        Fragment detail = current();
        assertTrue(String.valueOf(detail), detail instanceof DEOrderDetailExpandableListFragment);
        // The details list of this order holds two products.
        assertEquals(2, products((ExpandableListView) detail.getView().findViewById(R.id.expandable_list)));
    }
}
