/*
 * Checks that the application Robolectric builds from the manifest has run its start-up: it is in
 * debug mode. The config takes its hosts from the stub server that AppTestBase runs, the
 * environment id is the production one, and the tracking library holds the key from the app's
 * strings.
 */
package carrefour.com.drive;

import com.appsflyer.AppsFlyerLib;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.stub.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DriveApplicationTest extends AppTestBase {

    /** The manifest's application starts whole: debug mode, config, tags, tracking. */
    @Test
    public void startsInDebugModeWithItsConfigAndTracking() {
        DriveApplication app = (DriveApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.isDebugMode());
        // the config was initialised, and in debug mode it reads the hosts from its preferences
        assertEquals(server.baseUrl(), DriveAppConfig.getUpgradeUrl());
        // The food-eco host is the stub server's base URL plus a fixed path, so both hosts resolve
        // to the same test server.
        assertEquals(server.baseUrl() + "convertigo/api/", DriveAppConfig.getFoodEcoBasketHostName());
        assertEquals(R.id.PROD, DriveAppConfig.getCurrentEnvironmentID());
        assertEquals(app.getString(R.string.app_flayer_key), AppsFlyerLib.getInstance().devKey);
    }
}
