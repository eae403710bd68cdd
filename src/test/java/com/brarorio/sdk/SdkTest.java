/*
 * Checks Sdk against the WeldeNo calls it makes, the JSON messages it logs under the
 * ChannelManager tag and the MW reports that reach the report server. Every test starts an
 * EmulatedDevice, signs a player in at WeldeNo and creates a fresh Sdk; most then run init()
 * before the call under test. The main looper only runs when idle() or an await helper turns it,
 * so anything posted to the UI thread shows up only after such a call.
 */
package com.brarorio.sdk;

import static com.mirovo.EmulatedDevice.awaitLog;
import static com.mirovo.EmulatedDevice.awaitServer;
import static com.mirovo.EmulatedDevice.countLog;
import static com.mirovo.EmulatedDevice.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brarorio.channel.ChannelManager;
import com.brarorio.common.IChannelSdk;
import com.mirovo.EmulatedDevice;
import com.mirovo.api.SdkConfig;
import com.mirovo.cache.CacheScheduler;
import com.weldeno.api.WeldeNo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    /**
     * Shared payment arguments: money 6 and orderId o1 reappear in the pay report as amt=600 and
     * cpon=WNo1.
     */
    private static final String PAY = "{\"playerLv\":\"4\",\"orderId\":\"o1\",\"itemId\":\"gem60\","
            + "\"money\":6,\"gold\":60,\"vip\":\"0\",\"balance\":\"0\",\"goodsName\":\"60 gems\"}";

    private Activity activity;
    private Sdk sdk;

    /**
     * The paid flag and the push token are static and would carry over between tests, so they are
     * reset here; a test that needs either sets it after setUp.
     */
    @Before
    public void setUp() throws Exception {
        activity = EmulatedDevice.start();
        WeldeNo.signIn("player_one", "u-login", "a b/c=");
        WeldeNo.setPaid(false);
        ChannelManager.xgToken = null;
        sdk = new Sdk();
    }

    /**
     * Stops the MW cache scheduler after every test, including those that never reach quit.
     */
    @After
    public void tearDown() {
        CacheScheduler.stop(activity);
    }

    @Test
    public void initSDK_initialisesWeldeNoAndStartsMwAnalytics() {
        IChannelSdk channel = sdk;
        channel.initSDK(activity, activity.getApplicationContext());
        idle();

        assertTrue(logs().contains("WeldeNo: init 2"));
        assertEquals(1001, SdkConfig.getInstance().getAppId());
        // A pending alarm shows MW scheduled its cache work during init, and t=1, the device
        // activation event, must reach the server.
        assertNotNull(shadowOf(alarmManager()).peekNextScheduledAlarm());
        awaitServer("event t=1 ");
    }

    @Test
    public void initSDK_withoutAppKeyInTheManifest_fails() {
        // Removing the key from the package's meta-data makes init meet a manifest without
        // CHMW_AppKey, and the error must name that key.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(
                activity.getPackageName()).applicationInfo.metaData.remove("CHMW_AppKey");

        RuntimeException e = assertThrows(RuntimeException.class, this::init);
        assertTrue(e.getMessage().contains("<CHMW_AppKey>"));
    }

    @Test
    public void initSDK_twice_initialisesOnce() {
        init();
        init();

        // The second init only logs the skip message, so WeldeNo's init line appears once.
        assertEquals(1, countLog("WeldeNo: init"));
        assertTrue(logs().contains("and_yyb_ixdevel: SDK无需重复初始化,跳过初始化"));
    }

    @Test
    public void userLogin_sendsLoginMessageAndReportsLogin() throws Exception {
        // Set before login so the login message can carry it as pushToken.
        ChannelManager.xgToken = "push-1";
        init();
        sdk.userLogin();
        idle();

        JSONObject message = messages().get(0);
        assertEquals(1, message.getInt("state"));
        assertEquals("login", message.getString("action"));
        // The token from setUp, a b/c=, arrives form-encoded: the space becomes +, the slash %2F
        // and the equals sign %3D.
        assertEquals("a+b%2Fc%3D", message.getString("token"));
        assertEquals("u-login", message.getString("uid"));
        assertEquals("and_yyb_ixdevel", message.getString("channelFlag"));
        assertEquals("push-1", message.getString("pushToken"));
        awaitServer("event t=2 ", "pfuid=u-login");
    }

    @Test
    public void userLogin_beforeInitHasRun_isSkipped() throws Exception {
        // The game calls initSDK from its own thread; the init runs later on the UI thread.
        Thread game = new Thread(() -> sdk.initSDK(activity, activity));
        game.start();
        game.join();
        sdk.userLogin();

        assertTrue(logs().contains("and_yyb_ixdevel: SDK未初始化,跳过登陆"));
        assertFalse(logs().contains("WeldeNo: login"));
    }

    @Test
    public void enterGame_entersAtWeldeNoAndReportsEnterGame() {
        init();
        enterGame("p-enter");

        assertTrue(logs().contains("WeldeNo: enterGame s1 Server One p-enter Hero 3"));
        awaitServer("event t=4 ", "pfuid=p-enter", "cpsid=s1", "rn=Hero", "rl=3");
    }

    @Test
    public void updatePlayerLevel_updatesAtWeldeNoAndReportsRoleCachedByEnterGame() {
        init();
        enterGame("p-level");
        sdk.updatePlayerLevel("{\"name\":\"Hero\",\"newLevel\":4}");
        idle();

        assertTrue(logs().contains("WeldeNo: updateLevel Hero 4"));
        // The level JSON has no server or player id, so the ids in this report must come from what
        // enterGame stored.
        awaitServer("event t=3 ", "pfuid=p-level", "cpsid=s1", "cpsn=Server One", "rn=Hero");
    }

    @Test
    public void pay_paid_paysAtWeldeNoAndReportsPay() {
        init();
        enterGame("p-pay");
        WeldeNo.setPaid(true);
        sdk.pay("u1", "p-pay", "Hero", "s1", PAY);
        idle();

        // onlinePay gets orderId, money as a float, gold, goodsName and a dash-joined string of
        // serverId, playerId, userId, orderId and itemId: s1-p-pay-u1-o1-gem60.
        assertTrue(logs().contains("WeldeNo: onlinePay o1 6.0 60 60 gems s1-p-pay-u1-o1-gem60"));
        // Money 6 becomes amt=600, the order becomes WN followed by o1, and rl=3 is the level
        // cached by enterGame, not playerLv 4 from the payment.
        awaitServer("event t=5 ", "pfuid=p-pay", "cpon=WNo1", "amt=600", "rl=3");
    }

    @Test
    public void pay_unpaid_onlyLogs() {
        init();
        sdk.pay("u1", "p1", "Hero", "s1", PAY);
        idle();

        // Without a paid result only the failure line is logged and no MW pay statistic follows.
        assertTrue(logs().contains("and_yyb_ixdevel: 支付失败unpaid"));
        assertEquals(0, countLog("中间件统计支付成功"));
    }

    @Test
    public void missingJsonKey_callsNeitherWeldeNoNorMw() {
        init();
        // Each call lacks a key it needs: serverName here, newLevel next, and gold in the payment,
        // renamed to coins.
        sdk.enterGame("{\"playerId\":\"p1\",\"playerName\":\"Hero\",\"level\":3,\"serverId\":\"s1\"}");
        sdk.updatePlayerLevel("{\"name\":\"Hero\"}");
        sdk.pay("u1", "p1", "Hero", "s1", PAY.replace("\"gold\"", "\"coins\""));
        idle();

        assertEquals(0, countLog("WeldeNo: enterGame") + countLog("WeldeNo: updateLevel")
                + countLog("WeldeNo: onlinePay") + countLog("中间件统计"));
    }

    @Test
    public void userLogoutAndShowAccountCenter_sendLogoutMessages() throws Exception {
        init();
        sdk.userLogout();
        // showAccountCenter logs the same logout message as userLogout, so two are expected.
        sdk.showAccountCenter();
        idle();

        List<JSONObject> messages = messages();
        assertEquals(2, messages.size());
        for (JSONObject message : messages) {
            assertEquals("logout", message.getString("action"));
            assertEquals(1, message.getInt("state"));
            assertEquals("and_yyb_ixdevel", message.getString("channelFlag"));
        }
    }

    @Test
    public void quit_handsBackToWeldeNoThenStopsMwAnalytics() {
        init();
        // Waits until the device report has been posted, so quit does not run while it is in
        // flight.
        awaitLog("post success:type_device");
        sdk.quit();
        idle();

        assertTrue(logs().contains("WeldeNo: handleBackAction"));
        assertNull(shadowOf(alarmManager()).peekNextScheduledAlarm());
        assertFalse(shadowOf(activity.getApplication())
                .hasReceiverForIntent(new Intent("mw_action_cache_refresh")));
        assertNull(SdkConfig.getContext());
    }

    private void init() {
        sdk.initSDK(activity, activity.getApplicationContext());
        idle();
    }

    private void enterGame(String playerId) {
        sdk.enterGame("{\"playerId\":\"" + playerId + "\",\"playerName\":\"Hero\",\"level\":3,"
                + "\"serverId\":\"s1\",\"serverName\":\"Server One\"}");
        idle();
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Each message under the ChannelManager tag is parsed as one JSON object; a message that is
     * not JSON makes the test throw.
     */
    private static List<JSONObject> messages() throws Exception {
        List<JSONObject> messages = new ArrayList<JSONObject>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ChannelManager")) {
            messages.add(new JSONObject(item.msg));
        }
        return messages;
    }


    /**
     * Runs only tasks already due on the main looper and never waits for network replies, which is
     * why server checks use awaitServer.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
