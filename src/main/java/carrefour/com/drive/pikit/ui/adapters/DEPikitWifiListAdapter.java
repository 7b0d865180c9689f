/*
 * Feeds a ListView of WifiObject entries, each drawn with DEPikitWifiView. The selected network is
 * marked by comparing wifi names, not object identity. The list can be replaced as a whole or
 * grown one entry at a time, and both paths update the selection and redraw.
 */
package carrefour.com.drive.pikit.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import carrefour.com.drive.pikit.ui.views.DEPikitWifiView;
import carrefour.com.pikit_android_module.domain.services.WifiObject;

import java.util.ArrayList;

public class DEPikitWifiListAdapter extends BaseAdapter {

    private static final String TAG = DEPikitWifiListAdapter.class.getSimpleName();
    private Context mContext;
    private ArrayList<WifiObject> mDeviceList;
    private WifiObject mSelectedDevice;

    public DEPikitWifiListAdapter(Context context, ArrayList<WifiObject> wifiList) {
        mContext = context;
        mDeviceList = wifiList;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return mDeviceList != null ? mDeviceList.size() : 0;
    }

    @Override
    public WifiObject getItem(int position) {
        return mDeviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DEPikitWifiView deviceView;
        if (convertView == null) {
            deviceView = DEPikitWifiView.inflate(mContext, parent);
        } else {
            // Only DEPikitWifiView rows are created here, so a recycled view can be cast directly.
            deviceView = (DEPikitWifiView) convertView;
        }
        final WifiObject data = getItem(position);
        // Matching is by name, so two different WifiObject instances with the same name both show
        // as selected. A null selection or null entry shows as not selected.
        deviceView.showDevice(data, mSelectedDevice != null && data != null && data.getWifiName().equals(mSelectedDevice.getWifiName()));
        return deviceView;
    }

    public void notifyDataSetChanged(ArrayList<WifiObject> devices, WifiObject selectedDevice) {
        mDeviceList = devices;
        mSelectedDevice = selectedDevice;
        super.notifyDataSetChanged();
    }

    public void notifyDataSetChanged(WifiObject device, WifiObject selectedDevice) {
        mSelectedDevice = selectedDevice;
        // The duplicate check uses WifiObject's equals, not the name comparison used in getView.
        // With a null list the entry is dropped, but the selection still changes.
        if (mDeviceList != null && !mDeviceList.contains(device)) {
            mDeviceList.add(device);
        }
        super.notifyDataSetChanged();
    }
}
