/*
 * Formats millisecond times as text and parses yyyy-MM-dd text back to milliseconds, using the
 * China locale and the device's default time zone.
 */
package com.evrotor.apphook.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times in milliseconds and their text.
 */
public class TimeUtils {
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * Parses yyyy-MM-dd strictly; text that is no such date gives Long.MIN_VALUE.
     */
    public static long getTimeInLong(String date) {
        // A new formatter on each call, so setLenient does not change the shared instances above.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Non-lenient parsing makes "2014-02-30" throw instead of rolling over to March, so
        // RegexUtil's identity check rejects impossible birth dates.
        format.setLenient(false);
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            // Long.MIN_VALUE marks failure; no real yyyy-MM-dd date maps to it.
            return Long.MIN_VALUE;
        }
    }
}
