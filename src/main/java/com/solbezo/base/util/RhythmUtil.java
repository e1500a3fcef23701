package com.solbezo.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.solbezo.base.BaseApplication;

/**
 * The app's key-value store, kept in shared preferences. A key never saved reads as "".
 */
public class RhythmUtil {

    private static final String PREFS_NAME = "rhythm";

    private static SharedPreferences prefs() {
        return BaseApplication.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getValue(String key) {
        return prefs().getString(key, "");
    }

    public static void saveValue(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }
}
