/*
 * Initializes the TT ad SDK once and hands out its manager. init builds a config whose app id
 * comes from a per-package default, replaced by a stored value when one exists. In that case the
 * stored splash and banner ids are also written into AdUnitIds, which the splash code reads later.
 * getAdManager throws until init has run.
 */
package com.quavatra.addam;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavatra.lib_ad.R;
import com.solbezo.base.util.RhythmUtil;

public class TtAdSdkHelper {
    /**
     * Set only after TTAdSdk.init returns and never cleared, so later init calls do nothing.
     */
    private static boolean initialized;

    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        initSdk(context);
    }

    private static void initSdk(Context context) {
        // only initializes the SDK once
        if (!initialized) {
            TTAdSdk.init(context, buildConfig(context));
            initialized = true;
        }
    }

    /**
     * The app id starts as one default and is replaced per package, so an unlisted package keeps
     * that first default. One package reads its stored values under the tou_appid, tou_splash_id
     * and tou_banner_id keys instead of the toutiao_ ones.
     */
    private static TTAdConfig buildConfig(Context context) {
        String appId = AdUnitIds.billDefaultAppId;
        String packageName = context.getPackageName();
        String touString;
        if ("com.quavatra.bill".equals(packageName)) {
            appId = AdUnitIds.billDefaultAppId;
            touString = RhythmUtil.getValue("toutiao_appid");
            // A stored app id wins over the default, and only then are the splash and banner ids
            // reloaded from storage, so they come from the same source as the app id.
            if (!TextUtils.isEmpty(touString)) {
                appId = touString;
                AdUnitIds.billSplashId = RhythmUtil.getValue("toutiao_splash");
                AdUnitIds.billBannerId = RhythmUtil.getValue("toutiao_banner");
            }

        } else if ("com.quavatra.girlscalendar".equals(packageName)) {
            appId = AdUnitIds.girlsDefaultAppId;
            touString = RhythmUtil.getValue("toutiao_appid");
            if (!TextUtils.isEmpty(touString)) {
                appId = touString;
                AdUnitIds.girlsSplashId = RhythmUtil.getValue("toutiao_splash");
                AdUnitIds.girlsBannerId = RhythmUtil.getValue("toutiao_banner");
            }
        } else if ("com.quavatra.anquanqi".equals(packageName)) {
            appId = AdUnitIds.anquanqiDefaultAppId;
            touString = RhythmUtil.getValue("tou_appid");
            if (!TextUtils.isEmpty(touString)) {
                appId = touString;
                AdUnitIds.anquanqiSplashId = RhythmUtil.getValue("tou_splash_id");
                AdUnitIds.anquanqiBannerId = RhythmUtil.getValue("tou_banner_id");

            }
        } else if ("com.quavatra.yima".equals(packageName)) {
            appId = AdUnitIds.yimaDefaultAppId;
            touString = RhythmUtil.getValue("toutiao_appid");
            if (!TextUtils.isEmpty(touString)) {
                appId = touString;
                AdUnitIds.yimaSplashId = RhythmUtil.getValue("toutiao_splash");
                AdUnitIds.yimaBannerId = RhythmUtil.getValue("toutiao_banner");
            }
        } else if ("com.bill.family.quavatra".equals(packageName)) {
            appId = AdUnitIds.familyDefaultAppId;
            touString = RhythmUtil.getValue("toutiao_appid");
            if (!TextUtils.isEmpty(touString)) {
                appId = touString;
                AdUnitIds.familySplashId = RhythmUtil.getValue("toutiao_splash");
                AdUnitIds.familyBannerId = RhythmUtil.getValue("toutiao_banner");
            }
        }

        // The app name given to the SDK comes from the app_name string resource of this library.
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(context.getResources().getString(R.string.app_name))
                .titleBarTheme(1) //落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .build();
    }
}
