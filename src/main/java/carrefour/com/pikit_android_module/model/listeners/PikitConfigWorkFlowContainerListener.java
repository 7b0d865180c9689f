package carrefour.com.pikit_android_module.model.listeners;

/**
 * Interface used to navigate between the config steps
 */
public interface PikitConfigWorkFlowContainerListener {

    /**
     * Listener raised when the user wants to go to the next step in the config
     */
    void goToNextConfigStep();

    /**
     * Listener raised when the user wants to go to the previous step in the config
     */
    void goToPreviousConfigStep();

    /**
     * Listener raised when the user wants to go to a specific step in the config
     *
     * @param configToDisplay Integer for the step index to display
     */
    void goToConfigStep(int configToDisplay);
}
