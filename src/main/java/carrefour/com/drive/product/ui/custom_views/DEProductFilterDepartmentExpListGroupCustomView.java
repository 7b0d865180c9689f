/*
 * Concrete group row of the department drill-down. A static factory inflates the group layout, and
 * the only other difference from the item row is the event type this class returns to the shared
 * base class, which does all the binding and posting.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.events.DEProductFilterDepartmentEvent;

/**
 * A department group row of the department filter drill-down: its name, ticked when chosen; a tap
 * posts DEProductFilterDepartmentEvent(Group).
 */
public class DEProductFilterDepartmentExpListGroupCustomView extends DEProductFilterDepartmentExpListCustomView {

    public DEProductFilterDepartmentExpListGroupCustomView(Context context) {
        super(context);
    }

    public DEProductFilterDepartmentExpListGroupCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static DEProductFilterDepartmentExpListGroupCustomView inflate(Context context, ViewGroup parent) {
        // The cast holds only if the group layout's root element is this class. Inflating against
        // the parent without attaching gives the right layout params but leaves adding the row to
        // the caller.
        return (DEProductFilterDepartmentExpListGroupCustomView) LayoutInflater.from(context)
                .inflate(R.layout.product_filter_department_group_view, parent, false);
    }

    @Override
    protected DEProductFilterDepartmentEvent.Type getEventType() {
        return DEProductFilterDepartmentEvent.Type.Group;
    }
}
