/*
 * Sends a PostRequest as one form field, "data", by POST with the request's timeout. The field is
 * built by sorting the params by key and joining them as k=v pairs with "&". The upper-cased MD5
 * of that string plus the app key is added as "sn", then the whole map is written as JSON and
 * Base64-encoded.
 */
package com.mirovo.report;

import com.chhttp.HttpUtils;
import com.chhttp.RequestParams;
import com.chhttp.callback.RequestCallBack;
import com.chhttp.client.HttpRequest;
import com.mirovo.api.SdkConfig;
import com.mirovo.cache.HashUtils;
import com.mirovo.cache.Logger;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class HttpPoster {

	private static final String tag = HttpPoster.class.getSimpleName();
	
		
	public static void send(PostRequest postRequest, RequestCallBack<String> callBack){
		
		HttpUtils http = new HttpUtils(postRequest.getTimeout());
		RequestParams params = new RequestParams();

		params.addBodyParameter("data", encodeBody(postRequest.getParams()));
		
		http.send(HttpRequest.HttpMethod.POST, postRequest.getUrl(), params, callBack);

		
	}

	public static String encodeBody(Map<String, String> params) {
		
		String joinParams = joinParams(params);
		Logger.logDebug(tag, "post: params_" + joinParams);
		// Changes the caller's map. "sn" is computed before it is inserted, so it is not part of
		// its own input.
		params.put("sn", signature(joinParams));
		return HashUtils.toBase64(new JSONObject(params).toString());
	}
	
	private static String signature(String stringParams) {
		String finalStr = stringParams + SdkConfig.getInstance().getAppKey();
		return HashUtils.md5(finalStr).toUpperCase(Locale.ENGLISH);
	}

	private static String joinParams(Map<String, String> params) {
		// An empty map gives "", so the signature is the MD5 of the app key alone.
		if (params == null || params.size() == 0)
			return "";
		StringBuilder sb = new StringBuilder();
		Object[] keys = params.keySet().toArray();
		// Sorting makes the signature independent of HashMap order; {v=1, g=7} joins as "g=7&v=1".
		Arrays.sort(keys);
		for (int i = 0; i < keys.length; i++) {
			if (i != 0) {
				sb.append("&");
			}
			Object key = keys[i];
			sb.append(key).append("=").append(params.get(key));
		}
		return sb.toString();
	}




}
