/*
 * Stand-in for the GDT ad SDK's StringUtil (the SDK is not served by any registry): only the
 * member the app calls.
 */
package com.qq.e.comm.util;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
