package carrefour.com.pikit_android_module.domain.managers;

import org.junit.Test;

import carrefour.com.drive.pikit.PikitTestBase;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J17: the manager calls the home screen makes (pairing status at start, clean-up at sign-out, environment). */
public class PikitServicesManagerTest extends PikitTestBase {

    @Test
    public void thePairingStatusIsKeptUntilTheUserSignsOut() throws Exception {
        signIn();
        pairedDevice();
        assertFalse(PikitServicesManager.haseUserPikitId());
        PikitServicesManager.getInstance().fetchPikitAssociationStatus(connect.getUserLogin(), connect.getUserId(), connect.getAccessToken());
        settle();
        assertTrue(PikitServicesManager.haseUserPikitId());
        PikitServicesManager.getInstance().clearUserData();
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
        PikitPreferences.setPPD(app);
        assertEquals(PikitPreferences.PIKIT_SERVER_URL_PPD, PikitPreferences.getPikitUrl());
        PikitPreferences.setPROD(app);
        assertTrue(PikitPreferences.isProductionEnv());
    }
}
