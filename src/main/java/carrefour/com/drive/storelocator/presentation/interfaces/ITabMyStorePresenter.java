/*
 * Declares a my-store presenter's lifecycle hooks, with creation fed from an Intent, plus basket
 * click handling and a flag telling whether the basket has been launched.
 */
package carrefour.com.drive.storelocator.presentation.interfaces;

import android.content.Intent;

public interface ITabMyStorePresenter {

    void onDestroy();

    void onResume();

    void onCreate(Intent intent);

    void onPause();

    void onBasketClicked();

    void setBasketIsLaunch(boolean pIsBabletActivityIsLaunch);
}
