/*
 * Stand-in for the WeldeNo channel SDK, a sign-in and billing service that can't be had here. It
 * shows no dialog: each call is logged under the tag "WeldeNo" and answered later on the main
 * Looper, as the SDK's dialogs answer. Payments are answered unpaid unless a test's own call to
 * setPaid says otherwise.
 */
package com.weldeno.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class WeldeNo {
    private static final String TAG = "WeldeNo";

    private static String userName;
    private static String userId;
    private static String token;
    private static boolean paid;

    /**
     * The account the player signs in with at the SDK's login dialog; a null userId signs out.
     */
    public static void signIn(String userName, String userId, String token) {
        WeldeNo.userName = userName;
        WeldeNo.userId = userId;
        WeldeNo.token = token;
    }

    /**
     * For a test's own call only: whether onlinePay answers paid.
     */
    public static void setPaid(boolean paid) {
        WeldeNo.paid = paid;
    }

    public static void init(Activity activity, int mode, final InitCallBack callBack) {
        Log.i(TAG, "init " + mode);
        post(new Runnable() {
            public void run() {
                callBack.initFinished(false);
            }
        });
    }

    public static void login(Activity activity, final LoginCallBack callBack, boolean showDialog) {
        Log.i(TAG, "login");
        final String name = userName, id = userId, key = token;
        post(new Runnable() {
            public void run() {
                if (id == null) {
                    callBack.failed("no account signed in");
                } else {
                    callBack.success(name, id, key);
                }
            }
        });
    }

    public static void enterGame(Activity activity, String serverId, String serverName,
            String playerId, String playerName, int level, final EnterGameCallBack callBack) {
        Log.i(TAG, "enterGame " + serverId + " " + serverName + " " + playerId + " " + playerName
                + " " + level);
        post(new Runnable() {
            public void run() {
                callBack.success();
            }
        });
    }

    public static void updateLevel(String roleName, int level, final UpdateRoleCallBack callBack) {
        Log.i(TAG, "updateLevel " + roleName + " " + level);
        post(new Runnable() {
            public void run() {
                callBack.success();
            }
        });
    }

    public static void onlinePay(Activity activity, final String orderId, float price,
            int amount, String description, String extras, final PayCallBack callBack) {
        Log.i(TAG, "onlinePay " + orderId + " " + price + " " + amount + " " + description + " "
                + extras);
        final boolean answerPaid = paid;
        post(new Runnable() {
            public void run() {
                if (answerPaid) {
                    callBack.success("WN" + orderId);
                } else {
                    callBack.failed("unpaid");
                }
            }
        });
    }

    /**
     * The player stays in the game: neither exit callback ends the process here.
     */
    public static void handleBackAction(Activity activity, ExitCallBack callBack) {
        Log.i(TAG, "handleBackAction");
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
