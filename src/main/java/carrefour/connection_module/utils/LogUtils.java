package carrefour.connection_module.utils;

import android.text.TextUtils;
import android.util.Log;

 /*
 * LogUtils
 *
 * <p>
 * LogUtils is a way to handle the logs with different declinations (verbose, info, etc.).
 * </p>
 *
 * @see Type
 *
 */
public class LogUtils {

	/**
	 * Whether logs are written.
	 */
	private static boolean mIsInDebugMode;

	/**
	 * LogUtils type.
	 *
	 * Enumeration of different possible type for logs.
	 *
	 * @see Log
	 */
	public enum Type {
		v, // Log.v(String, String)
		d, // Log.d(String, String)
		i, // Log.i(String, String)
		w, // Log.w(String, String)
		e // Log.e(String, String)
	}

	/* ====================== */
	/** @name Initialisation */
	/* ====================== */
	//@{
	/**
	 * Sets LOG mode.
	 */
	public static void init(boolean isInDebugMode) {
		mIsInDebugMode = isInDebugMode;
	}
	//@}

	/* ====================== */
	/** @name Tools */
	/* ====================== */
	//@{
	/**
	 * Logs a specific type of logs.
	 *
	 * @param type type of log
	 * @param tag the TAG
	 * @param messsage the String to log
	 * @see Type
	 * @see Log
	 */
	public static void log(final Type type, final String tag, final String messsage) {

		// Logging is off until init(true) is called, so nothing is written by default.
		if (mIsInDebugMode == false) {
			return;
		}
		// An empty or null tag drops the message rather than passing it to Log.
		if (TextUtils.isEmpty(tag)) {
			return;
		}

		// Each constant maps one-to-one onto the matching Log method of the same letter.
		switch (type) {
			case v:
				Log.v(tag, messsage);
				break;

			case d:
				Log.d(tag, messsage);
				break;

			case i:
				Log.i(tag, messsage);
				break;

			case w:
				Log.w(tag, messsage);
				break;

			case e:
				Log.e(tag, messsage);
				break;

			default:
				break;
		}
	}
	//@}

}
