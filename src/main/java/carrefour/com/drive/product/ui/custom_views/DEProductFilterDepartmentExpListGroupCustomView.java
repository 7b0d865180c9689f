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
 * A department group row of the department filter drill-down: its name, ticked when chosen; a tap
 * posts DEProductFilterDepartmentEvent(Group).
 */
public class DEProductFilterDepartmentExpListGroupCustomView extends LinearLayout {

    public DEProductFilterDepartmentExpListGroupCustomView(Context context) {
        super(context);
    }

    public DEProductFilterDepartmentExpListGroupCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static DEProductFilterDepartmentExpListGroupCustomView inflate(Context context, ViewGroup parent) {
        return (DEProductFilterDepartmentExpListGroupCustomView) LayoutInflater.from(context)
                .inflate(R.layout.product_filter_department_group_view, parent, false);
    }

    public void setViews(final CatalogItem catalogItem, boolean checked) {
        CheckBox checkBox = (CheckBox) findViewById(R.id.product_filter_item_checkbox);
        checkBox.setClickable(false);
        checkBox.setText(catalogItem.getShortDescription());
        checkBox.setChecked(checked);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().postSticky(new DEProductFilterDepartmentEvent(DEProductFilterDepartmentEvent.Type.Group, catalogItem.getRef(),
                        catalogItem.getShortDescription(), catalogItem.getHasProducts(), catalogItem));
            }
        });
    }
}
