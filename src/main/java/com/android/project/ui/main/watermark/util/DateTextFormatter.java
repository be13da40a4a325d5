/*
 * Builds watermark date and time text from the clock or from a given millisecond timestamp. The
 * two variant methods return seven strings in a fixed order, so a stored style position can index
 * either list. The other methods format the current time directly with SimpleDateFormat and return
 * a single string or its split parts.
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.util.DateFormatUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Date or time text variant builder for watermark styles.
 */
public class DateTextFormatter {

    /** 每次调用时按当前时间格式化，启动时无需准备 */
    public static void init() {
    }

    public static List<String> currentDateVariants() {
        return dateVariants(System.currentTimeMillis());
    }

    /**
     * Seven entries, in order: date and time, date and week, week and time, date, date with week
     * and time, week, time, each joined with single spaces.
     */
    public static List<String> dateVariants(long timestamp) {
        List<String> items = new ArrayList<String>();

        // A timestamp of 0 means "now", so callers with no stored time still get text.
        long time = timestamp == 0 ? System.currentTimeMillis() : timestamp;
        String date = DateFormatUtil.getDate(time);
        String hm = DateFormatUtil.getTime(time);
        String week = DateFormatUtil.getWeek(time);

        String dateHm = date.concat(" ").concat(hm);
        String dateWeek = date.concat(" ").concat(week);
        String weekHm = week.concat(" ").concat(hm);
        String dateWeekHm = dateWeek.concat(" ").concat(hm);

        items.add(dateHm);
        items.add(dateWeek);
        items.add(weekHm);
        items.add(date);
        items.add(dateWeekHm);
        items.add(week);
        items.add(hm);
        return items;
    }

    /**
     * Same seven-entry order as dateVariants but with the short date, so positions match across
     * both lists.
     */
    public static List<String> timeVariants(long timestamp) {
        List<String> items = new ArrayList<String>();

        long time = timestamp == 0 ? System.currentTimeMillis() : timestamp;
        String shortDate = DateFormatUtil.getShortDate(time);
        String shortHm = DateFormatUtil.getTime(time);
        String week = DateFormatUtil.getWeek(time);

        String dateHm = shortDate.concat(" ").concat(shortHm);
        String dateWeek = shortDate.concat(" ").concat(week);
        String weekHm = week.concat(" ").concat(shortHm);
        String dateWeekHm = dateWeek.concat(" ").concat(shortHm);

        items.add(dateHm);
        items.add(dateWeek);
        items.add(weekHm);
        items.add(shortDate);
        items.add(dateWeekHm);
        items.add(week);
        items.add(shortHm);
        return items;
    }

    public static String[] currentDateTimeParts() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy·MM·dd HH:mm:ss");
        String content = formatter.format(System.currentTimeMillis());
        // The pattern has one space, so the result holds two parts: the dotted date and the time
        // with seconds.
        return content.split(" ");
    }

    public static String currentDateMinute() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return formatter.format(System.currentTimeMillis());
    }

    public static String currentChineseDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String value = formatter.format(System.currentTimeMillis());
        String[] array = value.split("-");
        // Appends 年, 月 and 日 after the year, month and day; month and day keep their leading zero.
        return array[0].concat("年").concat(array[1]).concat("月").concat(array[2]).concat("日");
    }

    public static String[] currentDateParts() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String value = formatter.format(System.currentTimeMillis());
        // Three parts: four-digit year, two-digit month, two-digit day.
        return value.split("-");
    }
}
