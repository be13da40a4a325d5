/*
 * Stores and formats the baby watermark's texts in preferences, falling back to resource strings
 * when a value is empty. Dates are kept as yyyy-MM-dd text written by pickDate and turned back
 * into Calendars by parseDate. getAge and getThingDays compute relative text from those dates, and
 * a missing or unparseable date yields an empty string.
 */
package com.android.project.ui.main.watermark.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.util.PreferenceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 宝宝水印的内容：宝宝名字和生日（宝宝0、1、3），事件名称和日期（宝宝2），自定义文字（宝宝3），头像开关（宝宝0）
 */
public class BabyInfo {
    private static final String KEY_BABY_NAME = "key_baby_name";
    private static final String KEY_BABY_BIRTHDAY = "key_baby_birthday";
    private static final String KEY_THING_NAME = "key_baby_thing_name";
    private static final String KEY_THING_DATE = "key_baby_thing_date";
    private static final String KEY_CUSTOM_TEXT = "key_baby_custom_text";
    private static final String KEY_SWITCH = "key_baby_switch";

    //宝宝名字，未填写时为祝福语
    public static String getBabyName() {
        String name = PreferenceUtil.getInstance().getString(KEY_BABY_NAME);
        // Null and empty both fall back to the resource greeting.
        return TextUtils.isEmpty(name) ? BaseApplication.getResString(R.string.best_wishes_to_baby) : name;
    }

    public static void setBabyName(String name) {
        PreferenceUtil.getInstance().putString(KEY_BABY_NAME, name);
    }

    //生日 yyyy-MM-dd，未选择时为空
    public static String getBirthday() {
        String birthday = PreferenceUtil.getInstance().getString(KEY_BABY_BIRTHDAY);
        return birthday == null ? "" : birthday;
    }

    //年龄，如 1岁2个月3天
    public static String getAge() {
        Calendar birth = parseDate(getBirthday());
        if (birth == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        // Differences are taken field by field, then negative parts borrow from the next larger
        // unit.
        int years = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int months = now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        int days = now.get(Calendar.DAY_OF_MONTH) - birth.get(Calendar.DAY_OF_MONTH);
        // A negative day count borrows the length of the month before today. Example: born on day
        // 25, today is day 10 and the previous month has 30 days, so days = 10 - 25 + 30 = 15 and
        // months drops by one.
        if (days < 0) {
            months--;
            Calendar lastMonth = (Calendar) now.clone();
            lastMonth.add(Calendar.MONTH, -1);
            days += lastMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        // Likewise a negative month count borrows a year: a month difference of -2 becomes 10 with
        // one year less.
        if (months < 0) {
            years--;
            months += 12;
        }
        // A birthday still in the future gives an empty string.
        if (years < 0) {
            return "";
        }
        StringBuilder age = new StringBuilder();
        if (years > 0) age.append(years).append("岁");
        if (months > 0) age.append(months).append("个月");
        // Zero parts are left out, but a birthday of today still shows 0天.
        if (days > 0 || age.length() == 0) age.append(days).append("天");
        return age.toString();
    }

    //事件名称，未填写时为默认的成长记录
    public static String getThingName() {
        String name = PreferenceUtil.getInstance().getString(KEY_THING_NAME);
        return TextUtils.isEmpty(name) ? BaseApplication.getResString(R.string.baby2_content) : name;
    }

    public static void setThingName(String name) {
        PreferenceUtil.getInstance().putString(KEY_THING_NAME, name);
    }

    //事件日期 yyyy-MM-dd，未选择时为空
    public static String getThingDate() {
        String date = PreferenceUtil.getInstance().getString(KEY_THING_DATE);
        return date == null ? "" : date;
    }

    //事件至今的天数，如 第10天
    public static String getThingDays() {
        Calendar date = parseDate(getThingDate());
        if (date == null) {
            return "";
        }
        // The stored date parses to midnight, so whole days elapsed plus one make the event day
        // itself 第1天 and the next day 第2天.
        long days = (Calendar.getInstance().getTimeInMillis() - date.getTimeInMillis()) / (24 * 60 * 60 * 1000L);
        return days < 0 ? "" : "第" + (days + 1) + "天";
    }

    public static String getCustomText() {
        return PreferenceUtil.getInstance().getString(KEY_CUSTOM_TEXT);
    }

    public static void setCustomText(String text) {
        PreferenceUtil.getInstance().putString(KEY_CUSTOM_TEXT, text);
    }

    //头像是否显示，默认显示
    public static boolean isSwitchOn() {
        // Kept as text; anything other than "false", including an unset value, counts as on.
        return !"false".equals(PreferenceUtil.getInstance().getString(KEY_SWITCH));
    }

    public static void toggleSwitch() {
        PreferenceUtil.getInstance().putString(KEY_SWITCH, isSwitchOn() ? "false" : "true");
    }

    /**
     * 选择日期：事件水印(subType 2)为事件日期，其余为宝宝生日
     */
    public static void pickDate(Context context, final TextView textView, int subType) {
        // The chosen key is the one the matching getter reads, so the watermark picks up the new
        // date.
        final String key = subType == 2 ? KEY_THING_DATE : KEY_BABY_BIRTHDAY;
        // The picker opens at the stored date, or at today if nothing is stored or the value fails
        // to parse.
        Calendar calendar = parseDate(PreferenceUtil.getInstance().getString(key));
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, hence month + 1; the zero padding keeps the
                // yyyy-MM-dd form parseDate expects.
                String date = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                PreferenceUtil.getInstance().putString(key, date);
                textView.setText(date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static Calendar parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            // A value that fails to parse returns null instead of throwing.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
