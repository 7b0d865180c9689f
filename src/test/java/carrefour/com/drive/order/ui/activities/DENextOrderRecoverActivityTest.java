/*
 * Checks the next-order screen as the splash would open it, using real order data fetched for the
 * signed-in customer. The order manager is initialised and emptied, then loaded from the server,
 * and its first current order supplies the store ref extra. The test then taps the button to the
 * orders, checks the intent it starts, and opens the master activity from that intent to confirm
 * that it lands on the order list.
 */
package carrefour.com.drive.order.ui.activities;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.order.ui.fragments.DEOrderListFragment;
import carrefour.com.drive.shopping_list.SignedInTestBase;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.order_android_module.domain.managers.MFOrderManager;
import carrefour.com.order_android_module.model.pojos.OrderViewPojo;
import carrefour.connection_module.domain.managers.MFConnectManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The next order to pick up, opened as the splash's goToMyNextOrderRecover opens it for a
 * customer with a current order (in the first commit the splash never fetches the orders that
 * would call it: DESplashPresenter.fetchListOrderIfNecessary goes home either way).
 */
public class DENextOrderRecoverActivityTest extends SignedInTestBase {

    @Test
    public void theNextOrdersStoreShowsAndLeadsToTheOrders() {
        MFConnectManager connect = mConnect;
        MFOrderManager orders = MFOrderManager.getInstance();
        orders.init(RuntimeEnvironment.getApplication(), DriveAppConfig.getFoodEcoOrderHostName(), "order_sharedprefs", "order_module_db",
                DriveAppConfig.getAppUserAgent());
        // Emptying the stored orders first means the current orders come only from this fetch.
        orders.cleanUserOrders();
        orders.fetchUserOrders(connect.getUserId(), 6, connect.getAccessToken(), true, "1001");
        settle();
        // The first current order supplies the store shown on screen.
        OrderViewPojo next = orders.getCurrentOrders().get(0);

        // the splash's goToMyNextOrderRecover
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DENextOrderRecoverActivity.class);
        intent.putExtra("currentOrderStoreRef", next.getStoreRef());
        // The flag is true only when there are at least two current orders, matching how the
        // intent is built here.
        intent.putExtra("userHaveAnyCurrentOrder", orders.getCurrentOrders().size() > 1);
        DENextOrderRecoverActivity screen = open(DENextOrderRecoverActivity.class, intent).get();
        assertEquals("Drive Paris Bercy", ((DETextView) screen.findViewById(R.id.next_order_txt_store_name)).getText().toString());
        assertEquals("Mes commandes en cours", ((DETextView) screen.findViewById(R.id.home_quick_shopping_txt)).getText().toString());

        screen.findViewById(R.id.next_order_layout_bouton_go_to_my_order).performClick();
        // The button starts the master with goToOrderView set and finishes this screen.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(DEMasterActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("goToOrderView", false));
        assertTrue(screen.isFinishing());
        // the home opens on the orders
        DEMasterActivity home = open(DEMasterActivity.class, started).get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_master_container_lyt) instanceof DEOrderListFragment);
    }
}
