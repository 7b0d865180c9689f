/*
 * Contract for the top-level catalog screen: it shows catalog items with product and subgroup
 * flags, toggles a progress bar, and shows or hides a scan header.
 */
package carrefour.com.drive.catalog.presentation.interfaces;

import carrefour.com.drive.home.presentation.views_interfaces.DECatalogConfigWorkFlowContainerListener;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.List;

public interface IDECatalogView {
    void showCatalog(List<CatalogItem> items, boolean hasProducts, boolean hasSubGroups);

    void showProgressBar();

    void hideProgressBar();

    /**
     * show selects whether the scan header is displayed or hidden.
     */
    void setScanHeader(boolean show);

    void setHeaderIfNecessary();

    DECatalogConfigWorkFlowContainerListener getDECatalogConfigWorkFlowContainerListener();
}
