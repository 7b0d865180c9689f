/*
 * Binds the two views of a Wi-Fi network row onto a DEPikitWifiView. bind looks up the title text
 * and the status image by id and casts them onto the view's fields, and unbind sets both back to
 * null. bind fails if either id is missing.
 */
package carrefour.com.drive.pikit.ui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class DEPikitWifiView$$ViewBinder<T extends DEPikitWifiView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pikit_selected_wifi_txt, "field 'mItemTitleTxt'");
        target.mItemTitleTxt = finder.castView(view, R.id.pikit_selected_wifi_txt, "field 'mItemTitleTxt'");
        view = finder.findRequiredView(source, R.id.pikit_selected_wifi_img, "field 'mItemStatusImg'");
        target.mItemStatusImg = finder.castView(view, R.id.pikit_selected_wifi_img, "field 'mItemStatusImg'");
    }

    @Override
    public void unbind(T target) {
        target.mItemTitleTxt = null;
        target.mItemStatusImg = null;
    }
}
