/*
 * Runs the second configuration step, which scans for nearby Bluetooth devices and stops at the
 * first one whose name contains "pikit". onCreate builds the UI and calls initBLTAdapter, which
 * checks BLE support, API level, adapter presence, enabled state and, on API 23+, coarse-location
 * permission before starting discovery. The anonymous receiver is registered in onResume and
 * unregistered in onPause, and it records each device it finds. A matching device saves its
 * address to GATTAttributes and moves the view to the next step after a delay; a
 * discovery-finished broadcast during a flagged scan sends the view to the not-found screen
 * instead. mBLTDiscoveryInProgress is the flag shared by all these paths.
 */
package carrefour.com.drive.pikit.presentation.presenters;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitConfStepTwoPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitConfStepTwoView;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.pikit_android_module.domain.services.GATTAttributes;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DEPikitConfStepTwoPresenter extends DEPikitCommonConfigStepPresenter implements IDEPikitConfStepTwoPresenter {

    /**
     * Constants
     */
    public static final String TAG = DEPikitConfStepTwoPresenter.class.getSimpleName();
    /**
     * Maps each discovered device name to its hardware address, and onDeviceSelected only accepts
     * names that are keys here; a repeated name overwrites the earlier address.
     */
    private LinkedHashMap<String,String> devices = new LinkedHashMap<>();
    //timer
    private static final long GO_TO_NEXT_STEP_DELAY = 2000;

    /**
     * Holds a picked device name when set by onDeviceSelected, and a hardware address when set by
     * saveScannedDevice.
     */
    private String mSlectedBLTDevice;
    private BluetoothAdapter mBLTAdapter;
    /**
     * Names of discovered devices that have non-empty names, in discovery order; it stays null
     * until initBLTAdapter passes its compatibility check, and onResume reads that null.
     */
    private ArrayList<String> mBLTDevicesArrayAdapter;
    private boolean mBLTDiscoveryInProgress = false;

    /**
     * Main interface
     */
    private IDEPikitConfStepTwoView mDEPikitConfStepTwoView;
    private Context mContext;

    /**
     * Handles the two actions registered in initBLEReciever: ACTION_FOUND for each device and
     * ACTION_DISCOVERY_FINISHED when the scan ends.
     */
    private BroadcastReceiver mBLTReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // This runs before the empty-name check, so an unnamed device's address is still
                // stored under whatever name value it reports.
                devices.put(device.getName(), device.getAddress());
                // Keep the device name in the list of discovered devices
                if(!TextUtils.isEmpty(device.getName())) {
                    mBLTDevicesArrayAdapter.add(device.getName());
                }
                // Every found device goes to the match check, whether or not it was added to the
                // name list.
                processBLEDeviceDiscovered(device);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Once a match has cleared the flag, or while the view is hidden, the finished
                // broadcast is ignored, so a scan that ends after a success does not route to the
                // not-found screen.
                if (mBLTDiscoveryInProgress && mDEPikitConfStepTwoView != null && mDEPikitConfStepTwoView.isViewVisible()) {
                    processBLEEmptyDiscovry();
                }
            }
        }
    };

    /**
     * Constructors
     */
    public DEPikitConfStepTwoPresenter(Context context, IDEPikitConfStepTwoView view, EventBus bus) {
        mDEPikitConfStepTwoView = view;
        mContext = context;
    }

    /**
     * Activity life cycle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        updateValuesFromBundle(savedInstanceState);
        mDEPikitConfStepTwoView.initUI();
        // Runs the compatibility, adapter and permission checks; when all of them pass, a scan
        // starts right away.
        initBLTAdapter(mContext);
    }

    @Override
    public void onStart() {
        // Sends page-view analytics variables to the tag manager on every start.
        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page25.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page23.toString());
    }

    @Override
    public void onResume() {
        // Registered on every resume and removed in onPause, so discovery broadcasts reach this
        // presenter only while it is in the foreground.
        initBLEReciever(mContext);
        // The adapter is restored only if initBLTAdapter got past its compatibility check, because
        // that check is what creates the name list.
        if (mBLTAdapter == null && mBLTDevicesArrayAdapter != null) {
            mBLTAdapter = BluetoothAdapter.getDefaultAdapter();
        }
    }

    @Override
    public void onPause() {
        // The adapter reference is cleared here, and onResume restores it so a later
        // doBLTDiscovery call can start a scan again.
        cancelBLEDiscovery();
        unregisterBLEReciever(mContext);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void updateValuesFromBundle(Bundle savedInstanceState) {
    }

    /**
     * Picker Device selected
     */
    @Override
    public void onDeviceSelected(String selectedBltDeviceName) {
        // Accepts only a non-empty name that was recorded in the current scan's map.
        if(!TextUtils.isEmpty(selectedBltDeviceName) && devices != null && devices.get(selectedBltDeviceName) != null) {
            mSlectedBLTDevice = selectedBltDeviceName;
            sortPikitObjects(mBLTDevicesArrayAdapter);
        }
    }

    /**
     *
     * Processes BLE
     *
     */
    @Override
    public void doBLTDiscovery() {
        // Guards against starting a second scan while one is running; the flag is cleared by a
        // match, by an empty finish or by cancelBLEDiscovery.
        if(!mBLTDiscoveryInProgress) {
            // The flag is set before the adapter check, so with a null adapter no scan starts and
            // the flag stays set until cancelBLEDiscovery clears it.
            mBLTDiscoveryInProgress = true;
            mDEPikitConfStepTwoView.displayPikitStepTwoMainView();
            mDEPikitConfStepTwoView.showProgress();

            if(mBLTAdapter != null) {
                // If we're already discovering, stop it
                if (mBLTAdapter.isDiscovering()) {
                    // Cancelling a running system discovery first means startDiscovery begins a
                    // fresh scan.
                    mBLTAdapter.cancelDiscovery();
                }
                // reset
                devices.clear();
                // Both collections are cleared together, so names from an earlier scan can neither
                // be selected nor shown.
                mBLTDevicesArrayAdapter.clear();
                mBLTAdapter.startDiscovery();
            }
        }
    }

    @Override
    public void initBLTAdapter(Context ctx) {
        // Requires a context, BLE hardware and API 18 (JELLY_BEAN_MR2) or later; if any is
        // missing, the view shows the not-compatible error and goes back.
        if(ctx != null && ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mBLTDevicesArrayAdapter = new ArrayList<>();
            mSlectedBLTDevice = null;
            mBLTAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBLTAdapter == null) {
                // Device does not support Bluetooth
                mDEPikitConfStepTwoView.displayError(mContext.getString(R.string.config_pikit_step_one_Bluetooth_none_found_txt));
            } else if (!mBLTAdapter.isEnabled()) {
                    // When Bluetooth is off, the view asks the user to turn it on and no scan
                    // starts from here.
                    mDEPikitConfStepTwoView.askBLERequest();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Android M Permission check
                    if (!checkBLEPermissionSinceAPI23()) {
                        // On API 23+ discovery needs coarse location; without it, the view
                        // requests the permission and no scan is started here.
                        mDEPikitConfStepTwoView.askBLECoarseLocationRequest();
                    }else {
                        doBLTDiscovery();
                    }
                } else {
                    doBLTDiscovery();
                }
            }
        } else {
            mDEPikitConfStepTwoView.displayError(mContext.getString(R.string.config_pikit_device_not_compatible_txt));
            mDEPikitConfStepTwoView.goToPreviousView();
        }
    }

    /**
     * Also nulls the adapter, so any later doBLTDiscovery call skips the scan until initBLTAdapter
     * or onResume restores it.
     */
    private void cancelBLEDiscovery() {
        if(mBLTAdapter != null) {
            mBLTAdapter.cancelDiscovery();
            mBLTAdapter = null;
        }
        mBLTDiscoveryInProgress = false;
    }

    private boolean checkBLEPermissionSinceAPI23() {
        int permissionCheck = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
        return (permissionCheck == PackageManager.PERMISSION_GRANTED);
    }

     private void initBLEReciever(Context ctx) {
        // Register the BroadcastReceiver
        IntentFilter mFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // The same receiver is registered once per filter, and the single unregisterReceiver call
        // in unregisterBLEReciever removes both registrations.
        ctx.registerReceiver(mBLTReceiver, mFilter);
        mFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        ctx.registerReceiver(mBLTReceiver, mFilter);
    }

    private void processBLEEmptyDiscovry() {
        cancelBLEDiscovery();
        mBLTDiscoveryInProgress = false;
        mDEPikitConfStepTwoView.hideProgress();
        mDEPikitConfStepTwoView.goToPikitBLENotFoundView();
    }

    private void processBLEDeviceDiscovered(final BluetoothDevice device) {
        // The match is a case-insensitive substring test: "MyPIKIT-01" lowercases to "mypikit-01"
        // and matches.
        if(device != null && !TextUtils.isEmpty(device.getName()) && device.getName().toLowerCase().contains("pikit")) {
            saveScannedDevice(device);
            // Stopping the scan here prevents further ACTION_FOUND matches from scheduling a
            // second transition.
            cancelBLEDiscovery();
            mBLTDiscoveryInProgress = false;
            if(mDEPikitConfStepTwoView != null) {
                mDEPikitConfStepTwoView.hideProgress();
                mDEPikitConfStepTwoView.setPikitNameTxt(device.getName());
            }

            // The handler binds to the receiver's thread, which is the main thread for this
            // registration; the 2000 ms delay keeps the found name on screen before the next step.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDEPikitConfStepTwoView.goToBELConfigNextStep();
                }
            }, GO_TO_NEXT_STEP_DELAY);
        }
    }

    private void saveScannedDevice(BluetoothDevice device) {
        if(device != null && !TextUtils.isEmpty(device.getName()) && !TextUtils.isEmpty(device.getAddress())) {
            mSlectedBLTDevice = device.getAddress();
            // The address is published through the static GATTAttributes setter, so later steps
            // can read it without this presenter.
            GATTAttributes.setBluetoothDeviceAddress(device.getAddress());
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void sortPikitObjects(final ArrayList<String> bluetoothDevices){
        if(bluetoothDevices != null){
            ArrayList<String> pikitObjects = new ArrayList<>();
            ArrayList<String> otherObjets = new ArrayList<>();
            for(int i = 0, lenght = bluetoothDevices.size(); i < lenght; i++){
                String bluetoothDevice = bluetoothDevices.get(i);
                if(bluetoothDevice.contains("PIKIT") || bluetoothDevice.contains("CAL")){
                    pikitObjects.add(bluetoothDevice);
                }else{
                    otherObjets.add(bluetoothDevice);
                }
            }

            pikitObjects.addAll(otherObjets);
        }
    }

    private void unregisterBLEReciever(Context ctx) {
        if(mBLTReceiver != null && ctx != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; the catch then drops the field, and from then on this method skips
                // the call.
                ctx.unregisterReceiver(mBLTReceiver);
            } catch (IllegalArgumentException e) {
                mBLTReceiver = null;
            }
        }
    }

}
