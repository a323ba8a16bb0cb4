/*
 * Logs errors under one fixed tag, and only while HttpUrls.DEBUG is true, so turning that flag off
 * silences every call.
 */
package com.valrenia.wxtpsprj.utils;

import android.util.Log;

import com.valrenia.wxtpsprj.http.HttpUrls;

public class LogUtil {
    private static final String TAG = "wxtpsprj";

    public static void E(String msg) {
        if (HttpUrls.DEBUG) {
            Log.e(TAG, msg);
        }
    }
}
