/*
 * Shows PikitSMRItem rows grouped under string titles, using one child view type. Each row is a
 * PikitSRProductView given the item and the host name. There is no header row and no selection
 * here, so group and child positions map directly onto the data. The notify methods replace the
 * data, and optionally the host name, then redraw.
 */
package carrefour.com.drive.pikit.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import carrefour.com.drive.pikit.ui.views.PikitSRProductView;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.shopping_list.ui.custom_views.ExpandableListGroupView;
import carrefour.com.pikit_android_module.model.pojo.PikitSMRItem;

import java.util.List;

/**
 * Expandable adapter displaying pikit items grouped by section
 */
public class PikitSRExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Each element supplies a group title through getParent and its items through getChildren; the
     * children are cast to PikitSMRItem.
     */
    private List<DEExpandableListObject> mExpandableListObjects;

    private String mHostName;

    /**
     * Constructor
     *
     * @param hostName host name used by the product views
     */
    public PikitSRExpandableAdapter(List<DEExpandableListObject> expandableListObjects, String hostName) {
        mExpandableListObjects = expandableListObjects;
        mHostName = hostName;
    }

    @Override
    public int getGroupCount() {
        return mExpandableListObjects != null ? mExpandableListObjects.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list gives 0 children; otherwise groupPosition must be a valid index into the
        // list.
        return mExpandableListObjects != null ? mExpandableListObjects.get(groupPosition).getChildren().size() : 0;
    }

    @Override
    public int getChildTypeCount() {
        // With a single child type, any recycled child view is a PikitSRProductView and can be
        // cast without a check.
        return 1;
    }

    @Override
    public String getGroup(int groupPosition) {
        return mExpandableListObjects != null ? (String) mExpandableListObjects.get(groupPosition).getParent() : "";
    }

    @Override
    public PikitSMRItem getChild(int groupPosition, int childPosition) {
        // Has no null guard, unlike the count methods, so it relies on positions that come from
        // those counts.
        return (PikitSMRItem) mExpandableListObjects.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only unique within a group, and hasStableIds returns false, so the list does not
        // rely on them across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ExpandableListGroupView.inflate(parent);
        }
        ((ExpandableListGroupView) convertView).setViews(getGroup(groupPosition), getChildrenCount(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final PikitSMRItem productDTO = getChild(groupPosition, childPosition);
        if (convertView == null) {
            convertView = PikitSRProductView.inflate(parent);
        }
        final PikitSRProductView itemView = (PikitSRProductView) convertView;
        // The row is rebound on every call, so a recycled view always shows the current item and
        // host name.
        itemView.setViews(productDTO, mHostName);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * notify pikit item adapter of data
     *
     * @param index                 not used, the whole list is refreshed
     * @param expandableListObjects Data collection
     */
    public void notifyPikitItemChanged(int index, List<DEExpandableListObject> expandableListObjects) {
        // The index is ignored and the host name is kept; the whole list is redrawn.
        mExpandableListObjects = expandableListObjects;
        notifyDataSetChanged();
    }

    /**
     * notify pikit item adapter of data
     *
     * @param expandableListObjects Data collection
     * @param hostName              host name used by the product views
     */
    public void notifyDataSetChanged(List<DEExpandableListObject> expandableListObjects, String hostName) {
        mExpandableListObjects = expandableListObjects;
        // Both the data and the host name are replaced before the full redraw.
        mHostName = hostName;
        notifyDataSetChanged();
    }
}
