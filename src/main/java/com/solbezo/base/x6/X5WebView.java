/*
 * A platform WebView with JavaScript turned on from either constructor; init runs after super,
 * once getSettings is available.
 */
package com.solbezo.base.x6;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 应用内的网页控件：系统 WebView，打开 JavaScript（页面脚本和 local_obj 接口要用）。
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Silences lint's warning about enabling JavaScript.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
    }
}
