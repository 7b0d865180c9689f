/*
 * Contract for the tab variant of the level-two catalog presenter: bundle input, lifecycle
 * callbacks, item clicks and keyboard hiding.
 */
package carrefour.com.drive.catalog.presentation.interfaces;

import android.os.Bundle;

import com.cysanex.module.mfcatalog.CatalogItem;

public interface ITabDECatalogLevelTwoPresenter {

    void updateValuesFromBundle(Bundle pBundle);

    void onCreateView(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onStart();

    void onDestroyView();

    void onItemClicked(CatalogItem pItem);

    void hideKeyBoard();

}
