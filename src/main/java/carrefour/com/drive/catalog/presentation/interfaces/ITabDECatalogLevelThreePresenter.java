/*
 * Contract for the tab variant of the level-three catalog presenter, which adds header-title
 * clicks to the bundle, lifecycle, item-click and keyboard methods.
 */
package carrefour.com.drive.catalog.presentation.interfaces;

import android.os.Bundle;

import com.cysanex.module.mfcatalog.CatalogItem;

/**
 * onHeaderTitleClicked takes no arguments, so the presenter supplies the data the view's own
 * onHeaderTitleClicked needs.
 */
public interface ITabDECatalogLevelThreePresenter {
    void updateValuesFromBundle(Bundle pBundle);

    void onCreateView(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroyView();

    void onStart();

    void onItemClicked(CatalogItem pItem);

    void hideKeyBoard();

    void onHeaderTitleClicked();
}
