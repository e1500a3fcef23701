/*
 * Validates two typed names, then plays a text animation while a worker thread computes a score
 * and waits for the animation to report it has finished before asking the view to navigate.
 * matchNames stops at the first failing check with a toast, and for length or character errors it
 * also focuses the offending field. The score comes from strokeDifference, which compares the
 * summed lengths of the HanDict.getBH results for each name.
 */
package com.solbezo.yuanfen.ui.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solbezo.base.mvp.BasePresenter;
import com.solbezo.base.util.HanDict;
import com.solbezo.base.util.ThreadPool;
import com.solbezo.base.util.ToastTool;
import com.solbezo.yuanfen.ui.mvp.contract.ScoreContract;
import com.solbezo.yuanfen.view.PathAnimTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 姓名配对：校验两个名字，按笔画数之差得出结果
 */
public class NameMatchPresenter extends BasePresenter<ScoreContract.ScoreView> {

    /**
     * Used for button state and navigation, and unlike in the other presenters here it is called
     * without null checks.
     */
    private ScoreContract.ScoreView view;

    public NameMatchPresenter(ScoreContract.ScoreView view) {
        this.view = view;
    }

    public void matchNames(EditText one, EditText two, PathAnimTextView animationText) {

        final String firstName = one.getText().toString().trim();
        final String secondName = two.getText().toString().trim();

        // Inputs are trimmed first, so a name made only of spaces fails here.
        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(secondName)) {
            ToastTool.showToast("\u8bf7\u8f93\u5165\u4f60\u7684\u6b63\u786e\u59d3\u540d...");
            return;
        }

        // Length is counted in chars after trimming: 2 to 6 passes, so a single character or seven
        // characters are rejected.
        if (firstName.length() < 2 || firstName.length() > 6) {
            one.requestFocus();
            ToastTool.showToast("\u8bf7\u8f93\u5165\u4f60\u7684\u6b63\u786e\u59d3\u540d...");
            return;
        }

        if (secondName.length() < 2 || secondName.length() > 6) {
            two.requestFocus();
            ToastTool.showToast("\u8bf7\u8f93\u5165\u4f60\u7684\u6b63\u786e\u59d3\u540d...");
            return;
        }

        // Character checks run after both length checks, so a too-short first name is reported
        // before a non-Chinese second one.
        if (!isAllChinese(firstName)) {
            one.requestFocus();
            ToastTool.showToast("\u60a8\u8f93\u5165\u7684\u4e0d\u662f\u6c49\u5b57...");
            return;
        }

        if (!isAllChinese(secondName)) {
            two.requestFocus();
            ToastTool.showToast("\u60a8\u8f93\u5165\u7684\u4e0d\u662f\u6c49\u5b57...");
            return;
        }

        animationText.setVisibility(View.VISIBLE);
        animationText.updateText(firstName + "" + secondName);

        // The button is disabled to block another submission while the wait below runs, and this
        // method never re-enables it.
        view.setButtonEnable(false);

        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The score is worked out before waiting, so the loop only has to poll the
                // animation flag.
                final int score = strokeDifference(firstName, secondName);
                // 等待文字动画结束后再显示结果
                while (true) {
                    try {
                        // Polling once a second means navigation happens up to about a second
                        // after the animation ends, and an interrupt is only logged while the loop
                        // keeps polling.
                        Thread.sleep(1000);
                        if (animationText.animationFinished) {
                            view.navigateToPair(firstName, secondName, score);
                            return;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Each char must match the range U+4E00 to U+9FA5 on its own, so a single out-of-range char,
     * such as a space or a Latin letter, fails the whole name.
     */
    private boolean isAllChinese(String text) {
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        for (int i = 0; i < text.length(); i++) {
            String temp = text.substring(i, i + 1);
            Matcher m = p.matcher(temp);
            if (!m.matches()) {
                return false;
            }
        }
        return true;
    }

    // 两个名字笔画总数之差
    private int strokeDifference(String one, String two) {
        int score1 = 0;
        int score2 = 0;

        for (int i = 0; i < one.length(); i++) {
            String temp = one.substring(i, i + 1);
            // Each character adds the length of the string HanDict.getBH returns for it to that
            // name's total.
            String strokes = HanDict.getBH(temp);
            score1 += strokes.length();
        }

        for (int i = 0; i < two.length(); i++) {
            String temp = two.substring(i, i + 1);
            String strokes = HanDict.getBH(temp);
            score2 += strokes.length();
        }

        // The absolute value makes the result independent of name order: totals of 12 and 9 give 3
        // either way.
        return Math.abs(score1 - score2);
    }
}
