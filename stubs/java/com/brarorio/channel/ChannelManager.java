/*
 * Stand-in for the game engine's native bridge, which can't be had here. A message is begun, given
 * its fields and then handed over; here it is logged as one JSON object under the tag
 * "ChannelManager", which is what the game's script side would receive.
 */
package com.brarorio.channel;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelManager {
    public static String xgToken;

    private static JSONObject message;

    public static void nativeMessageBegin() {
        message = new JSONObject();
    }

    public static void nativeAddInt(String key, int value) {
        put(key, value);
    }

    public static void nativeAddString(String key, String value) {
        put(key, value);
    }

    public static void nativeMessageEnd() {
        Log.i("ChannelManager", message.toString());
        message = null;
    }

    private static void put(String key, Object value) {
        try {
            message.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
