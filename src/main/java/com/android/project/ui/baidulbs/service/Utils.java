/*
 * Collects shared constants: coordinate-type strings used when requesting locations, plus a public
 * static, non-final array of five float weights.
 */
package com.android.project.ui.baidulbs.service;

public class Utils {
    // 百度坐标系统下进行定位
    public static final String CoorType_BD09LL = "bd09ll";
    // 百度墨卡托坐标系统下进行定位
    public static final String CoorType_BD09MC = "bd09";
    // 国测局坐标系统下进行定位
    public static final String CoorType_GCJ02 = "gcj02";

    public static float[] EARTH_WEIGHT = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f}; // 推算计算权重
}
