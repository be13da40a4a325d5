/*
 * Formats a second count as hours, minutes and seconds.
 */
package com.android.project.util;

import java.util.Locale;

public class TimeUtil {

    /** 录像时长 HH:mm:ss */
    public static String formatSeconds(int seconds) {
        // e.g. 3725 gives 01:02:05; hours are not wrapped at 24.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
