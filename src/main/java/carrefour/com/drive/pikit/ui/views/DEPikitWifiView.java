/*
 * Shows one Wi-Fi network as a row with its name and a mark that is visible only when the row is
 * selected. Each constructor inflates the row layout into the view itself and binds its two child
 * views. The static inflate builds a new instance from a container layout, and showDevice then
 * fills it from a WifiObject.
 */
package carrefour.com.drive.pikit.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.pikit_android_module.domain.services.WifiObject;

public class DEPikitWifiView extends RelativeLayout {

    private Context mContext;


    @Bind(R.id.pikit_selected_wifi_txt)
    DETextView mItemTitleTxt;
    @Bind(R.id.pikit_selected_wifi_img)
    ImageView mItemStatusImg;

    public DEPikitWifiView(Context context) {
        super(context, null);
        init(context);
    }

    public DEPikitWifiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DEPikitWifiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflating with attachToRoot true makes this view the layout's parent, so
     * ButterKnife.bind(this) can find the ids among its children.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pikit_wifi_view, this, true);
        ButterKnife.bind(this);
        mContext = context;
    }


    public static DEPikitWifiView inflate(Context context, ViewGroup parent) {
        // The cast needs the root of pikit_wifi_container_view to be a DEPikitWifiView.
        // attachToRoot false leaves adding it to parent to the caller.
        DEPikitWifiView deviceView = (DEPikitWifiView) LayoutInflater.from(context).inflate(R.layout.pikit_wifi_container_view, parent, false);
        return deviceView;
    }

    /**
     * A null object or an empty name leaves the title as it was. INVISIBLE, unlike GONE, keeps the
     * mark's space in the layout.
     */
    public void showDevice(WifiObject wifiObj, boolean isSelected) {
        if (wifiObj != null && !TextUtils.isEmpty(wifiObj.getWifiName()))
            mItemTitleTxt.setText(wifiObj.getWifiName());
        if(isSelected)
            mItemStatusImg.setVisibility(View.VISIBLE);
        else
            mItemStatusImg.setVisibility(View.INVISIBLE);
    }
}
