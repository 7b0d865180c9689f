/*
 * Drives the Wi-Fi setup step of a Pikit device over Bluetooth LE. onStart binds the GATTService,
 * and once it connects the presenter asks the device to scan for Wi-Fi networks. The view is
 * updated from broadcasts that onResume registers for. After the user picks a network and
 * validates, the network and password go to the service. A successful association is then reported
 * to PikitServicesManager with the user's credentials. That call's answer comes back as a
 * SetPikitPairingStatusEvent on the EventBus, and the presenter relays it to the service.
 * Registration follows the lifecycle: the receiver and bus are registered in onResume and released
 * in onPause, and the service is bound in onStart and unbound in onStop.
 */
package carrefour.com.drive.pikit.presentation.presenters;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitConfStepThreePresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitConfStepThreeView;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.domain.services.GATTAttributes;
import carrefour.com.pikit_android_module.domain.services.GATTService;
import carrefour.com.pikit_android_module.domain.services.WifiObject;
import carrefour.com.pikit_android_module.model.events.SetPikitPairingStatusEvent;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;

import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DEPikitConfStepThreePresenter extends DEPikitCommonConfigStepPresenter  implements IDEPikitConfStepThreePresenter{

    public static final String TAG = DEPikitConfStepThreePresenter.class.getSimpleName();

    private IDEPikitConfStepThreeView mDEPikitConfStepThreeView;
    private MFConnectManagerAPI mConnectManager;
    /**
     * Null until onServiceConnected, and null again after a disconnect or onStop; only
     * scanPikitWifis and onStop check for null before using it.
     */
    private GATTService mBluetoothLeService;
    /**
     * Replaced by each full or partial scan broadcast and set to null when a new scan starts.
     */
    private ArrayList<WifiObject> wifiObjects = new ArrayList<>();
    /**
     * Cleared when the service is bound and when a scan starts. The validate control is enabled
     * only while this is non-null.
     */
    private WifiObject mSelectedWifiObject;
    private Context mContext;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The Wi-Fi scan starts even when initialize() fails; the failure is only logged.
            mBluetoothLeService = ((GATTService.LocalBinder) service).getService();
            if (!mBluetoothLeService.initialize()) {
                LogUtils.log(LogUtils.Type.e, TAG, "Unable to initialize Bluetooth");
            }

            scanPikitWifis();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Every broadcast clears the password error first, so an error set in the
            // wrong-password branch lasts only until the next broadcast.
            mDEPikitConfStepThreeView.resettWifiPwdError();

            if ("com.cysanex.drive.bluetooth.le.ACTION_GATT_ASSOCIATION_SUCCESSED".equals(action)) {
                // The pairing is registered with the user's login, id and access token and the
                // device's id, serial number and hardware version. The progress indicator stays up
                // until onEventMainThread receives the result.
                PikitServicesManager.getInstance().setPikitPairingStatus(mConnectManager.getUserLogin(),
                        mBluetoothLeService.getCurrentPikitId(),
                        mConnectManager.getUserId() ,
                        mBluetoothLeService.getCurrentPikitSerialNumber(),
                        mBluetoothLeService.getCurrentPikitHardwareVersion(),
                        mConnectManager.getAccessToken());
                LogUtils.log(LogUtils.Type.d, TAG, mContext.getString(R.string.pikit_conf_step_three_connected_to_wifi_txt));


            }
            else if ("com.cysanex.drive.bluetooth.le.ACTION_GATT_ASSOCIATION_FAILED_WIFI_MDP".equals(action)) {
                mDEPikitConfStepThreeView.hideProgress();
                // After a wrong Wi-Fi password, focus goes back to the password field and validate
                // is disabled until updateValidateBtnStatus or a new selection enables it.
                mDEPikitConfStepThreeView.settWifiPwdEdtFocus(true);
                mDEPikitConfStepThreeView.enableValidateView(false);
                mDEPikitConfStepThreeView.setWifiPwdError(mContext.getString(R.string.pikit_conf_step_three_pwd__error_txt));
            }
            else if ("com.cysanex.drive.bluetooth.le.ACTION_GATT_ASSOCIATION_FAILED".equals(action)) {
                mDEPikitConfStepThreeView.hideProgress();
                mDEPikitConfStepThreeView.displayPikitAssociationFailedView();
            }

            else if ("com.cysanex.drive.bluetooth.le.ACTION_SCAN_WIFI_EMPTY".equals(action)) {
                mDEPikitConfStepThreeView.hideProgress();
                mDEPikitConfStepThreeView.displayPikitWifiEmptyView();
            }

            else if ("com.cysanex.drive.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                LogUtils.log(LogUtils.Type.d, TAG, mContext.getString(R.string.pikit_conf_step_three_connected_to_BLE_txt));

            }

            else if ("com.cysanex.drive.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                mDEPikitConfStepThreeView.hideProgress();
                mDEPikitConfStepThreeView.displayPikitDisconnectedView();
                LogUtils.log(LogUtils.Type.d, TAG, mContext.getString(R.string.pikit_conf_step_three_not_connected_to_BLE_txt));
            }

            else if ("com.cysanex.drive.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                // nothing to do once the services are discovered
            }
            else if ("com.cysanex.drive.bluetooth.le.ACTION_SCAN_WIFI_DATA_AVAILABLE".equals(action)) {
                // A full scan result replaces the list and hides the progress indicator, and the
                // current selection is passed along so the view can keep it highlighted.
                wifiObjects = intent.getParcelableArrayListExtra("com.cysanex.drive.bluetooth.le.EXTRA_DATA");
                mDEPikitConfStepThreeView.updtaeAdapter(wifiObjects, mSelectedWifiObject);
                mDEPikitConfStepThreeView.hideProgress();
                LogUtils.log(LogUtils.Type.d, TAG,  mContext.getString(R.string.pikit_conf_step_three_wifi_list_txt));


            }
            else if ("com.cysanex.drive.bluetooth.le.ACTION_SCAN_WIFI_PARTIAL_DATA_AVAILABLE".equals(action)) {
                // A partial result refreshes the list but leaves the progress indicator shown,
                // because more networks are still expected.
                wifiObjects = intent.getParcelableArrayListExtra("com.cysanex.drive.bluetooth.le.EXTRA_DATA");
                mDEPikitConfStepThreeView.updtaeAdapter(wifiObjects, mSelectedWifiObject);

            }
            else if("com.cysanex.drive.bluetooth.le.ACTION_GATT_ASSOCIATION_FINISHED".equals(action)){
                // This is the only branch that moves the user on to the success screen.
                mDEPikitConfStepThreeView.goToPikitConfigSuccess();
            }
        }
    };

    public DEPikitConfStepThreePresenter(Context context, IDEPikitConfStepThreeView DEPikitConfStepThreeView, EventBus eventBus) {
        this.mDEPikitConfStepThreeView = DEPikitConfStepThreeView;
        this.mContext = context;
        mConnectManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), context, eventBus,
                "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        updateValuesFromBundle(savedInstanceState);
    }

    @Override
    public void onResume() {
        // The bus is registered only between onResume and onPause, so pairing results posted while
        // the screen is paused do not reach this presenter.
        EventBus.getDefault().register(this);
        mDEPikitConfStepThreeView.initUI();
        mDEPikitConfStepThreeView.setTileBar(mContext.getString(R.string.pikit_conf_step_three_txt));
        mDEPikitConfStepThreeView.resettWifiPwdError();
        // From API 33 on, the receiver is registered as not exported, so broadcasts from other
        // apps cannot reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
        }
    }

    @Override
    public void onStart() {
        // Binding here starts the chain: onServiceConnected initialises the service and calls
        // scanPikitWifis.
        initBLEService();

        TagManager.getInstance().
                sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page25.toString(),
                        DriveTagCommanderConfig.SCREEN_NAME_TYPE.page24.toString());

    }

    @Override
    public void onPause()
    {
        mContext.unregisterReceiver(mGattUpdateReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        // The service is unbound before the device is disconnected, and then the reference is
        // cleared so no later callback uses a stale service.
        mContext.unbindService(mServiceConnection);
        if (mBluetoothLeService != null) {
            mBluetoothLeService.disconnect();
        }

        mBluetoothLeService = null;
    }


    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void updateValuesFromBundle(Bundle savedInstanceState) {

    }

    @Override
    public void scanPikitWifis() {
        // The device is connected and progress shown only when the service is bound. The list and
        // selection below are reset in every case.
        if (mBluetoothLeService != null) {
            mDEPikitConfStepThreeView.showProgress();
            mDEPikitConfStepThreeView.enableValidateView(false);
            mBluetoothLeService.connect(GATTAttributes.getBluetoothDeviceAddress());
        }

        // Clearing the selection stops validate from sending a network left over from an earlier
        // scan.
        wifiObjects = null;
        mSelectedWifiObject = null;
        mDEPikitConfStepThreeView.updtaeAdapter(wifiObjects,mSelectedWifiObject );
    }

    @Override
    public void onValidateBtnClicked( final String pwd) {
        mDEPikitConfStepThreeView.resettWifiPwdError();

        // Without a selected network the click only clears the error. A null or empty password is
        // sent as "", and the outcome arrives later as an association broadcast.
        if (mSelectedWifiObject != null) {
            mDEPikitConfStepThreeView.showProgress();
            mDEPikitConfStepThreeView.enableValidateView(false);
            mSelectedWifiObject.setWifiPassword(TextUtils.isEmpty(pwd)?"": pwd);
            mBluetoothLeService.processPikitWifiConnection(mSelectedWifiObject);

        }
    }


    @Override
    public void onWifiSelected(WifiObject wifiObject) {
        if (wifiObject != null) {
            mSelectedWifiObject = wifiObject;
            // The password argument is ignored, so the state of the validate control depends only
            // on whether a network is selected.
            updateValidateBtnStatus(null);
            mDEPikitConfStepThreeView.updtaeAdapter(wifiObjects, mSelectedWifiObject);
        }
    }

    @Override
    public void updateValidateBtnStatus(String pwd) {
        mDEPikitConfStepThreeView.enableValidateView(mSelectedWifiObject != null ? true : false);
    }

    /**
     * checks the mot de passe of the wifi
     *
     * @param mdp           mot de passe of the wifi to check
     * @param displayErrors whether to display errors on the TextView
     * @return true if the mdp is correct, false otherwise.
     */
    private boolean checkWifiPwd(final String mdp, final boolean displayErrors) {
        mDEPikitConfStepThreeView.resettWifiPwdError();

        boolean isMdpValid = true;
        // A password is valid only if its trimmed length is at least 6: "  abc12 " trims to
        // "abc12", which has length 5, so it is rejected.
        if (TextUtils.isEmpty(mdp) || (!TextUtils.isEmpty(mdp) && mdp.trim().length() < 6)) {
            if (displayErrors) {
                mDEPikitConfStepThreeView.setWifiPwdError(mContext.getString(R.string.pikit_conf_step_three_pwd_error_txt));
            }
            isMdpValid = false;
        }

        return isMdpValid;
    }

    private void initBLEService() {
        // The selection is reset before binding. BIND_AUTO_CREATE creates the service if it is not
        // already running.
        mSelectedWifiObject = null;
        Intent gattServiceIntent = new Intent(mContext, GATTService.class);
        mContext.bindService(gattServiceIntent, mServiceConnection, mContext.BIND_AUTO_CREATE);
    }

    /**
     * The filter lists the same ten actions the receiver compares against, so a new action has to
     * be added in both places.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cysanex.drive.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.cysanex.drive.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.cysanex.drive.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.cysanex.drive.bluetooth.le.ACTION_SCAN_WIFI_DATA_AVAILABLE");
        intentFilter.addAction("com.cysanex.drive.bluetooth.le.ACTION_SCAN_WIFI_PARTIAL_DATA_AVAILABLE");
        intentFilter.addAction("com.cysanex.drive.bluetooth.le.ACTION_GATT_ASSOCIATION_FAILED");
        intentFilter.addAction("com.cysanex.drive.bluetooth.le.ACTION_GATT_ASSOCIATION_FAILED_WIFI_MDP");
        intentFilter.addAction("com.cysanex.drive.bluetooth.le.ACTION_GATT_ASSOCIATION_SUCCESSED");
        intentFilter.addAction("com.cysanex.drive.bluetooth.le.ACTION_GATT_ASSOCIATION_FINISHED");
        intentFilter.addAction("com.cysanex.drive.bluetooth.le.ACTION_SCAN_WIFI_EMPTY");

        return intentFilter;
    }

    /**
     * *****************************************************************************************
     * /
     * ************************************** Event Bus ***********************************
     * /
     * *****************************************************************************************
     */

    public void onEventMainThread(SetPikitPairingStatusEvent event) {
        // Progress is hidden for any event type. A success result is forwarded to the device only
        // when it carries at least one argument, and a failure is forwarded and also shown to the
        // user.
        mDEPikitConfStepThreeView.hideProgress();
        if (event.getType().equals(SetPikitPairingStatusEvent.Type.setPikitPairingSucceeded) && event.getArguments() != null && event.getArguments().length > 0) {
            mBluetoothLeService.notifyPikitPairingSuccessed();
        } else if (event.getType().equals(SetPikitPairingStatusEvent.Type.setPikitPairingFailure)) {
            mBluetoothLeService.notifyPikitPairingFailed();
            mDEPikitConfStepThreeView.displayMessage(mContext.getResources().getString(R.string.pikit_erreur_appairage));
        }
    }
}
