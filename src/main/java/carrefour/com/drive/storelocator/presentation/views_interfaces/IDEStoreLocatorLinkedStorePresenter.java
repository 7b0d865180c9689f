/*
 * Lifecycle hooks of a linked-store presenter, including restoring values from a saved Bundle
 * alongside onCreate.
 */
package carrefour.com.drive.storelocator.presentation.views_interfaces;

import android.os.Bundle;

public interface IDEStoreLocatorLinkedStorePresenter {

    void onCreate(Bundle savedInstanceState);

    void updateValuesFromBundle(Bundle savedInstanceState);

    void onPause();

    void onResume();

    void onDestroy();
}
