/*
 * Collects one event's fields as strings in a HashMap, already filled with the device id "dn",
 * timestamp "ptc" and platform id "pfid". toJson writes the map as a JSON object. A later put with
 * the same key replaces a default.
 */
package com.mirovo.report;

import java.util.HashMap;

import com.mirovo.api.SdkConfig;
import com.mirovo.cache.DeviceInfo;

import org.json.JSONObject;

public class ParamBuilder {

	/**
	 * Read when the builder is created, so building one can create the SdkConfig instance.
	 */
	SdkConfig config = SdkConfig.getInstance();
	HashMap<String, String> params = new HashMap<String, String>();
	
	
	public ParamBuilder(){
		initDefaults();
	}
	
	private void initDefaults() {
		put("dn", config.getImei());
		put("ptc", DeviceInfo.getTimestamp());
		// The platform id is 0 before init or after reset.
		put("pfid", String.valueOf(SdkConfig.getPlatformId()));
	}
	
	public void put(String key, String value){
		if(params != null){
			params.put(key, value);
		}
	}
	
	public void put(String key, int value){
		if(params != null){
			params.put(key, String.valueOf(value));
		}
		
	}
	
	
	public String toJson() {
		JSONObject json = new JSONObject(params);
		return json.toString();
	}

}
