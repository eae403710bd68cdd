/*
 * Builds and keeps a device identifier for the SDK. activateDevice looks on external storage for
 * an identifier saved under the app id. If none is found, it derives one from telephony and
 * Android ids, stores it in SdkConfig and reports the device when a network is available.
 * onDevicePosted then saves the identifier to that external file so later runs find it.
 * checkDeviceState lets activation run only once SdkConfig's device-checked flag is unset and 15
 * seconds have passed since the last activation time.
 */
package com.mirovo.cache;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mirovo.api.SdkConfig;
import com.mirovo.report.EventReporter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class DeviceInfo {

	static final String logTag = DeviceInfo.class.getSimpleName();

	public static String getDeviceUuid(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		// In Java, "" + null gives the text "null", so a missing id still contributes a hash.
		String tmDevice = "" + tm.getDeviceId();
		String tmSerial = "" + tm.getSimSerialNumber();
		String androidId = "" + android.provider.Settings.Secure.getString(
				context.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);

		// The Android id hash fills the high 64 bits; the low half holds the device id hash
		// shifted up 32 bits and OR'ed with the serial hash. The UUID text is then turned into 32
		// hex characters by MD5.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
		return HashUtils.md5(deviceUuid.toString());
	}

	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return "" + tm.getDeviceId();
	}

	public static String getTimestamp() {
		String result = "0";
		try {
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			java.sql.Timestamp now = java.sql.Timestamp.valueOf(sf.format(new Date()));
			// Formats the time to whole seconds, parses it back and keeps the first 10 digits of
			// the millisecond value. For example, 1700000000000 gives "1700000000". Any failure
			// leaves "0".
			String timestamp = sf.parse(String.valueOf(now)).getTime() + "";
			if (timestamp.length() >= 10) {
				result = timestamp.substring(0, 10);
			}
		} catch (Exception ignore) {
			
		}
		return result;
	}

	public static void activateDevice(final Context context) {
		// Set before the asynchronous work, so the 15-second gate in checkDeviceState starts
		// counting from this moment.
		SdkConfig.getInstance().setActivateTime(System.currentTimeMillis());
		AsyncExecutor.execute(new Runnable() {
			public void run() {
				int state = 0;
				String imei = FileUtils.readDeviceFile(context,
						SdkConfig.getInstance().getAppId());
				if (TextUtils.isEmpty(imei)) {
					Logger.logDebug(logTag, "device need active");
					state = 1;
					imei = DeviceInfo.getDeviceUuid(context);
				} else {
					Logger.logDebug(logTag, "device already active");
				}
				SdkConfig.getInstance().setImei(imei);
				// Only a newly derived identifier (state 1) is reported; an identifier read back
				// from the device file is not.
				if ((state != 0) && (NetworkUtils.isNetworkAvailable(context)))
					EventReporter.reportDevice(SdkConfig.getContext());
			}
		});
	}

	/**
	 * Persists the identifier after the device report has been posted; until then no file exists,
	 * so activation keeps deriving the identifier and reporting it again.
	 */
	public static void onDevicePosted(final Context context) {
		Logger.logDebug(logTag, "post success:type_device ");
		AsyncExecutor.execute(new Runnable() {
			public void run() {
				FileUtils.writeDeviceFile(context,
						SdkConfig.getInstance().getImei(),
						SdkConfig.getInstance().getAppId());
			}
		});
	}

	public static void checkDeviceState(Context context) {
		long curTime = System.currentTimeMillis();
		long activateTime = SdkConfig.getInstance().getActivateTime();
		if (curTime - activateTime < 15000L) {
			Logger.logDebug(logTag, "checkDeviceState space time < 15");
			return;
		}
		if (!SdkConfig.getInstance().isDeviceChecked()) {
			SdkConfig.getInstance().setDeviceChecked(true);
			activateDevice(context);
		} else {
			Logger.logDebug(logTag, "checkDeviceState no need");
		}
	}

}
