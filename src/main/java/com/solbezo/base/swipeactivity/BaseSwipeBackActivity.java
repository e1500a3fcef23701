package com.solbezo.base.swipeactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.solbezo.base.util.AppStatusManager;
import com.solbezo.base.view.LoadingView;
import com.solbezo.yuanfen.R;
import com.solbezo.yuanfen.YuanfenActivity;
import com.solbezo.yuanfen.YuanfenApp;
import com.solbezo.yuanfen.view.slideview.SlidePositionListener;

/**
 * 整个程序的父类，
 * 实现自定义的全屏幕手势退出功能
 */
public class BaseSwipeBackActivity extends AppCompatActivity implements SlidePositionListener
{
    public static final String CANONICAL_NAME = BaseSwipeBackActivity.class.getCanonicalName();

    private LoadingView loadingView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Registered before super.onCreate so YuanfenApp tracks the activity from the start.
        // onDestroy removes it again, so the two calls must stay paired.
        YuanfenApp.addActivity(this);
        super.onCreate(savedInstanceState);

        // When AppStatusManager reports -1, YuanfenActivity is started on top. This activity is
        // not finished here and still completes its own onCreate.
        if (AppStatusManager.getInstance().getAppStatus() == -1)
        {
            startHomeActivity();
        }
    }

    protected void startHomeActivity()
    {
        // The receiving activity reads the "key_home_action" extra; keep the key and value in step
        // with it.
        Intent intent = new Intent(BaseSwipeBackActivity.this, YuanfenActivity.class);
        intent.putExtra("key_home_action", 9);
        startActivity(intent);
    }

    /**
     * 让状态栏透明
     *
     * @param layoutResID
     */
    @Override
    public void setContentView(int layoutResID)
    {
        // Inflated into a View first, with no parent, so setupTransparentStatusBar can search the
        // content for emptyView.
        View view = getLayoutInflater().inflate(layoutResID, null);
        super.setContentView(view);

        setupTransparentStatusBar(this, view);
    }

    /**
     * 让状态栏透明
     *
     * @param view
     */
    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);

        setupTransparentStatusBar(this, view);
    }

    /**
     * 让状态栏透明
     *
     * @param view
     * @param params
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);

        setupTransparentStatusBar(this, view);
    }

    /**
     * 让状态栏透明
     *
     * @param activity
     * @param view
     */
    public static void setupTransparentStatusBar(Activity activity, View view)
    {
        // Translucent status flags do not exist below KitKat, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            return;

        // On 4.4 this flag alone gives the see-through bar. On 5.0 and later it is cleared again
        // below and replaced by a transparent bar color.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏

        // A layout may hold an emptyView, which is shown whenever the bar is made see-through.
        // Layouts without one, and a null view, are skipped.
        if (view != null && view.findViewById(R.id.emptyView) != null)
            view.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) // 5.0以上 修改状态栏
        {
            Window window = activity.getWindow();
            // 设置Activity的Window透明,全屏且 Status Bar 透明，这样才叫沉浸式。
            // 否则 只能是 Activity 的内容区域延伸到了 屏幕最顶部。
            // 但是 状态栏 依然存在，状态栏的背景依然是深色。
            window.clearFlags(// 清除 多个 Flag
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            );

            // SYSTEM_UI_FLAG_LAYOUT_STABLE 和 SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN 这两个 Flag 配合使用。
            // 表示：Activity的布局 总是 假定 StatusBar 处于可见状态。
            // 但是StatusBar 并不是一直都可见的，为了 不让 Activity 的布局 在 StatusBar
            // 出现与消失的时候 发生变化。所以加上了这个Flag。
            // 那么，这样 StatusBar 出现和消失的时候 就 不会挤占 应用的屏幕空间。
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN// 应用的主题内容显示在status bar 都被隐藏掉的情况下
            );

            // 表示StatusBar 的背景是 透明的。
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared, hence the order above.
            window.setStatusBarColor(Color.TRANSPARENT); // 设置窗口的状态栏的颜色
        }
    }

    /**
     * Any reported position finishes the activity. BaseSwipeLayout reports one only when its
     * content has slid a full width to the right.
     */
    @Override
    public void onSlideToPosition(int position)
    {
        finish();
    }

    @Override
    public void onSlideOffset(float offset)
    {

    }

    /**
     * WeChat pay runs in the WeChat app itself: the page's pay link is handed to it as it is, so
     * nothing needs setting up here.
     */
    protected void prepareWechatPay()
    {
    }

    @Override
    protected void onDestroy()
    {
        // Unregister before super.onDestroy, matching the order used in onCreate.
        YuanfenApp.removeActivity(this);
        super.onDestroy();
    }
}
