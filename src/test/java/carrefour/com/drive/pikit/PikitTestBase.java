package carrefour.com.drive.pikit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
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
import carrefour.module_storelocator.model.event.StorelocatorEvent;
import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;
import carrefour.stub.AppTestBase;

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
 * Pikit state empty, Marie signed in with her drive store chosen, and the screens closed after
 * each test.
 */
public abstract class PikitTestBase extends AppTestBase {

    public static final String LOGIN = "marie.durand@example.com";
    public static final String USER = "u-1001";
    public static final String STORE = "1001";

    protected final Application app = RuntimeEnvironment.getApplication();
    protected final List<ActivityController<? extends Activity>> mScreens = new ArrayList<>();
    protected MFConnectManager connect;
    protected PikitHandler pikit;

    @Before
    public void freshPikit() {
        ReflectionHelpers.setStaticField(DriveAppConfig.class, "sharedPrefs", null);
        DriveAppConfig.init(app);
        ReflectionHelpers.setStaticField(PikitPreferences.class, "sPikitPreferences", null);
        ReflectionHelpers.setStaticField(PikitPreferences.class, "sIsInDebugMode", false);
        ReflectionHelpers.setStaticField(PikitServicesManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(PikitProvider.class, "sInstance", null);
        GATTAttributes.setBluetoothDeviceAddress(null);
        pikit = server.handler(PikitHandler.class);
        pikit.reset();
        PikitServicesManager.getInstance().init(PikitPreferences.getPikitUrl(), app, EventBus.getDefault(), DriveAppConfig.getAppUserAgent());
    }

    @After
    public void closeScreens() {
        for (int i = mScreens.size() - 1; i >= 0; i--) {
            try {
                mScreens.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen the test finished already
            }
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    protected void signIn() {
        connect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), app, EventBus.getDefault(),
                "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        connect.login(LOGIN, "Drive2016!", "");
        settle();
        connect.fetchCurrentUserAccountInfo(true, STORE);
        settle();
        // the catalog and basket modules, as the home screen starts them
        MFCatalogSDK.getCatalogManager().init(app, DriveAppConfig.getFoodEcoCatalogueHostName(), "catalog", EventBus.getDefault(),
                DriveAppConfig.getAppUserAgent());
        MFBasketAPI basket = MFBasketSDK.getBasketAPI();
        basket.init(app, DriveAppConfig.getFoodEcoBasketHostName(), "DRIVE", STORE, "basket", EventBus.getDefault(),
                DriveAppConfig.getAppUserAgent(), DriveApplication.getInstance().isDebugMode());
        settle();
    }

    public static class StoreEvents {
        public final List<StorelocatorEvent> got = new ArrayList<>();

        public void onEvent(StorelocatorEvent event) {
            got.add(event);
        }
    }

    /** Marie's drive store, chosen as the store locator does (its details from the server). */
    protected void chooseStore() {
        StoreEvents events = new StoreEvents();
        EventBus.getDefault().register(events);
        StoreLocatorManager sl = new StoreLocatorManager(app, EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(), "99",
                DriveAppConfig.getAppUserAgent());
        sl.searchStoreDetail(STORE);
        settle();
        EventBus.getDefault().unregister(events);
        for (StorelocatorEvent e : events.got) {
            if (e.getType() == StorelocatorEvent.Type.mfDetailStoreSuccessed) {
                sl.saveStore(e.getDocumentDetail());
            }
        }
        settle();
    }

    /** A device paired to Marie on the server, on line, as after the wizard. */
    protected PikitDevice pairedDevice() throws Exception {
        PikitDevice device = PikitDevice.standard();
        device.setBackend(server.baseUrl());
        device.joinForTest("Maison", "motdepasse1");
        pikit.pair(USER, device.pikitId, device.serialNumber, device.hardwareVersion);
        return device;
    }

    /** An item of Marie's list as the list screen holds it (the server's JSON, read as the app does). */
    protected PikitSLProduct listItem(String id) throws Exception {
        String json = null;
        for (JSONObject item : pikit.items(USER)) {
            if (item.getString("id").equals(id)) {
                json = item.toString();
            }
        }
        ObjectMapper mapper = new ObjectMapper();
        mapper.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
        mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper.readValue(json, PikitSLProduct.class);
    }

    /** The rows of a recycler view, laid out as on a tablet screen. */
    protected static android.view.View row(android.support.v7.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 2000);
        return list.getChildAt(position);
    }

    protected <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mScreens.add(controller);
        settle();
        return controller;
    }
}
