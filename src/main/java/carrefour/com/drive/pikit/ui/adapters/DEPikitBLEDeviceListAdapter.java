/*
 * Feeds a ListView of device identifiers held as strings, drawing each one with
 * DEPikitBLEDeviceView and marking the row equal to the selected id. The list can be replaced as a
 * whole or grown one device at a time. Both paths also set the selection and trigger a redraw.
 */
package carrefour.com.drive.pikit.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import carrefour.com.drive.pikit.ui.views.DEPikitBLEDeviceView;

import java.util.ArrayList;

public class DEPikitBLEDeviceListAdapter extends BaseAdapter {

    private static final String TAG = DEPikitBLEDeviceListAdapter.class.getSimpleName();

    private Context mContext;

    private ArrayList<String> mDeviceList;

    private String mSelectedDevice;

    public DEPikitBLEDeviceListAdapter(Context context, ArrayList<String> devices) {
        mContext = context;
        mDeviceList = devices;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return mDeviceList != null ? mDeviceList.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return mDeviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DEPikitBLEDeviceView deviceView;
        if (convertView == null) {
            deviceView = DEPikitBLEDeviceView.inflate(mContext, parent);
        } else {
            // Only DEPikitBLEDeviceView rows are ever created here, so a recycled view can be cast
            // directly.
            deviceView = (DEPikitBLEDeviceView) convertView;
        }
        final String data = getItem(position);
        // A row is marked only when the selected id is non-empty and equal to it. For example,
        // selection "A" marks row "A"; a null or empty selection marks no row.
        deviceView.showDevice(data, !TextUtils.isEmpty(mSelectedDevice) && mSelectedDevice.equals(data));
        return deviceView;
    }

    public void notifyDataSetChanged(ArrayList<String> devices, String selectedDeviceId) {
        mDeviceList = devices;
        mSelectedDevice = selectedDeviceId;
        super.notifyDataSetChanged();
    }

    public void notifyDataSetChanged(String device, String selectedDevice) {
        mSelectedDevice = selectedDevice;
        // The device is appended only when it is not already listed, so repeated reports of the
        // same id do not duplicate rows. With a null list the device is dropped, but the selection
        // still changes and the list redraws.
        if (mDeviceList != null && !mDeviceList.contains(device)) {
            mDeviceList.add(device);
        }
        super.notifyDataSetChanged();
    }
}
