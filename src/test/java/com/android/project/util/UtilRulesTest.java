/*
 * Covers small helpers in the util package under Robolectric: how PreferenceUtil converts numbers
 * between int and long reads, the defaults AppConfig reports before any setter runs, and
 * ChinaCalendar's lunar dates on four fixed days. It also checks the file-name dialog of
 * ConfirmDialogUtil. The dialog test presses the real AlertDialog buttons and records each
 * callback as an "isApply:name" string. One assertion then checks the order and trimming of all
 * three outcomes.
 */
package com.android.project.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void numbersStoredAsIntReadAsLongAndUnsetStringIsNull() {
        PreferenceUtil pref = PreferenceUtil.getInstance();
        pref.putInt("key_buildcustom_select", 3);
        pref.put("key_project_theme_position", 2);
        pref.putLong("key_camera_index", 1L);
        // A value written with putInt reads back through getLong as 3L, so either accessor works
        // for these keys.
        assertEquals(3L, pref.getLong("key_buildcustom_select", 0L));
        assertEquals(2L, pref.getLong("key_project_theme_position", 0L));
        // The reverse holds too: a long stored with putLong reads as the int 1.
        assertEquals(1, pref.getInt("key_camera_index", 0));
        assertEquals(2, (int) pref.get("key_project_theme_position", 0));
        // A key that was never written returns the supplied default, 5.
        assertEquals(5, (int) pref.get("key_moodsticker_position", 5));
        // getString without a default yields null for a key that was never stored.
        assertNull(pref.getString("1.0.0"));
        pref.put("key_privacy", "key_privacy");
        assertEquals("key_privacy", pref.getString("key_privacy"));
    }

    @Test
    public void settingsKeepTheirDefaultsUntilSetActivityWritesThem() {
        assertTrue(AppConfig.isTakeCameraAudio());
        assertTrue(AppConfig.isShowWatermark());
        assertFalse(AppConfig.isSaveOriginPicture());
        assertFalse(AppConfig.isCustomFileName());
        assertEquals(1, AppConfig.getQuality());
        AppConfig.setShowWatermark(false);
        AppConfig.setQuality(2);
        assertFalse(AppConfig.isShowWatermark());
        assertEquals(2, AppConfig.getQuality());
    }

    @Test
    public void lunarDateOfKnownDays() {
        // 10 Feb 2024 is the first day of the lunar year, and the day before still belongs to the
        // old year, so the year label switches with it.
        assertEquals("正月初一,甲辰龙年", ChinaCalendar.getLunarDate(day(2024, 2, 10)));
        assertEquals("腊月三十,癸卯兔年", ChinaCalendar.getLunarDate(day(2024, 2, 9)));
        // 22 Mar 2023 opens the leap second month, which must carry 闰 rather than read as the
        // ordinary second month.
        assertEquals("闰二月初一,癸卯兔年", ChinaCalendar.getLunarDate(day(2023, 3, 22)));
        assertEquals("八月十五,甲辰龙年", ChinaCalendar.getLunarDate(day(2024, 9, 17)));
    }

    @Test
    public void fileNameDialogHandsTheTrimmedNameOrNothingToTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> results = new ArrayList<>();
        ConfirmDialogUtil.OnFileNameListener listener = new ConfirmDialogUtil.OnFileNameListener() {
            @Override
            public void onFileName(boolean isApply, String fileName) {
                results.add(isApply + ":" + fileName);
            }
        };
        ConfirmDialogUtil.showFileNameDialog(activity, listener);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("   ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ConfirmDialogUtil.showFileNameDialog(activity, listener);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(" 工地A ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ConfirmDialogUtil.showFileNameDialog(activity, listener);
        // The negative button reports false with an empty name.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // AlertDialog delivers button clicks through handler messages, so the main looper is
        // drained before the list is read.
        ShadowLooper.idleMainLooper();
        assertEquals("[true:, true:工地A, false:]", results.toString());
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1; the time is set to noon so the moment
        // sits well inside the named day.
        calendar.set(year, month - 1, day, 12, 0, 0);
        return calendar;
    }
}
