/*
 * Tests the static DriveAppConfig settings from outside: setEnv switches the environment, and the
 * test reads back the environment id and the host getters. The user agent JSON is built once for
 * each device type. Both tests change process-wide state (the environment hosts and the tablet
 * flag), so the @After hook resets the hosts for the tests that run afterwards.
 */
package carrefour.com.drive.configurations;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import carrefour.com.drive.DriveApplication;
import carrefour.com.drive.R;
import carrefour.com.drive.HomeTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The debug environment switch copies the 15 hosts of an env menu, by position, into the
 * preferences the host getters read; the user agent tells phone from tablet.
 */
public class DriveAppConfigTest extends HomeTestBase {

    /** Later tests keep these preferences: point them at the stand-in server again. */
    @After
    public void pointBackAtTheServer() {
        // JUnit runs this after every test in the class, including one that fails partway, so a
        // failed assertion cannot leave the hosts pointing at UAT.
        server.pointAppAt(RuntimeEnvironment.getApplication());
    }

    @Test
    public void setEnvCopiesTheMenuHostsInOrder() {
        Application app = RuntimeEnvironment.getApplication();

        // The first argument is the menu item id of the environment, and setEnv stores that id
        // too, which the next assertion reads back.
        DriveAppConfig.setEnv(R.id.UAT, app, false, null);

        assertEquals(R.id.UAT, DriveAppConfig.getCurrentEnvironmentID());
        // Each getter reads the host copied from its own position in the UAT menu, so a reordered
        // or shortened menu shows up as a wrong host in one of these five checks.
        assertEquals("https://shop-uat.example/", DriveAppConfig.getDriveHostName());
        assertEquals("https://cvg.uat.example/", DriveAppConfig.getUpgradeUrl());
        assertEquals("https://cvg.drv.uat.example/", DriveAppConfig.getStoreLocatorHostName());
        assertEquals("https://cvg.cmm.uat.example/convertigo/api/", DriveAppConfig.getFoodEcoProductHostName());
        assertEquals("https://cvg.cem.uat.example/convertigo/", DriveAppConfig.getFoodEcoFidHostName());

        // every environment menu holds its 15 hosts, the FID one last
        for (int env : new int[]{R.id.PROD, R.id.PPD, R.id.INT01, R.id.INT02}) {
            DriveAppConfig.setEnv(env, app, false, null);
            assertEquals(env, DriveAppConfig.getCurrentEnvironmentID());
            // Only the FID host's suffix is checked for these four environments; as the last of
            // the 15 it is the entry a missing or shifted item would most likely spoil.
            assertTrue(DriveAppConfig.getFoodEcoFidHostName().endsWith("/convertigo/"));
        }
        // INT02 was the last environment set in the loop, so its upgrade host must be the one read
        // here, which shows each setEnv call overwrites the one before.
        assertEquals("https://cvg.int02.example/", DriveAppConfig.getUpgradeUrl());
    }

    @Test
    public void userAgentNamesTheDevice() throws Exception {
        // The tablet flag is global and read on each call, so setting it just before each
        // getAppUserAgent call yields two different JSON strings.
        DriveApplication.setIsTablet(true);
        JSONObject tablet = new JSONObject(DriveAppConfig.getAppUserAgent());
        DriveApplication.setIsTablet(false);
        JSONObject phone = new JSONObject(DriveAppConfig.getAppUserAgent());

        assertEquals("tablet", tablet.getString("device"));
        assertEquals("phone", phone.getString("device"));
        // The version and app name do not depend on the device, so checking them on the phone
        // agent alone is enough.
        assertEquals("9.8.4", phone.getString("appversion"));
        assertEquals("drive", phone.getString("app"));
    }
}
