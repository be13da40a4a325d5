/*
 * Wraps one private SharedPreferences file behind a singleton, fetching it from the application
 * context on each call so the instance holds no state. Writes use apply, which updates memory at
 * once and saves to disk in the background, so a read right after a put sees the new value. The
 * int and long readers fall back to each other on ClassCastException. get and put choose between
 * int and String by runtime type.
 */
package com.android.project.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.project.application.BaseApplication;

/**
 * 应用的 SharedPreferences。数字以 int 或 long 存入后，两种类型都能读出。
 */
public class PreferenceUtil {
    private static final String NAME = "watermark_camera";
    private static final PreferenceUtil instance = new PreferenceUtil();

    private PreferenceUtil() {
    }

    public static PreferenceUtil getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** 未存过时返回 null */
    public String getString(String key) {
        return sp().getString(key, null);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        try {
            return sp().getInt(key, defValue);
        } catch (ClassCastException e) {
            // A stored long outside int range is truncated by the cast, e.g. 4294967297 reads as
            // 1.
            return (int) sp().getLong(key, defValue);
        }
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        try {
            return sp().getLong(key, defValue);
        } catch (ClassCastException e) {
            return sp().getInt(key, (int) defValue);
        }
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return sp().getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    /** 按默认值的类型取值：int 或 String */
    public Object get(String key, Object defValue) {
        if (defValue instanceof Integer) {
            // Any non-Integer default, including a Long or null, falls through to the String path.
            return getInt(key, (Integer) defValue);
        }
        String value = getString(key);
        return value == null ? defValue : value;
    }

    /** 按值的类型存入：int 或 String */
    public void put(String key, Object value) {
        if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else {
            putString(key, String.valueOf(value));
        }
    }
}
