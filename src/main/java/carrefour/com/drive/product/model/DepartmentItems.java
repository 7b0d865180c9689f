/*
 * Serializable wrapper around a list of DepartmentItem that derives parallel lists of refs and
 * titles. The derived lists follow the order of the wrapped list.
 */
package carrefour.com.drive.product.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DepartmentItems implements Serializable {

    private ArrayList<DepartmentItem> mDepartmentItems;

    public DepartmentItems() {
        mDepartmentItems = new ArrayList<>();
    }

    public DepartmentItems(ArrayList<DepartmentItem> departmentItems) {
        mDepartmentItems = departmentItems;
    }

    /*
     * Setters and getters
     */

    public ArrayList<DepartmentItem> getDepartmentItems() {
        return mDepartmentItems;
    }

    public void setDepartmentItems(ArrayList<DepartmentItem> departmentItems) {
        mDepartmentItems = departmentItems;
    }

    /**
     * Builds a new list on each call, one ref per item in order; a null wrapped list gives an
     * empty result instead of throwing.
     */
    public ArrayList<String> getDepartmentRefs() {
        ArrayList<String> departmentRefs = new ArrayList<String>();
        if (mDepartmentItems != null) {
            for (DepartmentItem departmentItem : mDepartmentItems) {
                departmentRefs.add(departmentItem.getRef());
            }
        }
        return departmentRefs;
    }

    /**
     * Same traversal as getDepartmentRefs, so index i of both lists refers to the same item.
     */
    public ArrayList<String> getDepartmentTitles() {
        ArrayList<String> departmentTitles = new ArrayList<String>();
        if (mDepartmentItems != null) {
            for (DepartmentItem departmentItem : mDepartmentItems) {
                departmentTitles.add(departmentItem.getTitle());
            }
        }
        return departmentTitles;
    }

    /**
     * Prints the titles in list form, for example [Fruits, Drinks], or [] when there are no items.
     */
    @Override
    public String toString() {
        return getDepartmentTitles().toString();
    }
}
