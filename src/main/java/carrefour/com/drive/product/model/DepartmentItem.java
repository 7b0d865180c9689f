/*
 * Immutable pair of a reference and a title. It is Serializable so the chosen department can be
 * passed between filter screens in Intent extras.
 */
package carrefour.com.drive.product.model;

import java.io.Serializable;

/**
 * A department chosen on the department filter screens: its catalog ref and title.
 */
public class DepartmentItem implements Serializable {

    private String mRef;
    private String mTitle;

    public DepartmentItem(String ref, String title) {
        mRef = ref;
        mTitle = title;
    }

    public String getRef() {
        return mRef;
    }

    public String getTitle() {
        return mTitle;
    }
}
