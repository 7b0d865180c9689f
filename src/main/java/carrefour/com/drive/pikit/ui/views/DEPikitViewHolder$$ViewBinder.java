/*
 * Connects a DEPikitViewHolder to one device's settings row. bind fetches seven views by id and
 * casts them onto the holder's fields, then gives the remove button a debouncing click listener
 * that calls onRemovePikitBtnClicked on the holder. unbind clears the seven fields. A missing id
 * or a view of the wrong type makes bind fail, and the error names the field or method.
 */
package carrefour.com.drive.pikit.ui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class DEPikitViewHolder$$ViewBinder<T extends DEPikitViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pikit_settings_model_value_txt, "field 'mPikitInfoModelTxt'");
        target.mPikitInfoModelTxt = finder.castView(view, R.id.pikit_settings_model_value_txt, "field 'mPikitInfoModelTxt'");
        view = finder.findRequiredView(source, R.id.pikit_settings_battery_value_txt, "field 'mPikitInfoBatteriTxt'");
        target.mPikitInfoBatteriTxt = finder.castView(view, R.id.pikit_settings_battery_value_txt, "field 'mPikitInfoBatteriTxt'");
        view = finder.findRequiredView(source, R.id.pikit_settings_number_value_txt, "field 'mPikitInfoSerialNumTxt'");
        target.mPikitInfoSerialNumTxt = finder.castView(view, R.id.pikit_settings_number_value_txt, "field 'mPikitInfoSerialNumTxt'");
        view = finder.findRequiredView(source, R.id.pikit_settings_version_value_txt, "field 'mPikitInfoVersionTxt'");
        target.mPikitInfoVersionTxt = finder.castView(view, R.id.pikit_settings_version_value_txt, "field 'mPikitInfoVersionTxt'");
        view = finder.findRequiredView(source, R.id.pikit_settings_last_connection_value_txt, "field 'mPikitLastConnetionTxt'");
        target.mPikitLastConnetionTxt = finder.castView(view, R.id.pikit_settings_last_connection_value_txt, "field 'mPikitLastConnetionTxt'");
        view = finder.findRequiredView(source, R.id.pikit_settings_name_txt, "field 'mPikitnameTxt'");
        target.mPikitnameTxt = finder.castView(view, R.id.pikit_settings_name_txt, "field 'mPikitnameTxt'");
        view = finder.findRequiredView(source, R.id.pikit_settings_battery_img, "field 'mPikitInfoBatteryImg'");
        target.mPikitInfoBatteryImg = finder.castView(view, R.id.pikit_settings_battery_img, "field 'mPikitInfoBatteryImg'");
        // The remove button is not kept in a field; it is looked up only to attach the listener,
        // which captures the final target.
        view = finder.findRequiredView(source, R.id.pikit_settings_remove_imgb, "method 'onRemovePikitBtnClicked'");
        // ButterKnife's DebouncingOnClickListener routes each accepted click through doClick,
        // filtering rapid repeats.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemovePikitBtnClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the same seven fields that bind assigned.
        target.mPikitInfoModelTxt = null;
        target.mPikitInfoBatteriTxt = null;
        target.mPikitInfoSerialNumTxt = null;
        target.mPikitInfoVersionTxt = null;
        target.mPikitLastConnetionTxt = null;
        target.mPikitnameTxt = null;
        target.mPikitInfoBatteryImg = null;
    }
}
