/*
 * Marker type for the upgrade screen; it declares no callbacks.
 */
package carrefour.com.drive.preHome.presentation.views_interfaces;

public interface IDEUpgradeView {
}
