/*
 * Catalog presenter that keeps all DECatalogPresenter behaviour except view creation, which here
 * only reads the saved Bundle through updateValuesFromBundle.
 */
package carrefour.com.drive.catalog.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import carrefour.com.drive.catalog.presentation.interfaces.IDECatalogView;

/**
 * Presenter du catalogue
 */
public class TabDECatalogPresenter extends DECatalogPresenter {

    public TabDECatalogPresenter(Context context, IDECatalogView testActivity) {
        super(context, testActivity);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        updateValuesFromBundle(savedInstanceState);
    }
}
