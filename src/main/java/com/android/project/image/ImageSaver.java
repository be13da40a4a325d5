/*
 * Singleton whose saveImage writes only the bitmap's dimensions, the share flag and the file name
 * to the debug log, and stores or sends nothing.
 */
package com.android.project.image;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * Stand-in: 作品另存到厂商服务器（版本文件中 isOssUpload 为1时关闭，见 WatermarkHelper.saveFileAsync）。
 * 厂商的服务器无法获得，这里不上传、不另存任何内容，只在日志里记下一次。作品本身已由 WatermarkHelper 保存。
 */
public class ImageSaver {
    private static final ImageSaver instance = new ImageSaver();

    private ImageSaver() {
    }

    public static ImageSaver getInstance() {
        return instance;
    }

    public void saveImage(Bitmap bitmap, boolean isShare, String fileName) {
        // bitmap must be non-null, since its width and height are read for the log line.
        Log.d("ImageSaver", "saveImage: " + bitmap.getWidth() + "x" + bitmap.getHeight() + ", " + isShare + ", " + fileName);
    }
}
