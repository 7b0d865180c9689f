/*
 * Contract for a level-three catalog presenter: it receives bundle values, follows view lifecycle
 * callbacks, handles catalog item clicks and can hide the keyboard.
 */
package carrefour.com.drive.catalog.presentation.interfaces;

import android.os.Bundle;

import com.cysanex.module.mfcatalog.CatalogItem;

public interface IDECatalogLevelThreePresenter {
    void updateValuesFromBundle(Bundle pBundle);

    void onCreateView(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroyView();

    void onStart();

    void onItemClicked(CatalogItem pItem);

    void hideKeyBoard();
}
