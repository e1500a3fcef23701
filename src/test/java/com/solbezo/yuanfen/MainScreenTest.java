/*
 * Robolectric tests of the main screen with no server reachable. Each test launches the app
 * through the splash to YuanfenMainActivity. The tests then check the four tab pages and tab
 * switching by touch, and the double-back exit with its time window.
 */
package com.solbezo.yuanfen;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.solbezo.yuanfen.ui.view.EvaluatView;
import com.solbezo.yuanfen.ui.view.MineView;
import com.solbezo.yuanfen.ui.view.PairView;
import com.solbezo.yuanfen.ui.view.StarView;
import com.solbezo.yuanfen.view.SwipBaseView;
import com.solbezo.yuanfen.view.slideview.SlideTopView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private YuanfenMainActivity main;
    private SwipBaseView tabs;

    @Before
    public void launch() throws Exception {
        AppTestSupport.noServer();
        main = AppTestSupport.launchToMain().get();
        // The tab container is reached by position, as the first child of the first child of the
        // content view, so this lookup depends on the main layout's nesting.
        tabs = (SwipBaseView) ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void launcherLeadsToFourTabsAndATapSwitchesTab() {
        ViewGroup body = (ViewGroup) tabs.getBodyView();
        assertEquals(4, body.getChildCount());
        assertTrue(body.getChildAt(0) instanceof StarView);
        assertTrue(body.getChildAt(1) instanceof EvaluatView);
        assertTrue(body.getChildAt(2) instanceof PairView);
        assertTrue(body.getChildAt(3) instanceof MineView);
        SlideTopView top = (SlideTopView) tabs.findViewById(R.id.top);
        assertEquals(main.getString(R.string.tab_constellation), top.getSelectText());

        // Duration.ZERO still runs one 16 ms step and one draw, because the loop's t = 0 passes t
        // <= 0.
        AppTestSupport.drawFor(main, Duration.ZERO);
        // Five eighths of the width lies between 4/8 and 6/8, in the third quarter of the bar, and
        // the test expects that tap to select index 2.
        tap(top, top.getWidth() * 5 / 8f);
        assertEquals(2, tabs.getSelectIndex());
        AppTestSupport.drawFor(main, Duration.ofSeconds(1));
        // After a second of drawn frames the body has scrolled one body width per tab, so index 2
        // sits at twice the width.
        assertEquals(2 * body.getWidth(), body.getScrollX());
        assertEquals(main.getString(R.string.tab_zodiac), top.getSelectText());
    }

    @Test
    public void backOnceWarnsAndBackTwiceLeaves() {
        pressBack();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.gohome), ShadowToast.getTextOfLatestToast());
        pressBack();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSecondBackAfterTheWindowOnlyWarnsAgain() {
        pressBack();
        // Each pressBack idles 50 ms, so the presses in backOnceWarnsAndBackTwiceLeaves are about
        // 50 ms apart while these are 1550 ms apart. The exit window must lie between those two
        // gaps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        pressBack();
        assertFalse(main.isFinishing());
    }

    private void pressBack() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
    }
}
