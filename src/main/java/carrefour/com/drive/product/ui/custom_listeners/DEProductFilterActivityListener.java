package carrefour.com.drive.product.ui.custom_listeners;

import carrefour.com.drive.product.model.DepartmentItems;
import carrefour.com.drive.product.utils.IProductFilter;
import carrefour.com.drive.product.utils.ProductFilter;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.com.drive.service.wrappers.dto.TermDTO;
import carrefour.module.mfproduct.model.pojo.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks from the product filter screen to its host, one per control that opens a sub-screen or
 * applies the filter.
 */
public interface DEProductFilterActivityListener {
    // When validate button pressed
    void onValidateClicked(IProductFilter oldProductFilter, String budgetSelection, List<FacetDTO> facetDTOList);

    // When sort is clicked
    void onSortClickedGotoFragmentSort(ProductFilter.SortType sortType, List<Sort> items, String selected, String savedOrder);

    // When brand is clicked
    void onBrandClickedGotoFragmentBrand(ArrayList<String> list);

    // When combo is clicked
    void onComboClicked(String myMixTempFacetId, List<TermDTO> facetDTOList);

    //When department is clicked
    void onDepartmentClickedGotoFragmentDepartement(DepartmentItems department);

    //When departement is clicked in discount section
    void onDepartmentClickedGotoFragmentDiscountDepartment(DepartmentItems department);
}
