/*
 * Contract for the list screens' workflow host: it exposes the product workflow container listener
 * and navigates to settings.
 */
package carrefour.com.drive.pikit.presentation.views_interfaces;

import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;

public interface IDEListesWorkFlowListener  {


    DEComConfigWorkFlowContainerListener getProductWorkFlowContainerListener();

    void goSettingView();
}
