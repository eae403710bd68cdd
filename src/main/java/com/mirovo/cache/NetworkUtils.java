/*
 * Reports true only when an active network exists and is marked available; a null context, a
 * missing ConnectivityManager, no active network or any exception gives false.
 */
package com.mirovo.cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (manager == null) {

				return false;
			} else {

				NetworkInfo info = manager.getActiveNetworkInfo();

				if (info == null || !info.isAvailable()) {

					return false;
				} else {
					return true;
				}
			}

		} catch (Exception e) {

			return false;
		}
	}
}
