/*
 * Sets up a Robolectric device for the SDK tests and runs one report server process per JVM, whose
 * printed lines are collected for assertions. start() prepares the device, points mwsdk.report.url
 * at the server and moves mark past earlier tests' lines; the server, started lazily by
 * serverUrl(), is read by a daemon thread into serverLines. Tests then poll with awaitServer and
 * awaitLog, which keep turning the main looper, or count matches with countServer and countLog.
 */
package com.mirovo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Test helper: a Robolectric device as the game runs on it, its MW reports going to
 * stubs/ReportServer.java, started on loopback as the README starts it.
 */
public final class EmulatedDevice {
    /** CHMW_AppKey of src/main/AndroidManifest.xml. */
    private static final String APP_KEY = "mwsdk-local-key";
    /**
     * Every line the server has printed, appended by the reader thread and read by tests; all
     * access locks on the list itself.
     */
    private static final List<String> serverLines = new ArrayList<String>();
    /**
     * Null until the first serverUrl() call; that method is synchronized, so the server process
     * starts once.
     */
    private static String serverUrl;
    /** The server's lines before this index were printed before the current test started. */
    private static int mark;

    /** Storage mounted, permissions granted, CH_SDK loggable and reports sent to the server. */
    public static Activity start() throws IOException {
        ShadowLog.setLoggable("CH_SDK", Log.VERBOSE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // serverUrl() starts the server on its first call, before mark is taken, so the server's
        // listening line falls before mark and belongs to no test.
        System.setProperty("mwsdk.report.url", serverUrl());
        synchronized (serverLines) {
            mark = serverLines.size();
        }
        return activity;
    }

    public static synchronized String serverUrl() throws IOException {
        if (serverUrl == null) {
            int port = freePort();
            // Runs the server's source file with this JVM's own java launcher; stderr is merged
            // into stdout so error output lands in serverLines as well.
            final Process server = new ProcessBuilder(
                    new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "stubs/ReportServer.java", String.valueOf(port), APP_KEY)
                    .redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(
                        new InputStreamReader(server.getInputStream()))) {
                    for (String line; (line = in.readLine()) != null;) {
                        synchronized (serverLines) {
                            serverLines.add(line);
                        }
                    }
                } catch (IOException ignored) {
                }
            });
            // Daemon, so a reader blocked on the server's output cannot keep the JVM alive.
            reader.setDaemon(true);
            reader.start();
            serverUrl = "http://127.0.0.1:" + port + "/entrance/index";
            // Blocks until the listening line appears, so no report is sent before the server
            // accepts connections.
            awaitServer("listening");
        }
        return serverUrl;
    }

    /** A URL on which nothing listens, as when the report server is down. */
    public static String closedUrl() throws IOException {
        return "http://127.0.0.1:" + freePort() + "/entrance/index";
    }

    /** Waits for the server to print a line holding every part, and returns it. */
    public static String awaitServer(String... parts) {
        await("a report server line with " + Arrays.asList(parts),
                () -> find(serverLines(), parts) != null);
        // Lines are only appended, so the match that ended the wait is still there and find
        // returns it again.
        return find(serverLines(), parts);
    }

    /** Counts the lines that the server printed during this test holding every part. */
    public static int countServer(String... parts) {
        return count(serverLines(), parts);
    }

    /** Counts this test's log messages holding every part. */
    public static int countLog(String... parts) {
        return count(logs(), parts);
    }

    /** Waits for a log message holding every part. */
    public static void awaitLog(String... parts) {
        await("a log message with " + Arrays.asList(parts), () -> find(logs(), parts) != null);
    }

    /** Waits up to 20 s for the condition, running the main Looper meanwhile. */
    public static void await(String what, BooleanSupplier condition) {
        // Polls every 50 ms, turning the main looper on each pass so callbacks posted from
        // background threads run; after 20 seconds fail throws an AssertionError naming what was
        // awaited.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean();) {
            if (System.currentTimeMillis() > end) {
                fail("waited in vain for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is set again and polling goes on until the condition holds or
                // the deadline passes.
                Thread.currentThread().interrupt();
            }
        }
    }

    public static List<String> logs() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Tag, colon, space, message: the form the tests match, as in "WeldeNo: init 2".
            messages.add(item.tag + ": " + item.msg);
        }
        return messages;
    }

    private static List<String> serverLines() {
        synchronized (serverLines) {
            // A copy from mark on, taken under the lock, so a test sees only its own lines and can
            // iterate while the reader appends.
            return new ArrayList<String>(serverLines.subList(mark, serverLines.size()));
        }
    }

    private static int count(List<String> lines, String... parts) {
        int count = 0;
        for (String line : lines) {
            count += holdsAll(line, parts) ? 1 : 0;
        }
        return count;
    }

    private static String find(List<String> lines, String... parts) {
        for (String line : lines) {
            if (holdsAll(line, parts)) {
                return line;
            }
        }
        return null;
    }

    private static boolean holdsAll(String line, String... parts) {
        for (String part : parts) {
            if (!line.contains(part)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Binding port 0 lets the OS pick a free port; the socket is closed again so the server, or
     * nothing in the case of closedUrl, can use that number.
     */
    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
