/*
 * Upgrade presenter contract whose only entry point is creation.
 */
package carrefour.com.drive.preHome.presentation.views_interfaces;

public interface IDEUpgradePresenter {

    void onCreate();
}
