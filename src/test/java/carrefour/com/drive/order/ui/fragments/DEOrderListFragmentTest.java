package carrefour.com.drive.order.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.order.ui.activities.DEOrderWithDrawalActivity;
import carrefour.com.drive.order.ui.views.DEOrderRecentView;
import carrefour.com.drive.order.ui.views.DEOrderView;
import carrefour.com.order_android_module.domain.managers.MFOrderManager;
import carrefour.connection_module.domain.managers.MFConnectManager;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15–J19: the customer's orders: current and old ones, cancel one, its withdrawal ticket, the way to the store. */
public class DEOrderListFragmentTest extends HomeTestBase {

    private FragmentActivity mHost;
    private DEOrderListFragment mFragment;
    private String mUser;

    @Before
    public void signInAndOpen() {
        // ButterKnife ignores clicks until the last one's re-enable runs on the main looper; an
        // earlier test may have ended before it ran
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        saveStore("1001", "Lyon", "69000");
        MFConnectManager connect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), RuntimeEnvironment.getApplication(),
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        connect.logOut();
        connect.login("marie.durand@example.com", "Drive2016!", "");
        settle();
        mUser = connect.getUserId();
        MFOrderManager.getInstance().init(RuntimeEnvironment.getApplication(), DriveAppConfig.getFoodEcoOrderHostName(),
                "order_sharedprefs", "order_module_db", DriveAppConfig.getAppUserAgent());
        MFOrderManager.getInstance().cleanUserOrders();
        mHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        mFragment = new DEOrderListFragment();
        mHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commitNow();
        settle();
    }

    private ListView list() {
        ListView list = (ListView) mFragment.getView().findViewById(R.id.order_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The row on screen (clicks go through ButterKnife, which re-enables them from the window). */
    private View row(String orderNumber) {
        ListView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.order_title_txt)).getText().toString().contains(orderNumber)) {
                return row;
            }
        }
        throw new AssertionError("no row for " + orderNumber);
    }

    @Test
    public void currentOrdersShowWithTheirStoreThenTheOldOnes() {
        ListView list = list();
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertTrue(first instanceof DEOrderRecentView);
        assertEquals("Commande n° 100031-" + mUser, ((TextView) first.findViewById(R.id.order_title_txt)).getText().toString());
        assertEquals("Prête à retirer", ((TextView) first.findViewById(R.id.order_status_txt)).getText().toString());
        assertEquals("Paiement en magasin", ((TextView) first.findViewById(R.id.order_paiement_type_txt)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.order_total_amount_txt)).getText().toString().matches("Total : 18[.,]90€"));

        mFragment.getView().findViewById(R.id.order_list_header_view_old_rbtn).performClick();
        settle();
        assertTrue(((RadioButton) mFragment.getView().findViewById(R.id.order_list_header_view_old_rbtn)).isChecked());
        assertEquals(3, list().getAdapter().getCount());
        assertTrue(list().getAdapter().getView(0, null, list()) instanceof DEOrderView);
    }

    @Test
    public void cancellingAnOrderMovesItToTheOldOnes() {
        row("100045").findViewById(R.id.order_cancel_txt).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, list().getAdapter().getCount());
        assertTrue(StubServerLog.contains(server, "POST", "/service/customerOrders/100045-" + mUser + "/cancel"));
    }

    @Test
    public void theWithdrawalTicketOpensWithItsAddress() {
        row("100031").findViewById(R.id.order_download_confirm_order_btn).performClick();
        settle();
        Intent started = shadowOf(mHost).getNextStartedActivity();
        assertEquals(DEOrderWithDrawalActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("MF_ORDER_PDF_URL_EXTRA");
        assertTrue(url, url.endsWith("/tickets/100031-" + mUser + ".pdf"));
        DEOrderWithDrawalActivity ticket = Robolectric.buildActivity(DEOrderWithDrawalActivity.class, started).setup().get();
        assertEquals(url, ((TextView) ticket.findViewById(R.id.order_withdrawal_url_txt)).getText().toString());
    }

    @Test
    public void anOrderMovesToTheSlotPickedInTheDialog() {
        row("100045").findViewById(R.id.order_modify_delivery_date_txt).performClick();
        settle();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.findViewById(R.id.storelocator_dialog_ok).performClick();
        settle();
        assertTrue(StubServerLog.contains(server, "POST", "/service/customerOrders/100045-" + mUser + "/slot"));
        // the order shows its new slot
        assertTrue(((TextView) row("100045").findViewById(R.id.order_delivery_date_txt)).getText().length() > 0);
        assertEquals(2, list().getAdapter().getCount());
    }

    @Test
    public void goToTheStoreOpensItsAddressInAMap() {
        row("100031").findViewById(R.id.order_got_to_store).performClick();
        settle();
        Intent map = shadowOf(mHost).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getDataString(), map.getDataString().startsWith("geo:0,0?q="));
    }

    /** Reads the stand-in server's request log. */
    static final class StubServerLog {
        static boolean contains(carrefour.stub.server.StubServer server, String method, String path) {
            for (String line : server.log()) {
                if (line.startsWith(method + " ") && line.contains(path)) {
                    return true;
                }
            }
            return false;
        }
    }
}
