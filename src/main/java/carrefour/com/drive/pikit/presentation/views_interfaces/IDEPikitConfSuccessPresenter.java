/*
 * Presenter for the configuration success screen: lifecycle hooks, bundle restore and a handler
 * for the validate button.
 */
package carrefour.com.drive.pikit.presentation.views_interfaces;

import android.os.Bundle;

public interface IDEPikitConfSuccessPresenter {



    public void onCreate(Bundle savedInstanceState);

    public void onStart();

    public void onResume();

    public void onPause();

    public void onSaveInstanceState(Bundle outState);

    public void onStop();

    public void onDestroy();

    public void updateValuesFromBundle(Bundle savedInstanceState);

    public void onValidateBtnClicked();
}
