/*
 * View contract for the sort filter: it gets the current ProductFilter.SortType and the list of
 * Sort options, both on first draw and on refresh.
 */
package carrefour.com.drive.product.presentation.views_interfaces;

import carrefour.com.drive.product.utils.ProductFilter;
import carrefour.module.mfproduct.model.pojo.Sort;

import java.util.List;

public interface IDEProductFilterSortView
{
    void updateUI(ProductFilter.SortType mCurrentSortType, List<Sort> mListSorts);
    void updateAdapter(ProductFilter.SortType mCurrentSortType, List<Sort> mListSorts);

}
