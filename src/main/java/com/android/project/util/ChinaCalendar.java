/*
 * Formats a date as its lunar month, day and sexagenary year with zodiac animal, reading the
 * fields from the ICU ChineseCalendar and mapping them through the character tables.
 */
package com.android.project.util;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * 农历日期，由系统的 ICU 农历计算。
 */
public class ChinaCalendar {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] DAY_PREFIX = {"初", "十", "廿", "三"};
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String ZODIAC = "鼠牛虎兔龙蛇马羊猴鸡狗猪";

    /** 今天的农历，如 "正月初一,甲辰龙年" */
    public static String getLunarDate() {
        return getLunarDate(Calendar.getInstance());
    }

    static String getLunarDate(Calendar date) {
        ChineseCalendar lunar = new ChineseCalendar(date.getTime());
        int month = lunar.get(ChineseCalendar.MONTH);
        int day = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        // ICU YEAR is the 1-60 cycle year; minus one gives 0-59, e.g. 41 becomes 40, giving stem
        // 40%10=0 and branch 40%12=4, that is 甲辰龙.
        int year = lunar.get(ChineseCalendar.YEAR) - 1;
        // Days 10, 20 and 30 are spelled out because day%10-1 would be -1 for them; e.g. day 15
        // gives prefix index 1 plus NUMBERS[4].
        String dayName = day == 10 ? "初十" : day == 20 ? "二十" : day == 30 ? "三十"
                : DAY_PREFIX[day / 10] + NUMBERS[day % 10 - 1];
        return (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + MONTHS[month] + "月" + dayName
                + "," + STEMS.charAt(year % 10) + BRANCHES.charAt(year % 12) + ZODIAC.charAt(year % 12) + "年";
    }
}
