/*
 * Contract for the tab variant of the level-three catalog screen: it sets the title, department
 * details, item list, open group and header background.
 */
package carrefour.com.drive.catalog.presentation.interfaces;

import carrefour.com.drive.home.presentation.views_interfaces.DECatalogConfigWorkFlowContainerListener;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.List;

public interface ITabDECatalogLevelThreeView {

    void updateTitle(String title);

    void updateUI(String departmentRef, String departmentName, CatalogItem pCurrentDepartmentItem);

    void updateAdapter(List<CatalogItem> items, String openGroupRef);

    void updateOpenGroup(String groupRef);

    void loadHeaderBackground(String banner, String departmentRef, String title);

    DECatalogConfigWorkFlowContainerListener getDECatalogConfigWorkFlowContainerListener();

    /**
     * Receives the title, a supermarket title tag, a category reference and a tracking tag, which
     * the presenter provides when the header title is clicked.
     */
    void onHeaderTitleClicked(String title, String superMarketTitleTag, String categoryRef , String trackingTag);
}
