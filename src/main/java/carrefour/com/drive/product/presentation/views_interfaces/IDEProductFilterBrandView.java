/*
 * View contract for brand filtering: brand names paired with a parallel list of selection flags.
 */
package carrefour.com.drive.product.presentation.views_interfaces;

import java.util.ArrayList;

public interface IDEProductFilterBrandView
{
    void updateUI(ArrayList<String> mBrandList, ArrayList<Boolean> mSelectedBrands);
    void updateAdapter(ArrayList<Boolean> mSelectedBrands);
}
