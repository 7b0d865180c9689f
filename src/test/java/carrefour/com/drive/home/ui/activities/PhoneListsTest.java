package carrefour.com.drive.home.ui.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.order.ui.fragments.DEOrderDetailExpandableListFragment;
import carrefour.com.drive.order.ui.fragments.DEOrderListFragment;
import carrefour.com.drive.preHome.ui.activities.DESplashActivity;
import carrefour.com.drive.shopping_list.ui.fragments.DEListesFragment;
import carrefour.com.drive.shopping_list.ui.fragments.DEShoppingListDetailFragment;
import carrefour.com.drive.shopping_list.ui.fragments.DEShoppingListFragment;
import carrefour.connection_module.domain.managers.MFConnectManager;
import com.cysanex.module.mfcatalog.MFCatalogSDK;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J4 and J20 on the phone: from the drawer, a list opens its products, an order its products. */
public class PhoneListsTest extends HomeTestBase {

    private DEMasterActivity mHome;

    @Before
    public void signedInOnThePhone() throws Exception {
        DriveAppConfig.setFirstLaunch(false);
        // the lists' coachmark was seen already
        DriveAppConfig.setFirstLaunchMesListes(false);
        RuntimeEnvironment.getApplication().getSharedPreferences("carrefour_drive_config", 0).edit()
                .putBoolean(DriveAppConfig.KEY_FAV_LAUNCH, false).commit();
        saveStore("1001", "Lyon", "69000");
        MFConnectManager connect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), RuntimeEnvironment.getApplication(),
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        connect.logOut();
        connect.login("marie.durand@example.com", "Drive2016!", "");
        settle();
        EventBus.getDefault().removeAllStickyEvents();
        Intent splash = new Intent(Intent.ACTION_MAIN).setClassName("carrefour.com.drive", DESplashActivity.class.getName());
        mHome = (DEMasterActivity) startApp(splash);
    }

    private void drawer(int id) {
        ExpandableListView menu = (ExpandableListView) mHome.findViewById(R.id.home_navigation_list);
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++) {
            if (((android.view.MenuItem) menu.getExpandableListAdapter().getGroup(i)).getItemId() == id) {
                menu.performItemClick(null, i, i);
            }
        }
        settle();
    }

    private static int products(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        int count = 0;
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            count += adapter.getChildrenCount(g);
        }
        return count;
    }

    @Test
    public void aListTappedOpensItsProducts() {
        drawer(R.id.nav_favoris);
        DEListesFragment lists = (DEListesFragment) mHome.getCurrentFragment();
        DEShoppingListFragment mine = (DEShoppingListFragment) lists.getChildFragmentManager()
                .findFragmentByTag(DEShoppingListFragment.class.getSimpleName());
        ListView names = (ListView) mine.getView().findViewById(R.id.listview);
        names.performItemClick(names.getAdapter().getView(1, null, names), 1, 1);
        settle();

        Fragment detail = mHome.getCurrentFragment();
        assertTrue(String.valueOf(detail), detail instanceof DEShoppingListDetailFragment);
        assertEquals("Courses de la semaine", ((TextView) detail.getView().findViewById(R.id.shoppinglist_header_title_name)).getText().toString());
        assertEquals(3, products((ExpandableListView) detail.getView().findViewById(R.id.shopping_list)));
    }

    @Test
    public void anOrderTappedOpensItsProducts() {
        drawer(R.id.nav_commande_passe);
        DEOrderListFragment orders = (DEOrderListFragment) mHome.getCurrentFragment();
        ListView list = (ListView) orders.getView().findViewById(R.id.order_list);
        // a tap anywhere on the order's card
        list.getAdapter().getView(0, null, list).performClick();
        settle();

        Fragment detail = mHome.getCurrentFragment();
        assertTrue(String.valueOf(detail), detail instanceof DEOrderDetailExpandableListFragment);
        assertTrue(products((ExpandableListView) detail.getView().findViewById(R.id.expandable_list)) > 0);
    }
}
