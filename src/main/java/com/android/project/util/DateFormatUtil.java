/*
 * Formats millisecond timestamps into date, time and weekday strings, creating a new
 * SimpleDateFormat per call so no formatter is shared between threads.
 */
package com.android.project.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {

    public static String getDate(long time) {
        // No Locale is given, so this, getShortDate and getTime use the device's default locale
        // and time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(time);
    }

    public static String getShortDate(long time) {
        return new SimpleDateFormat("MM-dd").format(time);
    }

    /** HH:mm */
    public static String getTime(long time) {
        return new SimpleDateFormat("HH:mm").format(time);
    }

    /** 星期几 */
    public static String getWeek(long time) {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(time);
    }

    /** 如 2024年2月10日星期六 */
    public static String formatDateFull(long time) {
        return DateFormat.getDateInstance(DateFormat.FULL, Locale.CHINA).format(new Date(time));
    }
}
