/*
 * Presenter for the not-yet-configured screen: lifecycle hooks, bundle restore and a handler for
 * the configure button.
 */
package carrefour.com.drive.pikit.presentation.views_interfaces;

import android.os.Bundle;

public interface IDEPikitNotConfiguredPresenter {



    public void onCreate(Bundle savedInstanceState);

    public void onStart();

    public void onResume();

    public void onPause();

    public void onSaveInstanceState(Bundle outState);

    public void onStop();

    public void onDestroy();

    public void updateValuesFromBundle(Bundle savedInstanceState);

    public void onConfigurePikitClicked();
}
