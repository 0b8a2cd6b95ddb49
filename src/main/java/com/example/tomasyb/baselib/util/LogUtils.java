/*
 * Logs at error level under one tag: a single argument through String.valueOf, several through
 * Arrays.toString, for example [a, 1].
 */
package com.example.tomasyb.baselib.util;

import android.util.Log;

import java.util.Arrays;

/**
 * 日志
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void e(Object... contents) {
        Log.e(TAG, contents == null ? "null" : contents.length == 1 ? String.valueOf(contents[0])
                : Arrays.toString(contents));
    }
}
