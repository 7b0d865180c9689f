/*
 * Contract for the level-three catalog screen that a presenter drives, covering header setup,
 * department details, the item list with one open group, and the header background.
 */
package carrefour.com.drive.catalog.presentation.interfaces;

import carrefour.com.drive.home.presentation.views_interfaces.DECatalogConfigWorkFlowContainerListener;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.List;

public interface IDECatalogLevelThreeView {
    void setHeaderIfNecessary();

    void updateUI(String departmentRef, String departmentName, CatalogItem pCurrentDepartmentItem);

    /**
     * openGroupRef names the group to show as open among the supplied items.
     */
    void updateAdapter(List<CatalogItem> items, String openGroupRef);

    void updateOpenGroup(String groupRef);

    void loadHeaderBackground(String url, String ref_id, String department_level_two);

    DECatalogConfigWorkFlowContainerListener getDECatalogConfigWorkFlowContainerListener();
}
