/*
 * Holds one Wi-Fi network's values as a mutable bean: its name, an SSID length and two SSID parts,
 * signal level, security type and a password. Android can pass it in a Parcel through the CREATOR
 * below, and an instance equals only itself while hashing by name.
 */
package carrefour.com.pikit_android_module.domain.services;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class WifiObject implements Parcelable {
    private String mWifiName;
    private int mWifiSSIDLEN;
    private String mWifiSSIDO;
    private String mWifiSSID1;
    private String mWifiRSSI;
    private String mWifiSECURITY;
    private String mWifiPassword;

    public WifiObject() {
        super();
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; adding, removing or reordering a
     * field in one method but not the other shifts every later value.
     */
    private WifiObject(Parcel in) {
        mWifiName = in.readString();
        mWifiSSIDLEN = in.readInt();
        mWifiSSIDO = in.readString();
        mWifiSSID1 = in.readString();
        mWifiRSSI = in.readString();
        mWifiSECURITY = in.readString();
        mWifiPassword = in.readString();
    }

    public String getWifiPassword() {
        return mWifiPassword;
    }

    @SuppressWarnings("unused")
    public void setWifiPassword(String mWifiPassword) {
        this.mWifiPassword = mWifiPassword;
    }

    public String getWifiName() {
        return mWifiName;
    }

    public void setWifiName(String mWifiName) {
        this.mWifiName = mWifiName;
    }

    public int getWifiSSIDLEN() {
        return mWifiSSIDLEN;
    }

    public void setWifiSSIDLEN(int mWifiSSIDLEN) {
        this.mWifiSSIDLEN = mWifiSSIDLEN;
    }

    public String getWifiSSIDO() {
        return mWifiSSIDO;
    }

    public void setWifiSSIDO(String mWifiSSIDO) {
        this.mWifiSSIDO = mWifiSSIDO;
    }

    public String getWifiSSID1() {
        return mWifiSSID1;
    }

    public void setWifiSSID1(String mWifiSSID1) {
        this.mWifiSSID1 = mWifiSSID1;
    }

    public String getWifiRSSI() {
        return mWifiRSSI;
    }

    public void setWifiRSSI(String mWifiRSSI) {
        this.mWifiRSSI = mWifiRSSI;
    }

    public String getWifiSECURITY() {
        return mWifiSECURITY;
    }

    public void setWifiSECURITY(String mWifiSECURITY) {
        this.mWifiSECURITY = mWifiSECURITY;
    }

	@Override
    public String toString() {
        // Returns only the name, which may be null, so anything that displays the object through
        // toString shows the network name.
        return this.mWifiName;
    }

	@Override
	public int describeContents() {
		// 0 means none of the written values is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mWifiName);
		dest.writeInt(mWifiSSIDLEN);
        dest.writeString(mWifiSSIDO);
        dest.writeString(mWifiSSID1);
        dest.writeString(mWifiRSSI);
        dest.writeString(mWifiSECURITY);
        dest.writeString(mWifiPassword);
	}

	/**
	 * Android's Parcelable machinery looks up this public static field by the name CREATOR;
	 * renaming it breaks reading the object back from a Parcel.
	 */
	public static final Parcelable.Creator<WifiObject> CREATOR = new Parcelable.Creator<WifiObject>() {
		public WifiObject createFromParcel(Parcel in) {
			return new WifiObject(in);
		}

		public WifiObject[] newArray(int size) {
			return new WifiObject[size];
		}
	};

	/**
	 * Returns Object identity, so an instance is equal only to itself; hash-based collections and
	 * list lookups behave accordingly.
	 */
	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	@Override
    public int hashCode() {
		// A null or empty name hashes to 0. Since equals is identity, two objects with the same
		// name share a hash bucket yet stay unequal, which still keeps the equals and hashCode
		// contract.
		return TextUtils.isEmpty(getWifiName()) ? 0 : getWifiName().hashCode();
	}
}
