/*
 * A single shared broadcast receiver reacts to connectivity changes and to the
 * "mw_action_cache_refresh" alarm broadcast by asking CacheScheduler to upload cached data when a
 * network is up. CacheScheduler registers the instance from getInstance, and unregister removes it
 * and clears the field, so the next getInstance builds a fresh one. A refresh broadcast also
 * re-arms the alarm after the read, but the early returns for a missing manager or missing network
 * info skip that re-arm.
 */
package com.mirovo.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

class CacheAlarmReceiver extends BroadcastReceiver {
	static CacheAlarmReceiver instance;

	public synchronized static CacheAlarmReceiver getInstance() {
		if (instance == null) {
			instance = new CacheAlarmReceiver();
		}
		return instance;
	}

	public synchronized static void unregister(Context context) {
		if (instance != null) {
			try {
				context.unregisterReceiver(instance);
				Logger.logDebug(CacheScheduler.logTag, "unregisterAlarm success");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Reset in finally, so the field is cleared whether or not unregistering
				// succeeded.
				instance = null;
			}
		}
	}

	public void onReceive(Context context, Intent intent) {
		if (intent == null)
			return;
		String action = intent.getAction();
		if (TextUtils.isEmpty(action))
			return;
		// Only the system connectivity broadcast and the scheduler's refresh action get through;
		// these are the two actions in the filter that CacheScheduler registers.
		if (!action.equals(ConnectivityManager.CONNECTIVITY_ACTION)
				&& !action.equals("mw_action_cache_refresh"))
			return;
		handleConnectivityEvent(context, action);
	}

	private void handleConnectivityEvent(Context context, String action) {
		Logger.logDebug(CacheScheduler.logTag, "onReceive:" + action);
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			Logger.logDebug(CacheScheduler.logTag, "onReceive: manager == null");
			return;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null) {
			Logger.logDebug(CacheScheduler.logTag, "onReceive: info == null");
			return;
		}

		if (info.isAvailable() || info.isConnected()) {
			Logger.logDebug(CacheScheduler.logTag, "onReceive: network available");
			// Passing false marks this as a later read rather than the start-up one, so after the
			// offline upload the current start-time file is read and reported as well.
			CacheScheduler.readCache(context, false);
		}
		if ("mw_action_cache_refresh".equals(action))
			CacheScheduler.setAlarm(context);
	}

}
