/*
 * Adapts a list of discount groups to an ExpandableListView; each group holds a discount header
 * object and the basket items it covers. Group rows use one of two header view classes, chosen by
 * the discount type, and every child uses a single item view class. Ids are all zero and no child
 * can be selected.
 */
package carrefour.com.drive.basket.ui.adpaters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import carrefour.com.drive.basket.ui.custom_views.DEBasketDicount;
import carrefour.com.drive.basket.ui.custom_views.DEBasketDiscountExpandableListGroupView;
import carrefour.com.drive.basket.ui.custom_views.DEBasketExpandableListItemView;
import carrefour.com.drive.basket.ui.custom_views.DEBasketRIDiscountExpandableListGroupView;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;

import com.cysanex.module.basket.PojoBasketItem;

import java.util.List;

public class DEBasketDetailDiscountAdapter extends BaseExpandableListAdapter {

    /**
     * Each entry's parent is cast to DEBasketDicount and each of its children to PojoBasketItem,
     * so the list must hold those types.
     */
    private List<DEExpandableListObject> mExpandableListParents;


    public DEBasketDetailDiscountAdapter(List<DEExpandableListObject> expandableListParents)
    {
        super();
        this.mExpandableListParents = expandableListParents;
    }


    @Override
    public int getGroupCount() {

        return (mExpandableListParents != null) ? mExpandableListParents.size() : 0;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return mExpandableListParents.get(groupPosition).getChildren().size();
    }


    @Override
    public DEBasketDicount getGroup(int groupPosition) {
        return (DEBasketDicount) mExpandableListParents.get(groupPosition).getParent();
    }


    @Override
    public PojoBasketItem getChild(int groupPosition, int childPosition) {
        return (PojoBasketItem) mExpandableListParents.get(groupPosition).getChildren().get(childPosition);
    }


    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child id is 0, so ids cannot tell rows apart and hasStableIds reports
        // false.
        return 0;
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (groupPosition < getGroupCount()) {
            // Type "RD" gets the discount header view; every other type gets the RI header view.
            if(getGroup(groupPosition).getType().equals("RD")){
                // A recycled view of the other header class is replaced rather than reused,
                // because the cast below needs the matching class.
                if (convertView == null || convertView instanceof DEBasketRIDiscountExpandableListGroupView) {
                    convertView = DEBasketDiscountExpandableListGroupView.inflate(parent);
                }
                ((DEBasketDiscountExpandableListGroupView) convertView).setViews(getGroup(groupPosition));
                // Without a loyalty card, the group is collapsed each time its header is drawn, so
                // its items stay hidden.
                if(!getGroup(groupPosition).isHasLoyaltyFidCard()){
                    ((ExpandableListView) parent).collapseGroup(groupPosition);
                }

            }else{
                if (convertView == null || convertView instanceof DEBasketDiscountExpandableListGroupView) {
                    convertView = DEBasketRIDiscountExpandableListGroupView.inflate(parent);
                }
                ((DEBasketRIDiscountExpandableListGroupView) convertView).setViews(getGroup(groupPosition));
            }

        }

        // For a position at or past the group count, convertView is returned as given.
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {

        PojoBasketItem productDTO = getChild(groupPosition, childPosition);

        // Only one child view class exists, so any recycled view is reused without a type check.
        if (convertView == null) {
            convertView = DEBasketExpandableListItemView.inflate(viewGroup);
        }

        ((DEBasketExpandableListItemView) convertView).setViews(productDTO, childPosition);

        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}
