/*
 * Reads and writes the settings-page switches and the quality level through the shared
 * PreferenceUtil singleton, so each getter sees the latest setter call. The six switches go
 * through the private get/set pair. That pair stores booleans as the strings "true" or "false"
 * under each switch's own key, and falls back to a per-switch default when a key was never
 * written. Quality is stored as a plain int instead.
 */
package com.android.project.util;

/**
 * 设置页（SetActivity）的各项开关与清晰度，存于 PreferenceUtil。
 */
public class AppConfig {
    private static final String KEY_SAVE_ORIGIN_PICTURE = "key_set_saveOriginPicture";
    private static final String KEY_MIRROR_IMAGE = "key_set_mirrorImage";
    private static final String KEY_TAKE_CAMERA_AUDIO = "key_set_takeCameraAudio";
    private static final String KEY_SHOW_WATERMARK = "key_set_showWatermark";
    private static final String KEY_CUSTOM_FILE_NAME = "key_set_customFileName";
    private static final String KEY_WATERMARK_MOVE = "key_set_waterMarkMove";
    private static final String KEY_QUALITY = "key_set_quality";

    /**
     * A stored value other than "true" (ignoring case) reads as false, since Boolean.parseBoolean
     * accepts only that; only a missing key yields defValue.
     */
    private static boolean get(String key, boolean defValue) {
        String value = PreferenceUtil.getInstance().getString(key);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    private static void set(String key, boolean value) {
        PreferenceUtil.getInstance().putString(key, String.valueOf(value));
    }

    /** 保存原图 */
    public static boolean isSaveOriginPicture() {
        return get(KEY_SAVE_ORIGIN_PICTURE, false);
    }

    public static void setSaveOriginPicture(boolean value) {
        set(KEY_SAVE_ORIGIN_PICTURE, value);
    }

    /** 自拍镜像 */
    public static boolean isMirrorImage() {
        return get(KEY_MIRROR_IMAGE, false);
    }

    public static void setMirrorImage(boolean value) {
        set(KEY_MIRROR_IMAGE, value);
    }

    /** 拍照快门声 */
    public static boolean isTakeCameraAudio() {
        // Defaults to true, as isShowWatermark does, so the sound is on until the user turns it
        // off.
        return get(KEY_TAKE_CAMERA_AUDIO, true);
    }

    public static void setTakeCameraAudio(boolean value) {
        set(KEY_TAKE_CAMERA_AUDIO, value);
    }

    /** 显示 LOGO 水印（角标） */
    public static boolean isShowWatermark() {
        return get(KEY_SHOW_WATERMARK, true);
    }

    public static void setShowWatermark(boolean value) {
        set(KEY_SHOW_WATERMARK, value);
    }

    /** 自定义作品文件名 */
    public static boolean isCustomFileName() {
        return get(KEY_CUSTOM_FILE_NAME, false);
    }

    public static void setCustomFileName(boolean value) {
        set(KEY_CUSTOM_FILE_NAME, value);
    }

    /** 水印可拖动 */
    public static boolean isWaterMarkMove() {
        return get(KEY_WATERMARK_MOVE, false);
    }

    public static void setWaterMarkMove(boolean value) {
        set(KEY_WATERMARK_MOVE, value);
    }

    /** 清晰度：1 高清，2 标清 */
    public static int getQuality() {
        // Not range-checked: any int passed to setQuality comes back unchanged, and 1 is returned
        // until something is stored.
        return PreferenceUtil.getInstance().getInt(KEY_QUALITY, 1);
    }

    public static void setQuality(int quality) {
        PreferenceUtil.getInstance().putInt(KEY_QUALITY, quality);
    }

    /** 延后保存：没有任何设置项或代码打开它，拍照后总是直接保存 */
    public static boolean isDeferredSave() {
        return false;
    }
}
