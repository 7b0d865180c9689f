/*
 * Outcomes of one check: a parsed result, a failure exception, or a block carrying a redirect URL
 * and cookie value.
 */
package carrefour.com.drive.preHome.upgrade.domain.operation.interfaces;

import carrefour.com.drive.preHome.upgrade.model.exceptions.MFUpgradeSDKException;
import carrefour.com.drive.preHome.upgrade.model.pojo.DEVersionUpgrade;

public interface IMFUpgradeOperationListener {

    void onUpgradeSuccess(DEVersionUpgrade versionUpgrade);

    void onUpgradeError(MFUpgradeSDKException exception);

    void onUpgradeError(String redirectUrl, String rawCookies);
}
