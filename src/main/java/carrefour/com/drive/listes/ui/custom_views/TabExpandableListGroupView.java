/*
 * Adds nothing to the phone department header except a static factory that inflates the tablet
 * container layout. The three constructors only forward to the parent, so the class can still be
 * built from XML. The cast in inflate requires the container's root element to be this class.
 */
package carrefour.com.drive.listes.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.shopping_list.ui.custom_views.ExpandableListGroupView;

/**
 * Department header of the tablet list panes: the phone header in the tablet container.
 */
public class TabExpandableListGroupView extends ExpandableListGroupView {

    public TabExpandableListGroupView(Context context) {
        super(context);
    }

    public TabExpandableListGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabExpandableListGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static TabExpandableListGroupView inflate(ViewGroup parent) {
        return (TabExpandableListGroupView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tab_shoppinglist_product_group_container, parent, false);
    }
}
