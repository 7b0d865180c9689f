package carrefour.com.drive.pikit.presentation.views_interfaces;

/**
 * View for the Bluetooth step. It covers permission requests, the not-enabled and not-found
 * states, and the main view.
 */
public interface IDEPikitConfStepTwoView {

    public void initUI ();
    /**
     * method to set common component parameters in toolbar
     */
    public void setTileBar(String tileBarName);



    /**
     * method to show custom progress Bar
     */
    void showProgress ();

    /**
     * method to hide view progress
     */
    void hideProgress();

    void displayPikitBLENotENABLEDView();

    void displayPikitStepTwoMainView();

    void goToPikitBLENotFoundView();

    void setPikitNameTxt(String bleDeviceName);

    void goToPreviousView();

    /**
     * Lets the presenter skip view updates when the view is not showing.
     */
    boolean isViewVisible();

    void restartBLEDiscovering();

    void goToBELConfigNextStep();

    void displayError(String error);

    /**
     * Asks for Bluetooth to be enabled and for coarse location permission.
     */
    void askBLERequest();

    void askBLECoarseLocationRequest();
}
