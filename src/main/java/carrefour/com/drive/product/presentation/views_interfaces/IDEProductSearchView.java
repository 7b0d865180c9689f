/*
 * View contract for the catalog search screen: it shows a list of CatalogItem entries and toggles
 * a progress bar.
 */
package carrefour.com.drive.product.presentation.views_interfaces;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.List;

public interface IDEProductSearchView {

    void showCatalog(List<CatalogItem> categoryBanner);

    void showProgressBar();

    void hideProgressBar();
}
