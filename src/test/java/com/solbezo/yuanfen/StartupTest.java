/*
 * Drives the app's startup in Robolectric, from the splash to the main screen. Each test launches
 * real activities, steers them through the shadows, and reads the results back from the views,
 * from RhythmUtil's stored values, from the started-activity queues, and over HTTP from the stub
 * server. Tests that need a server start one through AppTestSupport, and some of them then change
 * CommonData.HOST to reach a variant of that server. AppTestSupport.idleUntil advances the main
 * looper until a condition holds, because config, ads and device info arrive asynchronously.
 */
package com.solbezo.yuanfen;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavatra.addam.AdHelper;
import com.solbezo.base.activity.WebH5Activity;
import com.solbezo.base.permission.PermissionsActivity;
import com.solbezo.base.util.CommonData;
import com.solbezo.base.util.RhythmUtil;
import com.solbezo.yuanfen.view.SwipBaseView;
import com.solbezo.yuanfen.view.WelcomeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the launcher to the main screen: permissions, remote config, splash ad, device info,
 * first-run agreement and welcome.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void grantedPermissionsLeadToTheMainScreenAndARefusalClosesTheApp() throws Exception {
        AppTestSupport.noServer();
        // Pauses Robolectric's choreographer, so frame callbacks wait until the main looper's
        // clock is advanced, as the idleFor calls below do.
        ShadowChoreographer.setPaused(true);
        // The order matters: each results array below answers these entries by index, and
        // answerPermissions checks that exactly three permissions are requested.
        String[] all = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION};
        int denied = PackageManager.PERMISSION_DENIED;
        int granted = PackageManager.PERMISSION_GRANTED;

        YuanfenActivity refusing = Robolectric.buildActivity(YuanfenActivity.class).setup().get();
        // Denies only storage, the first entry, so that one refusal must be enough to close the
        // app.
        answerPermissions(refusing, all, new int[]{denied, granted, granted});
        // Advances three seconds so any delayed finish or start has run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(refusing.isFinishing());
        // Nothing may have been started. answerPermissions already drained the permission screen's
        // start, so only a new start would show here.
        assertNull(shadowOf(refusing).peekNextStartedActivity());

        // The location permission is optional: refusing only that one still goes on.
        final YuanfenActivity granting = Robolectric.buildActivity(YuanfenActivity.class).setup().get();
        // Grants storage and phone state at application level, so any later check of the app's
        // permissions agrees with the answers given below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(all[0], all[1]);
        answerPermissions(granting, all, new int[]{granted, granted, denied});
        // The splash may still wait on config or ads before it moves on, so this polls for up to
        // 20 s instead of idling once.
        assertTrue(AppTestSupport.idleUntil(() -> shadowOf(granting).peekNextStartedActivity() != null, 20000, Duration.ofMillis(100)));
        assertEquals(YuanfenMainActivity.class.getName(), shadowOf(granting).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the permission screen the splash asked for and answers as the system's dialog would,
     * then hands its result back to the splash.
     */
    private static void answerPermissions(Activity splash, String[] permissions, int[] results) {
        // startActivityForResult is recorded in two queues. This call takes the for-result entry,
        // which supplies the intent and the key for receiveResult.
        ShadowActivity.IntentForResult ask = shadowOf(splash).getNextStartedActivityForResult();
        // Drains the same start from the plain queue, so later peeks on the splash see only what
        // it starts after this.
        shadowOf(splash).getNextStartedActivity();
        // Built from the splash's own intent, so the screen reads the permissions to request from
        // that intent.
        Activity screen = Robolectric.buildActivity(PermissionsActivity.class, ask.intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);
        shadowOf(screen).getNextStartedActivity();
        // Answers with the screen's own request code. The test's arrays stand in for the system's
        // grant results.
        screen.onRequestPermissionsResult(request.requestCode, permissions, results);
        assertTrue(screen.isFinishing());
        // Delivers the screen's result code to the splash's onActivityResult, matched by the
        // original intent, with no data.
        shadowOf(splash).receiveResult(ask.intent, shadowOf(screen).getResultCode(), null);
    }

    @Test
    public void remoteConfigLandsAndShowsPalmAndFaceAndTheDeviceInfoReachesTheServer() throws Exception {
        AppTestSupport.startServer();
        // nanoTime makes the agent unique per run, so a matching upload on the server can only
        // come from this launch.
        String agent = "StartupTest/" + System.nanoTime();
        // HttpURLConnection uses this property as its default User-Agent. The check below expects
        // the uploaded device info to carry the value.
        System.setProperty("http.agent", agent);
        try {
            YuanfenMainActivity main = AppTestSupport.launchToMain().get();
            assertEquals("yuanfen_official", RhythmUtil.getValue("channel"));
            // The stars key lands after the channel, so it is polled rather than read once.
            assertTrue(AppTestSupport.idleUntil(() -> "yuanfen-stars-key-1".equals(RhythmUtil.getValue("stars_key")), 5000, Duration.ofMillis(50)));
            // Tab 1 is the Tests tab. Palms and face appear there only once the remote config has
            // been applied.
            List<String> tests = AppTestSupport.texts(tab(main, 1));
            assertTrue(tests.contains(main.getString(R.string.quiz_tool_palms)));
            assertTrue(tests.contains(main.getString(R.string.quiz_tool_face)));

            String url = CommonData.HOST + "/app/android/mobile_info";
            // fetch gives "" on any failure, so the poll keeps going until the upload has reached
            // the server.
            assertTrue(AppTestSupport.idleUntil(() -> fetch(url).contains(agent), 10000, Duration.ofMillis(50)));
            String info = fetch(url);
            // The fetched text doubles as the failure message, showing what the server holds.
            assertTrue(info, info.contains("\"package\":\"com.solbezo.yuanfen\"") && info.contains("\"channel\":\"yuanfen_official\""));
        } finally {
            // Cleared in finally so later tests run with the default agent even if an assertion
            // failed.
            System.clearProperty("http.agent");
        }
    }

    @Test
    public void aConfigForAnotherVersionIsIgnoredAndAServerThatNeverAnswersTimesOutIntoTheMainScreen() throws Exception {
        AppTestSupport.startServer();
        // Prefixes every request with the variant path. Its config is not applied, so the channel
        // stays "" and palms stays hidden.
        CommonData.HOST += "/variant/oldversion";
        YuanfenMainActivity main = AppTestSupport.launchToMain().get();
        assertEquals("", RhythmUtil.getValue("channel"));
        assertFalse(AppTestSupport.texts(tab(main, 1)).contains(main.getString(R.string.quiz_tool_palms)));

        // Takes the connections and never answers: the splash's own timer goes on.
        try (ServerSocket silent = new ServerSocket(0)) {
            CommonData.HOST = "http://127.0.0.1:" + silent.getLocalPort();
            // Reaching the main screen here relies on the splash's own timeout, since no response
            // ever comes.
            AppTestSupport.launchToMain();
        }
    }

    @Test
    public void withAnAdChannelTheSplashAsksEachNetworkAndWithoutAnAdGoesOn() throws Exception {
        // "ads" names a channel of the GDT network, "touads" one of the TT network.
        for (String variant : new String[]{"ads", "touads"}) {
            AppTestSupport.startServer();
            CommonData.HOST += "/variant/" + variant;
            // Reset before each launch, so the check sees this launch's ad callback and not one
            // left from the previous variant.
            AdHelper.getInstance().state = AdHelper.CallbackEnum.NONE;
            AppTestSupport.launchToMain();
            // The variant name is the failure message, telling which network failed to report
            // ERROR.
            assertEquals(variant, AdHelper.CallbackEnum.ERROR, AdHelper.getInstance().state);
        }
    }

    @Test
    public void theAgreementShowsUntilAcceptedAndItsLinksOpenThePages() throws Exception {
        AppTestSupport.noServer();
        YuanfenMainActivity main = AppTestSupport.launchToMain().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancelling the agreement closes the main screen.
        dialog.findViewById(R.id.tvSettingsCancel).performClick();
        assertTrue(main.isFinishing());

        // Nothing was accepted, so a fresh main screen shows the agreement again.
        main = Robolectric.buildActivity(YuanfenMainActivity.class).setup().get();
        dialog = ShadowDialog.getLatestDialog();
        TextView notice = dialog.findViewById(R.id.tvNoticeContent);
        Spanned text = (Spanned) notice.getText();
        // The loop pairs links[i] with pages[i], so it relies on getSpans returning the spans in
        // this order.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Each pair holds the exact linked text and the asset file that the link must open.
        String[][] pages = {{"\u300a\u7528\u6237\u4f7f\u7528\u534f\u8bae\u300b", "protocol.htm"}, {"\u300a\u9690\u79c1\u653f\u7b56\u300b", "privacy.htm"}};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(notice);
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(WebH5Activity.class.getName(), page.getComponent().getClassName());
            // The URL must match exactly, four slashes included.
            assertEquals("file:////android_asset/" + pages[i][1], page.getStringExtra("url"));
            try (InputStream in = main.getAssets().open(pages[i][1])) {
                // read() returns -1 for an empty file, so this proves the asset exists and its
                // first byte is nonzero.
                assertTrue(in.read() > 0);
            }
        }

        dialog.findViewById(R.id.tvSettingsOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("success", RhythmUtil.getValue("agreement"));
        // Counts the dialogs shown so far. An accepted agreement must add none on the next launch.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(YuanfenMainActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theWelcomeViewCoversTheTabsUntilItsButtonIsPressed() throws Exception {
        AppTestSupport.noServer();
        YuanfenMainActivity main = AppTestSupport.launchToMain().get();
        ViewGroup root = root(main);
        // Child 0 holds the tabs, and the welcome view sits above it as child 1.
        assertTrue(root.getChildAt(1) instanceof WelcomeView);
        main.findViewById(R.id.welcome_button).performClick();
        assertEquals(1, root.getChildCount());

        YuanfenMainActivity again = Robolectric.buildActivity(YuanfenMainActivity.class).setup().get();
        // Lets work posted during setup run before the children are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(1, root(again).getChildCount());
    }

    private static ViewGroup root(Activity activity) {
        // The first child of the content frame, holding the tabs and possibly the welcome view.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static View tab(Activity main, int index) {
        // The tab pages are the children of the swipe view's body. Index 1 is the Tests tab.
        return ((ViewGroup) ((SwipBaseView) root(main).getChildAt(0)).getBodyView()).getChildAt(index);
    }

    private static String fetch(String url) {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // "\A" matches only at the input's start, so the whole body comes back as one token.
            // An empty body throws, which the catch turns into "".
            return in.useDelimiter("\\A").next();
        } catch (Exception e) {
            return "";
        }
    }
}
