/*
 * Reads phone identifiers and the model from the system, and buckets the screen resolution. The
 * telephony getters turn null or a SecurityException into "", so callers get a string whether or
 * not the permission is held.
 */
package com.android.project.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.android.project.application.BaseApplication;

public class DeviceUtil {

    private static TelephonyManager telephony() {
        return (TelephonyManager) BaseApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** 设备号，无权限时为空串 */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        try {
            String imei = telephony().getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** 本机号码，无权限时为空串 */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneNumber() {
        try {
            String number = telephony().getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /** 屏幕分辨率档位（按短边）：0 低于 720P，1 720P，2 1080P 及以上 */
    public static int getResolutionType() {
        // The shorter side makes the level independent of orientation: 1080x2340 gives 1080, level
        // 2; 720x1280 gives level 1; 480x800 gives 0.
        int width = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        return width >= 1080 ? 2 : width >= 720 ? 1 : 0;
    }
}
