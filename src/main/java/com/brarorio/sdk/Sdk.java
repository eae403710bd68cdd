/*
 * Bridges the game to two SDKs, WeldeNo and MWSdk. Most entry points post their work to the
 * activity's UI thread, parse a JSON string from the game, call WeldeNo for account, role, payment
 * or exit work, and report the same event to MWSdk. Results go back to the game as native messages
 * built with ChannelManager's begin, add and end calls. initSDK must run first, because it stores
 * the activity that the posting methods dereference and sets the isInited flag that userLogin
 * checks. Identity and order data cached in the MW fields is read later by the MWSdk reports and
 * by the payment success callback.
 */
package com.brarorio.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.mirovo.api.MWSdk;
import com.weldeno.api.WeldeNo;
import com.weldeno.api.EnterGameCallBack;
import com.weldeno.api.ExitCallBack;
import com.weldeno.api.InitCallBack;
import com.weldeno.api.LoginCallBack;
import com.weldeno.api.PayCallBack;
import com.weldeno.api.UpdateRoleCallBack;
import com.brarorio.channel.ChannelManager;
import com.brarorio.common.IChannelSdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Channel adapter that drives WeldeNo and MWSdk and reports results to the game through
 * ChannelManager native messages.
 */
public class Sdk implements IChannelSdk {
    /**
     * Used both as the log tag and as the channelFlag value in every message sent to the game.
     */
    private final static String TAG = "and_yyb_ixdevel";
	
    private final String app_key = "xxxxxx";
    /**
     * Passed to MWSdk.init.
     */
    private final int platform_id = 1;
    /**
     * Set only by initSDK, so any posting method called before it throws NullPointerException at
     * activity.runOnUiThread.
     */
    private Activity activity;
    private Context context;

    private boolean isInited; // 是否已执行初始化(避免重复初始化)
    private boolean loginCalled;

 // 投放原SDK 参数
    private String MWuserId = "";
    private String MWserverId = "";
    private String MWserverName = "";
    private String MWroleName = "";
    private int MWroleLevel = 0;
    /**
     * Holds the SDK-side order id from the last successful payment and is sent with that payment's
     * MWSdk report.
     */
    private String MWcpOrderNo = "";
    /**
     * Set by pay to the money value times 100 and read by the payment success callback.
     */
    private int MWorderAmt = 0;

    public Sdk() {
        super();
        isInited = false; // 标识未执行初始化
        loginCalled = false;
    }


    @Override
    public void initSDK(final Activity activity, final Context context) {
        this.activity = activity;
        this.context = context;
        // isInited is checked and set inside the posted runnable, so a userLogin posted afterwards
        // runs after this check on the same thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isInited) {
                    Log.i(TAG, "SDK无需重复初始化,跳过初始化");
                    return;
                } else {
                    Log.i(TAG, "SDK初始化");

                    // If the init callback's exit fires, the activity is finished without any
                    // message to the game.
                    WeldeNo.init(Sdk.this.activity, 2, new InitCallBack() {
                        @Override
                        public void initFinished(boolean needUpdate) {
                            Log.i(TAG, "是否需要更新游戏:" + needUpdate);
                        }

                        @Override
                        public void updateDialogClosed() {
                            Log.i(TAG, "游戏更新回调执行");
                        }

                        @Override
                        public void exit() {
                            Sdk.this.activity.finish();
                        }
                    });
                    // MWSdk is initialised right after WeldeNo.init returns, with platform_id.
                    MWSdk.init(Sdk.this.activity, platform_id);
                    // Set as soon as WeldeNo.init returns, without waiting for initFinished. A
                    // userLogin posted after initSDK therefore finds it true.
                    isInited = true;
                }
            }
        });
    }

    /**
     * Shared by every WeldeNo.login call from userLogin; on failure it only logs and sends the
     * game nothing.
     */
    LoginCallBack loginCallBack = new LoginCallBack() {
        @Override
        public void failed(String message) {
            Log.e(TAG, "登陆或注册错误" + message);
        }

        @Override
        public void success(String userName, String userId, String token) {
            Log.i(TAG, "登陆成功");
            Log.i(TAG, "userName = " + userName);
            Log.i(TAG, "userId = " + userId);
            try {
                // The token is URL-encoded before it is sent, so "a+b/c" becomes "a%2Bb%2Fc"; if
                // encoding throws, the raw token is sent.
                token = URLEncoder.encode(token, "UTF-8");
            } catch (UnsupportedEncodingException e) {
               e.printStackTrace();
            }

            ChannelManager.nativeMessageBegin();

            ChannelManager.nativeAddInt("state", 1);
            ChannelManager.nativeAddString("action", "login");
            ChannelManager.nativeAddString("token", token);
            ChannelManager.nativeAddString("uid", userId);
            ChannelManager.nativeAddString("channelFlag", TAG);

            // pushToken is added only when xgToken is non-null and non-empty, which is stricter
            // than sendMsgToLua.
            if(ChannelManager.xgToken != null && !ChannelManager.xgToken.equals(""))
            {
                ChannelManager.nativeAddString("pushToken", ChannelManager.xgToken);
            }

            ChannelManager.nativeMessageEnd();
            Log.i(TAG,"中间件统计登录成功");
            // Cached for MWSdk reports; a later enterGame overwrites it with the game's playerId.
            MWuserId = userId;

           MWSdk.loginSuccess(Sdk.this.activity, MWuserId);

        }

        @Override
        public void exit() {
            // The SDK's exit path ends the whole process at once, with no message to the game.
            System.exit(0);
        }
    };

    @Override
    public void userLogin() {
         activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Set even when the init check below rejects the call.
                loginCalled = true;
                if(!isInited) {
                    Log.i(TAG, "SDK未初始化,跳过登陆");
                    return;
                }

                else {
                    Log.i(TAG, "开始执行登陆");
                    // The result arrives in loginCallBack. Success sends a login message with state
                    // 1, and exit ends the process.
                    WeldeNo.login(activity, loginCallBack, true);
                }
            }
        });
    }
  /**
   * Both outcomes only log; the game gets no message about entering.
   */
  EnterGameCallBack entercallback = new EnterGameCallBack() {

        @Override
        public void exit() {
            Log.i(TAG, "进入游戏失败");
        }

        @Override
        public void success() {
            Log.i(TAG, "进入游戏中成功");
        }
    };

    /**
     * Expects JSON such as
     * {"playerId":"p1","playerName":"n","level":5,"serverId":"s1","serverName":"S"}; org.json's
     * getInt also accepts "5".
     */
    public void enterGame(final String args) {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
               
                Log.i(TAG, "进入游戏中了");
                Log.i(TAG, args);

                try {
                    // A missing key throws before the cached fields change, and neither WeldeNo nor
                    // MWSdk is called.
                    JSONObject jsonArgs = new JSONObject(args);
                    String playerId = jsonArgs.getString("playerId");
                    String playerName = jsonArgs.getString("playerName");
                    int level = jsonArgs.getInt("level");
                    String serverId = jsonArgs.getString("serverId");
                    String serverName = jsonArgs.getString("serverName");
                    

                    MWuserId = playerId;
                    MWserverId = serverId;
                    MWserverName = serverName;
                    MWroleName = playerName;
                    MWroleLevel = level;
                    
                    // WeldeNo takes the server id and name before the player id and name.
                    WeldeNo.enterGame(activity, serverId,serverName, playerId, playerName,level,
                    entercallback);

                    Log.i(TAG,"中间件统计进入游戏");
                    // Reports the identity just cached above, so the MWSdk call and the WeldeNo
                    // call use the same values.
                    MWSdk.enterGame(Sdk.this.activity, MWuserId, MWserverId, MWroleName, MWroleLevel);
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
	/**
	 * Both outcomes only log, and updatePlayerLevel does not wait for them.
	 */
	UpdateRoleCallBack upLvCallBack = new UpdateRoleCallBack() {
        @Override
        public void success() {
            Log.i(TAG, "玩家升级成功");
        }

        @Override
        public void failed(String message) {
            Log.i(TAG, "玩家升级失败" + message);
        }
    };
    /**
     * Only logs, and runs on the calling thread, not the UI thread.
     */
    public void updatePlayerInfo() {
        Log.i(TAG, "玩家信息统计");
    }
    /**
     * Expects JSON with "name" and "newLevel"; the name goes to WeldeNo but is not cached, so
     * MWroleName keeps the enterGame value.
     */
    public void updatePlayerLevel(final String value) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                Log.i(TAG, "玩家升级");

                try {
                    JSONObject jsonArgs = new JSONObject(value);

                    String roleName = jsonArgs.getString("name");
                    int roleLevel = jsonArgs.getInt("newLevel");

                    Log.i(TAG, "roleName = " + roleName);
                    Log.i(TAG, "roleLevel = " + roleLevel);
                    // Later pay reports carry the new level.
                    MWroleLevel = roleLevel;

                    WeldeNo.updateLevel(roleName, roleLevel, upLvCallBack);
                    Log.i(TAG, "MWuserId = " + MWuserId);
                    Log.i(TAG, "MWserverId = " + MWserverId);
                    Log.i(TAG, "MWserverName = " + MWserverName);
                    Log.i(TAG, "MWroleName = " + MWroleName);

                    Log.i(TAG, "中间件统计角色升级");
                    // Sends the identity cached by enterGame, not this call's roleName; before any
                    // enterGame the strings are empty.
                    MWSdk.createRole(Sdk.this.activity, MWuserId, MWserverId, MWserverName, MWroleName);              

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Parses all nine keys before looking at event, so one missing or mistyped key throws and is
     * caught; a null event also throws inside the try.
     */
    @Override
    public void collectInfo(int i, String info, String event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Log.i(TAG, info);

                try {
                    JSONObject jsonArgs = new JSONObject(info);
                    String playerId = jsonArgs.getString("playerId");
                    String playerName = jsonArgs.getString("playerName");
                    String level = jsonArgs.getString("level");
                    String serverId = jsonArgs.getString("serverId");
                    String serverName = jsonArgs.getString("serverName");
                    String createTime = jsonArgs.getString("createTime");
                    int balance = jsonArgs.getInt("balance");
                    int vip = jsonArgs.getInt("vip");
                    String partyName = jsonArgs.getString("partyName");

                    if (event.equals("login")) {

                    } else if (event.equals("register")) {

                    } else if (event.equals("level_up")) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

    }
    /**
     * Does the same as a logout.
     */
    public void showAccountCenter() {
        userLogout();
    }
    @Override
    public void userLogout() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "调用执行注销");
                // Sends action "logout" with state 1; no pushToken is added because the action is
                // not "login".
                sendMsgToLua("logout", 1);
            }
        });
    }
    @Override
    public void guestLogin() {

    }

    /**
     * Used by quit; when WeldeNo confirms exit, the process ends at once.
     */
    ExitCallBack exitCallBack = new ExitCallBack() {
        @Override
        public void exit() {
            Log.i(TAG, "退出游戏");
            System.exit(0);
        }
    };

	    /**
	     * MWSdk.quit is called right after handleBackAction returns, whatever the player later
	     * chooses.
	     */
	    public void quit() {
        Log.i(TAG, "enter quit");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WeldeNo.handleBackAction(Sdk.this.activity, exitCallBack);
                Log.i(TAG, "中间件统计退出游戏");
                MWSdk.quit(Sdk.this.activity);
            }
        });
    }
    /**
     * On success, reports to MWSdk with the identity cached by login, enterGame and
     * updatePlayerLevel and the amount from the latest pay call; on failure it only logs.
     */
    PayCallBack payCallBack = new PayCallBack() {
        @Override
        public void success(String sdkOrderId) {
            Log.i(TAG, "支付成功,sdk平台订单号为:" + sdkOrderId);
            MWcpOrderNo = sdkOrderId;
            Log.i(TAG, "MWuserId付失败" + MWuserId);
            Log.i(TAG, "MWserverId" + MWserverId);
            Log.i(TAG, "MWroleName" + MWroleName);
            Log.i(TAG, "MWroleLevel" + MWroleLevel);
            Log.i(TAG, "MWcpOrderNo" + MWcpOrderNo);
            Log.i(TAG, "MWorderAmt" + MWorderAmt);
            Log.i(TAG, "中间件统计支付成功");
            MWSdk.paySuccess(Sdk.this.activity,MWuserId ,MWserverId ,MWroleName ,MWroleLevel ,MWcpOrderNo ,MWorderAmt );

        }
        @Override
        public void failed(String message) {
            Log.i(TAG, "支付失败" + message);
        }
    };
    @Override
    public void pay(final String userId, final String playerId, String playerName, final String serverId, final String args) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "调用支付");
                Log.i(TAG, "******args = " + args);

                try {
                    JSONObject jsonArgs = new JSONObject(args);
                    String playerLv = jsonArgs.getString("playerLv");
                    String orderId = jsonArgs.getString("orderId");
                    String itemId = jsonArgs.getString("itemId");
                    // money is read as an int and widened, so 6 gives 6.0f.
                    float price = jsonArgs.getInt("money");
                    int orderAmount = jsonArgs.getInt("gold");

                    // Joins the fields with hyphens, e.g. serverId s1, playerId p2, userId u3,
                    // orderId o4, itemId i5 gives "s1-p2-u3-o4-i5".
                    String ptExtras = String.format("%s-%s-%s-%s-%s", serverId, playerId, userId, orderId,itemId);
                    String vip = jsonArgs.getString("vip");
                    String balance = jsonArgs.getString("balance");
                    String orderDesc = jsonArgs.getString("goodsName");
                    
                    WeldeNo.onlinePay(activity, orderId, price, orderAmount, orderDesc,
                        ptExtras, payCallBack);

                    // The cast applies to price before multiplying, so money 6 gives 6.0f, then 6,
                    // then 600.
                    MWorderAmt = (int) price * 100;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void setFloatMenuVisible(boolean visible) {
    }
    public void onResumeMakeup() {
    }
    
    /**
     * Runs on the calling thread; begin must come first and end last so that the adds form one
     * message. pushToken is added only for "login" and a non-null xgToken, even an empty one.
     */
    public void sendMsgToLua(String action, int state) {
        ChannelManager.nativeMessageBegin();
        ChannelManager.nativeAddString("action", action);
        if ("login".equals(action) && ChannelManager.xgToken != null) {
            ChannelManager.nativeAddString("pushToken", ChannelManager.xgToken);
        }
        ChannelManager.nativeAddInt("state", state);
        ChannelManager.nativeAddString("channelFlag", TAG);
        ChannelManager.nativeMessageEnd();
    }
    @Override
    public Context getContext() {
        // Null until initSDK has run.
        return this.context;
    }
    @Override
    public Activity getActivity() {
        return this.activity;
    }

    /**
     * Like the other lifecycle hooks below, it only logs on the UI thread.
     */
    @Override
    public void onDestroy() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "应用销毁");
            }
        });
    }
    @Override
    public void onPause() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "应用Pause");
            }
        });
    }
    @Override
    public void onRestart() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "应用Restart操作");
            }
        });
    }
    @Override
    public void onResume() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "应用Resume");
            }
        });
    }
    @Override
    public void onStop() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "应用Stop");
            }
        });
    }

    /**
     * Always reports false, and setLogined ignores its argument, so no login state is kept here.
     */
    @Override
    public boolean isLogined() {
        return false;
    }
    @Override
    public void setLogined(boolean isLogined) {
    }
}
