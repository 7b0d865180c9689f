/*
 * Entry point for the version check. The constructor stores the service base URL in a static field
 * and initialises the shared provider. Each status fetch passes that URL and the app details to
 * the provider, and the result later arrives as an event on the event bus rather than as a return
 * value.
 */
package carrefour.com.drive.preHome.upgrade.domain.manager;

import android.content.Context;

import carrefour.com.drive.preHome.upgrade.domain.manager.interfaces.IDEUpgradeManager;
import carrefour.com.drive.preHome.upgrade.domain.provider.DEUpgradeProvider;

import de.greenrobot.event.EventBus;

public class DEUpgradeManager implements IDEUpgradeManager {

    private static final String TAG = DEUpgradeManager.class.getName();

    /**
     * Static, so every fetch uses the URL from the most recently constructed manager.
     */
    private static String host = null;

    private EventBus mEventBus;

    private Context mContext;

    public DEUpgradeManager(String url, Context context, EventBus eventBus, String env) {
        mEventBus = eventBus;
        mContext = context;
        host = url;
        DEUpgradeProvider.getInstance().init(mContext, mEventBus, env);
    }

    public DEUpgradeProvider getProvider() {
        return DEUpgradeProvider.getInstance();
    }

    public static String getURL() {
        return host;
    }

    @Override
    public void fetchAppCheckerStatus(String appName, String platform, String os, String appVersion, String storeId) {
        getProvider().fetchAppChecker(getURL(), appName, platform, os, appVersion, storeId);
    }
}
