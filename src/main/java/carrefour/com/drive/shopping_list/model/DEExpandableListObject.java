/*
 * Holds one group of an expandable list: a parent object, its children and an optional drawable.
 * getChildren returns the stored list itself, so the presenter's removal code edits the group in
 * place.
 */
package carrefour.com.drive.shopping_list.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.ArrayList;

public class DEExpandableListObject implements Serializable {
    private Object parent;
    private ArrayList<Object> children;
    private Drawable mResourceImgId;


    public DEExpandableListObject(Object parent, ArrayList<Object> children) {
        this.parent = parent;
        this.children = children;
    }

    public DEExpandableListObject(Object parent, ArrayList<Object> children, Drawable mResourceImgId) {
        this.parent = parent;
        this.children = children;
        this.mResourceImgId = mResourceImgId;
    }

    public Object getParent() {
        return parent;
    }

    public Drawable getResourceImgId(){return mResourceImgId;}

    public void setParent(Object parent) {
        this.parent = parent;
    }

    public ArrayList<Object> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<Object> parentChildren) {
        this.children = parentChildren;
    }

    /**
     * Does nothing when no children list was set, so a group built with null children drops
     * appended items without error.
     */
    public void appendChildren(Object object) {
        if (children != null)
            this.children.add(object);
    }

}
