/*
 * View contract for the R1 department filter: DepartmentItem entries with a parallel list of
 * selection flags. updateAdapter refreshes only the flags.
 */
package carrefour.com.drive.product.presentation.views_interfaces;

import carrefour.com.drive.product.model.DepartmentItem;

import java.util.ArrayList;

public interface IDEProductFilterR1DepartmentView
{
    void updateUI(ArrayList<DepartmentItem> mDepartmentListFiltered, ArrayList<Boolean> mIsSelected);
    void updateAdapter(ArrayList<Boolean> mIsSelected);

}
