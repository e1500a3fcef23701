/*
 * Stand-in for the TT ad SDK's ad loader (the SDK is not served by any registry): a splash load
 * always ends in onError on the main thread, so the splash goes on.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    public static final int NO_AD = 1;

    private final TTAdConfig config;

    TTAdNative(TTAdConfig config) {
        this.config = config;
    }

    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeoutMillis) {
        final String message = "no ad for app " + config.getAppId() + ", slot " + adSlot.getCodeId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, message);
            }
        });
    }

    public interface SplashAdListener {

        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
