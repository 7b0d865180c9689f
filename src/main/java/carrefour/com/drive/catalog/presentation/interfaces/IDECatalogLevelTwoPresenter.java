/*
 * Contract for a level-two catalog presenter: bundle input, lifecycle callbacks, item clicks, node
 * loading through loadNodes and keyboard hiding.
 */
package carrefour.com.drive.catalog.presentation.interfaces;

import android.os.Bundle;

import com.cysanex.module.mfcatalog.CatalogItem;

public interface IDECatalogLevelTwoPresenter {

    void updateValuesFromBundle(Bundle pBundle);

    void onCreateView(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onStart();

    void onDestroyView();

    void onItemClicked(CatalogItem pItem);

    void loadNodes();

    void hideKeyBoard();

}
