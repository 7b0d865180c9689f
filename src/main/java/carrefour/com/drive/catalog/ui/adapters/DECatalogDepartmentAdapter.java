/*
 * Maps one department onto ExpandableListView positions, with one synthetic group in front.
 * Position 0 stands for the whole department, and getGroup returns null for it; positions 1 to n
 * map to mGroups at n-1. Rows post events on the default EventBus instead of calling back, so the
 * screen reacts through its subscriber. updateOpenGroup drives the list's expanded state from a
 * ref, and updateDataSet swaps the groups.
 */
package carrefour.com.drive.catalog.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import carrefour.com.drive.R;
import carrefour.com.drive.catalog.presentation.events.DECatalogDepartmentEvent;

import com.cysanex.module.mfcatalog.CatalogItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One department as an expandable list: the first group is the whole department (parentRef, no
 * catalog item), then its children as groups and their children as items. A tap posts
 * DECatalogDepartmentEvent; hasProducts tells a group that has items to show in place.
 */
public class DECatalogDepartmentAdapter extends BaseExpandableListAdapter {

    private String mParentText;
    private String mParentRef;
    private List<CatalogItem> mGroups = new ArrayList<>();
    /**
     * Ref of the group last opened, set by updateDataSet or by updateOpenGroup; nothing here
     * clears it when a group is collapsed.
     */
    private String mOpenRef;

    public DECatalogDepartmentAdapter(String parentText, String parentRef, CatalogItem department) {
        mParentText = parentText;
        mParentRef = parentRef;
        // The department's children are copied into a new list. A null department, or one without
        // children, leaves only the synthetic "all" group.
        if (department != null && department.getCatalogItems() != null) {
            mGroups = new ArrayList<CatalogItem>(department.getCatalogItems());
        }
    }

    public void updateDataSet(List<CatalogItem> groups, String openRef) {
        // Unlike the constructor, this keeps the given list without copying it; null becomes an
        // empty list.
        mGroups = groups != null ? groups : new ArrayList<CatalogItem>();
        mOpenRef = openRef;
        notifyDataSetChanged();
    }

    /**
     * Opens the group of this ref (closes it if it is open already) and closes the others.
     */
    public void updateOpenGroup(String ref, ExpandableListView listView) {
        // Every group is visited: the matching group is expanded if it is closed, and every other
        // group is collapsed, including position 0, whose group is null. A matching group that is
        // already open falls to the else branch and collapses, which gives the toggle. Example:
        // the ref of mGroups[1] (position 2), closed, expands position 2 and collapses 0, 1 and 3;
        // a second call with the same ref collapses 2 as well.
        for (int i = 0; i < getGroupCount(); i++) {
            CatalogItem group = getGroup(i);
            if (group != null && group.getRef().equals(ref) && !listView.isGroupExpanded(i)) {
                listView.expandGroup(i);
                mOpenRef = ref;
            } else {
                listView.collapseGroup(i);
            }
        }
    }

    @Override
    public int getGroupCount() {
        // One more than mGroups, for the synthetic first group: a department with 3 children gives
        // 4 groups.
        return mGroups.size() + 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        CatalogItem group = getGroup(groupPosition);
        // Gives 0 for position 0 and for groups without children, so those groups open onto
        // nothing.
        return group != null && group.getCatalogItems() != null ? group.getCatalogItems().size() : 0;
    }

    @Override
    public CatalogItem getGroup(int groupPosition) {
        // Position 2 gives mGroups.get(1); position 0 gives null.
        return groupPosition == 0 ? null : mGroups.get(groupPosition - 1);
    }

    @Override
    public CatalogItem getChild(int groupPosition, int childPosition) {
        // Called only for child positions below getChildrenCount, which is 0 for position 0, so
        // the null group is never dereferenced here.
        return getGroup(groupPosition).getCatalogItems().get(childPosition);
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
        // Group ids are group positions and child ids are child positions, which repeat across
        // groups, so the ids are not declared stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_department_group_item, parent, false);
        }
        final CatalogItem group = getGroup(groupPosition);
        TextView text = (TextView) convertView.findViewById(R.id.catalog_item_text);
        // The synthetic group's label is the catalog_department_all string formatted with
        // mParentText.
        if (group == null) {
            text.setText(parent.getContext().getString(R.string.catalog_department_all, mParentText));
        } else {
            text.setText(group.getShortDescription());
        }
        // The listener is set on every bind, so a recycled row always posts for the group it shows
        // now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (group == null) {
                    // The whole department posts its own ref and label, with the flag false and no
                    // item.
                    EventBus.getDefault().post(new DECatalogDepartmentEvent(DECatalogDepartmentEvent.Type.Group, mParentRef, mParentText, false, null));
                } else {
                    // The flag is true when the group has at least one child item: 2 children give
                    // true, and an empty or null list gives false.
                    EventBus.getDefault().post(new DECatalogDepartmentEvent(DECatalogDepartmentEvent.Type.Group, group.getRef(), group.getShortDescription(),
                            group.getCatalogItems() != null && group.getCatalogItems().size() > 0, group));
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_department_child_item, parent, false);
        }
        final CatalogItem child = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.catalog_item_text)).setText(child.getShortDescription());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items pass getHasProducts from the item itself, not a count of its children.
                EventBus.getDefault().post(new DECatalogDepartmentEvent(DECatalogDepartmentEvent.Type.Item, child.getRef(), child.getShortDescription(), child.getHasProducts(), child));
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
