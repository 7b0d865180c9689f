/*
 * Contract for a top-level catalog presenter with bundle input, lifecycle callbacks, catalog item
 * clicks and keyboard hiding.
 */
package carrefour.com.drive.catalog.presentation.interfaces;

import android.os.Bundle;

import com.cysanex.module.mfcatalog.CatalogItem;

public interface IDECatalogPresenter {

    void updateValuesFromBundle(Bundle pBundle);

    void onCreateView(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onStart();

    void onDestroyView();

    void onItemClicked(CatalogItem pItem);

    void hideKeyBoard();

}
