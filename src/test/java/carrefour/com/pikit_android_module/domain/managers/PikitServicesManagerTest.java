/*
 * Exercises PikitServicesManager the way other screens call it, on top of PikitTestBase's signIn,
 * chooseStore, pairedDevice, settle, startApp and connect session. One test pairs a device and
 * fetches the pairing status. It then signs out through the home drawer and its confirmation
 * dialog, and checks that the pairing flag is cleared. Another test fetches the status for a user
 * with no paired device. The last switches the environment in PikitPreferences and reads back the
 * server choice.
 */
package carrefour.com.pikit_android_module.domain.managers;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.pikit.PikitTestBase;
import carrefour.com.drive.preHome.ui.activities.DESplashActivity;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;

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
        // Pairing alone does not set the flag. It is only set by the status fetch below.
        assertFalse(PikitServicesManager.haseUserPikitId());
        // as the settings screen asks it
        PikitServicesManager.getInstance().fetchPikitAssociationStatus(connect.getUserLogin(), connect.getUserId(), connect.getAccessToken());
        // Lets the asynchronous fetch finish before the flag is read.
        settle();
        assertTrue(PikitServicesManager.haseUserPikitId());

        // the phone's sign-out, from the drawer of the home the app starts on
        DriveAppConfig.setFirstLaunch(false);
        Intent splash = new Intent(Intent.ACTION_MAIN).setClassName("carrefour.com.drive", DESplashActivity.class.getName());
        DEMasterActivity home = (DEMasterActivity) startApp(splash);
        ExpandableListView menu = (ExpandableListView) home.findViewById(R.id.home_navigation_list);
        // Finds the logout entry by menu item id rather than by position. If no entry matches,
        // nothing is clicked and the dialog lookup below fails.
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++) {
            if (((android.view.MenuItem) menu.getExpandableListAdapter().getGroup(i)).getItemId() == R.id.nav_logout) {
                menu.performItemClick(null, i, i);
            }
        }
        settle();
        // Sign-out first shows a confirmation dialog, and only its positive button carries it out.
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(PikitServicesManager.haseUserPikitId());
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
        // The PPD environment selects the PPD server URL, and switching to PROD makes
        // isProductionEnv true.
        PikitPreferences.setPPD(app);
        assertEquals(PikitPreferences.PIKIT_SERVER_URL_PPD, PikitPreferences.getPikitUrl());
        PikitPreferences.setPROD(app);
        assertTrue(PikitPreferences.isProductionEnv());
    }
}
