/*
 * Walks the tablet pairing wizard from the lists screen's empty device list through terms,
 * discovery, network choice and server pairing. A stub device is brought in range and a stub
 * server records pairings. openWizard() captures the intent the lists screen started for a result
 * and builds the wizard from it, keeping the controller so tests can pause, resume, stop and
 * restart that same instance. step() reads whichever fragment fills the wizard's container, which
 * is how each test tells the current step. The move from discovery to the networks is reached by
 * idling the main looper for three seconds after the device advertises.
 */
package carrefour.com.drive.listes.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import carrefour.com.drive.R;
import carrefour.com.drive.listes.ui.custom_views.TabDEPikitConfigSuccessPopin;
import carrefour.com.drive.listes.ui.fragments.pikit.TabDEPikitConfStepThreeFragment;
import carrefour.com.drive.listes.ui.fragments.pikit.TabDEPikitConfigStepOneFragment;
import carrefour.com.drive.listes.ui.fragments.pikit.TabDEPikitConfigStepTwoFragment;
import carrefour.com.drive.listes.ui.fragments.pikit.TabDEPikitCguFragment;
import carrefour.com.drive.pikit.PikitInRange;
import carrefour.com.drive.pikit.PikitTestBase;
import carrefour.com.pikit_android_module.domain.services.GATTAttributes;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;
import carrefour.stub.pikit.PikitDevice;
import carrefour.stub.server.PikitHandler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test signs in and brings a device in range before opening the wizard, since the steps talk
 * to both the device and the server.
 */
public class TabDEPikitMainActivityTest extends PikitTestBase {

    /**
     * Set by openWizard(); every helper below reads the wizard through it, so none of them may run
     * first.
     */
    private TabDEPikitMainActivity mWizard;

    /**
     * The fragment in the wizard's container; tests check it with instanceof to know which step is
     * shown.
     */
    private Fragment step() {
        return mWizard.getSupportFragmentManager().findFragmentById(R.id.pikit_main_container_lyt);
    }

    private void click(int id) {
        mWizard.findViewById(id).performClick();
        settle();
    }

    /**
     * Kept so lifecycle changes are applied to the same wizard instance the assertions read.
     */
    private ActivityController<TabDEPikitMainActivity> mController;

    private TabDEListesActivity mLists;

    /** From the app's start: the lists, the Pikit tab, then "pair a Pikit" of its empty list. */
    private TabDEPikitMainActivity openWizard() throws Exception {
        chooseStore();
        mLists = pikitTabFromHome();
        // The empty list's add row is what starts the wizard.
        pikitList(mLists).getView().findViewById(R.id.pikit_list_empty_add_new_lyt).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(mLists).getNextStartedActivityForResult();
        assertEquals(TabDEPikitMainActivity.class.getName(), started.intent.getComponent().getClassName());
        // The wizard must be started under the lists screen's own request code so that its result
        // comes back under that code.
        assertEquals(TabDEListesActivity.REQUEST_CONFIG_PIKIT, started.requestCode);
        mController = open(TabDEPikitMainActivity.class, started.intent);
        mWizard = mController.get();
        return mWizard;
    }

    /** Terms, then step one, then step two finds the device and step three lists its networks. */
    private void upToTheNetworks(PikitDevice device) throws Exception {
        openWizard();
        // The terms' check box must be ticked before validate is enabled, as the first test
        // asserts.
        click(R.id.pikit_cgu_check_view);
        click(R.id.pikit_cgu_validate_txt);
        click(R.id.pikit_conf_step_one_validate_txt);
        PikitInRange.advertise(app, device);
        settle();
        // Idling three seconds of virtual time lets the step that found the device run its delayed
        // move on to the networks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
    }

    private void chooseNetwork(int position, String password) {
        ListView networks = (ListView) mWizard.findViewById(R.id.pikit_conf_step_three_list_view);
        // getView builds a fresh row for the position because the list is not laid out here; the
        // position doubles as the id.
        networks.performItemClick(networks.getAdapter().getView(position, null, networks), position, position);
        ((EditText) mWizard.findViewById(R.id.pikit_conf_step_three_pwd_registration_edt)).setText(password);
        // Validating sends the chosen network and the typed key.
        click(R.id.pikit_conf_step_three_validate_txt);
    }

    @Test
    public void pairsThePikitThroughTheWizard() throws Exception {
        signIn();
        PikitDevice device = PikitInRange.bring(app, PikitDevice.standard(), server.baseUrl());

        // The terms come first, and the first Back closes the wizard (one step on the stack)
        openWizard();
        assertTrue(step() instanceof TabDEPikitCguFragment);
        // One entry on the back stack, so the first Back pops the terms and closes the wizard.
        assertEquals(1, mWizard.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(mWizard.findViewById(R.id.pikit_cgu_validate_txt).isEnabled());
        click(R.id.pikit_cgu_check_view);
        assertTrue(mWizard.findViewById(R.id.pikit_cgu_validate_txt).isEnabled());
        click(R.id.pikit_cgu_validate_txt);
        // Approval is stored in preferences, which later tests set directly with
        // pikitCGUApproved() to skip the terms.
        assertTrue(PikitPreferences.isPikitCGUApproved());
        assertTrue(step() instanceof TabDEPikitConfigStepOneFragment);

        // Discovery keeps the device named like "pikit"
        click(R.id.pikit_conf_step_one_validate_txt);
        assertTrue(step() instanceof TabDEPikitConfigStepTwoFragment);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        PikitInRange.advertise(app, device);
        settle();
        // The address of the advertised device is kept for the connection that follows.
        assertEquals(device.address, GATTAttributes.getBluetoothDeviceAddress());
        assertEquals(device.name, ((TextView) mWizard.findViewById(R.id.pikit_conf_step_two_pikit_txt)).getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();

        // The device's networks, then its credentials, then the pairing on the server
        assertTrue(step() instanceof TabDEPikitConfStepThreeFragment);
        ListView networks = (ListView) mWizard.findViewById(R.id.pikit_conf_step_three_list_view);
        // The stub device offers three networks.
        assertEquals(3, networks.getAdapter().getCount());
        chooseNetwork(0, "motdepasse1");
        // With the right key the device joins the first network, and the server pairs it to the
        // signed-in user with the serial, hardware version and id the device reported; the id is
        // also saved locally.
        assertEquals("Maison", device.joinedSsid());
        assertTrue(device.isPaired());
        PikitHandler.Device paired = pikit.device(device.pikitId);
        assertEquals(USER, paired.driveId);
        assertEquals(device.serialNumber, paired.serialNumber);
        assertEquals(device.hardwareVersion, paired.hardwareVersion);
        assertEquals(device.pikitId, PikitPreferences.getPikitId());

        // The success popin greets Marie; validate returns to the list
        Dialog popin = ShadowDialog.getLatestDialog();
        assertTrue(popin instanceof TabDEPikitConfigSuccessPopin);
        assertEquals("Bravo Marie !", ((TextView) popin.findViewById(R.id.pikit_conf_success_title_txt)).getText().toString());
        popin.findViewById(R.id.pikit_conf_success_validate_txt).performClick();
        settle();
        assertTrue(mWizard.isFinishing());
        // RESULT_OK goes back to the lists screen under the request code checked in openWizard().
        assertEquals(Activity.RESULT_OK, shadowOf(mWizard).getResultCode());
    }

    @Test
    public void aWrongWifiKeyIsShownAndNothingIsPaired() throws Exception {
        signIn();
        PikitDevice device = PikitInRange.bring(app, PikitDevice.standard(), server.baseUrl());
        upToTheNetworks(device);
        chooseNetwork(0, "mauvais-mot");
        // The error text must be visible and equal to the string resource, while the device stays
        // off the network and nothing is paired.
        assertEquals(View.VISIBLE, mWizard.findViewById(R.id.pikit_conf_step_three_pwd_registration_error_txt).getVisibility());
        assertEquals(app.getString(R.string.pikit_conf_step_three_pwd__error_txt),
                ((TextView) mWizard.findViewById(R.id.pikit_conf_step_three_pwd_registration_error_txt)).getText().toString());
        assertFalse(device.isOnWifi());
        assertTrue(pikit.pairedTo(USER).isEmpty());
        assertTrue(step() instanceof TabDEPikitConfStepThreeFragment);

        // Back on the step after a pause, the key field still has one text watcher of the step
        EditText key = (EditText) mWizard.findViewById(R.id.pikit_conf_step_three_pwd_registration_edt);
        // Counts the key field's text watchers by reading the private mListeners field through
        // reflection, since no public accessor exists.
        int watchers = ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(key, "mListeners")).size();
        mController.pause().resume();
        settle();
        // A pause and resume must not add a watcher; one added on every resume would grow the
        // count by one per cycle.
        assertEquals(watchers, ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(key, "mListeners")).size());
    }

    @Test
    public void aPikitPairedToAnotherAccountIsRefused() throws Exception {
        signIn();
        PikitDevice device = PikitInRange.bring(app, PikitDevice.standard(), server.baseUrl());
        // The stub server already holds the device under another user before the wizard starts.
        pikit.pair("u-2002", device.pikitId, device.serialNumber, device.hardwareVersion);
        upToTheNetworks(device);
        chooseNetwork(0, "motdepasse1");
        // The refusal appears only as a toast; the wizard stays on step three and the server keeps
        // the other owner.
        assertEquals(app.getString(R.string.pikit_erreur_appairage), ShadowToast.getTextOfLatestToast());
        assertFalse(device.isPaired());
        assertEquals("u-2002", pikit.device(device.pikitId).driveId);
        assertTrue(step() instanceof TabDEPikitConfStepThreeFragment);
    }

    @Test
    public void theLocationGrantStartsTheTabletDiscovery() throws Exception {
        signIn();
        PikitInRange.bring(app, PikitDevice.standard(), server.baseUrl());
        // Coarse location is denied, so step two has to ask for it before it can scan.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Terms approved up front, so the wizard opens straight on step one.
        PikitPreferences.pikitCGUApproved();
        openWizard();
        click(R.id.pikit_conf_step_one_validate_txt);
        assertTrue(step() instanceof TabDEPikitConfigStepTwoFragment);
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        // The wizard asked for coarse location, and discovery has not started.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(mWizard).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The grant is set on the app and the wizard's callback is then called by hand, since no
        // user answers the permission request in the test.
        mWizard.onRequestPermissionsResult(4, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
    }

    @Test
    public void scanAgainAfterAPauseScans() throws Exception {
        signIn();
        PikitInRange.bring(app, PikitDevice.standard(), server.baseUrl());
        PikitPreferences.pikitCGUApproved();
        openWizard();
        click(R.id.pikit_conf_step_one_validate_txt);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        mController.pause();
        settle();
        // Pausing stops discovery.
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        mController.resume();
        settle();
        // After resume, the scan-again button of step two has to start discovery again.
        click(R.id.pikit_step_two_not_found_scan_txt);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
    }

    @Test
    public void leftJustAfterTheScanTheWizardStillReachesTheNetworks() throws Exception {
        signIn();
        PikitDevice device = PikitInRange.bring(app, PikitDevice.standard(), server.baseUrl());
        PikitPreferences.pikitCGUApproved();
        openWizard();
        click(R.id.pikit_conf_step_one_validate_txt);
        PikitInRange.advertise(app, device);
        settle();
        // the user leaves the app while step two shows the Pikit found
        mController.pause().stop().saveInstanceState(new android.os.Bundle());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        mController.restart().resume();
        settle();
        // Once restarted and resumed, the wizard must still reach the networks step.
        assertTrue(step() instanceof TabDEPikitConfStepThreeFragment);
    }
}
