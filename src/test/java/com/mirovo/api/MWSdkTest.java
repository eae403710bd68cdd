/*
 * Tests MWSdk and its reporter against the report server: one event per call, dropping a repeated
 * action, one-time device activation, the event cache in the app's cache directory with its resend
 * and size cap, and the retry count that stretches the refresh alarm. Each test gets a fresh
 * EmulatedDevice; setUp saves the active network so a test that switches it off can restore it.
 * Events are checked by their server lines, where t gives the event type.
 */
package com.mirovo.api;

import static com.mirovo.EmulatedDevice.await;
import static com.mirovo.EmulatedDevice.awaitLog;
import static com.mirovo.EmulatedDevice.awaitServer;
import static com.mirovo.EmulatedDevice.countLog;
import static com.mirovo.EmulatedDevice.countServer;
import static com.mirovo.EmulatedDevice.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.mirovo.EmulatedDevice;
import com.mirovo.cache.CacheScheduler;
import com.mirovo.cache.FileUtils;
import com.mirovo.report.EventReporter;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MWSdkTest {
    /**
     * The property holding the report URL; tests switch it between the live server and closedUrl
     * to make posts fail.
     */
    private static final String URL = "mwsdk.report.url";

    private Activity activity;
    private ConnectivityManager connectivity;
    private NetworkInfo network;

    @Before
    public void setUp() throws Exception {
        activity = EmulatedDevice.start();
        connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        network = connectivity.getActiveNetworkInfo();
    }

    @After
    public void tearDown() {
        CacheScheduler.stop(activity);
    }

    @Test
    public void eventReports_postOneSignedEventEach() {
        MWSdk.init(activity, 7);
        MWSdk.loginSuccess(activity, "u8");
        MWSdk.createRole(activity, "u8", "s8", "Server 8", "Role8");
        MWSdk.enterGame(activity, "u8", "s8", "Role8", 8);
        MWSdk.paySuccess(activity, "u8", "s8", "Role8", 8, "order8", 800);

        // Event types by call: 2 login, 3 createRole, 4 enterGame, 5 paySuccess; init itself sends
        // 1.
        awaitServer("event t=2 ", "pfid=7", "pfuid=u8");
        awaitServer("event t=3 ", "pfuid=u8", "cpsid=s8", "cpsn=Server 8", "rn=Role8");
        awaitServer("event t=4 ", "pfuid=u8", "cpsid=s8", "rn=Role8", "rl=8");
        awaitServer("event t=5 ", "pfuid=u8", "cpon=order8", "amt=800");
    }

    @Test
    public void sameActionWithin3Seconds_isDropped() {
        MWSdk.init(activity, 7);
        MWSdk.loginSuccess(activity, "u-first");
        // The second login within 3 seconds is dropped before posting, so no server line may carry
        // u-again.
        MWSdk.loginSuccess(activity, "u-again");

        awaitServer("event t=2 ", "pfuid=u-first");
        assertTrue(logs().contains("weldeno_log_tag: weldeno_MWSdk_checkFrequentlyCall true:2"));
        assertEquals(0, countServer("pfuid=u-again"));
    }

    @Test
    public void deviceActivation_reportsOnceAndWritesTheDeviceFile() {
        // Activation writes this file, and its text is the dn value sent in the t=1 event.
        final File deviceFile = new File(Environment.getExternalStorageDirectory(),
                ".com.mwsdk.device/1001_device.dat");
        MWSdk.init(activity, 7);

        String event = awaitServer("event t=1 ");
        await("the device file", deviceFile::exists);
        assertTrue(event.contains("dn=" + FileUtils.readTextFile(deviceFile.getPath())));
        // A second init finds the device active and sends no second t=1.
        MWSdk.init(activity, 7);
        awaitLog("device already active");
        assertEquals(1, countServer("event t=1 "));
    }

    @Test
    public void cachedEvents_resendEarlierSessionsAsType11ThenThisSessionAsType12()
            throws Exception {
        // An earlier session, while the report server was down.
        System.setProperty(URL, EmulatedDevice.closedUrl());
        MWSdk.init(activity, 7);
        MWSdk.loginSuccess(activity, "u-earlier");
        awaitLog("RWUtils write content:", "u-earlier");
        // This session, with no network.
        Thread.sleep(2);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MWSdk.init(activity, 7);
        MWSdk.loginSuccess(activity, "u-current");
        awaitLog("RWUtils write content:", "u-current");

        shadowOf(connectivity).setActiveNetworkInfo(network);
        System.setProperty(URL, EmulatedDevice.serverUrl());
        // The connectivity broadcast starts the resend: earlier sessions go out as type 11, then
        // the current one as type 12, and the cache ends empty.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitServer("pfuid=u-earlier");
        awaitServer("pfuid=u-current");
        awaitLog("post success: type 12");
        List<String> logs = logs();
        assertTrue(logs.indexOf("weldeno_log_tag: weldeno_EventReporter_post success: type 11")
                < logs.indexOf("weldeno_log_tag: weldeno_EventReporter_post success: type 12"));
        await("an empty cache", () -> cacheDir().list().length == 0);

        // A second broadcast within 5 minutes reads nothing.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A read within 5 minutes of the last one is skipped with this log line.
        awaitLog("readCacheFile:interval < 5");
    }

    @Test
    public void resend_sendsTheThreeNewestEarlierSessionsAndDeletesTheOldest() throws Exception {
        File dir = cacheDir();
        dir.mkdirs();
        for (int i = 1; i <= 5; i++) {
            // Names 1000000000001 to 1000000000005 order the files, so session-1 is the oldest and
            // session-5 the newest.
            FileUtils.writeTextFile(new File(dir, "100000000000" + i).getPath(),
                    "{\"t\":\"2\",\"pfuid\":\"session-" + i + "\"}", false);
        }
        MWSdk.init(activity, 7);

        // The files go out in one post, oldest first.
        awaitServer("pfuid=session-5,");
        for (int i = 1; i <= 5; i++) {
            // Sessions 3 to 5 are sent once; 1 and 2 are never sent, yet their files are deleted
            // too.
            assertEquals(i > 2 ? 1 : 0, countServer("pfuid=session-" + i + ","));
        }
        await("an empty cache", () -> dir.list().length == 0);
    }

    @Test
    public void cacheFile_dropsAnEventThatWouldPassItsMaximumOf5000Characters() {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MWSdk.init(activity, 7);
        // With 2900 x's the login event still fits the cache file, but a role event with the same
        // name on top would pass 5000 characters, so it is dropped.
        String longName = new String(new char[2900]).replace('\0', 'x');
        MWSdk.loginSuccess(activity, "u-" + longName);
        awaitLog("RWUtils write content:", "u-xxx");
        MWSdk.createRole(activity, "u-cap", "s1", "Server One", longName);
        awaitLog("RWUtils write content length beyond MAX_CONTENT_LENGTH");

        String cached = FileUtils.readTextFile(
                new File(cacheDir(), SdkConfig.getInstance().getStartTime()).getPath());
        assertTrue(cached.contains("u-" + longName));
        assertEquals(-1, cached.indexOf("u-cap"));
    }

    @Test
    public void failedResends_raiseRetryCountTo24AtMost_stretchingTheAlarm_untilASuccess()
            throws Exception {
        MWSdk.init(activity, 7);
        awaitLog("post success:type_device");
        // From 23, two failed resends give 24 and no more: the count stops at 24.
        SdkConfig.getInstance().setRetryCount(23);
        System.setProperty(URL, EmulatedDevice.closedUrl());
        EventReporter.report(activity, "{\"t\":\"2\",\"pfuid\":\"u-retry\"}", 12);
        EventReporter.report(activity, "{\"t\":\"2\",\"pfuid\":\"u-retry\"}", 12);
        await("two failed resends", () -> countLog("post failed: type_12") == 2);
        assertEquals(24, SdkConfig.getInstance().getRetryCount());

        // The refresh alarm sets the next one count x 5 minutes away.
        activity.sendBroadcast(new Intent("mw_action_cache_refresh"));
        // 24 × 5 = 120 minutes.
        await("the alarm in 2 hours", () -> minutesToAlarm() == 24 * 5);

        System.setProperty(URL, EmulatedDevice.serverUrl());
        EventReporter.report(activity, "{\"t\":\"2\",\"pfuid\":\"u-resent\"}", 12);
        awaitServer("pfuid=u-resent");
        // One successful resend puts the count back to 1 and the alarm 1 × 5 minutes away.
        await("the alarm in 5 minutes", () -> minutesToAlarm() == 5);
        assertEquals(1, SdkConfig.getInstance().getRetryCount());
    }

    private long minutesToAlarm() {
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        long millis = shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime
                - System.currentTimeMillis();
        // Rounds to the nearest minute: 119.6 minutes is 7176000 ms, plus 30000 is 7206000,
        // divided by 60000 gives 120.
        return (millis + 30000) / 60000;
    }

    private File cacheDir() {
        // The directory holding MW's cache files, one per session.
        return new File(activity.getCacheDir(), "mwsdk_cache_tag");
    }
}
