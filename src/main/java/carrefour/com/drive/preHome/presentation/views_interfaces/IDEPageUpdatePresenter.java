/*
 * Presenter contract for an update page: it receives the Activity's lifecycle callbacks, with
 * creation given the launching Intent, plus the click on the update button.
 */
package carrefour.com.drive.preHome.presentation.views_interfaces;

import android.content.Intent;

public interface IDEPageUpdatePresenter {

    void onCreate(final android.content.Intent intent);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onUpdateClickedOn();

}
