package com.solbezo.base.util;

import android.widget.Toast;

import com.solbezo.base.BaseApplication;

/**
 * Shows toasts from any thread; they are posted to the main thread.
 */
public class ToastTool {

    private static boolean enabled;

    public static void enableToast() {
        enabled = true;
    }

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * A duration above 1 is taken as milliseconds: under 2 s shows short, longer shows long.
     */
    public static void showToast(final String text, int duration) {
        if (!enabled) {
            return;
        }
        final int length = duration > 1 ? (duration < 2000 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG) : duration;
        BaseApplication.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.instance, text, length).show();
            }
        });
    }
}
