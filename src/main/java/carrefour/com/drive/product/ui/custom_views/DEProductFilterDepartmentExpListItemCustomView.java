package carrefour.com.drive.product.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.events.DEProductFilterDepartmentEvent;

import com.cysanex.module.mfcatalog.CatalogItem;

import de.greenrobot.event.EventBus;

/**
 * A department item row of the department filter drill-down: its name, ticked when chosen; a tap
 * posts DEProductFilterDepartmentEvent(Item).
 */
public class DEProductFilterDepartmentExpListItemCustomView extends LinearLayout {

    public DEProductFilterDepartmentExpListItemCustomView(Context context) {
        super(context);
    }

    public DEProductFilterDepartmentExpListItemCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static DEProductFilterDepartmentExpListItemCustomView inflate(Context context, ViewGroup parent) {
        return (DEProductFilterDepartmentExpListItemCustomView) LayoutInflater.from(context)
                .inflate(R.layout.product_filter_department_item_view, parent, false);
    }

    public void setViews(final CatalogItem catalogItem, boolean checked) {
        CheckBox checkBox = (CheckBox) findViewById(R.id.product_filter_item_checkbox);
        checkBox.setClickable(false);
        checkBox.setText(catalogItem.getShortDescription());
        checkBox.setChecked(checked);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().postSticky(new DEProductFilterDepartmentEvent(DEProductFilterDepartmentEvent.Type.Item, catalogItem.getRef(),
                        catalogItem.getShortDescription(), catalogItem.getHasProducts(), catalogItem));
            }
        });
    }
}
