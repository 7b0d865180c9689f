/*
 * Shows one registered device's details in a settings list row and lets the user ask for its
 * removal. setViews copies the model, firmware version, serial number, last-connection date and
 * battery text from a PikitItem. It also picks a battery icon by level and titles the row from its
 * position. A click on the remove button posts a remove-item event carrying the item last shown.
 */
package carrefour.com.drive.pikit.ui.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.ui.events.PikitCellEvent;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.pikit_android_module.model.pojo.PikitItem;

import de.greenrobot.event.EventBus;

public class DEPikitViewHolder extends RecyclerView.ViewHolder {
    private final String TAG = DEPikitViewHolder.class.getName();

    public final static int BATTERY_LEVEL_MAX = 100;
    public final static int BATTERY_LEVEL_STEPS = 5;
    /**
     * 100 / 5 = 20, so the battery icon thresholds fall at 20, 40, 60 and 80.
     */
    public final static int BATTERY_DIV = BATTERY_LEVEL_MAX / BATTERY_LEVEL_STEPS;

    @Bind(R.id.pikit_settings_battery_img)
    ImageView mPikitInfoBatteryImg;
    @Bind(R.id.pikit_settings_model_value_txt)
    DETextView mPikitInfoModelTxt;
    @Bind(R.id.pikit_settings_battery_value_txt)
    DETextView mPikitInfoBatteriTxt;
    @Bind(R.id.pikit_settings_number_value_txt)
    DETextView mPikitInfoSerialNumTxt;
    @Bind(R.id.pikit_settings_version_value_txt)
    DETextView mPikitInfoVersionTxt;
    @Bind(R.id.pikit_settings_last_connection_value_txt)
    DETextView mPikitLastConnetionTxt;
    @Bind(R.id.pikit_settings_name_txt)
    DETextView mPikitnameTxt;

    /**
     * setViews sets this with a non-null item; a removal click before that posts null.
     */
    private PikitItem mPikitItem;
    private Context mContext;

    public DEPikitViewHolder(View itemView) {
        super(itemView);
        // Taken from the row view and used later to format the row's name.
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public void setViews(int position, PikitItem pikit) {
        if (pikit != null) {
            mPikitItem = pikit;
            // An empty hardware version is shown as "V1"; the other empty fields are shown as "".
            mPikitInfoModelTxt.setText(TextUtils.isEmpty(pikit.hardwareVersion) ? "V1" : (pikit.hardwareVersion));
            mPikitInfoVersionTxt.setText(TextUtils.isEmpty(pikit.firmwareVersion) ? "" : (pikit.firmwareVersion));
            mPikitInfoSerialNumTxt.setText(TextUtils.isEmpty(pikit.pikitSn) ? "" : pikit.pikitSn);

            // parsing datetime to get only date
            mPikitLastConnetionTxt.setText((!TextUtils.isEmpty(pikit.lastConnected) && pikit.lastConnected.length() > 9)?
                    (pikit.lastConnected.substring(0,10)): "");
            // The battery text is the raw level with " %" appended, so "45" becomes "45 %".
            mPikitInfoBatteriTxt.setText(TextUtils.isEmpty(pikit.batteryLevel) ? "" : (pikit.batteryLevel + " %"));
            setPikitBatteryImg(pikit,mPikitInfoBatteryImg);
            if(mContext!=null) {
                // The position is the format argument of the name string, so the row's name
                // follows its place in the list.
                mPikitnameTxt.setText(mContext.getString(R.string.pikit_settings_name_txt, position));
            }

        }
    }

    /**
     * batteryLevel must hold a decimal integer, or parseInt throws NumberFormatException. Levels
     * below 20 give pile_0, below 40 give pile_25, below 60 give pile_50, below 80 give pile_75,
     * and anything else, including values over 100, gives pile_100. For example, 45 is not below
     * 40 but is below 60, so it gets pile_50. An empty level hides the icon.
     */
    public void setPikitBatteryImg(PikitItem pikit, ImageView imgView) {
        if(pikit!=null && imgView!=null && !TextUtils.isEmpty(pikit.batteryLevel))    {
        // VISIBLE is set again because a recycled row may have hidden the icon for a previous
        // item.
        imgView.setVisibility(View.VISIBLE);
        int level = Integer.parseInt(pikit.batteryLevel);
        if(level < BATTERY_DIV)
            imgView.setImageResource(R.mipmap.pile_0);
        else if(level < BATTERY_DIV*2)
            imgView.setImageResource(R.mipmap.pile_25);
        else if(level <  BATTERY_DIV*3)
            imgView.setImageResource(R.mipmap.pile_50);
        else if(level <  BATTERY_DIV*4)
            imgView.setImageResource(R.mipmap.pile_75);
        else
            imgView.setImageResource(R.mipmap.pile_100);
        } else {
            imgView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.pikit_settings_remove_imgb)
    public void onRemovePikitBtnClicked() {
        PikitCellEvent cellEvent = new PikitCellEvent(PikitCellEvent.Type.mfPikitRemoveItem, null);
        cellEvent.setArguments(mPikitItem); // post Pikit object
        EventBus.getDefault().post(cellEvent);
    }
}
