/*
 * Runs one whole game session through Sdk on a Robolectric device and prints the log to standard
 * output instead of asserting anything. The steps run in game order: init, a sign-in at WeldeNo
 * followed by userLogin, entering the game, a level-up, a payment, logout and quit. Calls that
 * IChannelSdk declares go through the interface; enterGame, updatePlayerLevel and quit are not on
 * it and go through Sdk itself. After each step play() lets main-thread work and background
 * reports finish before the next step starts.
 */
package com.brarorio.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import com.brarorio.common.IChannelSdk;
import com.weldeno.api.WeldeNo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the game's part in one session on a Robolectric device and prints the log.
 * Run it with {@code mvn -B test -Dtest=GameHostExample}; add
 * {@code -Dmwsdk.report.url=http://127.0.0.1:PORT/entrance/index} to send MW reports to
 * stubs/ReportServer.java.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHostExample {

    @Test
    public void playOneSession() throws Exception {
        // What `setprop log.tag.CH_SDK VERBOSE` does on a device.
        ShadowLog.setLoggable("CH_SDK", Log.VERBOSE);
        // ShadowLog otherwise only keeps the messages in memory, so this is what makes the run's
        // log visible.
        ShadowLog.stream = System.out;
        // The device: storage mounted, and the permissions granted as the installer would.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Sdk sdk = new Sdk();
        IChannelSdk channel = sdk;
        channel.initSDK(activity, activity.getApplicationContext());
        play();
        // The player signs in at the SDK's login dialog.
        WeldeNo.signIn("player_one", "10001", "tok en/+=");
        channel.userLogin();
        play();
        sdk.enterGame("{\"playerId\":\"p1\",\"playerName\":\"Hero\",\"level\":3,"
                + "\"serverId\":\"s1\",\"serverName\":\"Server One\"}");
        play();
        sdk.updatePlayerLevel("{\"name\":\"Hero\",\"newLevel\":4}");
        play();
        channel.pay("10001", "p1", "Hero", "s1", "{\"playerLv\":\"4\",\"orderId\":\"o1\","
                + "\"itemId\":\"gem60\",\"money\":6,\"gold\":60,\"vip\":\"0\",\"balance\":\"0\","
                + "\"goodsName\":\"60 gems\"}");
        play();
        channel.userLogout();
        play();
        sdk.quit();
        play();
    }

    /** Lets the SDK's answers and the reports in flight arrive, as time passes in the game. */
    private static void play() throws InterruptedException {
        // Idle, sleep, idle: the first pass runs tasks already posted to the main looper, the
        // pause gives background threads time to post their results, and the second pass delivers
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
