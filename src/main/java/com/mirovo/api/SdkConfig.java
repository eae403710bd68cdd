/*
 * Holds the SDK's process-wide settings. The static app context and platform id are set by init. A
 * singleton instance reads the app id and key from manifest meta-data when it is built, and
 * carries report state: device id, retry count, start time and the device-check flag. Because the
 * constructor reads appContext, the context must be stored before the instance is built. After
 * reset, getInstance builds with a null context, so loadMetaData throws its RuntimeException.
 */
package com.mirovo.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.mirovo.cache.DeviceInfo;
import com.mirovo.cache.Logger;

import java.util.Objects;

public class SdkConfig {

	/**
	 * Built by init or lazily by getInstance, and set to null by reset.
	 */
	private static SdkConfig instance;

	private static Context appContext;
	private static int platformId;

	private String appKey;
	private String imei;
	private int appId;
	private long lastReadTime;
	private boolean deviceChecked;
	private int retryCount = 1;
	/**
	 * Taken when each instance is built, so every init gives a new value; EventReporter uses it as
	 * the key for cache files.
	 */
	private long startTime = System.currentTimeMillis();
	
	public long getActivateTime() {
		return activateTime;
	}

	public void setActivateTime(long activateTime) {
		this.activateTime = activateTime;
	}

	private long activateTime;
	
	

	/**
	 * Throws out of the constructor when the meta-data is missing, so no instance is stored.
	 */
	private SdkConfig() {
		Logger.logDebugMessage("init time:" + startTime);
		loadMetaData();
	}

	/**
	 * Builds on first use; with appContext null the constructor throws instead of returning.
	 */
	public static SdkConfig getInstance() {
		if (instance == null)
			instance = new SdkConfig();
		return instance;
	}

	/**
	 * Clears the old instance first, then sets the statics the constructor reads, then builds the
	 * instance.
	 */
	public static void init(Context context, int pfId) {
		reset();
		appContext = context;
		platformId = pfId;
		// 使用上面的appContext, platformId 初始化SdkConfig
		instance = new SdkConfig();
	}

	public static String getVersion() {
		return "1000000";
	}

	/**
	 * Stores the context only when none is held; the first non-null context stays until reset.
	 */
	public static void setContext(Context context) {
		if (appContext == null)
			appContext = context;
	}

	public static Context getContext() {
		return appContext;
	}

	public static int getPlatformId() {
		return platformId;
	}

	/**
	 * Only the instance is cleared under the class lock; context and platform id are cleared after
	 * it.
	 */
	public static void reset() {
		synchronized (SdkConfig.class) {
			instance = null;
		}
		appContext = null;
		platformId = 0;
	}

	private void loadMetaData() {
		int appId = 0;
		String appKey = null;
		try {
			// 加载数据
			ApplicationInfo appInfo = appContext.getPackageManager()
					.getApplicationInfo(appContext.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle metaData = appInfo.metaData;
			// A numeric value such as 123 becomes "123" and then 123. A missing key gives "null",
			// whose NumberFormatException is caught and leaves appId at 0.
			appId = Integer.valueOf(String.valueOf(metaData.get("CHMW_AppID")));
			// A missing key stays null, not the text "null", so the check below rejects it.
			appKey = Objects.toString(metaData.get("CHMW_AppKey"), null);
		} catch (Exception e) {
			Logger.logErrorMessage("Exception e:" + e);
		}
		// An id of 0 or an empty key is rejected, so a built instance always holds a nonzero id
		// and a non-empty key.
		if(appId == 0 || TextUtils.isEmpty(appKey)) {
			throw new RuntimeException("Should configure AndroidManifest meteData <CHMW_AppID> and <CHMW_AppKey>");
		}
		
		setAppKey(appKey);
		setAppId(appId);
	}

	/**
	 * @param appKey the appKey to set
	 */
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	/**
	 * @return the appKey
	 */
	public String getAppKey() {
		return appKey;
	}

	/**
	 * @param imei
	 */
	public void setImei(String imei) {
		this.imei = imei;
	}

	/**
	 * @return imei
	 */
	public String getImei() {
		// Fills the id from DeviceInfo on first read; without a context it stays null.
		if (imei == null && appContext != null)
			imei = DeviceInfo.getDeviceUuid(appContext);
		return imei;
	}

	/**
	 * @param appId
	 */
	public void setAppId(int appId) {
		this.appId = appId;
	}

	/**
	 * @return appId
	 */
	public int getAppId() {
		return appId;
	}

	public long getLastReadTime() {
		return lastReadTime;
	}

	public void setLastReadTime(long lastReadTime) {
		this.lastReadTime = lastReadTime;
	}
	public String getStartTime() {
		return String.valueOf(startTime);
	}

	/**
	 * @return whether checkDeviceState has activated the device again
	 */
	public boolean isDeviceChecked() {
		return this.deviceChecked;
	}

	public void setDeviceChecked(boolean deviceChecked) {
		this.deviceChecked = deviceChecked;
	}

	/**
	 * @return retryCount
	 */
	public int getRetryCount() {
		return retryCount;
	}

	/**
	 * @param retryCount 上限为24
	 */
	public void setRetryCount(int retryCount) {
		// Caps the count: 30 becomes 24. There is no lower bound.
		if (retryCount > 24) {
			retryCount = 24;
		}
		this.retryCount = retryCount;
	}
}
