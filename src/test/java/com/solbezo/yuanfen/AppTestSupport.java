package com.solbezo.yuanfen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbezo.base.util.CommonData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the stub server of stubs/server, the app's start as the phone runs it,
 * and reading what is on screen.
 */
public final class AppTestSupport {

    private static Process server;
    private static String serverUrl;

    private AppTestSupport() {
    }

    /**
     * Starts the stub server once per test run and points the app's host setting at it.
     */
    public static synchronized void startServer() throws Exception {
        if (server == null) {
            server = new ProcessBuilder("node", new File("stubs/server/server.js").getAbsolutePath(), "0")
                    .redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8"));
            String line = reader.readLine();
            if (line == null || !line.startsWith("listening ")) {
                throw new IllegalStateException("stub server did not start: " + line);
            }
            serverUrl = "http://127.0.0.1:" + line.substring("listening ".length()).trim();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        }
        CommonData.HOST = serverUrl;
    }

    /**
     * Points the host setting at a port where nothing listens.
     */
    public static void noServer() {
        CommonData.HOST = "http://127.0.0.1:9";
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Runs the main looper's due tasks while the background threads work, until the condition
     * holds or the real-time limit passes; the clock moves on by step each round.
     */
    public static boolean idleUntil(Callable<Boolean> condition, long timeoutMillis, Duration step) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.call();
    }

    /**
     * Launches YuanfenActivity as the phone does and follows it to the main screen.
     */
    public static ActivityController<YuanfenMainActivity> launchToMain() throws Exception {
        // Frames come only as the clock moves on, one per 16 ms, as on the phone; otherwise the
        // ever-running meteor animations let each idle run frames for seconds of clock time.
        ShadowChoreographer.setPaused(true);
        grantPermissions();
        final Activity splash = Robolectric.buildActivity(YuanfenActivity.class).setup().get();
        if (!idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 20000, Duration.ofMillis(100))) {
            throw new AssertionError("the splash did not go on to the main screen");
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<YuanfenMainActivity> main = Robolectric.buildActivity(YuanfenMainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return main;
    }

    /**
     * Lets the screen draw frame by frame for the given time, as the phone does while views
     * animate (Robolectric lays views out but draws none by itself).
     */
    public static void drawFor(Activity activity, Duration time) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        for (long t = 0; t <= time.toMillis(); t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    /**
     * The texts of the visible TextViews (buttons included) under a view.
     */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
