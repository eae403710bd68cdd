/*
 * Builds a JSON event with ParamBuilder, posts it through HttpPoster and updates retry and cache
 * state from the result. Type 9 is device data, 10 is app events and 11 is resent cache; type 12
 * is handled on failure. A failed send, including one with no network, goes to onPostFailed, which
 * caches type 10 and 12 content and raises the retry count for types 11 and 12. A success resets
 * the retry count, then activates the device for type 9 or checks device state and runs the
 * callback.
 */
package com.mirovo.report;

import android.content.Context;
import android.text.TextUtils;

import com.chhttp.ResponseInfo;
import com.chhttp.callback.RequestCallBack;
import com.chhttp.exception.HttpException;
import com.mirovo.api.SdkConfig;
import com.mirovo.cache.CacheFileStore;
import com.mirovo.cache.CacheScheduler;
import com.mirovo.cache.DeviceInfo;
import com.mirovo.cache.Logger;
import com.mirovo.cache.NetworkUtils;

public class EventReporter {

	static final String tag = EventReporter.class.getSimpleName();
	
	/**
	 * The "t" code gives the event kind, 1 to 5; MWSdk uses the same numbers for its call
	 * throttling.
	 */
	public static void reportDevice(Context context) {
		ParamBuilder builder = new ParamBuilder();
		builder.put("t", 1);
		builder.put("imei", DeviceInfo.getDeviceId(context));
		report(context, builder.toJson(), 9);
	}

	public static void reportLogin(Context context, String pfuid) {
		ParamBuilder builder = new ParamBuilder();
		builder.put("t", 2);
		builder.put("pfuid", pfuid);
		report(context, builder.toJson(), 10);
	}

	public static void reportCreateRole(Context context, String pfuid,
			String cpsId, String cpsName, String roleName) {
		ParamBuilder builder = new ParamBuilder();
		builder.put("t", 3);
		builder.put("pfuid", pfuid);
		builder.put("cpsid", cpsId);
		builder.put("cpsn", cpsName);
		builder.put("rn", roleName);
		report(context, builder.toJson(), 10);
	}

	public static void reportEnterGame(Context context, String pfuid,
			String cpsId, String roleName, int level) {
		ParamBuilder builder = new ParamBuilder();
		builder.put("t", 4);
		builder.put("pfuid", pfuid);
		builder.put("cpsid", cpsId);
		builder.put("rn", roleName);
		builder.put("rl", level);
		report(context, builder.toJson(), 10);
	}

	public static void reportPay(Context context, String pfuid, String cpsId,
			String roleName, int level, String cpOrderNo, int amount) {
		ParamBuilder builder = new ParamBuilder();
		builder.put("t", 5);
		builder.put("pfuid", pfuid);
		builder.put("cpsid", cpsId);
		builder.put("rn", roleName);
		builder.put("rl", level);
		builder.put("cpon", cpOrderNo);
		builder.put("amt", amount);
		// Overwrites the "ptc" default from ParamBuilder, because map puts replace the earlier
		// value.
		builder.put("ptc", DeviceInfo.getTimestamp());
		report(context, builder.toJson(), 10);
	}
	
	
	/**
	 * 上传数据, 发送网络请求.
	 */
	public static void report(Context context, final String content,
			final int type) {
		// Delegates with no callback.
		report(context, content, type, null);
	}

	/**
	 * 统计上报接口.
	 * 
	 * @param context
	 * @param content 统计内容的json字符串.
	 * @param type 数据类型：<br/>设备数据请使用9<br/>应用数据请使用10<br/>
	 *            补发数据：请使用11
	 * @param callback 回调
	 */
	public static void report(final Context context, final String content,
			final int type, final Runnable callback) {

		// 内容与网络检查
		if (TextUtils.isEmpty(content)) {
			// Empty content is dropped: it is neither cached nor counted as a retry.
			Logger.logDebug(tag, "post no content: type " + type);
			return;
		} else if (!NetworkUtils.isNetworkAvailable(context)) {
			Logger.logDebug(tag, "post no network: type " + type);
			// No network takes the same path as an HTTP failure, so type 10 content is cached
			// without a request.
			onPostFailed(type, content);
			return;
		}

		// 网络请求
		Logger.logDebug(tag, "post: type " + type);
		PostRequest request = new PostRequest();
		// The system property "mwsdk.report.url" overrides the built-in endpoint.
		request.setUrl(System.getProperty("mwsdk.report.url", "https://data-msdk.example/entrance/index"));
		request.putData(content);

		HttpPoster.send(request, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				// Uses the exception's message and class when one is given, otherwise the callback
				// message.
				String exceptionMsg = msg;
				if (error != null) {
					exceptionMsg = error.getMessage() + "_" + error.getClass();
				}
				Logger.logError(tag, "post failed: type_" + type + ", error_" + exceptionMsg);
				onPostFailed(type, content);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Logger.logDebug(tag, "post success: type " + type);
				// The callback runs only here, so it never runs on failure or for type 9.
				onPostSuccess(context, type, callback);
			}

		});
	}

	/**
	 * 上传成功.
	 */
	static void onPostSuccess(Context context, int type, Runnable callback) {
		// A count above 1 means earlier sends failed; it goes back to 1 and the scheduler
		// restarts.
		if (SdkConfig.getInstance().getRetryCount() > 1) {
			SdkConfig.getInstance().setRetryCount(1);
			CacheScheduler.restart(context);
		}
		if (type == 9) {
			// 设备激活
			DeviceInfo.onDevicePosted(context);
		} else {
			if(type == 11){
				//删除所有本地缓存的数据
				Logger.logDebug(tag, "post success:deleteAllCacheFile");
				// Removes the cache files for this instance's start time after a resend succeeds.
				CacheFileStore.deleteAllCacheFiles(SdkConfig.getInstance().getStartTime());
			}
			DeviceInfo.checkDeviceState(context);
			if (callback != null)
				callback.run();
		}
	}

	/**
	 * 上传失败.
	 */
	static void onPostFailed(int type, String content) {
		// 累加重试次数
		if (type == 11 || type == 12) {
			// Each failure adds 1, capped at 24 by setRetryCount, so 24 stays 24.
			incrementRetry();
		}
		// 缓存数据
		if (type == 10 || type == 12) {
			// 数据写入缓存文件
			Logger.logDebug(tag, "saveCache");
			// Type 9 and 11 content is not saved on failure.
			CacheFileStore.writeCacheContent(content, SdkConfig.getInstance().getStartTime());
		}
	}

	private static void incrementRetry() {
		SdkConfig sdk = SdkConfig.getInstance();
		sdk.setRetryCount(sdk.getRetryCount() + 1);
	}

}
