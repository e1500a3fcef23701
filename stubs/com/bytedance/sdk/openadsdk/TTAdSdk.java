/*
 * Stand-in for the TT ad SDK's entry point (the SDK is not served by any registry): init keeps the
 * config and makes the one ad manager, whose loads report that there is no ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static TTAdManager adManager;

    public static synchronized void init(Context context, TTAdConfig config) {
        if (adManager == null) {
            adManager = new TTAdManager(config);
        }
    }

    /**
     * Null until init has run.
     */
    public static synchronized TTAdManager getAdManager() {
        return adManager;
    }
}
