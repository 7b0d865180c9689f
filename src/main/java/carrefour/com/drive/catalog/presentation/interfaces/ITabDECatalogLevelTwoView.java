/*
 * Contract for the tab variant of the level-two catalog screen: it shows items with product and
 * subgroup flags, toggles a progress bar and loads a header background.
 */
package carrefour.com.drive.catalog.presentation.interfaces;

import carrefour.com.drive.home.presentation.views_interfaces.DECatalogConfigWorkFlowContainerListener;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.List;

public interface ITabDECatalogLevelTwoView {
    void showCatalog(List<CatalogItem> items, boolean hasProducts, boolean hasSubGroups);

    void showProgressBar();

    void hideProgressBar();

    void loadHeaderBackground(String banner, String departmentRef, String title);

    DECatalogConfigWorkFlowContainerListener getDECatalogConfigWorkFlowContainerListener();

}
