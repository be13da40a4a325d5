/*
 * Static helpers for the app's storage: CameraPaths directories (created on demand through
 * getDirectory), file listing, existence checks, deletion, saving a Bitmap as JPEG or PNG,
 * overlaying one image on another, byte copies and renames. Null or empty paths give null or false
 * instead of throwing. saveBitmap and copyFile create the target's parent directory first, and
 * both close their streams through close, which swallows close errors. mergeImage saves its result
 * through saveBitmap, and renameFile falls back to copyFile when a plain rename fails.
 */
package com.android.project.util.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.text.TextUtils;

import com.android.project.application.BaseApplication;
import com.android.project.paths.CameraPaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件与图片文件工具：存储目录、保存、复制、重命名、删除
 */
public class BitmapFileUtil {

    /**
     * 外部存储根目录
     */
    public static String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 应用根目录（DaKaCamera）
     */
    public static File getRootDir() {
        return getDirectory(CameraPaths.ROOT_DIR);
    }

    /**
     * 默认照片保存目录
     */
    public static String getDefaultDir() {
        return CameraPaths.PICTURE_DIR;
    }

    public static String getDownloadDir() {
        // Creating the directory is a side effect here; the path string is returned even when
        // creation failed.
        getDirectory(CameraPaths.DOWNLOAD_DIR);
        return CameraPaths.DOWNLOAD_DIR;
    }

    /**
     * so库下载目录，不可用时返回null
     */
    public static String getSoDownloadDir() {
        // getExternalFilesDir can return null when external storage is unavailable, hence the null
        // check before mkdirs.
        File dir = BaseApplication.getContext().getExternalFilesDir("so");
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    /**
     * 获取（必要时创建）目录，失败返回null
     */
    public static File getDirectory(String dirPath) {
        File dir = new File(dirPath);
        // An existing path is returned as it is, without checking that it is a directory.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    /**
     * 目录下的所有文件
     */
    public static List<File> getFiles(String dirPath) {
        List<File> list = new ArrayList<>();
        // listFiles returns null for a missing or unreadable directory, which gives an empty list;
        // subdirectories are skipped.
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    list.add(file);
                }
            }
        }
        return list;
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 不带扩展名的文件名
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // A dot counts as the start of an extension only after the first character: "a.b.jpg"
        // gives "a.b", and ".nomedia" stays ".nomedia".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Returns false both when the file is already gone and when deletion fails.
        return file.exists() && file.delete();
    }

    /**
     * 删除与该作品相关的文件（视频封面）
     */
    public static void deleteRelatedFiles(String path) {
        if (!TextUtils.isEmpty(path)) {
            deleteFile(getCoverPath(path));
        }
    }

    /**
     * 视频封面路径：缩略图目录下同名的jpg
     */
    public static String getCoverPath(String videoPath) {
        // For "/x/clip.mp4" this gives THUMBNAIL_DIR + "/clip.jpg".
        return CameraPaths.THUMBNAIL_DIR + "/" + getFileName(videoPath) + ".jpg";
    }

    /**
     * 保存图片；path为完整路径，只有文件名时保存到临时目录（png）。返回保存的路径，失败返回null
     */
    public static String saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return null;
        }
        // A bare name such as "shot" becomes TEMP_DIR + "/shot.png".
        if (!path.contains("/")) {
            path = CameraPaths.TEMP_DIR + "/" + path + ".png";
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            getDirectory(file.getParent());
        }
        // The format follows the extension, ignoring case. Any extension other than .jpg or .jpeg
        // is written as PNG, and PNG ignores the quality value of 100.
        String lower = path.toLowerCase();
        Bitmap.CompressFormat format = lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(format, 100, out)) {
                return null;
            }
            out.flush();
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(out);
        }
    }

    /**
     * 把第二张图盖到第一张图上，另存为同目录下的新文件，返回新路径
     */
    public static String mergeImage(String path, String overlayPath) {
        Bitmap base = BitmapFactory.decodeFile(path);
        if (base == null) {
            return null;
        }
        // decodeFile can return an immutable bitmap, and only a mutable copy like this ARGB_8888
        // one can back a Canvas.
        base = base.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap overlay = TextUtils.isEmpty(overlayPath) ? null : BitmapFactory.decodeFile(overlayPath);
        if (overlay != null) {
            // The overlay is stretched over the whole base, whatever its own size. A missing or
            // undecodable overlay leaves the base as it is.
            new Canvas(base).drawBitmap(overlay, null, new Rect(0, 0, base.getWidth(), base.getHeight()), null);
        }
        File file = new File(path);
        // The millisecond suffix keeps the source file intact, and the .jpg extension makes
        // saveBitmap write JPEG: "/p/a.png" becomes "/p/a_<millis>.jpg".
        return saveBitmap(base, file.getParent() + "/" + getFileName(path) + "_" + System.currentTimeMillis() + ".jpg");
    }

    public static boolean copyFile(String fromPath, String toPath) {
        // The target is left untouched when the source is missing or the target path is empty.
        if (!fileExists(fromPath) || TextUtils.isEmpty(toPath)) {
            return false;
        }
        File to = new File(toPath);
        if (to.getParentFile() != null) {
            getDirectory(to.getParent());
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(fromPath);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks, and FileOutputStream overwrites any existing target.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * 重命名文件（保留扩展名），返回新路径，失败返回原路径
     */
    public static String renameFile(String path, String name) {
        File file = new File(path);
        String fileName = file.getName();
        int dot = fileName.lastIndexOf('.');
        // The old extension is kept: renaming "/p/a.jpg" to "b" targets "/p/b.jpg".
        File newFile = new File(file.getParentFile(), name + (dot > 0 ? fileName.substring(dot) : ""));
        // Renaming a file to its current name does nothing and returns the original path.
        if (newFile.getAbsolutePath().equals(file.getAbsolutePath())) {
            return path;
        }
        // When renameTo fails, for example across file systems, copying the file and then deleting
        // the source moves it instead. If both fail, the original path is returned unchanged.
        if (file.renameTo(newFile) || copyFile(path, newFile.getAbsolutePath())) {
            file.delete();
            return newFile.getAbsolutePath();
        }
        return path;
    }

    /**
     * Errors while closing are ignored so they cannot replace the caller's own result.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
