/*
 * Draws a caller-supplied overlay, plus a bundled corner mark when AppConfig enables it, onto a
 * photo and writes the result through BitmapFileUtil. With immediate saving, the new file becomes
 * the album entry and the last image, is media-scanned and is queued for an ImageSaver copy. With
 * deferred saving, its path is parked in pendingPaths under the album id and merged with the path
 * that savedPaths holds for that id. The single shared instance owns both maps and the completion
 * callback, so every caller sees the same state.
 */
package com.android.project.util.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.database.dao.AlbumDao;
import com.android.project.image.ImageSaver;
import com.android.project.paths.CameraPaths;
import com.android.project.ui.main.watermark.util.ExecutorHolder;
import com.android.project.util.AppConfig;
import com.android.project.util.AssetUtils;
import com.android.project.util.BitmapUtils;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ScreenUtil;
import com.android.project.util.file.BitmapFileUtil;
import com.android.project.util.file.FileUtil;

import java.util.HashMap;

public class WatermarkHelper {

    private static final WatermarkHelper INSTANCE = new WatermarkHelper();

    /**
     * Album id to a freshly watermarked file waiting to be merged; createWorks writes it and
     * processPendingImage reads it.
     */
    private HashMap<Long, String> pendingPaths = new HashMap<>();
    /**
     * Album id to the file merged with the pending one; nothing in this class writes it, so other
     * code must fill it before the merge.
     */
    public HashMap<Long, String> savedPaths = new HashMap<>();
    private WatermarkCallback callback;

    private WatermarkHelper() {

    }

    public static WatermarkHelper getInstance() {
        return INSTANCE;
    }

    /**
     * photo is drawn on in place, so it must be a mutable bitmap. degree picks the scaling
     * reference (0 uses width, 90 and 270 use height); any other value leaves both marks unscaled.
     * waterMarkBottomMargin is the overlay's top offset in screen pixels.
     */
    public String createWorks(long albumId, String path, Bitmap photo, Bitmap waterMark, int degree,int waterMarkBottomMargin) {

        if (photo == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        int photoWidth = photo.getWidth();
        int photoHeight = photo.getHeight();
        int screenWidth = ScreenUtil.getScreenWidth();
        float scale = 0f;
        Bitmap waterMarkDefault = null;

        if (AppConfig.isShowWatermark()) {
            waterMarkDefault = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.drawable.watermark_default);
            waterMarkDefault = waterMarkDefault.copy(Bitmap.Config.ARGB_8888, true);
            if (degree == 0) {

                // Maps a mark sized for the screen width onto the photo width: a 1080-wide photo
                // on a 720-wide screen gives scale 1.5.
                scale = (float) ((photoWidth * 1.0) / screenWidth);
                if (scale != 1f) {
                    matrix.setScale(scale, scale);
                    waterMarkDefault = Bitmap.createBitmap(waterMarkDefault, 0, 0, waterMarkDefault.getWidth(), waterMarkDefault.getHeight(), matrix, true);
                }

            }
            if (degree == 90 || degree == 270) {

                // For rotated captures the photo height is compared with the screen width instead:
                // a height of 1440 on a 720 screen doubles the mark.
                scale = (float) ((photoHeight * 1.0) / screenWidth);
                if (scale != 1f) {
                    matrix.setScale(scale, scale);
                    waterMarkDefault = Bitmap.createBitmap(waterMarkDefault, 0, 0, waterMarkDefault.getWidth(), waterMarkDefault.getHeight(), matrix, true);
                }
            }

        }

        Canvas canvas = new Canvas(photo);
        if (waterMark != null) {
            if (degree == 0) {
                scale = (float) ((photoWidth * 1.0) / screenWidth);
                Log.e("ceshi","createWorks: waterMarkBottomMargin == " + waterMarkBottomMargin + ", "+ scale);
                // The margin is scaled only for degree 0, for example 100 at scale 1.5 becomes
                // 150; for 90 and 270 it is used as given.
                waterMarkBottomMargin = (int) (waterMarkBottomMargin * scale);
                if (scale != 1f) {
                    matrix.setScale(scale, scale);
                    waterMark = Bitmap.createBitmap(waterMark, 0, 0, waterMark.getWidth(), waterMark.getHeight(), matrix, true);
                }
            } else if (degree == 90 || degree == 270) {
                waterMark = BitmapUtils.rotateBitmap(waterMark, degree);

                scale = (float) ((photoHeight * 1.0) / screenWidth);
                if (scale != 1f) {
                    matrix.setScale(scale, scale);
                    waterMark = Bitmap.createBitmap(waterMark, 0, 0, waterMark.getWidth(), waterMark.getHeight(), matrix, true);
                }
            }
            Log.e("ceshi","createWorks: waterMarkBottomMargin11111 == " + waterMarkBottomMargin + ", ");
            canvas.drawBitmap(waterMark, 0, waterMarkBottomMargin, null);
        }

        if (waterMarkDefault != null) {
            // Anchored to the bottom-right corner and drawn after the overlay, so it sits on top
            // where the two overlap.
            canvas.drawBitmap(waterMarkDefault, photo.getWidth() - waterMarkDefault.getWidth(), photo.getHeight() - waterMarkDefault.getHeight(), null);
        }

        String resultPath = BitmapFileUtil.saveBitmap(photo, FileUtil.getSavePath(null));

        // An empty result skips both finishing branches, but the source deletion and the callback
        // below still run.
        if (!TextUtils.isEmpty(resultPath)) {

            if (!AppConfig.isDeferredSave()) {
                PreferenceUtil.getInstance().putString("key_lastimg", resultPath);
                AlbumDao.saveOrUpdateAlbum(resultPath, albumId);
                FileUtil.notifyMediaScan(BaseApplication.getContext(), false, resultPath);
                saveFileAsync(resultPath, null);
            } else {
                pendingPaths.put(albumId, resultPath);
                processPendingImage(albumId);
            }

        }

        // Deletes the source file even when the watermarked save failed.
        if (!AppConfig.isSaveOriginPicture()) {
            BitmapFileUtil.deleteFile(path);
        }

        if (null != callback) {
            callback.onDone();
        }

        return resultPath;
    }

    /**
     * Stretches the watermark to the photo's full width and draws it at the top-left. Unlike
     * createWorks, it queues no ImageSaver copy and fires no callback, and in deferred mode it
     * only writes the file.
     */
    public String addWatermarkToFile(String pathFile, Bitmap watermark, String fileName) {
        if (TextUtils.isEmpty(pathFile) || watermark == null) {
            return null;
        }

        Bitmap photo = BitmapFactory.decodeFile(pathFile);
        if (photo == null) {
            return null;
        }
        // Canvas needs a mutable bitmap, and decodeFile does not give one by default, hence the
        // ARGB_8888 copy.
        photo = photo.copy(Bitmap.Config.ARGB_8888, true);
        Matrix matrix = new Matrix();

        int photoWidth = photo.getWidth();


        Canvas canvas = new Canvas(photo);

        // Photo width over watermark width: a 1000-wide watermark on a 3000-wide photo is tripled
        // both ways, keeping its aspect ratio.
        float scale = (float) ((photoWidth * 1.0) / watermark.getWidth());
        if (scale != 1f) {
            matrix.setScale(scale, scale);
            watermark = Bitmap.createBitmap(watermark, 0, 0, watermark.getWidth(), watermark.getHeight(), matrix, true);
        }

        canvas.drawBitmap(watermark, 0, 0, null);

        String resultPath = BitmapFileUtil.saveBitmap(photo, fileName);
        if (!TextUtils.isEmpty(resultPath) && !AppConfig.isDeferredSave()) {
            PreferenceUtil.getInstance().putString("key_lastimg", resultPath);
            AlbumDao.saveOrUpdateAlbum(resultPath, -1);
            FileUtil.notifyMediaScan(BaseApplication.getContext(), false, resultPath);
        }
        return resultPath;
    }

    /**
     * Returns unless pendingPaths has a non-empty path for albumId. The merged result replaces the
     * pending file, which is deleted, and then goes through the same registration as an immediate
     * save.
     */
    public void processPendingImage(long albumId) {
        String pathToProcess = savedPaths.get(albumId);
        String path = pendingPaths.get(albumId);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String resultPath = BitmapFileUtil.mergeImage(path, pathToProcess);
        BitmapFileUtil.deleteFile(path);
        AlbumDao.saveOrUpdateAlbum(resultPath, albumId);
        PreferenceUtil.getInstance().putString("key_lastimg", resultPath);
        FileUtil.notifyMediaScan(BaseApplication.getContext(), false, resultPath);
        saveFileAsync(resultPath, null);
    }

    public interface WatermarkCallback {

        public void onDone();

    }

    public void setCallback(WatermarkCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns at once and decodes filePath later on the shared executor, so the file must still
     * exist when the task runs. It does nothing when assets are unavailable or isOssUpload is 1.
     */
    public static void saveFileAsync(final String filePath, final String fileName) {
        if (!AssetUtils.isAvailable() || (CameraPaths.isOssUpload == 1)) {
            return;
        }

        try {
            ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    if (bitmap != null) {
                        ImageSaver.getInstance().saveImage(bitmap, false, fileName);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same gating as saveFileAsync, but the task holds the bitmap itself, so the caller must keep
     * it usable until the task runs.
     */
    public static void saveBitmapAsync(final Bitmap bitmap, final String fileName) {
        if (!AssetUtils.isAvailable() || (CameraPaths.isOssUpload == 1)) {
            return;
        }

        try {
            ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (bitmap != null) {
                        ImageSaver.getInstance().saveImage(bitmap, false, fileName);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
