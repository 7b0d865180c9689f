package carrefour.com.drive.listes.ui.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.listes.ui.fragments.favorites.TabDEFavoriteFragment;
import carrefour.com.drive.listes.ui.fragments.frequents_sales.TabDEFrequentsSalesFragment;
import carrefour.com.drive.listes.ui.fragments.shoppingListes.TabDEMesListesFragment;
import carrefour.com.drive.listes.ui.fragments.shoppingListes.TabMesListesContentFragment;
import carrefour.com.drive.service.MFCartManager;
import com.cysanex.module.mfcatalog.MFCatalogSDK;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.shopping_list_module.domain.managers.MFShoppingListManager;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J8–J11: the tablet lists screen, as the home screen opens it, for a signed-in customer. */
public class TabDEListesActivityTest extends HomeTestBase {

    @Before
    public void signIn() {
        SLStore store = saveStore("1001", "Lyon", "69000");
        // as the home screen does before it opens the lists
        MFCartManager.getInstance().init(RuntimeEnvironment.getApplication(), DriveAppConfig.getFoodEcoBasketHostName(), store, "basket");
        MFConnectManager connect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), RuntimeEnvironment.getApplication(),
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        connect.logOut();
        connect.login("marie.durand@example.com", "Drive2016!", "");
        settle();
        // the home screen fetches the catalog and the favourites at start
        MFCatalogSDK.getCatalogManager().init(RuntimeEnvironment.getApplication(), DriveAppConfig.getFoodEcoCatalogueHostName(), "catalog",
                EventBus.getDefault(), DriveAppConfig.getAppUserAgent());
        MFCatalogSDK.getCatalogManager().fetchCatalog("convertigo/projects/CommonModule/.json?__sequence=GetAllNavigation", "drive", "",
                store.getRef(), "SVE", store.getServices(), store.getFormat(), false);
        MFShoppingListManager lists = new MFShoppingListManager(DriveAppConfig.getFoodEcoSLHostName(), RuntimeEnvironment.getApplication(),
                "shoppinglist_prefs", DriveAppConfig.getAppUserAgent());
        lists.clearUserData();
        lists.fetchFavShoppingList(connect.getUserId(), "1001", connect.getAccessToken());
        settle();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private TabDEListesActivity open(String tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabDEListesActivity.class);
        intent.putExtra(tab, true);
        return open(TabDEListesActivity.class, intent).get();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1920, 1200);
    }

    private static int products(ExpandableListView list) {
        int count = 0;
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            count += list.getExpandableListAdapter().getChildrenCount(g);
        }
        return count;
    }

    @Test
    public void theFavouritesShowByDepartment() {
        TabDEListesActivity screen = open("initWithShoppingList");
        Fragment favourites = screen.getSupportFragmentManager().findFragmentByTag(TabDEFavoriteFragment.class.getSimpleName());
        assertNotNull(favourites);
        assertEquals("Mes favoris", ((TextView) screen.findViewById(R.id.bt_mes_listes)).getText().toString());
        ListView departments = (ListView) favourites.getView().findViewById(R.id.list);
        // P007 and P009 are both dairy
        assertEquals(1, departments.getAdapter().getCount());
        ExpandableListView content = (ExpandableListView) favourites.getView().findViewById(R.id.expandable_list);
        assertEquals(2, products(content));
    }

    @Test
    public void myListsShowTheListsAndTheProductsOfTheOneTapped() {
        RuntimeEnvironment.getApplication().getSharedPreferences("carrefour_drive_config", 0).edit()
                .putBoolean(DriveAppConfig.KEY_FAV_LAUNCH, false).commit();
        TabDEListesActivity screen = open("initWithShoppingList");
        Fragment hub = screen.getSupportFragmentManager().findFragmentByTag(TabDEMesListesFragment.class.getSimpleName());
        assertNotNull(hub);
        ListView lists = (ListView) hub.getView().findViewById(R.id.listview);
        // the favourites, then the two named lists
        assertEquals(3, lists.getAdapter().getCount() - lists.getFooterViewsCount());
        TabMesListesContentFragment content = (TabMesListesContentFragment) hub.getChildFragmentManager()
                .findFragmentByTag(TabMesListesContentFragment.class.getSimpleName());
        assertNotNull(content);

        layout(lists);
        lists.performItemClick(lists.getChildAt(1), 1, 1);
        settle();
        content = (TabMesListesContentFragment) hub.getChildFragmentManager().findFragmentByTag(TabMesListesContentFragment.class.getSimpleName());
        assertEquals("Courses de la semaine", ((TextView) content.getView().findViewById(R.id.pikit_product_header_title)).getText().toString());
        assertEquals(3, products((ExpandableListView) content.getView().findViewById(R.id.shopping_list)));
    }

    @Test
    public void frequentPurchasesShowTheProductsOfPastOrders() {
        TabDEListesActivity screen = open("initWithFrequentSales");
        Fragment frequent = screen.getSupportFragmentManager().findFragmentByTag(TabDEFrequentsSalesFragment.class.getSimpleName());
        assertNotNull(frequent);
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.bt_frequent_sales)).isChecked());
        // the seven products of the orders that were not cancelled
        assertEquals(7, products((ExpandableListView) frequent.getView().findViewById(R.id.expandable_list)));
    }

    @Test
    public void favouritesPutInTheBasketShowTheBasketTotal() {
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        TabDEListesActivity screen = open("initWithShoppingList");
        Fragment favourites = screen.getSupportFragmentManager().findFragmentByTag(TabDEFavoriteFragment.class.getSimpleName());
        favourites.getView().findViewById(R.id.layout_selected).performClick();
        settle();
        favourites.getView().findViewById(R.id.pikit_product_list_add_to_basket_lyt).performClick();
        settle();
        TextView total = (TextView) screen.findViewById(R.id.home_menu_basket_txt);
        assertEquals(View.VISIBLE, total.getVisibility());
        assertTrue(total.getText().toString(), total.getText().toString().matches(".*[1-9].*"));
    }
}
