/*
 * Contract for the level-two catalog screen: it shows the item list with flags for products and
 * subgroups, toggles a progress bar and loads a header background.
 */
package carrefour.com.drive.catalog.presentation.interfaces;

import carrefour.com.drive.home.presentation.views_interfaces.DECatalogConfigWorkFlowContainerListener;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.List;

public interface IDECatalogLevelTwoView {
    void showCatalog(List<CatalogItem> items, boolean hasProducts, boolean hasSubGroups);

    void showProgressBar();

    void hideProgressBar();

    void loadHeaderBackground(String url, String ref_id, String department_level_two);

    DECatalogConfigWorkFlowContainerListener getDECatalogConfigWorkFlowContainerListener();

}
