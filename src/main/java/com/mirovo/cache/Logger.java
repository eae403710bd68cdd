package com.mirovo.cache;

import android.text.TextUtils;
import android.util.Log;

public class Logger
{
  private static String logTag = "CH_SDK";
  /**
   * Checked once at class load. Messages are dropped unless the "CH_SDK" tag is loggable at
   * Log.VERBOSE.
   */
  public static final boolean DEBUG_ENABLED = Log.isLoggable(logTag, Log.VERBOSE);

  public static void logDebug(String tag, String message)
  {
    // Output looks like "weldeno_Tag_message"; an empty tag gives "weldeno_message". Empty messages
    // are dropped.
    if (!TextUtils.isEmpty(message) && DEBUG_ENABLED)
      Log.d("weldeno_log_tag", "weldeno_" + (TextUtils.isEmpty(tag) ? "" : tag + "_") + message);
  }

  public static void logDebugMessage(String message)
  {
    logDebug("", message);
  }

  public static void logError(String tag, String error)
  {
    if (!TextUtils.isEmpty(error) && DEBUG_ENABLED)
      Log.e("weldeno_log_tag", "weldeno_" + (TextUtils.isEmpty(tag) ? "" : tag + "_") + error);
  }

  public static void logErrorMessage(String error)
  {
    if (!DEBUG_ENABLED)
      return;
    // Passes "weldeno_" as the tag, so these lines start "weldeno_weldeno_".
    logError("weldeno_", error);
  }
}
