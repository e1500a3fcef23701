/*
 * Inflates a tab bar (SlideTopView) and a paged body (SlideBodyView) and wires each as the other's
 * listener: body scrolls report offsets to the bar, and taps on the bar make the body scroll to a
 * page. The external listener goes to the bar, which calls it when the selected tab changes. The
 * context must be an Activity, because it is cast for the status-bar calls.
 */
package com.solbezo.yuanfen.view.slideview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solbezo.base.util.DisplayUtil;
import com.solbezo.base.swipeactivity.BaseSwipeBackActivity;
import com.solbezo.yuanfen.R;

public class SlideTabView extends LinearLayout
{
    protected SlideTopView topView;
    protected SlideBodyView bodyView;

    public SlideTabView(Context context)
    {
        super(context);
        initView();
    }

    public SlideTabView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.ui_slide,this);
        // The transparent status bar is applied only when the light-mode call reports success.
        if(DisplayUtil.MIUISetStatusBarLightMode((Activity) getContext(), true))
            BaseSwipeBackActivity.setupTransparentStatusBar((Activity) getContext(), this);
        topView = findViewById(R.id.top);
        bodyView = findViewById(R.id.body);
        bodyView.setSlidePositionListener(topView);
        topView.setSlidePositionListener(bodyView);
    }

    public void addBodyView(View view)
    {
        bodyView.addView(view);
    }

    public void setSlideListener(SlidePositionListener listener)
    {
        topView.setSlideListener(listener);
    }

    public void setTouchFliterEnable(boolean enable)
    {
        bodyView.setTouchFliterEnable(enable);
    }

    public void setParamters(int[] normals, int[] selecteds, String[] titles)
    {
        topView.setParamters(normals, selecteds, titles);
    }

    protected void setStatus(boolean isDefault)
    {
        DisplayUtil.MIUISetStatusBarLightMode((Activity) getContext(),isDefault);
    }
}
