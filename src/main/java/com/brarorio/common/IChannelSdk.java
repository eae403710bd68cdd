/*
 * Declares what the game calls on a channel adapter: setup with an Activity and Context, account
 * and payment calls, info collection, forwarding of Activity lifecycle events, and a login flag
 * callers can read and set.
 */
package com.brarorio.common;

import android.app.Activity;
import android.content.Context;

/**
 * What the game calls on a channel adapter.
 */
public interface IChannelSdk {
    void initSDK(Activity activity, Context context);

    void userLogin();

    void collectInfo(int i, String info, String event);

    void userLogout();

    void guestLogin();

    void pay(String userId, String playerId, String playerName, String serverId, String args);

    Context getContext();

    Activity getActivity();

    void onDestroy();

    void onPause();

    void onRestart();

    void onResume();

    void onStop();

    boolean isLogined();

    void setLogined(boolean isLogined);
}
