/*
 * Formats a millisecond time as a yyyyMMdd string in the device's current time zone. It also
 * creates US-locale SimpleDateFormat instances and tests strings for null or empty.
 */
package com.tencent.android.tpush.logging.util;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {
    public static String formatDate(long millisecond) {
        String result = null;
        Time td = new Time();
        td.set(millisecond);
        result = td.format("%Y%m%d");
        return result;
    }

    /**
     * Creates a new instance on each call, so no caller shares one.
     */
    public static SimpleDateFormat newDateFormat(String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern, Locale.US);
        return df;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() <= 0;
    }

}
