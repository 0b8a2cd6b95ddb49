/*
 * Formats epoch milliseconds in the default locale and time zone; a new SimpleDateFormat per call
 * avoids sharing that non-thread-safe class.
 */
package com.example.tomasyb.baselib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    public static String getDateLongToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
