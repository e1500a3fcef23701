/*
 * Base fragment activity that keeps each screen hooked into SkinManager for its whole life,
 * registering after super.onCreate and unregistering after super.onDestroy. Every setContentView
 * overload also lays content out under a transparent status bar. The layout-id overload inflates
 * the layout and hands it to the View overload, which sets the content, applies the status bar and
 * injects the skin. The View-with-params overload applies the status bar but does not inject the
 * skin. A swipe-back finish request simply closes the activity.
 */
package com.quavatra.starts.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zhy.changeskin.SkinManager;

public class StarBaseSwipeBackActivity extends FragmentActivity implements SwipeBackListener {

    public static final String TAG = StarBaseSwipeBackActivity.class.getCanonicalName();

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().unregister(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent means layout_* attributes on the layout's root element are
        // not turned into LayoutParams.
        View v = getLayoutInflater().inflate(layoutResID, null);
        this.setContentView(v);

        SkinManager.getInstance().injectSkin(v);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setTranslucentStatus(this, view);
        SkinManager.getInstance().injectSkin(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setTranslucentStatus(this, view);
    }


    /**
     * Static so any activity can reuse it. On KitKat a translucent status flag lets content draw
     * behind the bar. On Lollipop and later that flag is cleared again and replaced by a
     * fullscreen stable layout with a transparent bar color.
     */
    public static void setTranslucentStatus(Activity activity, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The emptyView id is resolved by name in the app's own package at run time, so
            // layouts that lack it are left unchanged.
            int id = activity.getResources().getIdentifier("emptyView", "id", activity.getPackageName());

            if(view != null && view.findViewById(id) != null) {
                view.findViewById(id).setVisibility(View.VISIBLE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void onFinishRequested(int index) {
        finish();
    }
}
