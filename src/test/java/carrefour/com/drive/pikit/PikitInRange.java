/*
 * Puts a PikitDevice within reach of the app under Robolectric. bring turns Bluetooth LE on and
 * grants the location and Bluetooth permissions. It then registers the device on every adapter the
 * app may ask for and binds a created GATTService to the app. From then on, each new GATT
 * connection to the device's address gets the device's services and notifying characteristic, and
 * its callback is wrapped by the device. advertise and discoveryFinished then drive a scan by
 * broadcasting the platform's discovery intents.
 */
package carrefour.com.drive.pikit;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import carrefour.com.pikit_android_module.domain.services.GATTService;
import carrefour.stub.pikit.PikitDevice;

import static org.robolectric.Shadows.shadowOf;

/**
 * The radio between the phone and the Pikit device stand-in, over Robolectric's Bluetooth
 * shadows: Bluetooth LE on, the permissions granted, the device reachable at its address (its GATT
 * services offered to whoever connects), the app's GATTService bound, and the device's discovery
 * advertisement.
 */
public final class PikitInRange {

    private PikitInRange() {
    }

    public static PikitDevice bring(final Application app, final PikitDevice device, String backendUrl) {
        // The backend URL is set on the device before any wiring, so it is in place by the time a
        // connection is made.
        device.setBackend(backendUrl);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        wire(adapter, device);
        // The adapter from BluetoothManager may be a different object from the default one. It is
        // enabled and wired too, so the device is found whichever adapter the app asks. When both
        // are the same object the device is wired only once.
        BluetoothAdapter managed = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (managed != null && managed != adapter) {
            shadowOf(managed).setEnabled(true);
            wire(managed, device);
        }
        // The service is built and created through Robolectric, and its binder is registered for
        // the GATTService component, so a bind from the app receives this instance's binder.
        GATTService service = Robolectric.buildService(GATTService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GATTService.class),
                service.onBind(new Intent(app, GATTService.class)));
        return device;
    }

    private static void wire(BluetoothAdapter adapter, final PikitDevice device) {
        // getRemoteDevice gives the device for the address. Its shadow gets the name a scan
        // reports and an interceptor that runs on every new GATT connection.
        BluetoothDevice remote = adapter.getRemoteDevice(device.address);
        ShadowBluetoothDevice shadow = shadowOf(remote);
        shadow.setName(device.name);
        shadow.setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt gatt) {
                final ShadowBluetoothGatt g = shadowOf(gatt);
                for (BluetoothGattService s : device.services()) {
                    g.addDiscoverableService(s);
                }
                g.allowCharacteristicNotification(device.notifyingCharacteristic());
                // Replaces the app's callback with the one attach returns, built around the app's
                // original, so what the app receives passes through the device.
                g.setGattCallback(device.attach(g.getGattCallback()));
                // the device answers the connection request a moment later, as over the air
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Posting holds the connection event until the main looper runs. By then
                        // connectGatt has returned and the app holds its BluetoothGatt before the
                        // callback fires.
                        g.notifyConnection(device.address);
                    }
                });
            }
        });
    }

    /** The device advertises itself: a discovery in progress finds it. */
    public static void advertise(Application app, PikitDevice device) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Outside a discovery nothing is sent, so calling advertise before the app starts scanning
        // has no effect; only the default adapter is consulted.
        if (adapter.isDiscovering()) {
            Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
            found.putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice(device.address));
            found.putExtra(BluetoothDevice.EXTRA_NAME, device.name);
            app.sendBroadcast(found);
        }
    }

    /** The discovery ends (with nothing more found). */
    public static void discoveryFinished(Application app) {
        // Sent whatever the discovery state, so receivers see the scan end whether or not the
        // device was advertised.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
    }
}
