/*
 * Reads video metadata with a MediaMetadataRetriever that is created and released inside each
 * call. The readers swallow runtime failures and fall back to 0, so an unreadable file shows up as
 * zero values rather than as an exception. needsReencode builds on getDuration to choose between
 * re-encoding and copying.
 */
package com.android.project.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.android.project.pro.bean.VideoBean;

/**
 * 读取视频的宽高、旋转角度和时长
 */
public class VideoInfoUtil {

    /**
     * 按bean.path填入宽、高、旋转角度
     */
    public static void fillVideoInfo(VideoBean bean) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // If setDataSource throws, no bean field is written and each keeps its earlier value.
            retriever.setDataSource(bean.path);
            bean.width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            bean.height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // degree is stored apart from width and height, which are not swapped for it.
            bean.degree = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            release(retriever);
        }
    }

    /**
     * 视频时长（毫秒），读不到时为0
     */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A non-numeric duration throws NumberFormatException, a RuntimeException, so it also
            // yields 0.
            return TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration.trim());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return 0;
        } finally {
            release(retriever);
        }
    }

    /**
     * 只截取一部分（时长短于整段视频）或读不到时长时需要重新编码，整段可直接复制
     */
    public static boolean needsReencode(String path, long duration) {
        long videoDuration = getDuration(path);
        // e.g. for a 10000 ms video, 6000 needs re-encoding, 10000 or more can be copied, and an
        // unreadable file (0) always needs re-encoding.
        return videoDuration <= 0 || duration < videoDuration;
    }

    private static int parse(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        // Wrapped because release can throw, so a failure here does not replace the caller's
        // result.
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}
