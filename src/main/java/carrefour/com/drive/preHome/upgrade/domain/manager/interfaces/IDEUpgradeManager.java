/*
 * Starts an app version check; the call returns no result.
 */
package carrefour.com.drive.preHome.upgrade.domain.manager.interfaces;

public interface IDEUpgradeManager {

    void fetchAppCheckerStatus(String appName, String platform, String os, String appVersion, String storeId);

}
