/*
 * Runs the app's version check through DEUpgradeManager and reads the verdict from the sticky
 * MFUpgradeEvent it posts on the default EventBus. check() sends one request, lets the work
 * settle, and returns the last sticky event. The version and store ref passed decide the verdict:
 * block, inform, store closed, failed, blocked by a challenge, or no connection. setUp clears
 * sticky events and the server's block, so every test starts from a known state.
 */
package carrefour.com.drive.preHome.upgrade;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.preHome.upgrade.domain.manager.DEUpgradeManager;
import carrefour.com.drive.preHome.upgrade.model.event.MFUpgradeEvent;
import carrefour.com.drive.preHome.upgrade.model.pojo.DEEnumVersionUpgradeCode;
import carrefour.com.drive.preHome.upgrade.model.pojo.DEVersionUpgrade;
import carrefour.stub.AppTestBase;
import carrefour.stub.server.UpgradeHandler;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The version check, as the splash makes it, against the stand-in server. */
public class DEUpgradeManagerTest extends AppTestBase {

    private DEUpgradeManager mManager;

    @Before
    public void setUp() {
        // Without this, check() could return a verdict posted by an earlier test.
        EventBus.getDefault().removeAllStickyEvents();
        // A null block undoes the challenge URL set in failuresArePostedAsEvents, so later tests
        // get plain answers.
        server.handler(UpgradeHandler.class).setBlocked(null);
        mManager = new DEUpgradeManager(DriveAppConfig.getUpgradeUrl(), RuntimeEnvironment.getApplication(),
                EventBus.getDefault(), DriveAppConfig.UPGRADE_SHAREDPREFERENCES);
    }

    /**
     * Sticky events are not cleared between calls within one test. A check that posts nothing
     * would therefore return the previous call's event instead of null.
     */
    private MFUpgradeEvent check(String platform, String version, String storeRef) {
        mManager.fetchAppCheckerStatus(DriveAppConfig.UPGRADE_APPNAME, platform, DriveAppConfig.UPGRADE_OS, version, storeRef);
        settle();
        return EventBus.getDefault().getStickyEvent(MFUpgradeEvent.class);
    }

    @Test
    public void versionVerdictsFollowTheServerRules() {
        // Version 0.9.0 gets BlockUser and 1.1.5 gets InformUser. Both are version verdicts; 1.2.0
        // gets no version verdict.
        MFUpgradeEvent event = check(DriveAppConfig.UPGRADE_PLATFORMTAB, "0.9.0", null);
        assertEquals(MFUpgradeEvent.Type.mfUpgradeSuccessed, event.getType());
        DEVersionUpgrade upgrade = (DEVersionUpgrade) event.getArguments()[0];
        assertEquals(DEEnumVersionUpgradeCode.BlockUser, upgrade.getUpgradeCode());
        assertEquals(DEVersionUpgrade.UpgradeType.VERSION, upgrade.getUpgradeType());

        upgrade = (DEVersionUpgrade) check(DriveAppConfig.UPGRADE_PLATFORMTAB, "1.1.5", null).getArguments()[0];
        assertEquals(DEEnumVersionUpgradeCode.InformUser, upgrade.getUpgradeCode());
    }

    @Test
    public void upToDateVersionWithAClosedStoreAsksForAnotherStore() {
        // With an up-to-date version, the store ref alone decides the verdict: a STORE type that
        // carries the message to show.
        DEVersionUpgrade upgrade = (DEVersionUpgrade) check(DriveAppConfig.UPGRADE_PLATFORMTAB, "1.2.0", "0971").getArguments()[0];
        assertEquals(DEVersionUpgrade.UpgradeType.STORE, upgrade.getUpgradeType());
        assertEquals("Ce magasin a fermé : choisissez un autre magasin.", upgrade.getMessage());
    }

    @Test
    public void failuresArePostedAsEvents() {
        // an up-to-date version without a store: no verdict in the answer
        assertEquals(MFUpgradeEvent.Type.mfUpgradeFailed, check(DriveAppConfig.UPGRADE_PLATFORMTAB, "1.2.0", null).getType());

        // Once a block is set, the answer is mfUpgradeBlocked. Argument 0 is the challenge URL and
        // argument 1 is a value tied to the version sent.
        server.handler(UpgradeHandler.class).setBlocked("http://127.0.0.1/challenge?x=1");
        MFUpgradeEvent blocked = check(DriveAppConfig.UPGRADE_PLATFORMTAB, "1.2.0", null);
        assertEquals(MFUpgradeEvent.Type.mfUpgradeBlocked, blocked.getType());
        assertEquals("http://127.0.0.1/challenge?x=1", blocked.getArguments()[0]);
        assertEquals("stub-1.2.0", blocked.getArguments()[1]);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the manager reports mfNoConnection; the test expects that event
        // and no other verdict.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(MFUpgradeEvent.Type.mfNoConnection, check(DriveAppConfig.UPGRADE_PLATFORMTAB, "1.2.0", null).getType());
    }
}
