/*
 * Stand-in for the TT ad SDK's ad manager (the SDK is not served by any registry).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    private final TTAdConfig config;

    TTAdManager(TTAdConfig config) {
        this.config = config;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(config);
    }
}
