/*
 * Holds a product list's filter and sort state as a serializable object, together with the brand
 * and department choices the filter screens offer. Setters store the given references and getters
 * return them without copying. The has/is checks work out from these fields whether any filtering
 * or sorting is active, and resetFilters clears only the brand, department and discount
 * selections.
 */
package carrefour.com.drive.product.utils;

import carrefour.com.drive.product.model.DepartmentItems;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ProductFilter implements Serializable, IProductFilter {

	protected boolean mIsDiscount;
	private String mSortField;
	/**
	 * Starts empty rather than null, so isNoFilter stays false and getNumberFilter gives "0" until
	 * setFilterTerms is passed null.
	 */
	private HashMap<String, ArrayList<String>> mFiltredTerms = new HashMap<String, ArrayList<String>>();
	private HashMap<String, String> mSortedTerms = new HashMap<String, String>();
	protected boolean mIsResetFilter = false;
	private String mSortName;

	public enum SortType {Ranking, Price,PriceKgL}

	/**
	 * Defaults to Ranking, so hasSort is true unless setSortType(null) is called.
	 */
	protected SortType mSortType = SortType.Ranking;

	/* Filter fields */
	protected ArrayList<String> mFilterBrandNames = new ArrayList<String>();
	protected DepartmentItems mDepartmentItems = new DepartmentItems();
	/* What the brand and department filter screens offer: the list's brands, the level-1 departments */
	protected ArrayList<String> mBrandNames;
	protected DepartmentItems mR1DepartmentItems;

	public ArrayList<String> getBrandNames() {
		return mBrandNames;
	}

	public DepartmentItems getR1DepartmentItems() {
		return mR1DepartmentItems;
	}

	/**
	 * Both fields stay null until this is called.
	 */
	public void setFilterScreensChoices(ArrayList<String> brandNames, DepartmentItems r1DepartmentItems) {
		mBrandNames = brandNames;
		mR1DepartmentItems = r1DepartmentItems;
	}

	public SortType getSortType() {
		return mSortType;
	}

	public void setSortType(SortType sortType) {
		this.mSortType = sortType;
	}

	public ArrayList<String> getFilterBrandNames() {
		return mFilterBrandNames;
	}

	public DepartmentItems getDepartmentItems() {
		return mDepartmentItems;
	}

	public void setFilterBrandNames(ArrayList<String> brandNames) {
		mFilterBrandNames = brandNames;
	}

	public void setFilterTerms(HashMap<String, ArrayList<String>> filtredTerms) {
		this.mFiltredTerms = filtredTerms;
	}

	public HashMap<String, ArrayList<String>> getFilterTerms() {
		return this.mFiltredTerms;
	}

	public void setDepartmentItems(DepartmentItems departmentItems) {
		mDepartmentItems = departmentItems;
	}

	public boolean hasSort() {
		boolean hasSort = false;
		hasSort = mSortType != null;
		return hasSort;
	}

	public boolean hasFilterBrand() {
		return mFilterBrandNames != null && mFilterBrandNames.size() > 0;
	}

	public boolean hasDepartmentItems() {
		return mDepartmentItems != null && mDepartmentItems.getDepartmentItems() != null && mDepartmentItems.getDepartmentItems().size() > 0;
	}

	public boolean isDiscount() {
		return mIsDiscount;
	}

	public void setDiscount(boolean isDiscount) {
		mIsDiscount = isDiscount;
	}

	public boolean isNoFilter() {
		return mFiltredTerms == null;
	}

	public boolean isNoSort() {
		return mSortedTerms == null;
	}

	public boolean isNoFilterWithoutSort() {
		// Only brand names, department items and the discount flag count here; filter terms and
		// sort settings play no part.
		return !hasFilterBrand() && !hasDepartmentItems() && !isDiscount();
	}

	/**
	 * Swaps in new empty containers instead of clearing the old ones, so lists already returned by
	 * the getters keep their contents. Filter terms, sorted terms, sort settings, the reset flag
	 * and the screen choices are left unchanged.
	 */
	public void resetFilters() {
		mFilterBrandNames = new ArrayList<String>();
		mDepartmentItems = new DepartmentItems();
		mIsDiscount = false;
	}

	@Override
	public void setSortName(String sortName) {
		this.mSortName = sortName;
	}

	@Override
	public String getSortName() {
		return this.mSortName;
	}

	@Override
	public String getSortField() {
		return mSortField;
	}

	@Override
	public void setSortField(String sortField) {
		this.mSortField = sortField;
	}

	public String getNumberFilter() {
		// Counts the keys of the filter-term map, not the values under them: {"brand": [A, B],
		// "dept": [X]} gives "2", and a null map gives "0".
		return "" + (mFiltredTerms == null ? 0 : mFiltredTerms.size());
	}

	public HashMap<String, String> getSortedTerms() {
		return mSortedTerms;
	}

	public void setSortedTerms(HashMap<String, String> mSortedTerms) {
		this.mSortedTerms = mSortedTerms;
	}
	@Override
	public boolean getIResetFilter() {
		return mIsResetFilter;
	}

	@Override
	public void setIsResetFilter(boolean resetFilter) {
		this.mIsResetFilter = resetFilter;
	}

}
