/*
 * Draws groups and products for an expandable list using Tab row views in place of the parent
 * adapter's rows. The data, view types, selection and favourite lookups come from
 * DECommonExpandableListAdapter. Group rows show the group and its child count, and child rows
 * pick a layout by view type.
 */
package carrefour.com.drive.listes.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.listes.ui.custom_views.TabExpandableListGroupView;
import carrefour.com.drive.listes.ui.custom_views.TabExpandableListItemView;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.shopping_list.ui.adapters.DECommonExpandableListAdapter;
import carrefour.com.drive.shopping_list.ui.custom_views.FSExpandableListItemUnavailableView;

import java.util.List;

public class TabDECommonExpandableListAdapter extends DECommonExpandableListAdapter {

    public TabDECommonExpandableListAdapter(List<DEExpandableListObject> expandableListObjects, boolean displayImg, String wifiHostname) {
        super(expandableListObjects, displayImg, wifiHostname);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled group view is reused without a type check, so group rows must always be
            // TabExpandableListGroupView instances.
            convertView = TabExpandableListGroupView.inflate(parent);
        }
        ((TabExpandableListGroupView) convertView).setViews(getGroup(groupPosition), getChildrenCount(groupPosition));
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The product is fetched once before branching. Both row kinds use its ref for the
        // favourite lookup, and the available row also uses it for the selection lookup.
        final int type = getItemViewType(groupPosition, childPosition);
        ProductDTO productDTO = getChild(groupPosition, childPosition);
        // Type 1 is an unavailable product
        if (type == 1) {
            // Children use two row classes, so a recycled view of the other class is replaced
            // instead of being cast, which would throw ClassCastException.
            if (convertView == null || !(convertView instanceof FSExpandableListItemUnavailableView)) {
                convertView = FSExpandableListItemUnavailableView.inflate(parent);
            }
            ((FSExpandableListItemUnavailableView) convertView).setViews(productDTO, isFavouriteProduct(productDTO.getRef()), childPosition, mProductHostName);
        } else {
            if (convertView == null || !(convertView instanceof TabExpandableListItemView)) {
                convertView = TabExpandableListItemView.inflate(parent);
            }
            ((TabExpandableListItemView) convertView).setViews(productDTO, childPosition, isSelected(productDTO.getRef()), mDisplayDeleteImg, isFavouriteProduct(productDTO.getRef()), groupPosition, mProductHostName);
        }
        return convertView;
    }
}
