/*
 * Serializable breadcrumb entry holding a department reference, its display text and optional item
 * text. toString joins the text and item text so the two show as one label.
 */
package carrefour.com.drive.product.model;

import android.text.TextUtils;

import java.io.Serializable;

public class DEBreadCrumb implements Serializable {

    private String mDepartmentRef;
    private String mDepartmentText;
    private String mDepartmentItemText;

    public DEBreadCrumb(String departmentRef, String departmentText) {
        mDepartmentRef = departmentRef;
        mDepartmentText = departmentText;
        mDepartmentItemText = ""; // initial value is empty
    }

    /*
   * Getters and setters
   */

    public String getDepartmentRef() {
        return mDepartmentRef;
    }

    public void setDepartmentRef(String departmentRef) {
        mDepartmentRef = departmentRef;
    }

    public String getDepartmentText() {
        return mDepartmentText;
    }

    public void setDepartmentText(String departmentText) {
        mDepartmentText = departmentText;
    }

    @Override
    public String toString() {
        return mDepartmentText + mDepartmentItemText;
    }

    public String getDepartmentItemText() {
        return mDepartmentItemText;
    }

    /**
     * Prefixes a comma only for non-empty text, so setting "Apples" after "Fruits" makes toString
     * give "Fruits,Apples", while "" leaves it as "Fruits".
     */
    public void setDepartmentItemText(String departmentItemText) {
        String sep = ",";
        if(TextUtils.isEmpty(departmentItemText)) {
            sep = "";
        }
        mDepartmentItemText = sep + departmentItemText;
    }
}
