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
import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.domain.providers.PikitProvider;
import carrefour.com.pikit_android_module.domain.services.GATTAttributes;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.stub.AppTestBase;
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
        // the basket module, as the home screen starts it
        MFBasketAPI basket = MFBasketSDK.getBasketAPI();
        basket.init(app, DriveAppConfig.getFoodEcoBasketHostName(), "DRIVE", STORE, "basket", EventBus.getDefault(),
                DriveAppConfig.getAppUserAgent(), DriveApplication.getInstance().isDebugMode());
        basket.getUserBasket("service/basket?", connect.getUserId(), false, connect.getAccessToken(), "1A");
        settle();
    }

    protected static SLStore chooseStore() {
        SLStore store = new SLStore();
        store.setRef(STORE);
        store.setName("Drive Paris");
        store.setFormat("HYPER");
        store.setServices("DRIVE");
        new StoreLocatorManager(RuntimeEnvironment.getApplication(), EventBus.getDefault(), "http://unused/", "99").saveStore(store);
        return store;
    }

    /** A device paired to Marie on the server, on line, as after the wizard. */
    protected PikitDevice pairedDevice() throws Exception {
        PikitDevice device = PikitDevice.standard();
        device.setBackend(server.baseUrl());
        device.joinForTest("Maison", "motdepasse1");
        pikit.pair(USER, device.pikitId, device.serialNumber, device.hardwareVersion);
        return device;
    }

    protected <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mScreens.add(controller);
        settle();
        return controller;
    }
}
