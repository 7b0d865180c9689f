/*
 * Adds nothing to the phone product row except a static factory that inflates the tablet container
 * layout. The constructors only forward to the parent, so XML inflation can build the class. The
 * cast in inflate holds only if the container's root element is this class.
 */
package carrefour.com.drive.listes.ui.custom_views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.shopping_list.ui.custom_views.ExpandableListItemView;

/**
 * Product row of the tablet list panes: the phone row in the tablet container.
 */
public class TabExpandableListItemView extends ExpandableListItemView {

    public TabExpandableListItemView(Context context) {
        super(context);
    }

    public TabExpandableListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabExpandableListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public TabExpandableListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static TabExpandableListItemView inflate(ViewGroup parent) {
        return (TabExpandableListItemView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tab_shoppinglist_product_item_container, parent, false);
    }
}
