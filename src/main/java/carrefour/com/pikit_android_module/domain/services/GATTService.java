/*
 * Runs the Bluetooth LE setup of the device as a bound service: clients bind, call initialize and
 * connect, then follow progress through broadcasts limited to this package. Every GATT callback is
 * re-posted to the main thread, so the queue and the scan and association state are only touched
 * there. All reads, writes and notification enables go through one FIFO queue that starts the next
 * step only when the answer to the previous one has come back. Service discovery starts the chain
 * of scan reads; processPikitWifiConnection starts association, whose notified result leads to the
 * identity reads or to a failure broadcast.
 */
package carrefour.com.pikit_android_module.domain.services;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import carrefour.com.pikit_android_module.utils.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.UUID;

/**
 * Bound service that talks to the Pikit over Bluetooth LE (GATT, services of the second device
 * generation, see GATTAttributes): it connects to the device saved by the discovery step, reads
 * the Wi-Fi networks the device has scanned, writes the chosen SSID and password, reads the
 * device's id, serial number and hardware version once the device is on the Wi-Fi, and tells the
 * device whether the pairing was registered on the server. Results are broadcast with the
 * "com.cysanex.drive.bluetooth.le.*" actions the setup step listens for.
 *
 * Protocol: scan count (1 byte), select (1 byte index) then SSID / security / signal of the
 * selected network (UTF-8 text); association SSID and key (UTF-8 text), then one command byte on
 * "do associate" (ASSOCIATE, PAIRING_OK, PAIRING_KO), whose notifications give the result
 * (ASSOCIATED, WRONG_KEY, FAILED, FINISHED).
 */
public class GATTService extends Service {

    private static final String TAG = GATTService.class.getSimpleName();

    public static final String ACTION_GATT_CONNECTED = "com.cysanex.drive.bluetooth.le.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.cysanex.drive.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.cysanex.drive.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_SCAN_WIFI_DATA_AVAILABLE = "com.cysanex.drive.bluetooth.le.ACTION_SCAN_WIFI_DATA_AVAILABLE";
    public static final String ACTION_SCAN_WIFI_PARTIAL_DATA_AVAILABLE = "com.cysanex.drive.bluetooth.le.ACTION_SCAN_WIFI_PARTIAL_DATA_AVAILABLE";
    public static final String ACTION_SCAN_WIFI_EMPTY = "com.cysanex.drive.bluetooth.le.ACTION_SCAN_WIFI_EMPTY";
    public static final String ACTION_GATT_ASSOCIATION_FAILED = "com.cysanex.drive.bluetooth.le.ACTION_GATT_ASSOCIATION_FAILED";
    public static final String ACTION_GATT_ASSOCIATION_FAILED_WIFI_MDP = "com.cysanex.drive.bluetooth.le.ACTION_GATT_ASSOCIATION_FAILED_WIFI_MDP";
    public static final String ACTION_GATT_ASSOCIATION_SUCCESSED = "com.cysanex.drive.bluetooth.le.ACTION_GATT_ASSOCIATION_SUCCESSED";
    public static final String ACTION_GATT_ASSOCIATION_FINISHED = "com.cysanex.drive.bluetooth.le.ACTION_GATT_ASSOCIATION_FINISHED";
    public static final String EXTRA_DATA = "com.cysanex.drive.bluetooth.le.EXTRA_DATA";

    /** Command bytes written on "do associate". */
    public static final byte COMMAND_ASSOCIATE = 0x01;
    public static final byte COMMAND_PAIRING_OK = 0x02;
    public static final byte COMMAND_PAIRING_KO = 0x03;

    /** Result bytes notified by the device on "do associate". */
    public static final byte RESULT_ASSOCIATED = 0x00;
    public static final byte RESULT_WRONG_KEY = 0x01;
    public static final byte RESULT_FAILED = 0x02;
    public static final byte RESULT_FINISHED = 0x10;

    /**
     * Hands bound clients this service instance directly, which works only within the same
     * process.
     */
    public class LocalBinder extends Binder {
        public GATTService getService() {
            return GATTService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();
    /**
     * GATT callbacks arrive on a Binder thread; posting them to this handler keeps all state on
     * the main thread without locks.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Null when not connected; close sets it back to null.
     */
    private BluetoothGatt mBluetoothGatt;
    private String mBluetoothDeviceAddress;

    /** GATT operations run one at a time: the next starts when the previous one is answered. */
    private final LinkedList<Runnable> mOperations = new LinkedList<>();
    /**
     * True from the start of an operation until its answer, or a failure, lets the queue move on;
     * enqueue starts work at once only when this is false.
     */
    private boolean mOperationInProgress;

    /**
     * The number of networks the device reported; it decides when the list counts as complete.
     */
    private int mWifiCount;
    private ArrayList<WifiObject> mWifiObjects = new ArrayList<>();
    /**
     * The network being assembled: created on an SSID read and completed on the RSSI read.
     */
    private WifiObject mCurrentWifi;

    private String mCurrentPikitId;
    private String mCurrentPikitSerialNumber;
    private String mCurrentPikitHardwareVersion;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Releases the connection when the client unbinds; a later connect builds a new one.
        close();
        return super.onUnbind(intent);
    }

    /**
     * Gets the Bluetooth adapter. Returns false when the device has none.
     */
    public boolean initialize() {
        // Tries the system service first and the default adapter as a fallback; false means the
        // device has no Bluetooth.
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        }
        if (mBluetoothManager != null) {
            mBluetoothAdapter = mBluetoothManager.getAdapter();
        }
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        return mBluetoothAdapter != null;
    }

    /**
     * Connects to the device at this address; the Wi-Fi scan results are read once its services
     * are discovered.
     */
    public boolean connect(final String address) {
        if (mBluetoothAdapter == null || TextUtils.isEmpty(address)) {
            LogUtils.log(LogUtils.Type.w, TAG, "BluetoothAdapter not initialized or unspecified address.");
            // Listeners get a disconnect broadcast on this early exit too, so they need not rely
            // on the return value alone.
            broadcastUpdate(ACTION_GATT_DISCONNECTED);
            return false;
        }
        if (mBluetoothGatt != null) {
            // Only one connection at a time: the old one is closed and its pending queue dropped
            // before reconnecting.
            close();
        }
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            broadcastUpdate(ACTION_GATT_DISCONNECTED);
            return false;
        }
        // Resets the list so that results from an earlier device are not mixed in.
        mWifiObjects = new ArrayList<>();
        mBluetoothDeviceAddress = address;
        // autoConnect false asks for a direct connection attempt; progress comes back through
        // mGattCallback.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        return mBluetoothGatt != null;
    }

    public void disconnect() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    public void close() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        mOperations.clear();
        mOperationInProgress = false;
    }

    /**
     * Sends the chosen network and its password to the device, then asks it to join that network.
     */
    public void processPikitWifiConnection(WifiObject wifiObject) {
        // A null password is sent as an empty value.
        final String password = wifiObject.getWifiPassword() != null ? wifiObject.getWifiPassword() : "";
        // Queued first, so notifications are on before the ASSOCIATE command; otherwise the result
        // byte could be missed.
        enableNotification(GATTAttributes.ASSOCIATION_SERVICE_V2, GATTAttributes.ASSOCIATION_CARACTERISTIC_DO_ASSIOCIATE_V2);
        write(GATTAttributes.ASSOCIATION_SERVICE_V2, GATTAttributes.ASSOCIATION_CARACTERISTIC_SSID_V2, wifiObject.getWifiName().getBytes(StandardCharsets.UTF_8));
        write(GATTAttributes.ASSOCIATION_SERVICE_V2, GATTAttributes.ASSOCIATION_CARACTERISTIC_KEY_V2, password.getBytes(StandardCharsets.UTF_8));
        // The queue order guarantees the device holds both SSID and key before the command:
        // notification, SSID, key, command.
        write(GATTAttributes.ASSOCIATION_SERVICE_V2, GATTAttributes.ASSOCIATION_CARACTERISTIC_DO_ASSIOCIATE_V2, new byte[]{COMMAND_ASSOCIATE});
    }

    /** Tells the device the server registered the pairing: it answers FINISHED. */
    public void notifyPikitPairingSuccessed() {
        write(GATTAttributes.ASSOCIATION_SERVICE_V2, GATTAttributes.ASSOCIATION_CARACTERISTIC_DO_ASSIOCIATE_V2, new byte[]{COMMAND_PAIRING_OK});
    }

    /** Tells the device the server refused the pairing. */
    public void notifyPikitPairingFailed() {
        write(GATTAttributes.ASSOCIATION_SERVICE_V2, GATTAttributes.ASSOCIATION_CARACTERISTIC_DO_ASSIOCIATE_V2, new byte[]{COMMAND_PAIRING_KO});
    }

    public String getCurrentPikitId() {
        return mCurrentPikitId;
    }

    public String getCurrentPikitSerialNumber() {
        return mCurrentPikitSerialNumber;
    }

    public String getCurrentPikitHardwareVersion() {
        return mCurrentPikitHardwareVersion;
    }

    // ==========================================================================================
    // GATT callback
    // ==========================================================================================

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, final int newState) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        broadcastUpdate(ACTION_GATT_CONNECTED);
                        // The outcome of discovery arrives later in onServicesDiscovered.
                        gatt.discoverServices();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        // Pending steps target a link that is gone; clearing them and the busy
                        // flag lets a new connection start its queue at once.
                        mOperations.clear();
                        mOperationInProgress = false;
                        broadcastUpdate(ACTION_GATT_DISCONNECTED);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, final int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
                        // Reading the count starts the whole scan chain in onRead.
                        read(GATTAttributes.SCAN_SERVICE_V2, GATTAttributes.SCAN_CARACTERISTIC_COUNT_V2);
                    } else {
                        broadcastUpdate(ACTION_GATT_DISCONNECTED);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
            final String uuid = characteristic.getUuid().toString();
            // Copied before posting, because a later operation may overwrite the characteristic's
            // value before the runnable runs.
            final byte[] value = characteristic.getValue();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        onRead(uuid, value);
                    } else {
                        LogUtils.log(LogUtils.Type.e, TAG, "read failed " + uuid + " " + status);
                    }
                    // Called on success and on failure alike, so one failed read does not stall
                    // the queue.
                    nextOperation();
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        // Any failed write, scan selects included, is reported as an association
                        // failure; the queue still advances.
                        broadcastUpdate(ACTION_GATT_ASSOCIATION_FAILED);
                    }
                    nextOperation();
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Answers the descriptor write queued by enableNotification, which held the
                    // queue until now.
                    nextOperation();
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            final String uuid = characteristic.getUuid().toString();
            final byte[] value = characteristic.getValue();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the do-associate characteristic is handled, and only its first byte;
                    // empty notifications are ignored. Notifications are not answers to queued
                    // steps, so the queue is not advanced here.
                    if (GATTAttributes.ASSOCIATION_CARACTERISTIC_DO_ASSIOCIATE_V2.equals(uuid) && value != null && value.length > 0) {
                        onAssociationResult(value[0]);
                    }
                }
            });
        }
    };

    private void onRead(String uuid, byte[] value) {
        if (GATTAttributes.SCAN_CARACTERISTIC_COUNT_V2.equals(uuid)) {
            // & 0xFF reads the byte as unsigned, so 0xC8 counts 200 networks instead of -56.
            mWifiCount = (value != null && value.length > 0) ? (value[0] & 0xFF) : 0;
            mWifiObjects = new ArrayList<>();
            if (mWifiCount == 0) {
                broadcastUpdate(ACTION_SCAN_WIFI_EMPTY);
            }
            // Four steps per network keep each select followed by that network's reads: a count of
            // 2 queues select 0, SSID, security, RSSI, then select 1, SSID, security, RSSI.
            for (int i = 0; i < mWifiCount; i++) {
                write(GATTAttributes.SCAN_SERVICE_V2, GATTAttributes.SCAN_CARACTERISTIC_SELECT_V2, new byte[]{(byte) i});
                read(GATTAttributes.SCAN_SERVICE_V2, GATTAttributes.SCAN_CARACTERISTIC_SSID_V2);
                read(GATTAttributes.SCAN_SERVICE_V2, GATTAttributes.SCAN_CARACTERISTIC_SECURITY_V2);
                read(GATTAttributes.SCAN_SERVICE_V2, GATTAttributes.SCAN_CARACTERISTIC_RSSI_V2);
            }
        } else if (GATTAttributes.SCAN_CARACTERISTIC_SSID_V2.equals(uuid)) {
            // Each SSID read opens a new network entry.
            mCurrentWifi = new WifiObject();
            mCurrentWifi.setWifiName(text(value));
            // The SSID length in UTF-8 bytes, not in characters.
            mCurrentWifi.setWifiSSIDLEN(value != null ? value.length : 0);
        } else if (GATTAttributes.SCAN_CARACTERISTIC_SECURITY_V2.equals(uuid)) {
            // Ignored when no SSID entry is open.
            if (mCurrentWifi != null) {
                mCurrentWifi.setWifiSECURITY(text(value));
            }
        } else if (GATTAttributes.SCAN_CARACTERISTIC_RSSI_V2.equals(uuid)) {
            if (mCurrentWifi != null) {
                mCurrentWifi.setWifiRSSI(text(value));
                mWifiObjects.add(mCurrentWifi);
                mCurrentWifi = null;
                // With 3 networks, the first two completions broadcast partial data and the third
                // broadcasts the full list.
                broadcastWifis(mWifiObjects.size() < mWifiCount ? ACTION_SCAN_WIFI_PARTIAL_DATA_AVAILABLE : ACTION_SCAN_WIFI_DATA_AVAILABLE);
            }
        } else if (GATTAttributes.ASSOCIATION_CARACTERISTIC_PIKIT_ID_V2.equals(uuid)) {
            mCurrentPikitId = text(value);
        } else if (GATTAttributes.PIKIT_CARACTERISTIC_DIS_SN_UUID_V2.equals(uuid)) {
            mCurrentPikitSerialNumber = text(value);
        } else if (GATTAttributes.PIKIT_CARACTERISTIC_DIS_HV_UUID_V2.equals(uuid)) {
            mCurrentPikitHardwareVersion = text(value);
            // The hardware version is queued last of the three identity reads, so when it arrives
            // the id and serial number are already stored.
            broadcastUpdate(ACTION_GATT_ASSOCIATION_SUCCESSED);
        }
    }

    private void onAssociationResult(byte result) {
        switch (result) {
            case RESULT_ASSOCIATED:
                // the device is on the Wi-Fi: read who it is, then the pairing can be registered
                read(GATTAttributes.ASSOCIATION_SERVICE_V2, GATTAttributes.ASSOCIATION_CARACTERISTIC_PIKIT_ID_V2);
                read(GATTAttributes.PIKIT_SERVICE_DIS_UUID_V2, GATTAttributes.PIKIT_CARACTERISTIC_DIS_SN_UUID_V2);
                read(GATTAttributes.PIKIT_SERVICE_DIS_UUID_V2, GATTAttributes.PIKIT_CARACTERISTIC_DIS_HV_UUID_V2);
                break;
            case RESULT_WRONG_KEY:
                // A wrong Wi-Fi key has its own action, distinct from the other failures.
                broadcastUpdate(ACTION_GATT_ASSOCIATION_FAILED_WIFI_MDP);
                break;
            case RESULT_FINISHED:
                broadcastUpdate(ACTION_GATT_ASSOCIATION_FINISHED);
                break;
            default:
                // RESULT_FAILED and any unknown byte end up here.
                broadcastUpdate(ACTION_GATT_ASSOCIATION_FAILED);
                break;
        }
    }

    // ==========================================================================================
    // Operation queue
    // ==========================================================================================

    private void read(final String service, final String characteristic) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                BluetoothGattCharacteristic c = characteristic(service, characteristic);
                // A missing characteristic or a refused read ends the whole queue through failed,
                // since no callback would ever come for it.
                if (c == null || !mBluetoothGatt.readCharacteristic(c)) {
                    failed(characteristic);
                }
            }
        });
    }

    private void write(final String service, final String characteristic, final byte[] value) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                BluetoothGattCharacteristic c = characteristic(service, characteristic);
                if (c == null) {
                    failed(characteristic);
                    return;
                }
                // The value is set on the shared characteristic only when this step runs, so
                // writes queued earlier with other values, such as the select indexes, are not
                // overwritten.
                c.setValue(value);
                if (!mBluetoothGatt.writeCharacteristic(c)) {
                    failed(characteristic);
                }
            }
        });
    }

    private void enableNotification(final String service, final String characteristic) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                BluetoothGattCharacteristic c = characteristic(service, characteristic);
                if (c == null || !mBluetoothGatt.setCharacteristicNotification(c, true)) {
                    failed(characteristic);
                    return;
                }
                BluetoothGattDescriptor descriptor = c.getDescriptor(UUID.fromString(GATTAttributes.CLIENT_CHARACTERISTIC_CONFIG));
                if (descriptor == null) {
                    // Without the configuration descriptor no onDescriptorWrite will come, so the
                    // queue is advanced here.
                    nextOperation();
                    return;
                }
                // Writing ENABLE_NOTIFICATION_VALUE to the configuration descriptor makes the
                // device itself send notifications; setCharacteristicNotification only enables
                // their delivery on the phone.
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (!mBluetoothGatt.writeDescriptor(descriptor)) {
                    failed(characteristic);
                }
            }
        });
    }

    private void failed(String characteristic) {
        LogUtils.log(LogUtils.Type.e, TAG, "GATT operation failed on " + GATTAttributes.lookup(characteristic, characteristic));
        // Drops everything still queued, such as the remaining scan reads, so one failure stops
        // the whole sequence.
        mOperations.clear();
        mOperationInProgress = false;
        broadcastUpdate(ACTION_GATT_ASSOCIATION_FAILED);
    }

    private BluetoothGattCharacteristic characteristic(String service, String characteristic) {
        // Returns null when not connected, or when the service or characteristic is absent;
        // UUID.fromString throws on a malformed string.
        if (mBluetoothGatt == null) {
            return null;
        }
        BluetoothGattService gattService = mBluetoothGatt.getService(UUID.fromString(service));
        return gattService != null ? gattService.getCharacteristic(UUID.fromString(characteristic)) : null;
    }

    private void enqueue(Runnable operation) {
        mOperations.add(operation);
        // Starts at once when idle; otherwise the answer callback of the running operation will
        // pick it up.
        if (!mOperationInProgress) {
            nextOperation();
        }
    }

    private void nextOperation() {
        // poll returns null on an empty queue, which clears the busy flag.
        Runnable operation = mOperations.poll();
        mOperationInProgress = operation != null;
        if (operation != null) {
            operation.run();
        }
    }

    private static String text(byte[] value) {
        // Null becomes "", so callers always get a string.
        return value != null ? new String(value, StandardCharsets.UTF_8) : "";
    }

    private void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private void broadcastWifis(final String action) {
        final Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        // A copy, so entries added after this broadcast do not change the list already sent.
        intent.putParcelableArrayListExtra(EXTRA_DATA, new ArrayList<>(mWifiObjects));
        sendBroadcast(intent);
    }
}
