/*
 * Common setup for the Pikit tests on the tablet layout. Before each test, the static singletons
 * of the app config and the Pikit module are cleared and rebuilt, and the server's Pikit handler
 * is emptied, so no state leaks between tests. Tests then call the helpers in order: signIn,
 * chooseStore, optionally fetchCatalog and pairedDevice, then pikitTabFromHome to reach the lists
 * screen. After that, menu, pikitContent, row and shownChild navigate the screen and read its
 * views. The view helpers lay screens out at the display size by hand, because rows exist only in
 * a measured, laid-out list.
 */
package carrefour.com.drive.pikit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import carrefour.com.drive.DriveApplication;
import carrefour.com.drive.configurations.DriveAppConfig;
import com.cysanex.module.basket.api.MFBasketAPI;
import com.cysanex.module.basket.MFBasketSDK;
import com.cysanex.module.mfcatalog.MFCatalogSDK;
import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.domain.providers.PikitProvider;
import carrefour.com.pikit_android_module.domain.services.GATTAttributes;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;
import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.com.drive.listes.ui.activities.TabDEListesActivity;
import carrefour.com.drive.listes.ui.fragments.pikit.TabDEPikitShoppingList;
import carrefour.com.drive.listes.ui.fragments.pikit.TabDEPikitShoppingListContainerFragment;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONObject;
import carrefour.stub.pikit.PikitDevice;
import carrefour.stub.server.PikitHandler;

import de.greenrobot.event.EventBus;

/**
 * Base of the Pikit tests: a fresh process (the module's statics forgotten), the stand-in server's
 * Pikit state empty, Marie signed in with her drive store chosen, the Pikit screens reached from
 * the app's start, and the screens closed after each test (HomeTestBase); on a tablet's screen.
 */
@Config(qualifiers = "xlarge-land")
public abstract class PikitTestBase extends HomeTestBase {

    /**
     * USER and STORE are the keys that the server's Pikit handler and the account calls use. STORE
     * is also passed to the basket and to the store choice.
     */
    public static final String LOGIN = "marie.durand@example.com";
    public static final String USER = "u-1001";
    public static final String STORE = "1001";

    /**
     * The Robolectric application of the current test. connect is set by signIn and pikit by
     * freshPikit, afresh for each test.
     */
    protected final Application app = RuntimeEnvironment.getApplication();
    protected MFConnectManager connect;
    protected PikitHandler pikit;

    @Before
    public void freshPikit() {
        // Clearing sharedPrefs before init makes DriveAppConfig read its preferences again, from
        // this test's application rather than a previous one's.
        ReflectionHelpers.setStaticField(DriveAppConfig.class, "sharedPrefs", null);
        DriveAppConfig.init(app);
        // The Pikit module keeps singletons in statics that outlive a test. Nulling them makes
        // getInstance build new ones for the current app, and debug mode is forced off.
        ReflectionHelpers.setStaticField(PikitPreferences.class, "sPikitPreferences", null);
        ReflectionHelpers.setStaticField(PikitPreferences.class, "sIsInDebugMode", false);
        ReflectionHelpers.setStaticField(PikitServicesManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(PikitProvider.class, "sInstance", null);
        // Forgets any device address left over from an earlier connection.
        GATTAttributes.setBluetoothDeviceAddress(null);
        // The handler is taken from the shared test server and reset, so items, pairings and
        // subscriptions start empty.
        pikit = server.handler(PikitHandler.class);
        pikit.reset();
        // Initialised only after the statics are cleared and the handler is reset, so the new
        // manager reads the Pikit URL from the fresh preferences.
        PikitServicesManager.getInstance().init(PikitPreferences.getPikitUrl(), app, EventBus.getDefault(), DriveAppConfig.getAppUserAgent());
    }

    protected void signIn() {
        // A new connect manager under the preferences name connection_sharedprefs, the same name
        // the splash test's saved sign-in uses.
        connect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), app, EventBus.getDefault(),
                "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        // Each settle lets the asynchronous request finish before the next call needs its result;
        // the account info fetch needs the session that the login created.
        connect.login(LOGIN, "Drive2016!", "");
        settle();
        connect.fetchCurrentUserAccountInfo(true, STORE);
        settle();
        // the catalog and basket modules, as the home screen starts them
        MFCatalogSDK.getCatalogManager().init(app, DriveAppConfig.getFoodEcoCatalogueHostName(), "catalog", EventBus.getDefault(),
                DriveAppConfig.getAppUserAgent());
        // The basket is initialised with the DRIVE channel and STORE, the same store passed to the
        // account info fetch.
        MFBasketAPI basket = MFBasketSDK.getBasketAPI();
        basket.init(app, DriveAppConfig.getFoodEcoBasketHostName(), "DRIVE", STORE, "basket", EventBus.getDefault(),
                DriveAppConfig.getAppUserAgent(), DriveApplication.getInstance().isDebugMode());
        settle();
    }

    /** Marie's drive store, chosen as the store locator does (its details from the server). */
    protected void chooseStore() {
        chooseStoreFromServer(STORE);
    }

    /** A device paired to Marie on the server, on line, as after the wizard. */
    protected PikitDevice pairedDevice() throws Exception {
        // joinForTest puts the device on a network with the given name and password. The server
        // then records the pairing of its id, serial number and hardware version to USER.
        PikitDevice device = PikitDevice.standard();
        device.setBackend(server.baseUrl());
        device.joinForTest("Maison", "motdepasse1");
        pikit.pair(USER, device.pikitId, device.serialNumber, device.hardwareVersion);
        return device;
    }

    /** An item of Marie's list as the list screen holds it (the server's JSON, read as the app does). */
    protected PikitSLProduct listItem(String id) throws Exception {
        // Scans all of USER's items and keeps the last one whose id matches; when none matches,
        // json stays null.
        String json = null;
        for (JSONObject item : pikit.items(USER)) {
            if (item.getString("id").equals(id)) {
                json = item.toString();
            }
        }
        ObjectMapper mapper = new ObjectMapper();
        // Binds JSON keys to fields of any visibility while ignoring getters and setters; keys
        // with no matching field are skipped.
        mapper.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
        mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper.readValue(json, PikitSLProduct.class);
    }

    /** Lays out the screen that holds this view at the device's own size, as its window does. */
    protected static void layOut(android.view.View view) {
        android.view.View screen = view.getRootView();
        android.util.DisplayMetrics size = view.getResources().getDisplayMetrics();
        // EXACTLY specs force the root to the full display size, so a display 1280 pixels wide
        // measures the root at 1280 whatever the views ask for. layout then places it at the
        // origin, which gives the children real positions.
        screen.measure(android.view.View.MeasureSpec.makeMeasureSpec(size.widthPixels, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(size.heightPixels, android.view.View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, size.widthPixels, size.heightPixels);
    }

    /** A row of a recycler view as the screen shows it (scrolled to when below the fold). */
    protected static android.view.View row(android.support.v7.widget.RecyclerView list, int position) {
        layOut(list);
        // A RecyclerView holds view holders only for bound rows. When the position has none, the
        // list scrolls to it and is laid out again so that a holder exists.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            layOut(list);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The catalog's departments, as the home screen loads them for the chosen store. */
    protected void fetchCatalog() {
        // The store saved by chooseStore is read back through a StoreLocatorManager, and its ref,
        // services and format select the catalog; chooseStore must therefore run first.
        carrefour.module_storelocator.model.dao.SLStore store = new StoreLocatorManager(app, EventBus.getDefault(), "http://unused/", "99").getStore();
        MFCatalogSDK.getCatalogManager().fetchCatalog("convertigo/projects/CommonModule/.json?__sequence=GetAllNavigation", "drive", "",
                store.getRef(), "SVE", store.getServices(), store.getFormat(), false);
        settle();
    }

    /**
     * The tablet Pikit list as a user reaches it: the app's start (TabDESplashActivity, then the
     * home TabDEMasterActivity), the lists button of the home's toolbar, then the Pikit tab.
     */
    protected TabDEListesActivity pikitTabFromHome() throws Exception {
        // Marks the first launch as done before the app starts, so the start follows the path of a
        // returning user.
        DriveAppConfig.setFirstLaunch(false);
        TabDEMasterActivity home = (TabDEMasterActivity) startApp();
        // Earlier started intents are cleared, so the next one read is the one the lists button
        // starts.
        org.robolectric.Shadows.shadowOf(home).clearNextStartedActivities();
        home.getSupportActionBar().getCustomView().findViewById(R.id.home_menu_my_list_img).performClick();
        Intent started = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        // the home screen is left behind, as Android does
        mScreens.get(mScreens.size() - 1).pause().stop();
        // The activity class is taken from the started intent, and open builds that activity with
        // the intent. The unchecked cast relies on that class being TabDEListesActivity.
        TabDEListesActivity lists = open((Class<TabDEListesActivity>) Class.forName(started.getComponent().getClassName()), started).get();
        // bt_pikit switches the lists screen to the Pikit tab; settle lets its fragments and
        // requests finish.
        lists.findViewById(R.id.bt_pikit).performClick();
        settle();
        return lists;
    }

    protected static TabDEPikitShoppingListContainerFragment pikitContainer(TabDEListesActivity screen) {
        // Looks through the activity's top-level fragments for the container; a screen without the
        // Pikit tab fails the test with an AssertionError.
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabDEPikitShoppingListContainerFragment) {
                return (TabDEPikitShoppingListContainerFragment) f;
            }
        }
        throw new AssertionError("no Pikit tab");
    }

    protected static TabDEPikitShoppingList pikitList(TabDEListesActivity screen) {
        // The list lives in the container's child fragment manager, tagged with its simple class
        // name; the lookup gives null when it is not added.
        return (TabDEPikitShoppingList) pikitContainer(screen).getChildFragmentManager()
                .findFragmentByTag(TabDEPikitShoppingList.class.getSimpleName());
    }

    /** A tap on an entry of the Pikit tab's menu (0 list, 1 reminders, 2 pair, 3 my Pikit, 4 more info). */
    protected void menu(TabDEListesActivity screen, int entry) {
        // Menu entries are groups, so the group index is packed and turned into a flat position;
        // with no group expanded, entry 1 is flat position 1. The click goes through the list's
        // item-click path with a null view and id 0.
        android.widget.ExpandableListView menu = (android.widget.ExpandableListView) pikitContainer(screen).getView().findViewById(R.id.expandable_list);
        menu.performItemClick(null, menu.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForGroup(entry)), 0);
        settle();
    }

    /** The fragment the Pikit tab shows (its menu's choice). */
    protected static android.support.v4.app.Fragment pikitContent(TabDEListesActivity screen) {
        // Returns whichever fragment currently fills the content frame, which changes with each
        // menu click.
        return pikitContainer(screen).getChildFragmentManager().findFragmentById(R.id.pikit_shopping_list_content);
    }

    /**
     * A row of an expandable list as the screen shows it (laid out in its window, so that the
     * clicks of its views are not held back by a detached view's queue; scrolled to when below
     * the fold).
     */
    protected static android.view.View shownChild(android.widget.ExpandableListView list, int group, int child) {
        layOut(list);
        // The flat position counts every group row and expanded child above the wanted row. The
        // list's children cover only the visible window, so the child index is the flat position
        // minus the first visible position. A row outside that window is first brought in with
        // setSelection and a new layout.
        int flat = list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(group, child));
        if (flat < list.getFirstVisiblePosition() || flat > list.getLastVisiblePosition()) {
            list.setSelection(flat);
            layOut(list);
        }
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }
}
