/*
 * A mutable record of a department tap: the kind (group or item), the department ref, its display
 * text, whether it has products, and the catalog item itself. Every field has a setter, so a
 * receiver may rewrite one before passing the event on. The drill-down rows post it sticky through
 * the full constructor, with all five values.
 */
package carrefour.com.drive.product.ui.events;

import com.cysanex.module.mfcatalog.CatalogItem;

/**
 * Event for a department selection on the department filter screen; the type tells a group from a
 * single item.
 */
public class DEProductFilterDepartmentEvent {

    public static enum Type {
        Group,
        Item
    }

    private String  mDepartmentRef;
    private Type    mEventType;
    private String  mDepartmentItemText;
    /**
     * Read through hasProducts() and written through setProducts.
     */
    private boolean mHasProducts;
    /**
     * Holds the caller's CatalogItem as is; the ref, text and flag taken from it at construction
     * don't follow later changes to it.
     */
    private CatalogItem mCatalogItem;


    public DEProductFilterDepartmentEvent(Type eventType, String departmentRef, boolean hasProducts, CatalogItem catalogItem) {
        // The item text defaults to "" rather than null.
        this(eventType,departmentRef,"",hasProducts,catalogItem);
    }

    /**
     * Stores the five values unchecked; nulls pass straight through.
     */
    public DEProductFilterDepartmentEvent(Type eventType, String departmentRef,String departmentItemText, boolean hasProducts, CatalogItem catalogItem) {
        mEventType          = eventType;
        mDepartmentRef      = departmentRef;
        mDepartmentItemText = departmentItemText;
        mHasProducts        = hasProducts;
        mCatalogItem        = catalogItem;
    }

    public String getDepartmentRef() {
        return mDepartmentRef;
    }

    public void setDepartmentRef(String mDepartmentRef) {
        this.mDepartmentRef = mDepartmentRef;
    }

    public boolean hasProducts() {
        return mHasProducts;
    }

    /**
     * Sets the hasProducts flag; the name does not follow the getter.
     */
    public void setProducts(boolean pHasProducts) {
        this.mHasProducts = pHasProducts;
    }

    public Type getEventType() {
        return mEventType;
    }

    /**
     * Sticky receivers share one instance, so changing the type after posting changes what every
     * later receiver sees.
     */
    public void setEventType(Type mEventType) {
        this.mEventType = mEventType;
    }

    public String getDepartmentItemText() {
        return mDepartmentItemText;
    }

    public void setDepartmentItemText(String mDepartmentItemText) {
        this.mDepartmentItemText = mDepartmentItemText;
    }

    public CatalogItem getCatalogItem() {
        return mCatalogItem;
    }

    public void setCatalogItem(CatalogItem pCatalogItem) {
        this.mCatalogItem = pCatalogItem;
    }
}
