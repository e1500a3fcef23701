/*
 * Wraps one process-wide SharedPreferences file named Star, kept in a public static field.
 * Whichever method runs first opens it in multi-process mode. Writes use synchronous commits,
 * reads return an empty string for missing keys, and keys can be pruned by substring.
 */
package com.quavatra.starts.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class StarPrefs {

    public static SharedPreferences prefs;

    // Clears the stored values only when the preferences are first opened.
    public static void clear(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("Star", Context.MODE_MULTI_PROCESS);
            prefs.edit().clear().commit();
        }
    }
    public static void putString(Context context, String name, String value) {
        if (prefs == null)
            prefs = context.getSharedPreferences("Star", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(name, value);
        editor.commit();
    }

    public static String getString(Context context, String name) {
        if (prefs == null)
            prefs = context.getSharedPreferences("Star", Context.MODE_MULTI_PROCESS);
        return prefs.getString(name, "");
    }

    /**
     * Removes every key that contains any of the find strings and does not contain excludeString.
     * For example, keys star_a_tmp and star_b_keep with find star and exclude keep lose only
     * star_a_tmp. The loop walks the map from getAll and removes each key through its own editor.
     */
    public static void removeMatching(Context context, String excludeString, String... find) {
        if (prefs == null)
            prefs = context.getSharedPreferences("Star", Context.MODE_MULTI_PROCESS);
        Map<String, ?> allContents = prefs.getAll();
        for (Map.Entry<String, ?> entry : allContents.entrySet()) {
            for (int i = 0; i < find.length; i++) {
                if (entry.getKey().contains(find[i])) {
                    if (!entry.getKey().contains(excludeString)) {
                        prefs.edit().remove(entry.getKey()).apply();
                        prefs.edit().commit();
                    }
                }
            }
        }
    }
}
