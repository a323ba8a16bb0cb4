/*
 * Reads and writes booleans and strings in the private preferences file named config, opening it
 * through the given context on each call. Writes use apply, which updates the in-memory copy at
 * once and saves to disk in the background, so a read right after a save already sees the new
 * value.
 */
package com.valrenia.wxtpsprj.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context ct) {
        return ct.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context ct, String key, boolean defValue) {
        return sp(ct).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context ct, String key, boolean value) {
        sp(ct).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context ct, String key, String defValue) {
        return sp(ct).getString(key, defValue);
    }

    public static void saveString(Context ct, String key, String value) {
        sp(ct).edit().putString(key, value).apply();
    }
}
