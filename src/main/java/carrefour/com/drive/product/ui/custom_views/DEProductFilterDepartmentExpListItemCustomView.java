/*
 * Concrete item row of the department drill-down, the counterpart of the group row: it shares the
 * base class's behaviour, has its own layout, and posts Item as the event type so that subscribers
 * can tell its taps from a group's.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.events.DEProductFilterDepartmentEvent;

/**
 * A department item row of the department filter drill-down: its name, ticked when chosen; a tap
 * posts DEProductFilterDepartmentEvent(Item).
 */
public class DEProductFilterDepartmentExpListItemCustomView extends DEProductFilterDepartmentExpListCustomView {

    public DEProductFilterDepartmentExpListItemCustomView(Context context) {
        super(context);
    }

    public DEProductFilterDepartmentExpListItemCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static DEProductFilterDepartmentExpListItemCustomView inflate(Context context, ViewGroup parent) {
        // Works only if the item layout's root element is this class, or the cast fails; the row
        // isn't attached here, so the list adds it itself.
        return (DEProductFilterDepartmentExpListItemCustomView) LayoutInflater.from(context)
                .inflate(R.layout.product_filter_department_item_view, parent, false);
    }

    @Override
    protected DEProductFilterDepartmentEvent.Type getEventType() {
        return DEProductFilterDepartmentEvent.Type.Item;
    }
}
