package com.quavatra.starts.cache;

import android.content.Context;

import com.quavatra.starts.prefs.StarPrefs;

/**
 * Horoscope answers kept in StarPrefs as their JSON text. Every key starts with KEY_ROOT followed
 * by the day it was stored for (StarsApi.getKeyPrefix), so an answer is used on its own day only.
 */
public class StarsCache {

    public static final String KEY_ROOT = "stars_";

    /**
     * Returns the stored JSON, or "" when there is none.
     */
    public static String read(Context context, String key) {
        return StarPrefs.getString(context, key);
    }

    /**
     * Stores json under key and drops the answers of other days, whose keys lack dayPrefix.
     */
    public static void write(Context context, String dayPrefix, String key, String json) {
        StarPrefs.removeMatching(context, dayPrefix, KEY_ROOT);
        StarPrefs.putString(context, key, json);
    }
}
