/*
 * Tests PikitServicesManager on top of PikitTestBase, which provides signIn, chooseStore,
 * pairedDevice, the connect session and the server's Pikit item lists. haseUserPikitId reads a
 * flag that fetchPikitAssociationStatus sets for a paired user and that the phone's sign-out
 * clears. The basket test builds products from the server's items and checks that only an item
 * with details leaves the list. The last test switches the environment through PikitPreferences.
 */
package carrefour.com.pikit_android_module.domain.managers;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ExpandableListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.pikit.PikitTestBase;
import carrefour.com.drive.preHome.ui.activities.DESplashActivity;
import carrefour.com.pikit_android_module.model.pojo.PikitProduct;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;
import carrefour.stub.pikit.PikitDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The manager calls other parts make (pairing status, clean-up at sign-out, environment). */
public class PikitServicesManagerTest extends PikitTestBase {

    @Test
    public void thePairingStatusIsKeptUntilTheUserSignsOut() throws Exception {
        signIn();
        chooseStore();
        pairedDevice();
        // The device is paired on the server but the status has not been fetched yet, so the flag
        // is still false.
        assertFalse(PikitServicesManager.haseUserPikitId());
        // as the settings screen asks it
        PikitServicesManager.getInstance().fetchPikitAssociationStatus(connect.getUserLogin(), connect.getUserId(), connect.getAccessToken());
        settle();
        assertTrue(PikitServicesManager.haseUserPikitId());

        // the phone's sign-out, from the drawer of the home the app starts on
        DriveAppConfig.setFirstLaunch(false);
        // Names the splash by package and class, so startApp opens the phone home,
        // DEMasterActivity.
        Intent splash = new Intent(Intent.ACTION_MAIN).setClassName("carrefour.com.drive", DESplashActivity.class.getName());
        DEMasterActivity home = (DEMasterActivity) startApp(splash);
        ExpandableListView menu = (ExpandableListView) home.findViewById(R.id.home_navigation_list);
        // The drawer's groups are MenuItems; the loop clicks the group whose id is nav_logout.
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++) {
            if (((android.view.MenuItem) menu.getExpandableListAdapter().getGroup(i)).getItemId() == R.id.nav_logout) {
                menu.performItemClick(null, i, i);
            }
        }
        settle();
        // Sign-out first asks for confirmation; the positive button confirms it.
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(PikitServicesManager.haseUserPikitId());
    }

    @Test
    public void anItemWithoutDetailsStaysOnTheListThatGoesToTheBasket() throws Exception {
        signIn();
        PikitDevice device = pairedDevice();
        device.scan("3560070048434");
        // the strawberries, out of stock: no details
        device.scan("3250390000877");
        List<PikitProduct> list = new ArrayList<>();
        // Builds products carrying only id and ean, in the order the server lists the items.
        for (JSONObject item : pikit.items(USER)) {
            PikitProduct product = new PikitProduct();
            product.setId(item.getString("id"));
            product.setEan(item.getString("ean"));
            list.add(product);
        }
        // the milk with its details
        list.get(0).setReference("3560070048434");
        // Only the first product gets a reference and a price, so it is the only one with details.
        list.get(0).setPrice("0.95");
        // Returns 1: only the product with details is added to the basket.
        assertEquals(1, PikitServicesManager.getInstance().addPikitProductToBasket(list, USER, "1", connect.getAccessToken()));
        settle();
        List<JSONObject> left = pikit.items(USER);
        // The added item is gone from the Pikit list, and the item without details is still there.
        assertEquals(1, left.size());
        assertEquals("3250390000877", left.get(0).getString("ean"));
    }

    @Test
    public void anUnpairedUserHasNoPikit() throws Exception {
        signIn();
        PikitServicesManager.getInstance().fetchPikitAssociationStatus(connect.getUserLogin(), connect.getUserId(), connect.getAccessToken());
        settle();
        assertFalse(PikitServicesManager.haseUserPikitId());
    }

    @Test
    public void theEnvironmentChoosesTheServer() {
        PikitPreferences.setPPD(app);
        assertEquals(PikitPreferences.PIKIT_SERVER_URL_PPD, PikitPreferences.getPikitUrl());
        PikitPreferences.setPROD(app);
        // After setPROD, the production check returns true.
        assertTrue(PikitPreferences.isProductionEnv());
    }
}
