/*
 * Opens the tablet next-order screen directly with a store ref and the no-current-order flag. It
 * checks that the screen's texts include the name of store 1001. It also checks that the
 * go-to-order button starts the account screen with the orders view requested.
 */
package carrefour.com.drive.preHome.ui.activities;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.account.ui.activities.TabDEAccountActivity;
import carrefour.stub.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tablet next-order screen names the store of the order to collect and leads to the
 * user's orders. (The splash never opens it.)
 */
public class NextOrderRecoverTest extends HomeTestBase {

    @Test
    public void myOrderLeadsToTheOrdersOfTheAccount() {
        // The screen gets its store only through currentOrderStoreRef, so the shown name has to
        // come from this ref.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabDENextOrderRecoverActivity.class)
                .putExtra("currentOrderStoreRef", "1001")
                .putExtra("userHaveAnyCurrentOrder", false);

        TabDENextOrderRecoverActivity screen = open(TabDENextOrderRecoverActivity.class, intent).get();

        // The screen's texts are passed as the message, so a failure lists everything the screen
        // shows.
        assertTrue(Launcher.texts(screen).toString(), Launcher.texts(screen).contains("Drive Paris Bercy"));
        screen.findViewById(R.id.next_order_layout_bouton_go_to_my_order).performClick();
        Intent orders = shadowOf(screen).getNextStartedActivity();
        assertEquals(TabDEAccountActivity.class.getName(), orders.getComponent().getClassName());
        assertTrue(orders.getBooleanExtra("goToOrderView", false));
    }
}
