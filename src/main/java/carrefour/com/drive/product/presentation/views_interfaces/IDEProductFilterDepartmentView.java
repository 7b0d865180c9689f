/*
 * View contract for the department filter: a list of CatalogItem entries plus the reference of the
 * selected one, given both on first draw and on refresh.
 */
package carrefour.com.drive.product.presentation.views_interfaces;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.List;

public interface IDEProductFilterDepartmentView
{
    void updateUI(List<CatalogItem> mDepartmentList, String mDepartmentSelectedRef);
    void updateAdapter(List<CatalogItem> mDepartmentList, String mDepartmentSelectedRef);

}
