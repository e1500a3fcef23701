/*
 * Robolectric tests of WebH5Activity. Each test opens the activity on a page URL with a title and
 * takes the WebView it shows. It then drives that view through its shadow, either pushing history
 * entries or calling the activity's WebViewClient and WebChromeClient directly. Finally it checks
 * the views, the last loaded URL, whether the activity is finishing and which intents were
 * started.
 */
package com.solbezo.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solbezo.base.R;
import com.solbezo.base.util.AppStatusManager;
import com.solbezo.base.x6.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app browser. Robolectric's WebView loads nothing, so the tests report the page events
 * (history, errors, link taps) to the activity's clients as the phone's WebView would.
 */
@RunWith(RobolectricTestRunner.class)
public class WebH5ActivityTest {

    private static final String URL = "https://pages.example/a.htm";

    private WebH5Activity page;
    private X5WebView web;

    @Before
    public void open() {
        // The launcher has run in this process, so the page does not send the user to it.
        AppStatusManager.getInstance().setAppStatus(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebH5Activity.class)
                .putExtra("url", URL).putExtra("title", "Page");
        // setup runs create, start and resume, so the page has already been asked to load when a
        // test begins.
        page = Robolectric.buildActivity(WebH5Activity.class, intent).setup().get();
        web = page.findViewById(R.id.x5StarsDetailwebView);
    }

    @Test
    public void opensThePageAndBackStepsThroughItsHistoryBeforeLeaving() {
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertEquals("Page", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // Two pushed entries leave the view on b.htm with one step back. The first back only moves
        // back in history; the second, with no history left, finishes the activity.
        shadowOf(web).pushEntryToHistory(URL);
        shadowOf(web).pushEntryToHistory("https://pages.example/b.htm");
        pressBack();
        assertEquals(URL, web.getUrl());
        assertFalse(page.isFinishing());
        pressBack();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewWhoseRefreshLoadsThePageAgain() {
        WebViewClient client = shadowOf(web).getWebViewClient();
        View error = page.findViewById(R.id.detail_webview_error);
        // An ERROR_UNKNOWN failure must leave the error view hidden. The host-lookup failure
        // below, once progress reports 100, is expected to swap the web view for the error view.
        client.onReceivedError(web, WebViewClient.ERROR_UNKNOWN, "", URL);
        assertEquals(View.GONE, error.getVisibility());

        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "", URL);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        // After the failure, the view's last load is something other than the page, so the refresh
        // below must load the page again for the final assertion to hold.
        assertFalse(URL.equals(shadowOf(web).getLastLoadedUrl()));

        page.findViewById(R.id.detail_error_refresh).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void paymentLinksGoToAnOutsideAppAndOtherLinksStayInThePage() {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Each payment scheme must be taken over (the method returns true) and handed to an
        // outside app as ACTION_VIEW with the same URI. An https link returns false, so the
        // WebView loads it itself and nothing is started.
        for (String pay : new String[]{"alipays://platformapi/startapp?appId=1", "weixin://wap/pay?prepayid=1"}) {
            assertTrue(client.shouldOverrideUrlLoading(web, tap(pay)));
            Intent out = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, out.getAction());
            assertEquals(pay, out.getDataString());
        }
        assertFalse(client.shouldOverrideUrlLoading(web, tap("https://pages.example/b.htm")));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /**
     * Sends a full down and up pair, as a real key press does. It then runs main-looper work due
     * within 50 ms, so anything the activity posts in reply has happened before the checks.
     */
    private void pressBack() {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * A link the user taps in the page's main frame.
     */
    private static WebResourceRequest tap(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
