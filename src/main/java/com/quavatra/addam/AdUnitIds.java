package com.quavatra.addam;

/**
 * Ad app ids and slot ids, per app package. The defaults are placeholders; the remote config and
 * the stored values replace some of them at start (see YuanfenActivity and TtAdSdkHelper).
 */
public class AdUnitIds {
    // 广点通
    public static String appId = "";
    public static String gdtAppId = "";

    // 头条，远程配置下发
    public static String touSplashId = "";
    public static String touBannerId = "";

    // 头条，各个包的默认值
    public static String billDefaultAppId = "TT_APP_ID_BILL";
    public static String billSplashId = "TT_SPLASH_ID_BILL";
    public static String billBannerId = "TT_BANNER_ID_BILL";

    public static String girlsDefaultAppId = "TT_APP_ID_GIRLS";
    public static String girlsSplashId = "TT_SPLASH_ID_GIRLS";
    public static String girlsBannerId = "TT_BANNER_ID_GIRLS";

    public static String anquanqiDefaultAppId = "TT_APP_ID_ANQUANQI";
    public static String anquanqiSplashId = "TT_SPLASH_ID_ANQUANQI";
    public static String anquanqiBannerId = "TT_BANNER_ID_ANQUANQI";

    public static String yimaDefaultAppId = "TT_APP_ID_YIMA";
    public static String yimaSplashId = "TT_SPLASH_ID_YIMA";
    public static String yimaBannerId = "TT_BANNER_ID_YIMA";

    public static String familyDefaultAppId = "TT_APP_ID_FAMILY";
    public static String familySplashId = "TT_SPLASH_ID_FAMILY";
    public static String familyBannerId = "TT_BANNER_ID_FAMILY";
}
