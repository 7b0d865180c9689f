/*
 * Singleton that runs version checks and turns their callbacks into sticky event-bus events. init
 * must run first with a non-null context, because it supplies the context, the bus and the Volley
 * queue. fetchAppChecker checks connectivity, builds an operation with this provider as its
 * listener, and queues that operation's request. Each callback then posts an MFUpgradeEvent of
 * type failed, succeeded with the result, or blocked with the redirect URL and cookies.
 */
package carrefour.com.drive.preHome.upgrade.domain.provider;

import android.content.Context;

import carrefour.com.drive.preHome.upgrade.domain.operation.DEUpgradeOperation;
import carrefour.com.drive.preHome.upgrade.domain.operation.interfaces.IMFUpgradeOperationListener;
import carrefour.com.drive.preHome.upgrade.domain.provider.interfaces.IDEUpgradeProvider;
import carrefour.com.drive.preHome.upgrade.model.event.MFUpgradeEvent;
import carrefour.com.drive.preHome.upgrade.model.exceptions.MFUpgradeSDKException;
import carrefour.com.drive.preHome.upgrade.model.pojo.DEVersionUpgrade;
import carrefour.shopping_list_module.model.storage.preferences.MFShoppingListSharedPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.cysanex.utils.ConnectivityUtils;

import de.greenrobot.event.EventBus;

public class DEUpgradeProvider implements IDEUpgradeProvider, IMFUpgradeOperationListener {

    private static final String TAG = DEUpgradeProvider.class.getName();
    private static DEUpgradeProvider sInstance = null;
    private Context mContext;
    private EventBus mEventBus;
    private RequestQueue mRequestQueue;

    /**
     * Class constructor private for a singleton
     */
    private DEUpgradeProvider() {
    }

    /**
     * When offline, posts an mfNoConnection event with status 0 and returns false. When online, it
     * asks for connectivity a second time and returns that answer.
     */
    protected Boolean checkConnectivity() {
        if (!ConnectivityUtils.isConnected(mContext)) {
            MFUpgradeSDKException exception = new MFUpgradeSDKException(0, "no connection");
            MFUpgradeEvent upgradeEvent = new MFUpgradeEvent(MFUpgradeEvent.Type.mfNoConnection, exception);
            initPost(upgradeEvent);
            return false;
        }
        return ConnectivityUtils.isConnected(mContext);
    }

    public void initPost(MFUpgradeEvent upgradeEvent) {
        // Sticky, so subscribers that register later still receive the last event of this type.
        mEventBus.postSticky(upgradeEvent);
    }

    public synchronized void init(Context context, EventBus eventBus, String env) {
        mContext = context;
        mEventBus = eventBus;
        // Also initialises the shopping-list preferences with the given env on every call.
        MFShoppingListSharedPreferences.init(context, env);

        // The queue is created only once, from the application context. Later init calls reuse the
        // first queue.
        if (context != null && mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }

        if (sInstance == null) {
            sInstance = new DEUpgradeProvider();
        }
    }

    /**
     * Created lazily; the method is synchronized so concurrent first calls share one instance.
     */
    public static synchronized DEUpgradeProvider getInstance() {
        if (sInstance == null) {
            sInstance = new DEUpgradeProvider();
        }
        return sInstance;
    }

    /**
     * The tag is not used, and a null request is skipped. The queue exists only after init has run
     * with a non-null context.
     */
    public <T> void askOperationExecution(Request<T> request, String tag) {
        if (request != null) {
            mRequestQueue.add(request);
        }
    }

    @Override
    public void onUpgradeError(MFUpgradeSDKException exception) {
        MFUpgradeEvent upgradeEvent = new MFUpgradeEvent(MFUpgradeEvent.Type.mfUpgradeFailed, exception);
        initPost(upgradeEvent);
    }

    @Override
    public void onUpgradeSuccess(DEVersionUpgrade versionUpgrade) {
        MFUpgradeEvent upgradeEvent = new MFUpgradeEvent(MFUpgradeEvent.Type.mfUpgradeSuccessed);
        // The parsed result rides on the event as its argument.
        upgradeEvent.setArguments(versionUpgrade);
        initPost(upgradeEvent);
    }


    @Override
    public void onUpgradeError(String redirectUrl, String cookies) {
        MFUpgradeEvent upgradeEvent = new MFUpgradeEvent(MFUpgradeEvent.Type.mfUpgradeBlocked);
        // The redirect URL and the cookie value are passed, in that order, as the event arguments.
        upgradeEvent.setArguments(redirectUrl,cookies);
        initPost(upgradeEvent);
    }

    @Override
    public void fetchAppChecker(String url, String appName, String platform, String os, String appVersion, String storeId) {
        // When offline, no operation is built; the event posted by checkConnectivity is the only
        // outcome.
        if (checkConnectivity()) {
            final DEUpgradeOperation upgradeOperation = new DEUpgradeOperation(url, appName, platform, os, appVersion, storeId, this);
            askOperationExecution(upgradeOperation.getRequest(), "fetchAppChecker");
        }
    }

}
