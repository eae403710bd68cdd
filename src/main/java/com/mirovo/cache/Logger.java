package com.mirovo.cache;

import android.text.TextUtils;
import android.util.Log;

public class Logger
{
  private static String logTag = "CH_SDK";
  /**
   * Checked once at class load; level 2 is Log.VERBOSE. Messages are dropped unless the "CH_SDK"
   * tag is loggable at that level.
   */
  public static final boolean DEBUG_ENABLED = Log.isLoggable(logTag, 2);

  public static void logDebug(String str, String message)
  {
    // Output looks like "weldeno_Tag_message"; an empty tag gives "weldeno_message". Empty messages
    // are dropped.
    if ((!TextUtils.isEmpty(message)) && (DEBUG_ENABLED))
      Log.d("weldeno_log_tag", new StringBuilder()
        .append("weldeno_")
        .append(TextUtils.isEmpty(str) ? "" : new StringBuilder(str)
        .append("_").toString()).append(message)
        .toString());
  }

  public static void logDebugMessage(String message)
  {
    logDebug("", message);
  }

  public static void logError(String str, String error)
  {
    if ((!TextUtils.isEmpty(error)) && (DEBUG_ENABLED))
      Log.e("weldeno_log_tag", new StringBuilder()
        .append("weldeno_")
        .append(TextUtils.isEmpty(str) ? "" : new StringBuilder(str)
        .append("_").toString()).append(error)
        .toString());
  }

  public static void logErrorMessage(String error)
  {
    if (!DEBUG_ENABLED)
      return;
    // Passes "weldeno_" as the tag, so these lines start "weldeno_weldeno_".
    logError("weldeno_", error);
  }
}
