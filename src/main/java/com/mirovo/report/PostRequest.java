/*
 * Holds one POST's URL, a fixed timeout and string params, already filled with the app id "g",
 * version "v" and timestamp "ts". The event JSON goes in as "d". HttpPoster signs and encodes the
 * params.
 */
package com.mirovo.report;

import android.text.TextUtils;

import com.mirovo.api.SdkConfig;
import com.mirovo.cache.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class PostRequest {
	private String url;
	/**
	 * In milliseconds, passed to HttpUtils; there is no setter.
	 */
	private int timeout = 15000;
	private Map<String, String> params = new HashMap<String, String>();
	SdkConfig sdkConfig= SdkConfig.getInstance();
	
	public PostRequest(){
		initDefaults();
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUrl() {
		return url;
	}
	public int getTimeout() {
		return timeout;
	}
	public Map<String, String> getParams() {
		return params;
	}
	public void putParam(String key, String value){
		// A null or empty value is stored as "", so the signing string never holds "null" for
		// these params.
		params.put(key, (TextUtils.isEmpty(value) ? "" : value));
	}
	public void putParam(String key, int value){
		putParam(key, String.valueOf(value));
	}

	private void initDefaults() {
		putParam("g", sdkConfig.getAppId());
		putParam("v", SdkConfig.getVersion());
		putParam("ts", DeviceInfo.getTimestamp());
		
	}
	
	public void putData(String value){
		// Wraps the content as a one-element array: {"t":"2"} becomes [{"t":"2"}].
		putParam("d", "[" + value + "]");
	}
}
