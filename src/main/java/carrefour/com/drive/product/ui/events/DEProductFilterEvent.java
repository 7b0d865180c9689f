/*
 * A mutable bag of optional fields: only the type is fixed at construction, and each sender fills
 * just the fields its type needs, leaving the rest null, 0 or false. A checkbox row sets position,
 * facets, view type and the discount flag. A sort row sets the sort type, name and field. A tablet
 * facet row sets view type, position, facets, sorts, header and terms. Receivers must therefore
 * read only the fields that match getEventType.
 */
package carrefour.com.drive.product.ui.events;

import carrefour.com.drive.product.model.DepartmentItems;
import carrefour.com.drive.product.utils.ProductFilter;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.com.drive.service.wrappers.dto.TermDTO;
import carrefour.module.mfproduct.model.pojo.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * A choice made on a filter screen: a row tapped (ComboBox, with its view type 0 sort, 1 combo,
 * 2 brand, 3 discount, 4 discount department), a sort, brands or facet terms, a ticked checkbox or
 * departments. fromValidate asks the filter screen to validate right after.
 */
public class DEProductFilterEvent {

    /**
     * The type tells the receiver which of the optional fields below were filled.
     */
    public enum Type {ComboBox, Sort, Brand, CheckBox, Department}

    private Type mEventType;
    /**
     * Set by checkbox rows and tablet facet rows; it defaults to 0, which the class comment lists
     * as sort.
     */
    private int mViewType;
    /**
     * For the tablet facet row this is the facet index plus one; for a checkbox row it is the
     * facet index itself.
     */
    private int mPosition;
    /**
     * Held by reference; a checkbox row has already marked the tapped facet in this list before
     * posting.
     */
    private List<FacetDTO> mFacets;
    /**
     * A sort row derives this from the sort's display name at tap time and sends it alongside the
     * name and field.
     */
    private ProductFilter.SortType mSortType;
    private List<Sort> mSorts;
    private String mSortName;
    private String mSortField;
    private String mHeader;
    private List<TermDTO> mTerms;
    private ArrayList<String> mFiltredValues;
    private ArrayList<String> mBrandNames;
    private DepartmentItems mDepartmentItems;
    /**
     * A checkbox row puts its checked state here, whatever its facet is.
     */
    private boolean mDiscount;
    /**
     * Stays false unless a sender sets it.
     */
    private boolean mFromValidate;

    public DEProductFilterEvent(Type eventType) {
        mEventType = eventType;
    }

    public Type getEventType() {
        return mEventType;
    }

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public List<FacetDTO> getFacets() {
        return mFacets;
    }

    public void setFacets(List<FacetDTO> facets) {
        mFacets = facets;
    }

    public ProductFilter.SortType getSortType() {
        return mSortType;
    }

    public void setSortType(ProductFilter.SortType sortType) {
        mSortType = sortType;
    }

    public List<Sort> getSorts() {
        return mSorts;
    }

    public void setSorts(List<Sort> sorts) {
        mSorts = sorts;
    }

    public String getSortName() {
        return mSortName;
    }

    public void setSortName(String sortName) {
        mSortName = sortName;
    }

    public String getSortField() {
        return mSortField;
    }

    /**
     * Stores the value that getSortField returns.
     */
    public void setSotField(String sortField) {
        mSortField = sortField;
    }

    public String getHeader() {
        return mHeader;
    }

    public void setHeader(String header) {
        mHeader = header;
    }

    public List<TermDTO> getTerms() {
        return mTerms;
    }

    public void setTerms(List<TermDTO> terms) {
        mTerms = terms;
    }

    public ArrayList<String> getFiltredValue() {
        return mFiltredValues;
    }

    public void setFiltredValues(ArrayList<String> filtredValues) {
        mFiltredValues = filtredValues;
    }

    public ArrayList<String> getBrandNames() {
        return mBrandNames;
    }

    public void setBrandNames(ArrayList<String> brandNames) {
        mBrandNames = brandNames;
    }

    public DepartmentItems getDepartmentItems() {
        return mDepartmentItems;
    }

    public void setDepartmentItems(DepartmentItems departmentItems) {
        mDepartmentItems = departmentItems;
    }

    public boolean isDiscount() {
        return mDiscount;
    }

    public void setDiscount(boolean discount) {
        mDiscount = discount;
    }

    public boolean isFromValidate() {
        return mFromValidate;
    }

    public void setFromValidate(boolean fromValidate) {
        mFromValidate = fromValidate;
    }
}
