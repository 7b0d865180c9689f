/*
 * Presenter contract for the pre-home screen: it receives lifecycle calls, saves and restores its
 * state through a Bundle, and starts the lookup of the device's current city.
 */
package carrefour.com.drive.preHome.presentation.views_interfaces;

import android.os.Bundle;

public interface IDEPreHomePresenter {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void startFetchCityTask();

    void fetchCurrentCity();

    void onSaveInstanceState(Bundle savedInstanceState);

    void updateValuesFromBundle(Bundle savedInstanceState);

}
