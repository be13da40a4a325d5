/*
 * Caches a device-type code that init computes from the activity's screen ratio; getDeviceType
 * returns 0 until init runs.
 */
package com.android.project.util;

import android.app.Activity;

/**
 * 设备类型，相机页启动时记下：52 为全面屏（高宽比大于 16:9），其余为 0。
 */
public class DeviceInfo {
    private static int deviceType;

    public static void init(Activity activity) {
        deviceType = ScreenUtil.isSpecialScreen(activity) ? 52 : 0;
    }

    public static int getDeviceType() {
        return deviceType;
    }
}
