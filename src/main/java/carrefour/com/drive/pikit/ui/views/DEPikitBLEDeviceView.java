/*
 * Lays out one Bluetooth pikit device as a row: its title text plus an image marking whether it is
 * selected. Every constructor inflates pikit_device_view into this layout and binds the two
 * fields, so showDevice can be called right after construction. The static inflate helper instead
 * builds the view from a container layout, whose root must be this class.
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

public class DEPikitBLEDeviceView extends RelativeLayout {
    @Bind(R.id.pikit_selected_device_txt)
    DETextView mItemTitleTxt;
    @Bind(R.id.pikit_selected_device_img)
    ImageView mItemStatusImg;
    private Context mContext;
    /////////////////////////////// Constructeurs ///////////////////////////////////////////////////////
    public DEPikitBLEDeviceView(Context context) {
        super(context, null);
        init(context);
    }

    public DEPikitBLEDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DEPikitBLEDeviceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this (true) makes the inflated children part of this layout, which
        // ButterKnife.bind(this) then searches for the two fields.
        LayoutInflater.from(context).inflate(R.layout.pikit_device_view, this, true);
        ButterKnife.bind(this);
        mContext = context;
    }

    public static DEPikitBLEDeviceView inflate(Context context, ViewGroup parent) {
        // The cast throws ClassCastException if the container layout's root is not a
        // DEPikitBLEDeviceView; passing parent with false gives proper layout params without
        // attaching.
        DEPikitBLEDeviceView os = (DEPikitBLEDeviceView) LayoutInflater.from(context).inflate(R.layout.pikit_device_container_view, parent, false);
        return os;
    }
    public void showDevice(String deviceTitle, boolean status){
        //Titre de l'appareil
        if (!TextUtils.isEmpty(deviceTitle)) {
            mItemTitleTxt.setText(deviceTitle);
        }
        //Etat de sélection de l'appareil
        if (status) {
            mItemStatusImg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so the row does not shift when
            // the selection changes.
            mItemStatusImg.setVisibility(View.INVISIBLE);
        }
    }
}
