/*
 * Reports whether the device has a connected network, optionally requiring Wi-Fi, mobile data or a
 * fast link. Every check goes through getNetworkInfo, which on API 23 and above first checks the
 * INTERNET and ACCESS_NETWORK_STATE permissions; if either is missing it requests it, which needs
 * the context to be an Activity, and reports no network. Otherwise the active network from
 * ConnectivityManager decides, and the fast check also grades mobile subtypes.
 */
package com.cysanex.module.basket;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

class UtilsConnectivity {

	/**
	 * DEFAULT accepts any connected network whatever its type.
	 */
	public enum ConnectivityType {
		WIFI, MOBILE, FAST, DEFAULT
	}


	/**
	 * Returns null when a permission is missing, so callers treat that as offline; the permissions
	 * are checked one at a time.
	 */
	public static NetworkInfo getNetworkInfo(Context context) {
		NetworkInfo info = null;
		if (Build.VERSION.SDK_INT >= 23) {
			int hasWriteContactsPermission = context.checkSelfPermission(android.Manifest.permission.INTERNET);
			if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
				((Activity) context).requestPermissions(new String[]{android.Manifest.permission.INTERNET},
						2);
				return info;
			}
			
			hasWriteContactsPermission = context.checkSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE);
			if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
				((Activity) context).requestPermissions(new String[]{android.Manifest.permission.ACCESS_NETWORK_STATE},
						2);
				return info;
			}
		}
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		info = cm.getActiveNetworkInfo();
		return info;
	}

	public static boolean isConnected(Context context) {
		return isConnected(context, ConnectivityType.DEFAULT);
	}

	/**
	 * The initial true is always replaced, since the switch has a default branch.
	 */
	public static boolean isConnected(Context context, ConnectivityType connectivityType) {
		boolean result = true;
		// verify desired connection OR fallback any connection
		switch (connectivityType) {
		case WIFI:
			result = isConnectedWifi(context);
			break;
		case MOBILE:
			result = isConnectedMobile(context);
			break;
		case FAST:
			result = isConnectedFast(context);
			break;
		case DEFAULT:
		default:
			result = isConnectedDefault(context);
			break;
		}
		return result;
	}

	/**
	 * Only this variant accepts a null context and then reports true; the others call
	 * getNetworkInfo directly.
	 */
	private static boolean isConnectedDefault(Context context) {
		boolean result = true;
		if (context != null) {
			NetworkInfo info = getNetworkInfo(context);
			result = info != null && info.isConnected();
		}
		return result;
	}

	private static boolean isConnectedWifi(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		return info != null && info.isConnected() && (info.getType() == ConnectivityManager.TYPE_WIFI);
	}

	private static boolean isConnectedMobile(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		return info != null && info.isConnected() && (info.getType() == ConnectivityManager.TYPE_MOBILE);
	}

	private static boolean isConnectedFast(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		return info != null && info.isConnected()
				&& isConnectionFast(info.getType(), info.getSubtype());
	}

	/**
	 * Wi-Fi is always fast; mobile is fast only for the listed 3G and 4G subtypes, and any other
	 * type is slow. For example TYPE_MOBILE with NETWORK_TYPE_LTE gives true, with
	 * NETWORK_TYPE_EDGE gives false, and an unlisted subtype falls to default and gives false.
	 */
	private static boolean isConnectionFast(int type, int subType) {
		boolean result = true;
		if (type == ConnectivityManager.TYPE_WIFI) {
			result = true;
		} else if (type == ConnectivityManager.TYPE_MOBILE) {
			switch (subType) {
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				result = false;
				break;
			case TelephonyManager.NETWORK_TYPE_CDMA:
				result = false;
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				result = false;
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				result = true;
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				result = true;
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS:
				result = false;
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				result = true;
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA:
				result = true;
				break;
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				result = true;
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
				result = true;
				break;
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				result = true;
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				result = true;
				break;
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				result = true;
				break;
			case TelephonyManager.NETWORK_TYPE_IDEN:
				result = false;
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				result = true;
				break;
			default:
				result = false;
				break;
			}
		} else {
			result = false;
		}
		return result;
	}
}
