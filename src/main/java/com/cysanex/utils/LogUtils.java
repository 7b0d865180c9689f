package com.cysanex.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * LogUtils allow print logs
 */
public class LogUtils
{
  /*Enumeration*/

  /**
   * this class enumerate the all {@link LogUtils} types
   */
  public enum Type
  {
    /**
     * Names match the android.util.Log methods they dispatch to.
     */
    v,
    d,
    i,
    w,
    e;
  }

  /*Attributes*/

  /**
   * Mode to allow logs
   */
  private static boolean mIsInDebugMode;

  /**
   * Init the DebugMode
   *
   * @param isInDebugMode true if you are in Debug mode, false otherwise
   */
  public static void init(final boolean isInDebugMode)
  {
    // Until this is called with true, log prints nothing.
    mIsInDebugMode = isInDebugMode;
  }

  /**
   * Display Logs if isDebugMode == true
   *
   * @param type     the {@link LogUtils.Type} of Log
   * @param tag      the TAG of the log, recommended to use the class name
   * @param messsage the message to Display
   */
  public static void log(final Type type, final String tag, final String messsage)
  {
    // Messages are dropped outside debug mode and when the tag is null or empty.
    if (mIsInDebugMode && !TextUtils.isEmpty(tag))
    {
      // A null type throws here, since switching on a null enum fails.
      switch (type)
      {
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
  }

}
