/*
 * Drives periodic upload of cached report data. start registers CacheAlarmReceiver for
 * connectivity changes and the "mw_action_cache_refresh" broadcast, arms a one-shot alarm that
 * sends that broadcast, and reads the cache at once if a network is available. readCache reports
 * the files of other start times; outside start-up it then calls readCurrentTimeLine to report and
 * remove the current file. refreshAlarmIntent is shared state: cancelAlarm clears it and setAlarm
 * recreates it.
 */
package com.mirovo.cache;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.mirovo.api.SdkConfig;
import com.mirovo.report.EventReporter;

public class CacheScheduler {

	static final String logTag = CacheScheduler.class.getSimpleName();
	private static PendingIntent refreshAlarmIntent;

	public static void start(Context context) {
		registerReceiver(context);
		if (NetworkUtils.isNetworkAvailable(context))
			readCache(context, true);
	}

	public static void restart(Context context) {
		cancelAlarm(context);
		setAlarm(context);
	}

	private static void registerReceiver(Context context) {
		// stop runs first, so repeated start calls cancel the previous alarm and unregister the
		// old receiver before a new instance is registered.
		stop(context);
		IntentFilter filter = new IntentFilter();
		filter.addAction("mw_action_cache_refresh");
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		try {
			context.registerReceiver(CacheAlarmReceiver.getInstance(), filter);
			Logger.logDebug(logTag, "registerAlarm success");
		} catch(Exception e) {
			Logger.logError(logTag, "registerAlarm error:" + e.getMessage());
		}
		setAlarm(context);
	}

	private static void cancelAlarm(Context context) {
		if(refreshAlarmIntent != null) {
			Logger.logDebug(logTag, "cancelAlarm");
			AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(refreshAlarmIntent);
			refreshAlarmIntent = null;
		}
	}

	static void setAlarm(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The stored PendingIntent is reused so that cancelAlarm cancels exactly the alarm set
		// here; FLAG_CANCEL_CURRENT only applies when a new one is built.
		if (refreshAlarmIntent == null) {
			Intent intent = new Intent("mw_action_cache_refresh");
			refreshAlarmIntent = PendingIntent.getBroadcast(context, 20, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		}
		// A retry count of 2 sets the alarm 600000 ms (ten minutes) from now; a count of 0 sets it
		// to the current time.
		int count = SdkConfig.getInstance().getRetryCount();
		// next refresh after count * 5 minutes
		alarmManager.set(AlarmManager.RTC_WAKEUP, count * 5 * 60
				* 1000L + System.currentTimeMillis(),
				refreshAlarmIntent);
		Logger.logDebug(logTag, "setAlarm requestCount: " + count);
	}

	public static void stop(Context ctx) {
		cancelAlarm(ctx);
		CacheAlarmReceiver.unregister(ctx);
	}

	static void readCache(final Context context, final boolean fromInit) {
		Logger.logDebug(logTag, "readCacheFile fromInit:" + fromInit);
		SdkConfig config = SdkConfig.getInstance();

		long current = System.currentTimeMillis();
		long lastReadTime = config.getLastReadTime();
		long interval = current - lastReadTime;
		// Runs at most once per five minutes. For example, 200000 ms since the last read returns
		// early. An interval of zero or less, such as a stored time in the future, does not
		// throttle.
		if ((interval < 300000L) && interval > 0) {
			Logger.logDebug(logTag, "readCacheFile:interval < 5");
			return;
		}
		// Recorded before the asynchronous read starts, so a second trigger within five minutes is
		// dropped even while this read is still running.
		config.setLastReadTime(System.currentTimeMillis());
		CacheFileStore
				.readOfflineData(config.getStartTime(), new OfflineDataCallback() {
					public void onDataLoaded(String message) {
						if (!TextUtils.isEmpty(message)) {
							Logger.logDebug(logTag, "readOfflineData content :" + message);
							// The follow-up runs from the runnable handed to EventReporter.report,
							// after the offline content has been passed on; on start-up (fromInit)
							// that step is skipped.
							EventReporter.report(context, message, 11, new Runnable() {
								public void run() {
									if (!fromInit)
										CacheScheduler.readCurrentTimeLine(context);
								}
							});
						} else {
							Logger.logDebug(logTag, "readOfflineData content :" + message);
							if (!fromInit)
								CacheScheduler.readCurrentTimeLine(context);
						}
					}
				});
	}

	/**
	 * readCurrentTimeLineData deletes the current start-time file before this callback reports its
	 * content.
	 */
	static void readCurrentTimeLine(final Context context) {
		CacheFileStore.readCurrentTimeLineData(new OfflineDataCallback() {
			public void onDataLoaded(String message) {
				if (!TextUtils.isEmpty(message)) {
					Logger.logDebug(logTag, "readCurrentTimeLineData content :" + message);
					EventReporter.report(context, message, 12);
				} else {
					Logger.logDebug(logTag, "readCurrentTimeLineData content :" + message);
				}
			}
		});
	}
}
