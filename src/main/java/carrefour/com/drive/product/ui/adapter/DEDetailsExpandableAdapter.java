/*
 * Backs an ExpandableListView. Each DEExpandableListObject is one group: its parent value is the
 * header text and its children are RNutritionalInfo items. The group's parent decides the child
 * view. It is compared with ProductUtils.COMPONENT and ProductUtils.ADVICES to choose a
 * ComponentView or an AdviceView. Ids are positions, so hasStableIds reports false.
 */
package carrefour.com.drive.product.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.custom_views.AdviceView;
import carrefour.com.drive.product.ui.custom_views.ComponentView;
import carrefour.com.drive.product.utils.ProductUtils;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.module.mfproduct.model.pojo.RNutritionalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups of the product details ("Composition", advices), each holding the product's nutritional
 * infos shown by a ComponentView or an AdviceView.
 */
public class DEDetailsExpandableAdapter extends BaseExpandableListAdapter {

    private List<DEExpandableListObject> mGroups;

    public DEDetailsExpandableAdapter(List<DEExpandableListObject> groups) {
        mGroups = groups != null ? groups : new ArrayList<DEExpandableListObject>();
    }

    public void notifyDataSetChanged(List<DEExpandableListObject> groups) {
        mGroups = groups != null ? groups : new ArrayList<DEExpandableListObject>();
        notifyDataSetChanged();
    }

    /**
     * 1 for the composition group, 2 for the advices group, 0 otherwise.
     */
    public int getChildItemViewType(int groupPosition) {
        // Compared with equals, so the parent must be equal to the ProductUtils constant, not
        // merely display the same text.
        Object parent = mGroups.get(groupPosition).getParent();
        if (ProductUtils.COMPONENT.equals(parent)) {
            return 1;
        } else if (ProductUtils.ADVICES.equals(parent)) {
            return 2;
        }
        return 0;
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose children list is null counts as having no children, so the list never asks
        // for a child of it.
        return mGroups.get(groupPosition).getChildren() != null ? mGroups.get(groupPosition).getChildren().size() : 0;
    }

    @Override
    public DEExpandableListObject getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public RNutritionalInfo getChild(int groupPosition, int childPosition) {
        // The cast assumes every child in a group is an RNutritionalInfo; any other type throws
        // ClassCastException when the row is bound.
        return (RNutritionalInfo) mGroups.get(groupPosition).getChildren().get(childPosition);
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
        // False because the ids are just positions and do not follow an item when the groups are
        // replaced.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_details_group_item, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.product_details_group_title)).setText(String.valueOf(getGroup(groupPosition).getParent()));
        // The arrow's selected state follows isExpanded, so the layout's selector can draw it open
        // or closed.
        view.findViewById(R.id.product_details_group_arrow).setSelected(isExpanded);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // The type is worked out per group, so all children of one group share a view class.
        int viewType = getChildItemViewType(groupPosition);
        if (viewType == 1) {
            // A recycled view may come from a group of the other type, so it is reused only when
            // it is already the needed class and is otherwise inflated again.
            if (view == null || !(view instanceof ComponentView)) {
                view = ComponentView.inflate(viewGroup);
            }
            ((ComponentView) view).setViews(getChild(groupPosition, childPosition));
        } else if (viewType == 2) {
            if (view == null || !(view instanceof AdviceView)) {
                view = AdviceView.inflate(viewGroup);
            }
            ((AdviceView) view).setViews(getChild(groupPosition, childPosition));
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children only show information and cannot be tapped or selected.
        return false;
    }
}
