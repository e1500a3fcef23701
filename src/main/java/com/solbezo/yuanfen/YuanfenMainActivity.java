/*
 * Builds the screen in code: a FrameLayout holding the tab view, with the welcome view stacked on
 * top until it is clicked. The activity registers with YuanfenApp in onCreate and unregisters in
 * onDestroy, and pairs the analytics calls in onResume and onPause. As the ResultView given to
 * AgreementPresenter, it opens web pages, and it closes itself when the agreement is declined.
 */
package com.solbezo.yuanfen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solbezo.base.activity.WebH5Activity;
import com.solbezo.base.util.CommonData;
import com.solbezo.base.util.RhythmUtil;
import com.solbezo.yuanfen.ui.mvp.contract.ResultContract;
import com.solbezo.yuanfen.ui.presenter.AgreementPresenter;
import com.solbezo.yuanfen.view.SwipBaseView;
import com.solbezo.yuanfen.view.WelcomeView;
import com.umeng.analytics.MobclickAgent;

/**
 * The main screen: the four tabs, with the welcome view over them until it is dismissed and the
 * agreement dialog on first use.
 */
public class YuanfenMainActivity extends AppCompatActivity implements ResultContract.ResultView {

    private FrameLayout rootLayout;
    private SwipBaseView swipBaseView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YuanfenApp.addActivity(this);

        rootLayout = new FrameLayout(this);
        swipBaseView = new SwipBaseView(this);
        rootLayout.addView(swipBaseView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(rootLayout);

        // The welcome view is added after the tabs, so FrameLayout draws it above them.
        showWelcomeIfNeeded();
        new AgreementPresenter(this).showAgreementIfNeeded(this);
    }

    private void showWelcomeIfNeeded() {
        // The welcome is shown when the stored value differs from the current constant, including
        // when nothing is stored; this class never writes that value.
        if (CommonData.FIRST_WELCOME_VERSION.equals(RhythmUtil.getValue("first_welcome_version"))) {
            return;
        }
        final WelcomeView welcomeView = new WelcomeView(this);
        welcomeView.setWelcomeClickListener(new WelcomeView.WelcomeClickListener() {
            @Override
            public void onWelcomeClick() {
                rootLayout.removeView(welcomeView);
            }
        });
        rootLayout.addView(welcomeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The tabs decide: the first press only warns, a second within a second leaves.
            swipBaseView.onKeyDown(keyCode, event);
            // Back is always consumed here, so the default back handling never finishes the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void openWebPage(String title, String url) {
        Intent intent = new Intent(this, WebH5Activity.class);
        intent.putExtra("title", title);
        // The page title and address travel as the extras "title" and "url".
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void onAgreementCancel() {
        // Declining the agreement closes this screen.
        finish();
    }

    /**
     * Left empty: this screen shows no result.
     */
    @Override
    public void showResult(String woman, String man) {
    }

    @Override
    public void clearResult() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        YuanfenApp.removeActivity(this);
        super.onDestroy();
    }
}
