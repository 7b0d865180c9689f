/*
 * Presenter for the first configuration step: lifecycle hooks, bundle restore and step tagging
 * inherited from the common step contract.
 */
package carrefour.com.drive.pikit.presentation.views_interfaces;

import android.os.Bundle;

public interface IDEPikitConfStepOnePresenter extends IDEPikitCommonConfigStepPresenter {


    public void onCreate(Bundle savedInstanceState);

    public void onStart();

    public void onResume();

    public void onPause();

    public void onSaveInstanceState(Bundle outState);

    public void onStop();

    public void onDestroy();

    public void updateValuesFromBundle(Bundle savedInstanceState);



}
