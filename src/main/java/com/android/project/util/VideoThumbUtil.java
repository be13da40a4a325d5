/*
 * Grabs one frame of a video and saves it through BitmapFileUtil as the cover, at the path
 * getCoverPath derives from the video path.
 */
package com.android.project.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.android.project.util.file.BitmapFileUtil;

/**
 * 保存视频封面
 */
public class VideoThumbUtil {

    /**
     * 取startMs处的帧作封面（取不到时取endMs处），保存到缩略图目录，返回封面路径
     */
    public static String saveCover(Context context, String videoPath, long startMs, long endMs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // getFrameAtTime takes microseconds, hence *1000; CLOSEST_SYNC picks the nearest sync
            // frame, which may lie before or after startMs.
            Bitmap frame = retriever.getFrameAtTime(startMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                frame = retriever.getFrameAtTime(endMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }
            return BitmapFileUtil.saveBitmap(frame, BitmapFileUtil.getCoverPath(videoPath));
        } catch (RuntimeException e) {
            e.printStackTrace();
            // A runtime failure, including an unreadable source, gives null; the retriever is
            // released in finally either way.
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
