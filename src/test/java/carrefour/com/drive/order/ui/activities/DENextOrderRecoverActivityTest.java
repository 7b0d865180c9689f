package carrefour.com.drive.order.ui.activities;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.order_android_module.domain.managers.MFOrderManager;
import carrefour.com.order_android_module.model.pojos.OrderViewPojo;
import carrefour.connection_module.domain.managers.MFConnectManager;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21: the next order to pick up, as the splash screen opens it for a customer with a current order. */
public class DENextOrderRecoverActivityTest extends HomeTestBase {

    @Test
    public void theNextOrdersStoreShowsAndLeadsToTheOrders() {
        saveStore("1001", "Paris", "75012");
        MFConnectManager connect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), RuntimeEnvironment.getApplication(),
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        connect.logOut();
        connect.login("marie.durand@example.com", "Drive2016!", "");
        settle();
        MFOrderManager orders = MFOrderManager.getInstance();
        orders.init(RuntimeEnvironment.getApplication(), DriveAppConfig.getFoodEcoOrderHostName(), "order_sharedprefs", "order_module_db",
                DriveAppConfig.getAppUserAgent());
        orders.cleanUserOrders();
        orders.fetchUserOrders(connect.getUserId(), 6, connect.getAccessToken(), true, "1001");
        settle();
        OrderViewPojo next = orders.getCurrentOrders().get(0);

        // the splash's goToMyNextOrderRecover
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DENextOrderRecoverActivity.class);
        intent.putExtra("currentOrderStoreRef", next.getStoreRef());
        intent.putExtra("userHaveAnyCurrentOrder", orders.getCurrentOrders().size() > 1);
        DENextOrderRecoverActivity screen = open(DENextOrderRecoverActivity.class, intent).get();
        assertEquals("Drive Paris Bercy", ((DETextView) screen.findViewById(R.id.next_order_txt_store_name)).getText().toString());
        assertEquals("Mes commandes en cours", ((DETextView) screen.findViewById(R.id.home_quick_shopping_txt)).getText().toString());

        screen.findViewById(R.id.next_order_layout_bouton_go_to_my_order).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(DEMasterActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("goToOrderView", false));
        assertTrue(screen.isFinishing());
    }
}
