package com.mirovo.api;

import android.content.Context;
import android.util.SparseArray;

import com.mirovo.cache.CacheScheduler;
import com.mirovo.cache.DeviceInfo;
import com.mirovo.cache.Logger;
import com.mirovo.report.EventReporter;

/**
 * Public entry points. Each event call is dropped if the same action was accepted less than 3
 * seconds earlier.
 */
public class MWSdk {

	private static final String tag = MWSdk.class.getSimpleName();
	
	/**
	 * Keyed by action numbers 2 to 5. It is created only in init.
	 */
	private static SparseArray<Long> lastCallTimes;
	
	public static void init(Context context, int pfId) {
		// Fails before any configuration is touched.
		if (context == null)
			throw new IllegalArgumentException("context can not be null!!!");
		// 配置信息
		SdkConfig.init(context, pfId);
		// 激活信息
		DeviceInfo.activateDevice(context);
		
		// 启动定时器
		CacheScheduler.start(context);
		// 初始化 hashmap空间
		lastCallTimes = new SparseArray<Long>(4);
	}

	/**
	 * 登录成功.
	 * @param context
	 * @param pfUid 用户id
	 */
	public static void loginSuccess(Context context, String pfUid) {
		if (!isFrequent(2)) {
			// setContext stores this context only if none is stored yet.
			SdkConfig.setContext(context);
			EventReporter.reportLogin(SdkConfig.getContext(), pfUid);
		}
	}

	/**
	 * 创建角色.
	 * @param context
	 * @param pfUid 用户id
	 * @param cpServerId CP服务器id
	 * @param cpServerName CP服务器名
	 * @param roleName 角色名
	 */
	public static void createRole(Context context, String pfUid,
			String cpServerId, String cpServerName, String roleName) {
		if (!isFrequent(3)) {
			SdkConfig.setContext(context);
			EventReporter.reportCreateRole(SdkConfig.getContext(), pfUid, cpServerId,
					cpServerName, roleName);
		}
	}

	/**
	 * 进入游戏.
	 * @param context
	 * @param pfUid 用户id
	 * @param cpServerId CP服务器id
	 * @param roleName 角色名
	 * @param level 角色等级
	 */
	public static void enterGame(Context context, String pfUid,
			String cpServerId, String roleName, int level) {
		if (!isFrequent(4)) {
			SdkConfig.setContext(context);
			EventReporter.reportEnterGame(SdkConfig.getContext(), pfUid, cpServerId,
					roleName, level);
		}
	}

	/**
	 * 支付成功.
	 * @param context
	 * @param pfUid 用户id
	 * @param cpServerId CP服务器id
	 * @param roleName 角色名
	 * @param level 角色等级
	 * @param cpOrderNo CP订单
	 * @param amount 订单金额
	 */
	public static void paySuccess(Context context, String pfUid,
			String cpServerId, String roleName, int level, String cpOrderNo,
			int amount) {
		if (!isFrequent(5)) {
			SdkConfig.setContext(context);
			EventReporter.reportPay(SdkConfig.getContext(), pfUid, cpServerId, roleName,
					level, cpOrderNo, amount);
		}
	}
	
	
	/**
	 * 程序退出SDK.
	 * @param context
	 */
	public static void quit(Context context) {
		// Uses the same context rule. reset afterwards clears the context, the platform id and the
		// config instance.
		SdkConfig.setContext(context);
		// 停止定时器
		CacheScheduler.stop(SdkConfig.getContext());
		// 清空配置信息
		SdkConfig.reset();
	}
	
	private static boolean isFrequent(int action) {
		boolean result = false;
		long nowTime = System.currentTimeMillis();
		long lastTime = 0;
		try {
			// An action with no stored time yields 0, so its first call always passes.
			lastTime = lastCallTimes.get(action, 0L);
		} catch (Exception e) {
			Logger.logError(tag, "checkFrequentlyCall error:" + e.getMessage());
		}
		// 判断与上次调用时间差
		long time = nowTime - lastTime;
		// For example, last at 10000 and now 12500 gives 2500, so the call is dropped. At 13000 it
		// passes and becomes the new last time. A negative gap is not treated as frequent.
		if (time < 3000 && time >= 0) {
			Logger.logDebug(tag, "checkFrequentlyCall true:" + action);
			result = true;
		} else {
			// 保存为最近调用时间
			lastCallTimes.put(action, System.currentTimeMillis());
			result = false;
		}
		return result;
	}
}
