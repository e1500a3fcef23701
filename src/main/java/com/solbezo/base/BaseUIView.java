/*
 * Abstract RelativeLayout that inflates the subclass's layout into itself in the constructor, then
 * runs initData, initView and initListener in that order. Because these run during construction,
 * subclass field initializers have not executed yet when they are called. startActivityWithAnim
 * casts the context to Activity to apply the slide transition, so it needs an Activity context.
 */
package com.solbezo.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public abstract class BaseUIView extends RelativeLayout {

    protected Context context;

    public BaseUIView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(this.context).inflate(getLayoutId(), this);

        initData();
        initView();
        initListener();
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract int getLayoutId();

    public abstract void setChannelId(String channelId);

    public void startActivityWithAnim(Intent intent){
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
    }
}
