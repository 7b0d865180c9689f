/*
 * An abstract LinearLayout row, inflated from a layout by each subclass, that shows a catalog
 * item's short description in a non-clickable checkbox and installs a row click listener. A tap
 * doesn't toggle the box. It only posts a sticky event naming the item's ref, text and product
 * flag, plus the item itself, with the kind chosen by getEventType.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.events.DEProductFilterDepartmentEvent;

import com.cysanex.module.mfcatalog.CatalogItem;

import de.greenrobot.event.EventBus;

/**
 * A row of the department filter drill-down: its name, ticked when chosen; a tap posts
 * DEProductFilterDepartmentEvent of the subclass's type (group or item).
 */
public abstract class DEProductFilterDepartmentExpListCustomView extends LinearLayout {

    public DEProductFilterDepartmentExpListCustomView(Context context) {
        super(context);
    }

    public DEProductFilterDepartmentExpListCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract DEProductFilterDepartmentEvent.Type getEventType();

    public void setViews(final CatalogItem catalogItem, boolean checked) {
        // Looked up on every bind, so the subclass's layout must contain this id.
        CheckBox checkBox = (CheckBox) findViewById(R.id.product_filter_item_checkbox);
        checkBox.setClickable(false);
        checkBox.setText(catalogItem.getShortDescription());
        checkBox.setChecked(checked);
        // Each bind replaces the previous listener, so a recycled row reports the item bound last.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sticky, so a screen that subscribes after the tap still gets the latest
                // selection; the checkbox keeps its state until the row is bound again.
                EventBus.getDefault().postSticky(new DEProductFilterDepartmentEvent(getEventType(), catalogItem.getRef(),
                        catalogItem.getShortDescription(), catalogItem.getHasProducts(), catalogItem));
            }
        });
    }
}
