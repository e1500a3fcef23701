/*
 * Looks up a Chinese character's stroke count in a table read once from the assets into a shared
 * map, and returns it as a string of that many marks. load fills the map lazily under a lock on
 * first use; getBH looks at only the first character of its argument.
 */
package com.solbezo.base.util;

import com.solbezo.base.BaseApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 汉字笔画：assets/strokes.txt 每行为“笔画数:该笔画数的全部汉字”（简体，6944 字）。
 */
public class HanDict {

    private static Map<Character, Integer> strokes;

    /**
     * The character's strokes, one mark per stroke, so the length is its stroke count. A character
     * the data does not hold gives "".
     */
    public static String getBH(String hanzi) {
        // Only the first character is looked up; an empty argument throws from charAt.
        Integer count = load().get(hanzi.charAt(0));
        StringBuilder marks = new StringBuilder();
        for (int i = 0; count != null && i < count; i++) {
            marks.append('一');
        }
        return marks.toString();
    }

    private static synchronized Map<Character, Integer> load() {
        if (strokes == null) {
            Map<Character, Integer> map = new HashMap<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    BaseApplication.instance.getAssets().open("strokes.txt"), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int colon = line.indexOf(':');
                    if (colon < 0) {
                        continue;
                    }
                    // A line "3:…" maps every character after the colon to 3; a character that
                    // appears on a later line takes that line's count.
                    Integer count = Integer.valueOf(line.substring(0, colon));
                    for (int i = colon + 1; i < line.length(); i++) {
                        map.put(line.charAt(i), count);
                    }
                }
            } catch (Exception e) {
                // A read or number error keeps the lines parsed so far, and that map is stored
                // anyway, so the file is never read again.
                e.printStackTrace();
            }
            strokes = map;
        }
        return strokes;
    }
}
