/*
 * Declares the filter and sort state of a product list: selected brand names, department items, a
 * discount flag, keyed filter terms, sorted terms, and a sort type, name and field. ProductFilter
 * implements it and supplies the SortType enum used here, and ProductFilterUtils and
 * ProductTagUtils read it to build display and tag strings.
 */
package carrefour.com.drive.product.utils;

import carrefour.com.drive.product.model.DepartmentItems;

import java.util.ArrayList;
import java.util.HashMap;

public interface IProductFilter {

	String getSortField();

	void setSortField(String sortField);

	boolean hasSort();

	boolean hasFilterBrand();

	boolean hasDepartmentItems();

	void setFilterTerms(HashMap<String, ArrayList<String>> terms);

	HashMap<String, ArrayList<String>> getFilterTerms();

	void setSortedTerms(HashMap<String, String> sortedTerms);

	ProductFilter.SortType getSortType();

	void setSortType(ProductFilter.SortType sortType);

	boolean isDiscount();

	void setDiscount(boolean isDiscount);

	boolean isNoFilter();

	boolean isNoSort();

	/**
	 * In ProductFilter this ignores filter terms and sorting and checks only brands, departments
	 * and the discount flag.
	 */
	boolean isNoFilterWithoutSort();

	void resetFilters();

	ArrayList<String> getFilterBrandNames();

	void setFilterBrandNames(ArrayList<String> filterBrandNames);

	DepartmentItems getDepartmentItems();

	void setDepartmentItems(DepartmentItems departmentItems);

	void setSortName(String sortName);

	String getSortName();

	String getNumberFilter();

	HashMap<String, String> getSortedTerms();

	boolean getIResetFilter();

	void setIsResetFilter(boolean resetFilter);
}
