/*
 * Stand-in for the Pikit device (the hand-held scanner paired to a drive account), which doesn't
 * exist here. It is the peripheral side of the GATT protocol GATTService speaks (services of the
 * second generation, GATTAttributes): it reports the Wi-Fi networks it "sees", checks the SSID and
 * key it is given against them, then reports its id, serial number and hardware version. Once it
 * is on a Wi-Fi network and paired, what it scans or records is sent to the Pikit backend
 * (DeviceScan sequence of the stand-in server), as the real device syncs its list.
 * The radio link itself (Robolectric's Bluetooth shadows) is wired by the tests: they give the
 * GATT services of services() to the client's BluetoothGatt and install attach(...)'s callback.
 */
package carrefour.stub.pikit;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import carrefour.com.pikit_android_module.domain.services.GATTAttributes;
import carrefour.com.pikit_android_module.domain.services.GATTService;

public class PikitDevice {

    /** A network the device can see: name, security, signal, and the key that opens it. */
    public static final class Network {
        public final String ssid;
        public final String security;
        public final String rssi;
        public final String key;

        public Network(String ssid, String security, String rssi, String key) {
            this.ssid = ssid;
            this.security = security;
            this.rssi = rssi;
            this.key = key;
        }
    }

    public final String address;
    public final String name;
    public final String pikitId;
    public final String serialNumber;
    public final String hardwareVersion;
    public final List<Network> networks = new ArrayList<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mBackendUrl;
    private String mSsid;
    private String mKey;
    private Network mJoined;
    private boolean mPaired;

    private BluetoothGattCharacteristic mSelect;
    private BluetoothGattCharacteristic mWifiSsid;
    private BluetoothGattCharacteristic mWifiSecurity;
    private BluetoothGattCharacteristic mWifiRssi;
    private BluetoothGattCharacteristic mCount;
    private BluetoothGattCharacteristic mAssociationSsid;
    private BluetoothGattCharacteristic mAssociationKey;
    private BluetoothGattCharacteristic mDoAssociate;
    private final List<BluetoothGattService> mServices = new ArrayList<>();

    public PikitDevice(String address, String name, String pikitId, String serialNumber, String hardwareVersion) {
        this.address = address;
        this.name = name;
        this.pikitId = pikitId;
        this.serialNumber = serialNumber;
        this.hardwareVersion = hardwareVersion;
    }

    /** A device with three networks around it ("Maison" opens with "motdepasse1"). */
    public static PikitDevice standard() {
        PikitDevice device = new PikitDevice("00:1A:7D:DA:71:13", "Pikit-7113", "PK0001", "SN-2016-0001", "2.0");
        device.networks.add(new Network("Maison", "WPA2", "-48", "motdepasse1"));
        device.networks.add(new Network("Voisin", "WPA2", "-80", "secret-voisin"));
        device.networks.add(new Network("Cafe-Libre", "OPEN", "-71", ""));
        return device;
    }

    /** Where the device sends its scans once it is on a Wi-Fi network ("http://host:port/"). */
    public void setBackend(String baseUrl) {
        mBackendUrl = baseUrl + "convertigo/projects/Pikit/.json?__sequence=";
    }

    public boolean isOnWifi() {
        return mJoined != null;
    }

    public String joinedSsid() {
        return mJoined != null ? mJoined.ssid : null;
    }

    public boolean isPaired() {
        return mPaired;
    }

    /** Puts the device on one of its networks, as a device set up earlier already is. */
    public void joinForTest(String ssid, String key) {
        mSsid = ssid;
        mKey = key;
        associate();
        mPaired = mJoined != null;
    }

    // ==========================================================================================
    // GATT server side
    // ==========================================================================================

    /** The GATT services the device offers (built once). */
    public synchronized List<BluetoothGattService> services() {
        if (!mServices.isEmpty()) {
            return mServices;
        }
        BluetoothGattService scan = new BluetoothGattService(UUID.fromString(GATTAttributes.SCAN_SERVICE_V2), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        mCount = add(scan, GATTAttributes.SCAN_CARACTERISTIC_COUNT_V2, new byte[]{(byte) networks.size()});
        mSelect = add(scan, GATTAttributes.SCAN_CARACTERISTIC_SELECT_V2, new byte[]{0});
        mWifiSsid = add(scan, GATTAttributes.SCAN_CARACTERISTIC_SSID_V2, null);
        mWifiSecurity = add(scan, GATTAttributes.SCAN_CARACTERISTIC_SECURITY_V2, null);
        mWifiRssi = add(scan, GATTAttributes.SCAN_CARACTERISTIC_RSSI_V2, null);
        select(0);

        BluetoothGattService association = new BluetoothGattService(UUID.fromString(GATTAttributes.ASSOCIATION_SERVICE_V2), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        mAssociationSsid = add(association, GATTAttributes.ASSOCIATION_CARACTERISTIC_SSID_V2, null);
        mAssociationKey = add(association, GATTAttributes.ASSOCIATION_CARACTERISTIC_KEY_V2, null);
        mDoAssociate = add(association, GATTAttributes.ASSOCIATION_CARACTERISTIC_DO_ASSIOCIATE_V2, null);
        mDoAssociate.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(GATTAttributes.CLIENT_CHARACTERISTIC_CONFIG),
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        add(association, GATTAttributes.ASSOCIATION_CARACTERISTIC_PIKIT_ID_V2, pikitId.getBytes(StandardCharsets.UTF_8));

        BluetoothGattService dis = new BluetoothGattService(UUID.fromString(GATTAttributes.PIKIT_SERVICE_DIS_UUID_V2), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        add(dis, GATTAttributes.PIKIT_CARACTERISTIC_DIS_SN_UUID_V2, serialNumber.getBytes(StandardCharsets.UTF_8));
        add(dis, GATTAttributes.PIKIT_CARACTERISTIC_DIS_HV_UUID_V2, hardwareVersion.getBytes(StandardCharsets.UTF_8));

        mServices.addAll(Arrays.asList(scan, association, dis));
        return mServices;
    }

    /** The characteristic on "do associate" that notifies results (for the radio wiring). */
    public BluetoothGattCharacteristic notifyingCharacteristic() {
        services();
        return mDoAssociate;
    }

    /**
     * The callback to install on a client's connection: the device sees each write the client
     * makes, and everything is passed on to the client's own callback.
     */
    public BluetoothGattCallback attach(final BluetoothGattCallback client) {
        services();
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                client.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                client.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                client.onCharacteristicRead(gatt, characteristic, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
                client.onCharacteristicRead(gatt, characteristic, value, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                written(gatt, client, characteristic);
                client.onCharacteristicWrite(gatt, characteristic, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                client.onDescriptorWrite(gatt, descriptor, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                client.onCharacteristicChanged(gatt, characteristic);
            }
        };
    }

    private void written(final BluetoothGatt gatt, final BluetoothGattCallback client, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        if (characteristic == mSelect) {
            select(value != null && value.length > 0 ? value[0] & 0xFF : 0);
        } else if (characteristic == mAssociationSsid) {
            mSsid = new String(value, StandardCharsets.UTF_8);
        } else if (characteristic == mAssociationKey) {
            mKey = new String(value, StandardCharsets.UTF_8);
        } else if (characteristic == mDoAssociate && value != null && value.length > 0) {
            byte result;
            if (value[0] == GATTService.COMMAND_ASSOCIATE) {
                result = associate();
            } else if (value[0] == GATTService.COMMAND_PAIRING_OK) {
                mPaired = true;
                result = GATTService.RESULT_FINISHED;
            } else {
                mPaired = false;
                return;
            }
            notifyClient(gatt, client, result);
        }
    }

    /** Joins the network named by the SSID written, when the key written opens it. */
    private byte associate() {
        for (Network n : networks) {
            if (n.ssid.equals(mSsid)) {
                if (n.key.equals(mKey == null ? "" : mKey)) {
                    mJoined = n;
                    return GATTService.RESULT_ASSOCIATED;
                }
                return GATTService.RESULT_WRONG_KEY;
            }
        }
        return GATTService.RESULT_FAILED;
    }

    /** A notification comes after the write is answered, as over the air. */
    private void notifyClient(final BluetoothGatt gatt, final BluetoothGattCallback client, final byte result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mDoAssociate.setValue(new byte[]{result});
                client.onCharacteristicChanged(gatt, mDoAssociate);
            }
        });
    }

    private void select(int index) {
        if (index < networks.size()) {
            Network n = networks.get(index);
            mWifiSsid.setValue(n.ssid.getBytes(StandardCharsets.UTF_8));
            mWifiSecurity.setValue(n.security.getBytes(StandardCharsets.UTF_8));
            mWifiRssi.setValue(n.rssi.getBytes(StandardCharsets.UTF_8));
        }
        mCount.setValue(new byte[]{(byte) networks.size()});
    }

    private static BluetoothGattCharacteristic add(BluetoothGattService service, String uuid, byte[] value) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(uuid),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if (value != null) {
            c.setValue(value);
        }
        service.addCharacteristic(c);
        return c;
    }

    // ==========================================================================================
    // what the user does with the device
    // ==========================================================================================

    /** Scans a product barcode. Returns the backend's HTTP status (0 when the device is off line). */
    public int scan(String ean) throws Exception {
        return send(new JSONObject().put("type", "1").put("ean", ean));
    }

    /** Types a memo on the device. */
    public int memo(String wording) throws Exception {
        return send(new JSONObject().put("type", "5").put("wording", wording));
    }

    /** Records a voice memo (16 kHz mono 16-bit PCM) that the device transcribes. */
    public int record(byte[] pcm, String transcript) throws Exception {
        return send(new JSONObject().put("type", "3").put("audio", Base64.encodeToString(pcm, Base64.NO_WRAP)).put("audioText", transcript));
    }

    private int send(JSONObject scan) throws Exception {
        if (mJoined == null || mBackendUrl == null) {
            return 0;
        }
        HttpURLConnection c = (HttpURLConnection) new URL(mBackendUrl + "DeviceScan").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(scan.put("pikitId", pikitId).toString().getBytes(StandardCharsets.UTF_8));
        }
        int code = c.getResponseCode();
        c.disconnect();
        return code;
    }
}
