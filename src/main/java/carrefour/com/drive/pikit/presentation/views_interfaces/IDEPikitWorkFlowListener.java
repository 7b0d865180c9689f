package carrefour.com.drive.pikit.presentation.views_interfaces;

import android.os.Bundle;

/**
 * Navigation contract between the configuration steps and their container.
 */
public interface IDEPikitWorkFlowListener {

    /**
     * method to Start step in pikitWorkflow with given parameters
     *
     * @param nextStep is the given Anchor position
     * @param addToBackstack a boolean value to true if we want to add fragment to backstack, false otherwise
     */
    public void goToWCWorkFlowStep (int nextStep, boolean addToBackstack, Bundle bundle);

    /**
     * method to show Common tileBar
     */
     void showTitleBar();

     /**
      * Shows the title bar with the given title.
      */
     void showTitleBar(String title);

    /**
     * method to hide Common tileBar
     */
    void hideTleBar();
}
