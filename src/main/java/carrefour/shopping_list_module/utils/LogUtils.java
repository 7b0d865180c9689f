/*
 * Writes to the Android log only after init(true) has been called, because the debug flag defaults
 * to false. Messages whose tag is null or empty are dropped.
 */
package carrefour.shopping_list_module.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

	private static boolean mIsInDebugMode;
	
	public static void init(boolean debugMode) {
		mIsInDebugMode = debugMode;
	}
	
	public static void log(Type eType, String szTag, String szMessage) {
		if (mIsInDebugMode && !TextUtils.isEmpty(szTag)) {
			switch (eType) {
				case v:
					Log.v(szTag, szMessage);
					break;
				case d:
					Log.d(szTag, szMessage);
					break;
				case i:
					Log.i(szTag, szMessage);
					break;
				case w:
					Log.w(szTag, szMessage);
					break;
				case e:
					Log.e(szTag, szMessage);
					break;
			}
		}
	}

	public enum Type {
		v,
		d,
		i,
		w,
		e
	}
}
