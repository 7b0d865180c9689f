/*
 * Declares the lifecycle calls for a tabbed lists screen; onSaveInstanceState and onPause both
 * receive the Bundle to write and the index of the selected tab.
 */
package carrefour.com.drive.shopping_list.presentation.views_interfaces;

import android.os.Bundle;

public interface IDEListesPresenter {

    /*routes*/
    void goToMesListes();

     void updateCurrentSelection(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState, int selectedTab);

    void onCreateView(Bundle arguments);

    void onDestroy();

    void onPause(Bundle outState, int selectedTab);

    void onResumeFragment();

    void onResume();
}
