package carrefour.com.drive.shopping_list.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.service.MFCartManager;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.shopping_list_module.domain.managers.MFShoppingListManager;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;
import com.cysanex.module.mfcatalog.MFCatalogSDK;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J2–J6 on the phone: the lists hub (as the home screen's goToMyListsView opens it), my lists, a list's products, favourites, frequent purchases. */
public class DEListesFragmentTest extends HomeTestBase {

    private FragmentActivity mHost;
    private MFConnectManager mConnect;

    @Before
    public void signIn() {
        // ButterKnife ignores clicks until the last one's re-enable runs on the main looper; an
        // earlier test may have ended before it ran
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        SLStore store = saveStore("1001", "Lyon", "69000");
        mConnect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), RuntimeEnvironment.getApplication(),
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        mConnect.logOut();
        mConnect.login("marie.durand@example.com", "Drive2016!", "");
        settle();
        // the home screen fetches the catalog and the favourites at start
        MFCatalogSDK.getCatalogManager().init(RuntimeEnvironment.getApplication(), DriveAppConfig.getFoodEcoCatalogueHostName(), "catalog",
                EventBus.getDefault(), DriveAppConfig.getAppUserAgent());
        MFCatalogSDK.getCatalogManager().fetchCatalog("convertigo/projects/CommonModule/.json?__sequence=GetAllNavigation", "drive", "",
                store.getRef(), "SVE", store.getServices(), store.getFormat(), false);
        MFShoppingListManager lists = new MFShoppingListManager(DriveAppConfig.getFoodEcoSLHostName(), RuntimeEnvironment.getApplication(),
                "shoppinglist_prefs", DriveAppConfig.getAppUserAgent());
        lists.clearUserData();
        lists.fetchFavShoppingList(mConnect.getUserId(), "1001", mConnect.getAccessToken());
        settle();
        EventBus.getDefault().removeAllStickyEvents();
        DriveAppConfig.setFirstLaunchMesListes(false);
        mHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as the home screen does, with itself as the context
        MFCartManager.getInstance().init(mHost, DriveAppConfig.getFoodEcoBasketHostName(), store, "basket");
    }

    private DEListesFragment openHub(String tab) {
        DEListesFragment hub = new DEListesFragment();
        Bundle params = new Bundle();
        params.putBoolean(tab, true);
        hub.setArguments(params);
        mHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hub).commitNow();
        settle();
        return hub;
    }

    public static class NamedLists {
        final java.util.List<ShoppingListView> named = new java.util.ArrayList<>();

        public void onEvent(carrefour.shopping_list_module.model.event.MFShoppingListEvent event) {
            if (event.getType() == carrefour.shopping_list_module.model.event.MFShoppingListEvent.Type.mfFetchShoppingListSuccessed) {
                named.addAll(event.getListShoppingList());
            }
        }
    }

    private static int products(ExpandableListView list) {
        int count = 0;
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            count += list.getExpandableListAdapter().getChildrenCount(g);
        }
        return count;
    }

    private static Fragment shown(DEListesFragment hub) {
        return hub.getChildFragmentManager().findFragmentById(R.id.listes_layout_container);
    }

    @Test
    public void theHubOpensOnTheFavouritesThenTheFrequentPurchases() {
        DEListesFragment hub = openHub("initWithShoppingList");
        Fragment favourites = shown(hub);
        assertTrue(String.valueOf(favourites), favourites instanceof DEFavoriteShoppingListFragment);
        assertEquals(2, products((ExpandableListView) favourites.getView().findViewById(R.id.expandable_list)));

        ((RadioButton) hub.getView().findViewById(R.id.bt_frequent_sales)).setChecked(true);
        settle();
        Fragment frequent = shown(hub);
        assertTrue(String.valueOf(frequent), frequent instanceof DEFrequentSalesListFragment);
        assertEquals(7, products((ExpandableListView) frequent.getView().findViewById(R.id.expandable_list)));
    }

    @Test
    public void myListsShowTheFavouritesFirstThenTheNamedLists() {
        RuntimeEnvironment.getApplication().getSharedPreferences("carrefour_drive_config", 0).edit()
                .putBoolean(DriveAppConfig.KEY_FAV_LAUNCH, false).commit();
        DEListesFragment hub = openHub("initWithShoppingList");
        Fragment myLists = shown(hub);
        assertTrue(String.valueOf(myLists), myLists instanceof DEShoppingListFragment);
        ListView lists = (ListView) myLists.getView().findViewById(R.id.listview);
        assertEquals("Mes favoris", ((ShoppingListView) lists.getAdapter().getItem(0)).getListName());
        assertEquals("Courses de la semaine", ((ShoppingListView) lists.getAdapter().getItem(1)).getListName());
        assertEquals("Petit-déjeuner", ((ShoppingListView) lists.getAdapter().getItem(2)).getListName());
    }

    /** The week list's products, as the host opens them on onShoppingClickedLoadChilds. */
    private DEShoppingListDetailFragment openWeekList() {
        NamedLists catcher = new NamedLists();
        EventBus.getDefault().register(catcher);
        new MFShoppingListManager(DriveAppConfig.getFoodEcoSLHostName(), RuntimeEnvironment.getApplication(), "shoppinglist_prefs",
                DriveAppConfig.getAppUserAgent()).getListShoppingList(mConnect.getUserId(), "1001", mConnect.getAccessToken());
        settle();
        EventBus.getDefault().unregister(catcher);
        ShoppingListView week = catcher.named.get(0);

        DEShoppingListDetailFragment detail = new DEShoppingListDetailFragment();
        Bundle args = new Bundle();
        args.putString("shopping_list_res", "P001,P004,P010");
        args.putSerializable("shoppinglist_extra", week);
        args.putString("shoppinglist_name", week.getListName());
        detail.setArguments(args);
        mHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();
        settle();
        return detail;
    }

    @Test
    public void aListShowsItsProductsAndAddsTheSelectionToTheBasket() {
        DEShoppingListDetailFragment detail = openWeekList();
        ExpandableListView products = (ExpandableListView) detail.getView().findViewById(R.id.shopping_list);
        assertEquals(3, products(products));
        assertEquals("Courses de la semaine", ((TextView) detail.getView().findViewById(R.id.shoppinglist_header_title_name)).getText().toString());

        // select everything and add it to the basket
        detail.getView().findViewById(R.id.shoppinglist_img_selected).performClick();
        settle();
        View add = detail.getView().findViewById(R.id.shoppinglist_add_product_to_checkout);
        assertTrue(add.isEnabled());
        add.performClick();
        settle();
        // the three products are in the basket
        java.util.Set<String> inBasket = new java.util.HashSet<>();
        for (com.cysanex.module.basket.PojoBasketItem item : MFCartManager.getInstance().getCurrentBasket().getItems()) {
            inBasket.add(item.getProductSimpleView().getRef());
        }
        assertTrue(inBasket.toString(), inBasket.containsAll(java.util.Arrays.asList("P001", "P004", "P010")));
    }

    @Test
    public void aProductRemovedFromTheListLeavesTheServersListToo() {
        DEShoppingListDetailFragment detail = openWeekList();
        ExpandableListView products = (ExpandableListView) detail.getView().findViewById(R.id.shopping_list);
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 1080, 4000);
        View row = null;
        for (int i = 0; i < products.getChildCount() && row == null; i++) {
            if (products.getChildAt(i).findViewById(R.id.product_remove) != null) {
                row = products.getChildAt(i);
            }
        }
        row.findViewById(R.id.product_remove).performClick();
        settle();
        android.app.AlertDialog confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(2, products(products));
        boolean posted = false;
        for (String line : server.log()) {
            posted |= line.startsWith("POST ") && line.contains("/products?storeRef=1001");
        }
        assertTrue(server.log().toString(), posted);
    }
}
