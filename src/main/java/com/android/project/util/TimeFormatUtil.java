/*
 * Formats and parses date-time strings in the default locale and time zone, with 0 standing for
 * the current time.
 */
package com.android.project.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeFormatUtil {

    /** yyyy/MM/dd；0 表示系统当前时间（TimeView 的约定） */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy/MM/dd").format(time == 0 ? System.currentTimeMillis() : time);
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time);
    }

    /** 解析 "yyyy-MM-dd HH:mm:ss"，失败返回 0（系统时间） */
    public static long parseTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            // A 0 result passed back into formatDate prints today's date.
            return 0;
        }
    }
}
