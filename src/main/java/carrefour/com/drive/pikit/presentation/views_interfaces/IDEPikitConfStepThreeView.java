package carrefour.com.drive.pikit.presentation.views_interfaces;

import android.annotation.TargetApi;
import android.os.Build;

import carrefour.com.pikit_android_module.domain.services.WifiObject;

import java.util.ArrayList;

/**
 * View for the Wi-Fi step. It covers the scan results and the disconnected, failure and empty
 * states.
 */
public interface IDEPikitConfStepThreeView {

    public void initUI();

    /**
     * method to set common component parameters in toolbar
     */
    public void setTileBar(String tileBarName);

    /**
     * method to show custom progress Bar
     */
    void showProgress();

    /**
     * method to hide view progress
     */
    void hideProgress();


    /**
     * The adapter receives both the scan list and an error entry to display.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    void updtaeAdapter(ArrayList<WifiObject> wifiArrayList, WifiObject wifiErrorObject);

    void displayPikitDisconnectedView();

    void displayPikitAssociationFailedView();

    void displayPikitWifiEmptyView();

    void displayPikitStepThreeMainViewView();

    /**
     * The go-to methods move the workflow to another configuration step or screen.
     */
    void goToPikitConfigSuccess();

    void goToPikitConfigStepOne();

    void goToPikitConfigStepTwo();

    void displayMessage(String msg);

    /**
     * method to enable Validate view
     * @param enable
     */
    void enableValidateView(boolean enable);

    void goToPikitWIfiNotFoundView();

    /**
     * A password error stays shown until resettWifiPwdError is called.
     */
    void setWifiPwdError(String pwdError);

    void resettWifiPwdError();


    void settWifiPwdEdtFocus(boolean hasFocus);



    void hideMainPikitStepThreeView();

}
