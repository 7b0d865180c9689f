/*
 * Holds the UUID strings of the Pikit Bluetooth LE services and characteristics in two
 * generations, the original ones and the _V2 ones, plus standard Device Information Service
 * entries and the client characteristic configuration descriptor. The static block fills a private
 * map from some of these UUIDs to readable labels, and lookup reads that map, falling back to a
 * name the caller supplies. The class also keeps one process-wide Bluetooth device address, set
 * and read through static accessors.
 */
package carrefour.com.pikit_android_module.domain.services;

import java.util.HashMap;

/**
 * UUIDs of the Pikit GATT services and characteristics, with readable names for lookup.
 */
public class GATTAttributes {
	/**
	 * Keyed by the exact lowercase UUID text and filled once by the static block below, which runs
	 * after this initializer because static initializers run in textual order, so the map exists
	 * before any put.
	 */
	private static HashMap<String, String> sAttributes = new HashMap<>();

	/**
	 * Each original constant and its _V2 twin name the same role on the two device generations;
	 * nothing here maps one to the other, so callers pick the set.
	 */
	public static final String SCAN_SERVICE = "ad33ab20-23b7-11e5-83e4-0002a5d5c51b";
	public static final String SCAN_SERVICE_V2 = "8437ad1d-b073-4001-b8c8-4ef3c0bb21c4";
	public static final String SCAN_CARACTERISTIC_COUNT = "b2854060-23b8-11e5-91b0-0002a5d5c51b";
	public static final String SCAN_CARACTERISTIC_COUNT_V2 = "dd88caf5-2281-4ffd-9b2b-2aacd69fc16d";
	public static final String SCAN_CARACTERISTIC_SELECT = "488b1880-23bb-11e5-ac92-0002a5d5c51b";
	public static final String SCAN_CARACTERISTIC_SELECT_V2 = "d4e046e3-5f1f-40c9-835e-a4c15c051840";
	public static final String SCAN_CARACTERISTIC_SSIDLEN = "e9878f20-23bb-11e5-981f-0002a5d5c51b";
	public static final String SCAN_CARACTERISTIC_SSIDLEN_V2 = "f1b885fb-d2ce-4833-b319-4eaa5c972548";
	public static final String SCAN_CARACTERISTIC_SSIDO = "8374e200-23bb-11e5-bfaa-0002a5d5c51b";
	public static final String SCAN_CARACTERISTIC_SSID1 = "d1824460-23bb-11e5-8181-0002a5d5c51b";
	public static final String SCAN_CARACTERISTIC_SSID_V2 = "0ffb5e01-412d-40e6-9f26-d00d0a6bd687";
	public static final String SCAN_CARACTERISTIC_SECURITY = "0410c5a0-23bc-11e5-acec-0002a5d5c51b";
	public static final String SCAN_CARACTERISTIC_SECURITY_V2 = "6ef94dab-0485-4f37-a197-cad00fb78471";
	public static final String SCAN_CARACTERISTIC_RSSI = "31e63fc0-263a-11e5-bea6-0002a5d5c51b";
	public static final String SCAN_CARACTERISTIC_RSSI_V2 = "91e528d4-6446-2dff-8f31-0b430d1a6718";

	public static final String ASSOCIATION_SERVICE = "8afcfac0-23c6-11e5-bf15-0002a5d5c51b";
	public static final String ASSOCIATION_SERVICE_V2 = "7057282a-ac3e-4272-8d2c-fbfe6bcad183";
	public static final String ASSOCIATION_CARACTERISTIC_KEY1 = "5f2cbe20-23c7-11e5-a6ec-0002a5d5c51b";
	public static final String ASSOCIATION_CARACTERISTIC_KEY2 = "04cb1c40-247d-11e5-9d2f-0002a5d5c51b";
	public static final String ASSOCIATION_CARACTERISTIC_KEY3 = "1f04fa40-247d-11e5-b7d7-0002a5d5c51b";
	public static final String ASSOCIATION_CARACTERISTIC_KEY_V2 = "39c874ea-b66e-4742-ad56-a9483a118b76";
	public static final String ASSOCIATION_CARACTERISTIC_KEYLEN = "8593fb00-23c7-11e5-9293-0002a5d5c51b";
	public static final String ASSOCIATION_CARACTERISTIC_KEYO = "3a5cea20-23c7-11e5-8571-0002a5d5c51b";
	public static final String ASSOCIATION_CARACTERISTIC_DO_ASSIOCIATE = "9a6a7400-23c7-11e5-8742-0002a5d5c51b";
	public static final String ASSOCIATION_CARACTERISTIC_DO_ASSIOCIATE_V2 = "82b9f671-9d90-42fb-bae7-f177b866986d";
	public static final String ASSOCIATION_CARACTERISTIC_SSID1 = "de5b72a0-23c6-11e5-ac94-0002a5d5c51b";
	public static final String ASSOCIATION_CARACTERISTIC_SSID_V2 = "898c2286-a9db-4f88-a6b5-2afab18a4e3a";
	public static final String ASSOCIATION_CARACTERISTIC_SSIDO = "af005700-23c6-11e5-8455-0002a5d5c51b";
	public static final String ASSOCIATION_CARACTERISTIC_SSIDLEN = "fc0d6060-23c6-11e5-8709-0002a5d5c51b";
	public static final String ASSOCIATION_CARACTERISTIC_PIKIT_ID = "0ff934e0-2580-11e5-894a-0002a5d5c51b";
	public static final String ASSOCIATION_CARACTERISTIC_PIKIT_ID_V2 = "d313357e-db6d-4fbd-b58c-76f113439385";

	/**
	 * These three use the Bluetooth SIG base UUID form: 0x180A is the standard Device Information
	 * Service, and 0x2A25 and 0x2A27 are its Serial Number String and Hardware Revision String
	 * characteristics.
	 */
	public static final String PIKIT_SERVICE_DIS_UUID_V2 = "0000180a-0000-1000-8000-00805f9b34fb";
	public static final String PIKIT_CARACTERISTIC_DIS_SN_UUID_V2 = "00002a25-0000-1000-8000-00805f9b34fb";
	public static final String PIKIT_CARACTERISTIC_DIS_HV_UUID_V2 = "00002a27-0000-1000-8000-00805f9b34fb";

	/**
	 * Standard UUID of the client characteristic configuration descriptor (0x2902), the descriptor
	 * written to switch on notifications or indications; unlike the constants above it is not
	 * final.
	 */
	public static String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

	/**
	 * Matching is an exact string comparison, so a UUID written in uppercase finds nothing, while
	 * java.util.UUID.toString() gives lowercase and matches. Only UUIDs put in the static block
	 * have labels: lookup(SCAN_CARACTERISTIC_COUNT_V2, "Unknown") returns "Unknown", because the
	 * DIS serial number is the only _V2 characteristic registered. A null uuid is accepted by
	 * HashMap and also yields defaultName.
	 */
	public static String lookup(String uuid, String defaultName) {
		String name = sAttributes.get(uuid);
		return name == null ? defaultName : name;
	}

    /**
     * One address shared by the whole process, null until setBluetoothDeviceAddress is first
     * called; the field is public, so code can also read or replace it directly.
     */
    public static String sGetBluetoothDeviceAddress;

    public static void setBluetoothDeviceAddress(String bluetoothDeviceAddress) {
        GATTAttributes.sGetBluetoothDeviceAddress = bluetoothDeviceAddress;
    }

    public static String getBluetoothDeviceAddress() {
        return sGetBluetoothDeviceAddress;
    }

	static {
		// Scan Service
		sAttributes.put(SCAN_SERVICE, "Scan Service");

		// Scan Service v2
		sAttributes.put(SCAN_SERVICE_V2, "Scan Service Pikit V2");

		// Associaton Service
		sAttributes.put(ASSOCIATION_SERVICE, "Association Service");

		// Associaton Service v2
		sAttributes.put(ASSOCIATION_SERVICE_V2, "Association ServicePikit V2");

		// Pikit device DIS
		sAttributes.put(PIKIT_SERVICE_DIS_UUID_V2, "Pikit device DIS V2");

		// The hardware revision characteristic gets no entry, so lookup returns the default name
		// for it.
		sAttributes.put(PIKIT_CARACTERISTIC_DIS_SN_UUID_V2, "Pikit v2 device serial number");

		// device scanning procedure, get number of device
		sAttributes.put(SCAN_CARACTERISTIC_COUNT, "Scan Count Mesurement");

		sAttributes.put(SCAN_CARACTERISTIC_SELECT, "Write wifi number");

		// SSID len
		sAttributes.put(SCAN_CARACTERISTIC_SSIDLEN, "Size of the SSID");

		// Wifi key start
		sAttributes.put(SCAN_CARACTERISTIC_SSIDO, "Start of the wifi key");

		// Wifi key stop char
		sAttributes.put(SCAN_CARACTERISTIC_SSID1, "End of the wifi key");;

		// Security type
		sAttributes.put(SCAN_CARACTERISTIC_SECURITY, "Security of the wifi");

		sAttributes.put(SCAN_CARACTERISTIC_RSSI, "Signal Level");

		// Wifi key char
		sAttributes.put(ASSOCIATION_CARACTERISTIC_SSIDO, "Start of the wifi key choose");

		// Wifi key char stop char
		sAttributes.put(ASSOCIATION_CARACTERISTIC_SSID1, "End of the wifi key choose");

		sAttributes.put(ASSOCIATION_CARACTERISTIC_SSIDLEN, "Size of the SSID choose");

		sAttributes.put(ASSOCIATION_CARACTERISTIC_KEYO, "WEP key and start WPA key");

		// KEY1 and KEY2 get the same label, so a name from lookup cannot tell them apart.
		sAttributes.put(ASSOCIATION_CARACTERISTIC_KEY1, "suit of the WPA key");

		sAttributes.put(ASSOCIATION_CARACTERISTIC_KEY2, "suit of the WPA key");

		sAttributes.put(ASSOCIATION_CARACTERISTIC_KEY3, "end of the WPA key");

		sAttributes.put(ASSOCIATION_CARACTERISTIC_KEYLEN, "size of the WEP key or WPA key");

		sAttributes.put(ASSOCIATION_CARACTERISTIC_DO_ASSIOCIATE, "start of the pairing protocol");

		sAttributes.put(ASSOCIATION_CARACTERISTIC_PIKIT_ID, "command identification");

	}
}
