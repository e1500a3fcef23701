/*
 * Robolectric tests that launch the main screen and drive its Star tab: each test first starts or
 * stops the stub server through AppTestSupport, then launch finds the sign pager, the period tabs,
 * the detail pager and the loading text. Tests switch tabs or signs and then call assertShows. It
 * waits for the load, moves drawing and the clock on, asks the server the same question itself,
 * and compares the page on screen with what expected derives from that answer. launch must run
 * before any helper, since every helper reads the fields it sets.
 */
package com.solbezo.yuanfen;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quavatra.starts.prefs.StarPrefs;
import com.solbezo.base.util.CommonData;
import com.solbezo.yuanfen.view.SwipBaseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Star tab from the main screen: each period's page of a sign shows what the stub server
 * computes for that sign, period and date; a failed load offers a retry; cached answers need no
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class StarTabTest {

    /**
     * Index is both the tab position and the period sent to the server: 0 and 1 share the daily
     * layout with star bars, 2 is week, 3 month, 4 year.
     */
    private static final String[] PERIODS = {"today", "tomorrow", "week", "month", "year"};

    /**
     * Set by launch for the current test's activity; null before it runs.
     */
    private YuanfenMainActivity main;
    private ViewPager signs;
    private ViewGroup tabs;
    private ViewPager pages;
    private TextView loading;

    @Before
    public void forgetCache() {
        // One preferences handle is kept for the app's life; each test has a new app.
        StarPrefs.prefs = null;
    }

    @Test
    public void todayPageOfTheFirstSignShowsWhatTheServerComputed() throws Exception {
        AppTestSupport.startServer();
        launch();
        // The first sign's today tab is what a fresh launch shows, so no click is needed.
        assertShows("白羊座", 0);
    }

    @Test
    public void otherPeriodsAndThePreviousSignAcrossTheWrapLoadTheirs() throws Exception {
        AppTestSupport.startServer();
        launch();
        // Starts at 1 because launch already opened today; each tab child sits at its period's
        // index.
        for (int period = 1; period < PERIODS.length; period++) {
            tabs.getChildAt(period).performClick();
            assertShows("白羊座", period);
        }
        // Back from the first card goes round to the last sign; the open tab reloads for it.
        signs.setCurrentItem(signs.getCurrentItem() - 1);
        // Period 4 because the year tab was the last one clicked in the loop.
        assertShows("双鱼座", 4);
    }

    @Test
    public void aFailedLoadShowsRetryAndATapOnItLoadsAgain() throws Exception {
        AppTestSupport.noServer();
        launch();
        assertTrue(AppTestSupport.idleUntil(() -> retryShown(), 20000, Duration.ofMillis(50)));
        // With no answer, no detail page sits at the pager's scroll position.
        assertNull(shownPage());

        // The server must be up before the tap, since the tap reloads.
        AppTestSupport.startServer();
        loading.performClick();
        assertShows("白羊座", 0);
    }

    @Test
    public void aCachedAnswerIsShownWithoutTheServer() throws Exception {
        AppTestSupport.startServer();
        launch();
        tabs.getChildAt(2).performClick();
        // The week texts from this load are kept, because the later check runs with no server to
        // ask.
        Map<Integer, String> week = assertShows("白羊座", 2);

        AppTestSupport.noServer();
        tabs.getChildAt(3).performClick();
        // Month was never loaded, so it fails and shows retry.
        assertTrue(AppTestSupport.idleUntil(() -> retryShown(), 20000, Duration.ofMillis(50)));
        tabs.getChildAt(2).performClick();
        // Loading is already hidden with no wait, so the week answer comes from the cache.
        assertEquals(View.GONE, loading.getVisibility());
        AppTestSupport.drawFor(main, Duration.ofMillis(300));
        assertEquals(week, shown(shownPage(), week));
    }

    private void launch() throws Exception {
        main = AppTestSupport.launchToMain().get();
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        // Relies on the layout: the content's first child holds the SwipBaseView first, and the
        // Star tab is the first child of its body; a changed tree breaks these casts.
        SwipBaseView swip = (SwipBaseView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        View star = ((ViewGroup) swip.getBodyView()).getChildAt(0);
        signs = (ViewPager) star.findViewById(R.id.viewPager);
        tabs = (ViewGroup) star.findViewById(R.id.indicator);
        pages = (ViewPager) star.findViewById(R.id.viewPager1);
        loading = (TextView) star.findViewById(R.id.tvLoading);
    }

    private boolean retryShown() {
        // The text check tells the retry state apart from any other text this view shows while
        // visible.
        return loading.getVisibility() == View.VISIBLE
                && main.getString(R.string.stars_detail_load_again).equals(loading.getText().toString());
    }

    /**
     * Waits for the period's page to load and come on screen, then checks its texts and star
     * levels against the server's answer; returns the texts.
     */
    private Map<Integer, String> assertShows(String sign, int period) throws Exception {
        // Both conditions are needed: loading can be gone while the pager is still on the previous
        // period's page.
        assertTrue(AppTestSupport.idleUntil(() -> loading.getVisibility() == View.GONE
                && pages.getCurrentItem() == period, 20000, Duration.ofMillis(50)));
        // The pager scrolls to the page while the screen draws; the stars fill as the clock goes on.
        AppTestSupport.drawFor(main, Duration.ofMillis(300));
        // Advances the main looper's clock so the star bars reach their final level.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The date is taken now, so the server's answer matches the app's only if both fall on the
        // same day.
        JSONObject answer = serverAnswer(sign, PERIODS[period]);
        Map<Integer, String> expected = expected(answer, period);
        View page = shownPage();
        assertEquals(expected, shown(page, expected));
        // Only the today and tomorrow pages have star bars.
        if (period < 2) {
            String[] fields = {"all", "health", "money", "love", "work"};
            int[] ids = {R.id.rbTotalFortune, R.id.rbHealthyFortune, R.id.rbMoneyFortune, R.id.rbLoveFortune, R.id.rbWorkFortune};
            for (int i = 0; i < ids.length; i++) {
                // A percent maps onto a 5-star level: "80%" gives 80, and 80 / 20 = 4.0, compared
                // within 0.001. The level is read by reflection from the bar's field named level.
                float percent = Float.parseFloat(answer.getString(fields[i]).replace("%", ""));
                assertEquals(fields[i], percent / 20, (Float) ReflectionHelpers.getField(page.findViewById(ids[i]), "level"), 0.001f);
            }
        }
        return expected;
    }

    /**
     * The detail page on screen: the visible one at the pager's scroll position.
     */
    private View shownPage() {
        for (int i = 0; i < pages.getChildCount(); i++) {
            View child = pages.getChildAt(i);
            // A page counts as shown when it is visible and its left edge equals the scroll
            // offset. Off-screen or half-scrolled pages fail this, which gives null.
            if (child.getVisibility() == View.VISIBLE && child.getLeft() == pages.getScrollX()) {
                return child;
            }
        }
        return null;
    }

    /**
     * Reads the same ids in the same order as expected, so a failing assertEquals prints both maps
     * side by side. Each id must be a TextView on the page, or the cast or the lookup fails.
     */
    private static Map<Integer, String> shown(View page, Map<Integer, String> expected) {
        Map<Integer, String> out = new LinkedHashMap<>();
        for (Integer id : expected.keySet()) {
            out.put(id, ((TextView) page.findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * What each text of the period's page should read for the server's answer.
     */
    private Map<Integer, String> expected(JSONObject a, int period) {
        Map<Integer, String> m = new LinkedHashMap<>();
        if (period < 2) {
            // Daily texts are built from the app's format strings, with the answer's value filled
            // in.
            m.put(R.id.tvMatchStars, main.getString(R.string.stars_detail_match, a.getString("QFriend")));
            m.put(R.id.tvLuckyColor, main.getString(R.string.stars_detail_lucky_color, a.getString("color")));
            m.put(R.id.tvLuckyNumber, main.getString(R.string.stars_detail_tvlucky_number, a.getString("number")));
            m.put(R.id.tvTodayContent, a.getString("summary"));
        } else if (period == 2) {
            m.put(R.id.tvWeekNumber, a.getString("weekth"));
            // Each weekly field drops its leading label, and the rest is compared as is.
            m.put(R.id.tvWeekHealthy, a.getString("health").replace("健康：", ""));
            m.put(R.id.tvWeekJob, a.getString("job").replace("求职：", ""));
            m.put(R.id.tvWeekLove, a.getString("love").replace("恋爱：", ""));
            m.put(R.id.tvWeekMoney, a.getString("money").replace("财运：", ""));
            m.put(R.id.tvWeekWork, a.getString("work").replace("工作：", ""));
        } else if (period == 3) {
            // Monthly texts are compared with their line breaks removed.
            m.put(R.id.tvMonthAll, a.getString("all").replace("\n", ""));
            m.put(R.id.tvMonthHealthy, a.getString("health").replace("\n", ""));
            m.put(R.id.tvMonthLove, a.getString("love").replace("\n", ""));
            m.put(R.id.tvMonthMoney, a.getString("money").replace("\n", ""));
            m.put(R.id.tvMonthWork, a.getString("work").replace("\n", ""));
        } else {
            // Yearly fields are JSON arrays, and only their first element is expected on screen.
            m.put(R.id.tvYearAll, a.getJSONArray("mima").getString(0));
            m.put(R.id.tvYearHealthy, a.getJSONArray("health").getString(0));
            m.put(R.id.tvYearLove, a.getJSONArray("love").getString(0));
            m.put(R.id.tvYearMoney, a.getJSONArray("finance").getString(0));
            m.put(R.id.tvYearWork, a.getJSONArray("career").getString(0));
            m.put(R.id.tvYearStone, a.getString("luckeyStone"));
        }
        return m;
    }

    /**
     * Asks the stub server the question the app asks, for today's date.
     */
    private static JSONObject serverAnswer(String sign, String period) throws Exception {
        // Locale.US keeps the digits ASCII; the date uses the JVM's default time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The sign is URL-encoded because it is not ASCII; the period names need no encoding.
        URL url = new URL(CommonData.HOST + "/horoscope?sign=" + URLEncoder.encode(sign, "UTF-8")
                + "&period=" + period + "&date=" + date + "&key=");
        try (InputStream in = url.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Stops at end of stream, when read returns -1; a 4096-byte buffer never gives 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8 before the JSON is parsed.
            return JSONObject.parseObject(out.toString("UTF-8"));
        }
    }
}
