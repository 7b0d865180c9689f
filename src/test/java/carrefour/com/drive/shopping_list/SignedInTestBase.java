/*
 * Sets up every test of the lists and orders part as a customer already signed in, before the test
 * itself runs. The @Before step clears both first-launch flags, saves store 1001, and logs out
 * then back in through a fresh MFConnectManager. It then waits for the login and drops the sticky
 * events it left on the default bus. Helpers start the phone app into mHome, tap a drawer entry by
 * its menu item id, read the fragment the home shows, count a list's products and lay a view out
 * at phone size. startPhoneApp must run before drawer or current, since both read mHome.
 */
package carrefour.com.drive.shopping_list;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.preHome.ui.activities.DESplashActivity;
import carrefour.connection_module.domain.managers.MFConnectManager;
import de.greenrobot.event.EventBus;

/**
 * Base of the lists and orders part's tests: a signed-in customer with a saved store, the first
 * launch's coachmarks seen. The phone app starts from DESplashActivity (→ DEMasterActivity), whose
 * drawer opens the part's screens; the tablet one from the launcher (→ TabDEMasterActivity).
 */
public abstract class SignedInTestBase extends HomeTestBase {

    /**
     * Null until startPhoneApp sets it; drawer() and current() dereference it.
     */
    protected DEMasterActivity mHome;
    protected MFConnectManager mConnect;

    @Before
    public void signedIn() throws Exception {
        DriveAppConfig.setFirstLaunch(false);
        // the lists' coachmark was seen already
        DriveAppConfig.setFirstLaunchMesListes(false);
        saveStore("1001", "Lyon", "69000");
        mConnect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), RuntimeEnvironment.getApplication(),
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        // Logging out first makes the login start from no stored session, whatever the
        // "connection_sharedprefs" preferences already held.
        mConnect.logOut();
        mConnect.login("marie.durand@example.com", "Drive2016!", "");
        // Lets the login's work finish before the sticky events are dropped, so the events it
        // posts are among those removed.
        settle();
        // A screen that registers for sticky events later would otherwise receive the sign-in's
        // leftover events as if they were new.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Whether "my lists" opens on the favourites alone (the app's setting). */
    protected static void favouritesMode(boolean on) {
        // Writes straight into the app's config preferences, with commit() so the value is stored
        // before the app starts and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("carrefour_drive_config", 0).edit()
                .putBoolean(DriveAppConfig.KEY_FAV_LAUNCH, on).commit();
    }

    protected void startPhoneApp() throws Exception {
        Intent splash = new Intent(Intent.ACTION_MAIN).setClassName("carrefour.com.drive", DESplashActivity.class.getName());
        // The cast assumes the splash ends on DEMasterActivity; launching into any other screen
        // fails here.
        mHome = (DEMasterActivity) startApp(splash);
    }

    /** Taps the drawer's entry. */
    protected void drawer(int id) {
        ExpandableListView menu = (ExpandableListView) mHome.findViewById(R.id.home_navigation_list);
        // Each group of the drawer's adapter is a MenuItem; every group whose id matches is
        // clicked, with i as both position and id. If none matches, nothing is clicked and the
        // test stays on the same screen.
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++) {
            if (((MenuItem) menu.getExpandableListAdapter().getGroup(i)).getItemId() == id) {
                menu.performItemClick(null, i, i);
            }
        }
        settle();
    }

    /** The screen the home shows. */
    protected android.support.v4.app.Fragment current() {
        // Null when the container holds no fragment.
        return mHome.getSupportFragmentManager().findFragmentById(R.id.home_master_container_lyt);
    }

    /**
     * Counts children only, summed over every group, so group headers never count: groups holding
     * 2 and 1 products give 3.
     */
    protected static int products(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        int count = 0;
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            count += adapter.getChildrenCount(g);
        }
        return count;
    }

    /** Lays the list out on a phone screen, so its rows exist as the user sees them. */
    protected static void layout(View view) {
        // Exact 1080 × 4000 px specs; rows below 4000 px are not created, so only rows within that
        // height can be reached.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }
}
