/*
 * Drives the phone basket screen through Robolectric against the test server, for a signed-in user
 * whose server basket has two lines. One test reaches the basket from the phone home's action bar,
 * opens a row's product details, goes back, then closes. The other opens the screen directly and
 * lets the held slot lapse. It checks that validation leads to the slot picker with the screen's
 * checkout request code. Setup order matters: store, login, server lines, then a local basket
 * reset so the screen shows what it fetches.
 */
package carrefour.com.drive.basket.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.cysanex.module.basket.MFBasketSDK;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.ui.custom_views.MFCartProductView;
import carrefour.com.drive.basket.ui.fragments.DEBasketFragment;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.preHome.ui.activities.DESplashActivity;
import carrefour.com.drive.product.ui.fragments.DEProductDetailsFragment;
import carrefour.com.drive.widget.DETextView;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.stub.server.BasketHandler;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone basket screen, from the phone home's basket button: the server basket's rows and total,
 * a row's product details and back, closing.
 */
public class DEBasketMasterActivityTest extends BasketTestBase {

    @Before
    public void signedInWithABasket() throws Exception {
        // The store is saved first, and the server lines below are keyed by the same store code
        // "1234".
        saveStore("1234", "Lyon", "69003");
        // The login stores the access token under "connection_sharedprefs", where later managers
        // read it back, and settle() waits for the server's answer.
        new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), RuntimeEnvironment.getApplication(),
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent())
                .login("marie.durand@example.com", "Drive2016!", "");
        settle();
        // The lines belong to user "u-1001" in store "1234", the same keys the shared slot helper
        // uses.
        server.handler(BasketHandler.class).putLine("u-1001", "1234", "P001", 3);
        server.handler(BasketHandler.class).putLine("u-1001", "1234", "P009", 1);
        // Clearing the local copy means the screen shows only what it fetches from the server.
        MFBasketSDK.getBasketAPI().cleanBasket(RuntimeEnvironment.getApplication(), "basket");
        settle();
    }

    @Test
    public void theHomeBasketButtonOpensTheBasketItsDetailsAndCloses() throws Exception {
        DriveAppConfig.setFirstLaunch(false);
        // Launching through the splash with a launcher intent lets the app choose the phone home
        // by itself.
        Activity home = startApp(new Intent(Intent.ACTION_MAIN).setClassName("carrefour.com.drive", DESplashActivity.class.getName()));
        assertTrue(home instanceof DEMasterActivity);
        ((DEMasterActivity) home).getSupportActionBar().getCustomView().findViewById(R.id.home_menu_basket_img).performClick();
        // The phone home starts the basket for a result, so the basket is read from the for-result
        // queue.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DEBasketMasterActivity.class.getName(), started.intent.getComponent().getClassName());
        DEBasketMasterActivity basket = open(DEBasketMasterActivity.class, started.intent).get();
        settle();

        DETextView title = basket.findViewById(R.id.basket_toolbar_title);
        assertEquals(basket.getString(R.string.basket_master_title), title.getText().toString());
        // 3 x 2.49 + 4.50 and the 4 € preparation fees
        assertEquals("15,97€", ((DETextView) basket.findViewById(R.id.basket_validate_total)).getText().toString());

        // a row opens its product details in place of the basket, back returns to it with its title
        carrefour.module.mfproduct.domain.manager.MFProductManager.getInstance().init(RuntimeEnvironment.getApplication(), EventBus.getDefault(), "product",
                DriveAppConfig.getFoodEcoProductHostName(), "drive", "1234", 45L, DriveAppConfig.getAppUserAgent());
        // The product module is set up just above because a row's details need it. The loop then
        // takes the first laid-out product row and skips group headers.
        ExpandableListView list = basket.findViewById(R.id.basket_expandable_list);
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (list.getChildAt(i) instanceof MFCartProductView) {
                row = list.getChildAt(i);
            }
        }
        // The click goes through the list's item handler with the row's flat position, as a tap
        // would.
        list.performItemClick(row, list.getPositionForView(row), 0);
        settle();
        assertTrue(basket.getSupportFragmentManager().findFragmentById(R.id.basket_master_container) instanceof DEProductDetailsFragment);
        // While the details show, the basket title is hidden, and back must restore both the
        // fragment and the title.
        assertEquals(View.GONE, title.getVisibility());
        basket.onBackPressed();
        settle();
        assertTrue(basket.getSupportFragmentManager().findFragmentById(R.id.basket_master_container) instanceof DEBasketFragment);
        assertEquals(View.VISIBLE, title.getVisibility());
        // Back only pops the details and leaves the basket screen open.
        assertFalse(basket.isFinishing());

        basket.findViewById(R.id.back_button).performClick();
        // The toolbar's back button is what finishes the basket.
        assertTrue(basket.isFinishing());
    }

    @Test
    public void anExpiredSlotAsksForAnotherSlot() {
        // The apples line is set before the screen opens, so the screen's first fetch already
        // holds it.
        server.handler(BasketHandler.class).putLine("u-1001", "1234", "P001", 7);
        // Opened directly with no intent, unlike the first test, which goes through the home.
        DEBasketMasterActivity basket = open(DEBasketMasterActivity.class, null).get();
        settle();
        // The slot lapses after the screen has loaded, so only the validation request finds it
        // expired.
        expireTheHeldSlot();

        basket.findViewById(R.id.basket_validate_blue_block).performClick();
        settle();
        // The latest alert is the slot error raised by that validation.
        android.app.AlertDialog alert = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(basket.getString(R.string.fec_basket_module_basket_slot_error_msg), shadowOf(alert).getMessage().toString());
        alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posts, including the start of
        // the slot screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult slot = shadowOf(basket).getNextStartedActivityForResult();
        // The phone build opens the phone slot picker, while the tablet test expects the tablet
        // one.
        assertEquals(carrefour.com.drive.storelocator.ui.activities.StoreLocatorSlotActivity.class.getName(), slot.intent.getComponent().getClassName());
        // started from the screen, so its result comes back to the screen's refresh
        assertEquals(DEBasketMasterActivity.REQUEST_CHECKOUT, slot.requestCode);
    }
}
