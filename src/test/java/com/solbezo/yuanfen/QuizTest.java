package com.solbezo.yuanfen;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbezo.yuanfen.ui.activity.AiQing_Ceshi_Content;
import com.solbezo.yuanfen.ui.activity.CaiFu_Ceshi_Content;
import com.solbezo.yuanfen.ui.activity.CeShi_Reault;
import com.solbezo.yuanfen.ui.activity.EGao_Ceshi_Content;
import com.solbezo.yuanfen.ui.activity.QuWei_Ceshi_Content;
import com.solbezo.yuanfen.ui.activity.SheJiao_Ceshi_Content;
import com.solbezo.yuanfen.ui.activity.XingGe_Ceshi_Content;
import com.solbezo.yuanfen.ui.activity.YaLi_Ceshi_Content;
import com.solbezo.yuanfen.ui.activity.ZhiShang_Ceshi_Content;
import com.solbezo.yuanfen.ui.activity.ZhiYe_Ceshi_Content;
import com.solbezo.yuanfen.ui.view.EvaluatView;
import com.solbezo.yuanfen.view.SwipBaseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The nine quizzes of the Tests tab, each opened from its tile as a tap would.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private static final int[] TILES = {R.id.aiqingImg, R.id.caifuImg, R.id.egaoImg, R.id.quweiImg, R.id.shejiaoImg,
            R.id.xinggeImg, R.id.yaliImg, R.id.zhiyeImg, R.id.zhishangImg};
    private static final Class<?>[] QUIZZES = {AiQing_Ceshi_Content.class, CaiFu_Ceshi_Content.class, EGao_Ceshi_Content.class,
            QuWei_Ceshi_Content.class, SheJiao_Ceshi_Content.class, XingGe_Ceshi_Content.class, YaLi_Ceshi_Content.class,
            ZhiYe_Ceshi_Content.class, ZhiShang_Ceshi_Content.class};
    private static final String[] TITLES = {"爱情测试", "财富测试", "恶搞测试", "趣味测试", "社交测试", "性格测试", "压力测试", "职业测试", "智商测试"};
    /** A piece of each quiz's analysis for option B of its first question. */
    private static final String[] SECOND_OPTION_ANALYSES = {"B、默默付出型", "贵人运指数50%", "乌鸦的羽毛", "你放不下的是：朋友", "得体指数－10%",
            "善懂男人", "志存高远", "求知欲强", "领悟指数100%"};
    private static final int[] QUESTION_COUNTS = {5, 10, 7, 12, 11, 10, 8, 12, 9};

    private YuanfenMainActivity main;
    private EvaluatView tab;

    @Before
    public void launch() throws Exception {
        AppTestSupport.noServer();
        main = AppTestSupport.launchToMain().get();
        SwipBaseView tabs = (SwipBaseView) ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        tab = (EvaluatView) ((ViewGroup) tabs.getBodyView()).getChildAt(1);
    }

    @Test
    public void everyTileOpensItsQuizAndTheChosenOptionLeadsToItsAnalysis() {
        for (int i = 0; i < TILES.length; i++) {
            Activity quiz = open(i);
            assertEquals(TITLES[i], text(quiz, R.id.tvTitle));
            Activity result = answer(quiz, R.id.radio1);
            assertEquals("测试结果", text(result, R.id.tvTitle));
            assertTrue(TITLES[i] + ": " + text(result, R.id.result_Text), text(result, R.id.result_Text).contains(SECOND_OPTION_ANALYSES[i]));
            result.findViewById(R.id.jixuImg).performClick();
            assertTrue(result.isFinishing());
        }
    }

    @Test
    public void theEndsOfEachQuizToastAndItsQuestionIsKeptAcrossLaunches() {
        for (int i = 0; i < TILES.length; i++) {
            Activity quiz = open(i);
            String first = text(quiz, R.id.timuText);
            ShadowToast.reset();
            click(quiz, R.id.leftImg1);
            assertEquals(TITLES[i], "已经是第一个啦", ShadowToast.getTextOfLatestToast());
            assertEquals(first, text(quiz, R.id.timuText));
            for (int q = 1; q < QUESTION_COUNTS[i]; q++) {
                click(quiz, R.id.rightImg);
            }
            String last = text(quiz, R.id.timuText);
            ShadowToast.reset();
            click(quiz, R.id.rightImg);
            assertEquals(TITLES[i], "已经是最后一个啦", ShadowToast.getTextOfLatestToast());
            assertEquals(last, text(quiz, R.id.timuText));
            click(quiz, R.id.imgBack);
            assertTrue(quiz.isFinishing());

            assertEquals(TITLES[i], last, text(open(i), R.id.timuText));
        }
    }

    @Test
    public void theMendedQuestionsOfferEveryOptionWithItsAnalysis() {
        Activity wealth = open(1);
        click(wealth, R.id.rightImg);
        assertEquals("D、黑色", text(wealth, R.id.radio3));
        assertEquals("E、红色", text(wealth, R.id.radio4));
        assertTrue(text(answer(wealth, R.id.radio3), R.id.result_Text).startsWith("D、五年左右"));
        assertTrue(text(answer(wealth, R.id.radio4), R.id.result_Text).startsWith("E、三年左右"));
        // the ninth question asks for the excuse its answers give
        for (int q = 2; q <= 8; q++) {
            click(wealth, R.id.rightImg);
        }
        assertEquals("A：有其他约会", text(wealth, R.id.radio0));
        assertTrue(text(wealth, R.id.neirongText), text(wealth, R.id.neirongText).contains("约你"));

        Activity prank = open(2);
        click(prank, R.id.rightImg);
        click(prank, R.id.rightImg);
        assertEquals(View.VISIBLE, prank.findViewById(R.id.radio3).getVisibility());
        assertTrue(text(prank, R.id.radio3).startsWith("D、这水果可能是要加入酒中"));
        assertEquals(View.GONE, prank.findViewById(R.id.radio4).getVisibility());
        assertTrue(text(answer(prank, R.id.radio3), R.id.result_Text).startsWith("D、爱神就在办公室"));
    }

    /** Taps the quiz's tile on the Tests tab and builds the screen it starts. */
    private Activity open(int quiz) {
        // The tiles' listener drops a tap within a second of the one before.
        idle(1000);
        tab.findViewById(TILES[quiz]).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(QUIZZES[quiz].getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(QUIZZES[quiz].asSubclass(Activity.class), intent).setup().get();
        idle(50);
        return activity;
    }

    /** Picks an option, confirms, and builds the result screen the quiz starts. */
    private static Activity answer(Activity quiz, int option) {
        click(quiz, option);
        click(quiz, R.id.okImg);
        Intent intent = shadowOf(quiz).getNextStartedActivity();
        assertEquals(CeShi_Reault.class.getName(), intent.getComponent().getClassName());
        assertNull(shadowOf(quiz).getNextStartedActivity());
        Activity result = Robolectric.buildActivity(CeShi_Reault.class, intent).setup().get();
        idle(50);
        return result;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(20);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
