/*
 * Presenter for the Bluetooth configuration step: lifecycle hooks, bundle restore, adapter setup,
 * device discovery, device selection and inherited step tagging.
 */
package carrefour.com.drive.pikit.presentation.views_interfaces;

import android.content.Context;
import android.os.Bundle;

public interface IDEPikitConfStepTwoPresenter extends IDEPikitCommonConfigStepPresenter{


    public void onCreate(Bundle savedInstanceState);

    public void onStart();

    public void onResume();

    public void onPause();

    public void onSaveInstanceState(Bundle outState);

    public void onStop();

    public void onDestroy();

    public void updateValuesFromBundle(Bundle savedInstanceState);

    /**
     * Takes a Context to set up the Bluetooth adapter; expected before doBLTDiscovery.
     */
    void initBLTAdapter(Context context);

    void doBLTDiscovery();

    void onDeviceSelected(String device);

}
