/*
 * Shows the about screen with the installed version, a back button, a privacy page, a feedback
 * thread and an exit action that closes the app's tasks. initData and initListeners use the view
 * fields that initViews looks up, so initViews must run first. Each click handler is an
 * onNoDoubleClick override on a NoDoubleClickListener subclass.
 */
package com.solbezo.yuanfen.ui.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.feedback.FeedbackAgent;
import com.solbezo.base.BaseActivity;
import com.solbezo.base.activity.WebH5Activity;
import com.solbezo.base.listener.NoDoubleClickListener;
import com.solbezo.base.util.DisplayUtil;
import com.solbezo.yuanfen.R;

import java.util.List;

public class AboutActivity extends BaseActivity {
    private ImageView backButton;
    private TextView versionText;
    private TextView privacyText;
    private TextView feedbackText;
    private TextView exitText;

    @Override
    public void initViews() {
        // The inflated root goes only to setTranslucentStatus, and only when the MIUI light-mode
        // call returns true. The fields below are looked up on the activity itself with
        // findViewById, not on this root.
        View rootView = LayoutInflater.from(this).inflate(getLayoutResId(), null);
        if (DisplayUtil.MIUISetStatusBarLightMode(this, true)) {
            setTranslucentStatus(this, rootView);
        }
        backButton = findViewById(R.id.imgBack);
        versionText = findViewById(R.id.tVersion);
        privacyText = findViewById(R.id.tvPrivacy);
        feedbackText = findViewById(R.id.tvFeedback);
        exitText = findViewById(R.id.tvExit);
    }

    @Override
    public void initData() {
        PackageInfo packageInfo;
        try {
            // Flag 0 asks the package manager for this app's basic package record. versionName
            // gets a V prefix, so a versionName of 2.1 displays as V2.1.
            packageInfo = getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            versionText.setText("V" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        exitText.setOnClickListener(new NoDoubleClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onNoDoubleClick(View v) {
                // getAppTasks lists the tasks that belong to this app. Calling finishAndRemoveTask
                // on each one finishes every activity in those tasks and drops them from recents,
                // not just this screen.
                ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                List<ActivityManager.AppTask> list = manager.getAppTasks();
                for (ActivityManager.AppTask appTask : list) {
                    appTask.finishAndRemoveTask();
                }
            }
        });
        privacyText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The title and url extras describe the page handed to WebH5Activity. The url
                // points at privacy.htm among the app's assets.
                Intent intent = new Intent(AboutActivity.this, WebH5Activity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "file:////android_asset/privacy.htm");
                startActivity(intent);
            }
        });
        feedbackText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A new FeedbackAgent is created on each tap. The default feedback thread screen
                // is started first. Then the contact of that thread is set to 用户来自 followed by the
                // app_name string.
                FeedbackAgent agent = new FeedbackAgent(AboutActivity.this);
                agent.startDefaultThreadActivity();
                agent.getDefaultThread()
                        .setContact("用户来自" + getResources().getString(R.string.app_name));
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about;
    }
}
