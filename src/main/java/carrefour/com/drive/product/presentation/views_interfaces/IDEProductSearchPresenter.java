/*
 * Presenter contract for the catalog search screen. It has lifecycle callbacks starting with
 * onCreateView and restores from a Bundle. It also handles a chosen CatalogItem and sends a
 * scan-search tag.
 */
package carrefour.com.drive.product.presentation.views_interfaces;

import android.os.Bundle;

import com.cysanex.module.mfcatalog.CatalogItem;

public interface IDEProductSearchPresenter {

    void onCreateView(Bundle savedInstanceState);

    void updateValuesFromBundle(Bundle savedInstanceState);

    void onStart();

    void onPause();

    void onResume();

    void onDestroyView();

    void onItemClicked(CatalogItem catalogItem);

    void sendTagScanSearch();

}
