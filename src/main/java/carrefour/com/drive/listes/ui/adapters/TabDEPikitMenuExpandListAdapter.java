/*
 * Feeds an expandable menu in which each DEExpandableListObject is a group. Its parent value is
 * the title, its resource image is a Drawable, and its children are DECellDepartment entries.
 * Group rows are drawn by TabDEPikitMenuGroupCustomView and child rows by
 * TabDEPikitDepartmentsCustomView, and ids are plain positions. The whole list can be replaced
 * through notifyDataSetChanged(List).
 */
package carrefour.com.drive.listes.ui.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import carrefour.com.drive.listes.ui.custom_views.TabDEPikitDepartmentsCustomView;
import carrefour.com.drive.listes.ui.custom_views.TabDEPikitMenuGroupCustomView;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;

import java.util.List;

/**
 * Expandable List Adapter
 */

public class TabDEPikitMenuExpandListAdapter extends BaseExpandableListAdapter  {

    private List<DEExpandableListObject> mExpandableListObjects;

    public TabDEPikitMenuExpandListAdapter(List<DEExpandableListObject> objects) {
        mExpandableListObjects = objects;
    }


    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        return (mExpandableListObjects != null) ? mExpandableListObjects.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose children list is null counts as having no children.
        return ((mExpandableListObjects != null) && (mExpandableListObjects.get(groupPosition).getChildren() != null)) ? mExpandableListObjects.get(groupPosition).getChildren().size() : 0;
    }

    /**
     * @return the designation of element to display
     */
    @Override
    public String getGroup(int groupPosition) {
        // The parent value is cast to String, so each group must store its title as a String. A
        // null list yields an empty title.
        return (mExpandableListObjects != null) ? (String) mExpandableListObjects.get(groupPosition).getParent() : "";
    }

    /**
     * @return the image associated with the group
     */
    public Drawable getGroupImage(int groupPosition) {
        // Returns null when the list is null.
        return (mExpandableListObjects != null) ? mExpandableListObjects.get(groupPosition).getResourceImgId() : null;
    }

    /**
     * @return the element associated to department
     */
    @Override
    public DECellDepartment getChild(int groupPosition, int childPosition) {
        // Each child is cast to DECellDepartment, so every group's children must be of that type,
        // or the cast throws ClassCastException.
        return (DECellDepartment) mExpandableListObjects.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are positions, which shift when the list changes, so they are not declared
        // stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null ) {
            convertView = TabDEPikitMenuGroupCustomView.inflate(parent);
        }

        ((TabDEPikitMenuGroupCustomView)convertView).setViews(getGroup(groupPosition), getGroupImage(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Get the details for this department
        final DECellDepartment cellDepartment = getChild(groupPosition, childPosition);

        if (convertView == null ) {
            convertView = TabDEPikitDepartmentsCustomView.inflate(parent);
        }

        ((TabDEPikitDepartmentsCustomView)convertView).setViews(cellDepartment);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver clicks on every child row.
        return true;
    }

    /**
     * Updates dataset of Expandable list views
     */
    public void notifyDataSetChanged(List<DEExpandableListObject> updatedExpandableListObjects) {
        // Swaps the list reference without copying, then refreshes the view.
        this.mExpandableListObjects = updatedExpandableListObjects;
        notifyDataSetChanged();
    }
}
