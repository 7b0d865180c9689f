/*
 * Presenter for the Wi-Fi configuration step: lifecycle hooks, bundle restore, choosing a network
 * from a scan, password-driven validate state and submission, plus inherited step tagging.
 */
package carrefour.com.drive.pikit.presentation.views_interfaces;

import android.os.Bundle;

import carrefour.com.pikit_android_module.domain.services.WifiObject;

public interface IDEPikitConfStepThreePresenter extends IDEPikitCommonConfigStepPresenter {

    public void onCreate(Bundle savedInstanceState);

    public void onStart();

    public void onResume();

    public void onPause();

    public void onSaveInstanceState(Bundle outState);

    public void onStop();

    public void onDestroy();

    public void updateValuesFromBundle(Bundle savedInstanceState);

    /**
     * Receives the network the user picked from the scanned list.
     */
    public void onWifiSelected(WifiObject selectedWifi);

     public void onValidateBtnClicked(String hint);

    public void scanPikitWifis();

    /**
     * Called with the typed password so that the validate button's enabled state can be
     * recomputed.
     */
    public void updateValidateBtnStatus(String pwd);
}
