/*
 * Declares the presenter for the tabbed account screen: lifecycle hooks, handlers for user-info,
 * basket and logout clicks, and a flag recording whether the basket was launched.
 */
package carrefour.com.drive.account.presentation.views_interfaces;

import android.os.Bundle;

public interface ITabDEAccountPresenter {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void finish();

    void onClickUserInfo();

    void onResumeFragment();

    void onCLickLogOut();

    void onBasketClicked();

    void logOut();

    boolean isCalledFromRecoveryView();

    void setBasketIsLaunch(boolean isLaunch);

}
