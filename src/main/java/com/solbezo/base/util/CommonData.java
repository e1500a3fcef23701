package com.solbezo.base.util;

/**
 * Values shared across the app: device metrics, version, channel and storage paths.
 */
public class CommonData {

    /**
     * Base address of the app's one server: remote config, horoscope, almanac and history. Over
     * https, so that no one on the way can change the config that picks the ad ids.
     */
    public static String HOST = "https://config.example";

    public static String PACKAGENAME = "com.solbezo.yuanfen";

    public static final String FIRST_WELCOME_VERSION = "1";

    public static String LOCAL_VERSION = "";
    public static int LOCAL_VERSION_CODE = 0;

    public static String channelId = "";
    public static String UM_APPKEY = "";
    public static String userAgent = "";

    public static int screenWidth;
    public static int screenHeight;
    public static float screenDesiny;

    public static String ALBUM_PATH = "";
    public static String PIC_PATH = "";
}
