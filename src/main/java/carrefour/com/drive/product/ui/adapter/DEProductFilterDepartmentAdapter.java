/*
 * Feeds an ExpandableListView with a two-level list of catalog items: each top-level item is a
 * group, and its nested catalog items are its children. Group rows and child rows are custom
 * views, each filled with its item and a flag for whether that item's ref equals the selected
 * department ref. While drawing each group row, the adapter also sets the list's expansion state
 * so that only the group at the last position is open. updateDataSet swaps the list and the
 * selected ref together and then redraws.
 */
package carrefour.com.drive.product.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import carrefour.com.drive.product.ui.custom_views.DEProductFilterDepartmentExpListGroupCustomView;
import carrefour.com.drive.product.ui.custom_views.DEProductFilterDepartmentExpListItemCustomView;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.List;

public class DEProductFilterDepartmentAdapter extends BaseExpandableListAdapter {

    /**
     * Selected department ref. Each group and child row's ref is compared to it with equals to set
     * the row's checked flag.
     */
    private String mDepartmentRef;
    private List<CatalogItem> mCatalogItems;
    /**
     * Group count, stored when the list is set and used to find the last group. It must change
     * whenever mCatalogItems changes, which updateDataSet does.
     */
    private int mGroupSize;

    public DEProductFilterDepartmentAdapter(List<CatalogItem> catalogItems, String ref) {
        this.mCatalogItems = catalogItems;
        this.mDepartmentRef = ref;
        this.mGroupSize = catalogItems.size();
    }

    @Override
    public int getGroupCount() {
        return mCatalogItems != null ? mCatalogItems.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is the size of that group's nested catalog item list.
        return mCatalogItems.get(groupPosition).getCatalogItems().size();
    }

    @Override
    public CatalogItem getGroup(final int groupPosition) {
        return mCatalogItems.get(groupPosition);
    }

    @Override
    public CatalogItem getChild(final int groupPosition, final int childPosition) {
        return mCatalogItems.get(groupPosition).getCatalogItems().get(childPosition);
    }

    @Override
    public long getGroupId(final int groupPosition) {
        // All ids are 0; hasStableIds returns false, so the list is told not to rely on them.
        return 0;
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View view, final ViewGroup viewGroup) {
        if (view == null) {
            // A recycled row is reused, and a new group view is inflated only when none is given.
            view = DEProductFilterDepartmentExpListGroupCustomView.inflate(viewGroup.getContext(), viewGroup);
        }

        // only the last group is kept expanded
        ExpandableListView expandableListView = (ExpandableListView) viewGroup;
        // With 3 groups, mGroupSize - 1 is 2, so group 2 is expanded and groups 0 and 1 are
        // collapsed. Because this runs on every draw, any other group that gets opened is
        // collapsed again the next time its row is drawn.
        if (groupPosition == mGroupSize - 1) {
            expandableListView.expandGroup(groupPosition);
        } else {
            expandableListView.collapseGroup(groupPosition);
        }


        // The group view gets its item and whether it is the selected department.
        CatalogItem catalogItem = getGroup(groupPosition);
        ((DEProductFilterDepartmentExpListGroupCustomView) view).setViews(catalogItem, isChecked(catalogItem.getRef()));
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View view, final ViewGroup viewGroup) {
        if (view == null) {
            view = DEProductFilterDepartmentExpListItemCustomView.inflate(viewGroup.getContext(), viewGroup);
        }
        CatalogItem catalogItem = getChild(groupPosition, childPosition);
        ((DEProductFilterDepartmentExpListItemCustomView) view).setViews(catalogItem, isChecked(catalogItem.getRef()));
        return view;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return false;
    }

    private boolean isChecked(String departmentRef) {
        // mDepartmentRef must be non-null because equals is called on it. A null row ref simply
        // compares as unchecked.
        return mDepartmentRef.equals(departmentRef);
    }

    /**
     * Replaces the department list and the selected department, then refreshes the list
     *
     * @param catalogItems the department R1 and R2 list
     * @param ref          the id of the selected department
     */
    public void updateDataSet(List<CatalogItem> catalogItems, String ref) {
        this.mCatalogItems = catalogItems;
        this.mDepartmentRef = ref;
        this.mGroupSize = catalogItems.size();
        // The redraw runs getGroupView again, which reapplies the expand and collapse rule using
        // the new group count.
        notifyDataSetChanged();
    }
}
