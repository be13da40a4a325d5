/*
 * Keeps the police-watermark options as strings in PreferenceUtil. There are four on/off flags,
 * stored as "true" or "false", and three text fields for theme, title and remark. initDefaults
 * seeds the flags and two of the texts once, guarded by a marker key. Each flag getter compares
 * the stored text with "true", and each setter writes one of the two strings that comparison
 * expects.
 */
package com.android.project.ui.main.watermark.util;

import android.text.TextUtils;

import com.android.project.util.PreferenceUtil;

public class PoliceWatermarkSettings {

    public static void initDefaults() {
        // Any non-empty marker value skips seeding. The first run writes "true" here before
        // writing the other defaults, so later calls return at once and do not overwrite the
        // user's changes.
        String select = PreferenceUtil.getInstance().getString("key_police_init");
        if (!TextUtils.isEmpty(select)) {
            return;
        }
        PreferenceUtil.getInstance().putString("key_police_init", "true");
        PreferenceUtil.getInstance().putString("key_police_theme_select", "true");
        PreferenceUtil.getInstance().putString("key_police_title_select", "true");
        PreferenceUtil.getInstance().putString("key_police_address_select", "true");
        // Remark starts unselected, and no remark content is seeded, unlike theme and title.
        PreferenceUtil.getInstance().putString("key_police_remark_select", "false");
        // These are fixed Chinese default texts for the theme and title fields, written as
        // literals rather than loaded from resources.
        PreferenceUtil.getInstance().putString("key_police_theme_content", "治安巡逻");
        PreferenceUtil.getInstance().putString("key_police_title_content", "工作记录");
    }

    public static boolean isThemeSelected() {
        String select = PreferenceUtil.getInstance().getString("key_police_theme_select");
        // Only the exact string "true" counts as selected; any other stored value reads as false.
        if (select.equals("true")) {
            return true;
        }
        return false;
    }

    public static void setThemeSelected(boolean select) {
        // Stores the boolean as the literal "true" or "false" so that isThemeSelected can read it
        // back. The other three flag setters follow the same pattern.
        if (select) {
            PreferenceUtil.getInstance().putString("key_police_theme_select", "true");
        } else {
            PreferenceUtil.getInstance().putString("key_police_theme_select", "false");
        }
    }

    public static boolean isTitleSelected() {
        String select = PreferenceUtil.getInstance().getString("key_police_title_select");
        if (select.equals("true")) {
            return true;
        }
        return false;
    }

    public static void setTitleSelected(boolean select) {
        if (select) {
            PreferenceUtil.getInstance().putString("key_police_title_select", "true");
        } else {
            PreferenceUtil.getInstance().putString("key_police_title_select", "false");
        }
    }

    public static boolean isAddressSelected() {
        String select = PreferenceUtil.getInstance().getString("key_police_address_select");
        if (select.equals("true")) {
            return true;
        }
        return false;
    }

    public static void setAddressSelected(boolean select) {
        if (select) {
            PreferenceUtil.getInstance().putString("key_police_address_select", "true");
        } else {
            PreferenceUtil.getInstance().putString("key_police_address_select", "false");
        }
    }

    public static boolean isRemarkSelected() {
        String select = PreferenceUtil.getInstance().getString("key_police_remark_select");
        if (select.equals("true")) {
            return true;
        }
        return false;
    }

    public static void setRemarkSelected(boolean select) {
        if (select) {
            PreferenceUtil.getInstance().putString("key_police_remark_select", "true");
        } else {
            PreferenceUtil.getInstance().putString("key_police_remark_select", "false");
        }
    }

    public static String getThemeContent() {
        // Returns the stored text unchanged. After initDefaults it is the seeded theme text unless
        // setThemeContent has replaced it.
        return PreferenceUtil.getInstance().getString("key_police_theme_content");
    }

    public static void setThemeContent(String content) {
        PreferenceUtil.getInstance().putString("key_police_theme_content", content);
    }

    public static String getTitleContent() {
        return PreferenceUtil.getInstance().getString("key_police_title_content");
    }

    public static void setTitleContent(String content) {
        PreferenceUtil.getInstance().putString("key_police_title_content", content);
    }

    public static String getRemarkContent() {
        // Remark content is never seeded, so this returns whatever PreferenceUtil gives for the
        // key until setRemarkContent has been called.
        return PreferenceUtil.getInstance().getString("key_police_remark_content");
    }

    public static void setRemarkContent(String content) {
        PreferenceUtil.getInstance().putString("key_police_remark_content", content);
    }
}
