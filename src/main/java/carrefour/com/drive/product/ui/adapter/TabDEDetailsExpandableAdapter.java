/*
 * Subclass of DEDetailsExpandableAdapter that only changes how child rows are drawn. The child
 * view type of the group chooses between a TabComponentView and an AdviceView, and the group's
 * child item is bound into that view.
 */
package carrefour.com.drive.product.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.product.ui.custom_views.AdviceView;
import carrefour.com.drive.product.ui.custom_views.TabComponentView;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;

import java.util.List;

public class TabDEDetailsExpandableAdapter extends DEDetailsExpandableAdapter {

    public TabDEDetailsExpandableAdapter(List<DEExpandableListObject> expandableListObjects) {
        super(expandableListObjects);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // The type is looked up per group, so all children in one group are the same kind of view.
        int viewType = getChildItemViewType(groupPosition);
        // 1: component, 2: advice
        if (viewType == 1) {
            // A recycled view may be the other kind, so it is replaced unless it is already a
            // TabComponentView.
            if (view == null || !(view instanceof TabComponentView)) {
                view = TabComponentView.inflate(viewGroup);
            }
            ((TabComponentView) view).setViews(getChild(groupPosition, childPosition));
        } else if (viewType == 2) {
            if (view == null || !(view instanceof AdviceView)) {
                view = AdviceView.inflate(viewGroup);
            }
            ((AdviceView) view).setViews(getChild(groupPosition, childPosition));
        }
        // For any other type, the incoming view is returned as it is, without binding.
        return view;
    }
}
