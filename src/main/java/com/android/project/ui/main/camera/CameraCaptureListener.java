/*
 * CameraView listener that sizes the preview and video streams, records video snapshots and saves
 * photos. With custom file names on, the captured bitmap and the dialog's name may arrive in
 * either order, and whichever comes second starts saveWorks. saveWorks rotates or mirrors the
 * photo, saves the original, has WatermarkHelper compose the final image with the watermark layer,
 * optionally renames it and repoints album rows, then shows the result on the fragment.
 */
package com.android.project.ui.main.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;

import com.android.project.database.dao.AlbumDao;
import com.android.project.db.bean.AlbumBean;
import com.android.project.ui.main.CameraFragment;
import com.android.project.ui.main.watermark.util.ExecutorHolder;
import com.android.project.util.AppConfig;
import com.android.project.util.BitmapUtils;
import com.android.project.util.camera.CameraController;
import com.android.project.util.camera.WatermarkHelper;
import com.android.project.util.file.BitmapFileUtil;
import com.android.project.util.file.FileUtil;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import java.io.File;
import java.util.List;

/**
 * 拍照保存（加水印、相册、缩略图）和录像（CameraView）
 */
public class CameraCaptureListener extends CameraListener {

    private final CameraFragment fragment;
    private CameraView cameraView;
    public String videoPath;//正在录制的视频

    //自定义文件名时，照片和文件名都到了才保存
    private Bitmap pendingBitmap;
    /**
     * pendingBitmap, pendingName and isNameApplied are guarded by this; isNameApplied is true only
     * while a name waits for its photo.
     */
    private String pendingName;
    private boolean isNameApplied;

    public CameraCaptureListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    public void bindCameraView(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    /**
     * 按画幅比例选择预览和录像尺寸
     */
    public void configureSizes() {
        // ratio 0 selects 3:4, any other value 9:16.
        AspectRatio aspectRatio = CameraFragment.ratio == 0 ? AspectRatio.of(3, 4) : AspectRatio.of(9, 16);
        // Prefers the biggest size within 2% of the ratio and falls back to the biggest size of
        // any ratio when none matches.
        SizeSelector selector = SizeSelectors.or(
                SizeSelectors.and(SizeSelectors.aspectRatio(aspectRatio, 0.02f), SizeSelectors.biggest()),
                SizeSelectors.biggest());
        cameraView.setPreviewStreamSize(selector);
        cameraView.setVideoSize(selector);
    }

    /**
     * 开始录像，预览画面和叠加的水印一起录下
     */
    public void saveVideoSnapshot(String name) {
        // The path stays in the public videoPath field so the file can be found after recording
        // stops.
        videoPath = FileUtil.getVideoOutputDir() + "/" + FileUtil.getOutputName(name) + ".mp4";
        cameraView.takeVideoSnapshot(new File(videoPath));
    }

    public void stopVideo() {
        cameraView.stopVideo();
    }

    /**
     * 相机拍到的照片（后台线程）
     */
    public void processCapturedBitmap(Bitmap bitmap) {
        String name = null;
        // Photo first: it is parked and the method returns. Name first: the name is taken, the
        // flag is reset and saving happens here.
        if (AppConfig.isCustomFileName()) {
            synchronized (this) {
                if (!isNameApplied) {
                    pendingBitmap = bitmap;
                    return;
                }
                isNameApplied = false;
                name = pendingName;
            }
        }
        saveWorks(bitmap, name);
    }

    /**
     * 自定义文件名对话框的结果，名字为空时用默认文件名
     */
    public void applyNameAndSave(final String name) {
        final Bitmap bitmap;
        synchronized (this) {
            if (pendingBitmap == null) {
                // No photo yet, so the name is parked for processCapturedBitmap to pick up.
                pendingName = name;
                isNameApplied = true;
                return;
            }
            bitmap = pendingBitmap;
            pendingBitmap = null;
        }
        // Saving goes to the shared executor so the heavy work leaves the caller's thread, unlike
        // processCapturedBitmap, which already runs in the background.
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                saveWorks(bitmap, name);
            }
        });
    }

    private void saveWorks(Bitmap bitmap, String name) {
        // The progress view is shown through post because saveWorks runs on a background thread.
        fragment.progressRel.post(new Runnable() {
            @Override
            public void run() {
                fragment.progressRel.setVisibility(View.VISIBLE);
            }
        });
        //照片转正：相机方向 + 手机方向，前置摄像头按自拍镜像设置
        int degree = fragment.angle;
        int rotation = CameraController.getInstance().displayOrientation;
        Matrix matrix = new Matrix();
        // Front camera: with mirroring on, the image is flipped horizontally; with it off, 180 is
        // added instead. E.g. displayOrientation 270 and angle 90 without mirroring give
        // (270+180+90)%360 = 180.
        if (!fragment.isCameraBack()) {
            if (AppConfig.isMirrorImage()) {
                matrix.postScale(-1, 1);
            } else {
                rotation += 180;
            }
        }
        matrix.postRotate((rotation + degree) % 360);
        // filter true smooths the transformed pixels, and the size follows the rotation, e.g.
        // 4000x3000 turned by 90 becomes 3000x4000.
        Bitmap photo = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The turned photo without watermark is saved with an _original suffix, and that path is
        // passed to createWorks.
        String path = BitmapFileUtil.saveBitmap(photo, FileUtil.getSavePath(FileUtil.getOutputName(null) + "_original"));

        //水印层：预览上的水印容器（水印、现场拍照标记），按照片大小缩放后画上
        Bitmap waterMark = fragment.currentWaterMarkView == null ? null : BitmapUtils.getViewBitmap(fragment.watermarkContainRel);
        String resultPath = WatermarkHelper.getInstance().createWorks(-1, path, photo, waterMark, degree, fragment.waterMarkBottomMargin);
        // Renaming happens only when a custom name was given and createWorks returned a path.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(resultPath)) {
            resultPath = rename(resultPath, name);
        }
        fragment.showPicture(resultPath);
    }

    private String rename(String path, String name) {
        String newPath = BitmapFileUtil.renameFile(path, name);
        List<AlbumBean> albums = AlbumDao.getAlbums();
        // Every album row pointing at the old path is repointed to the new one before the media
        // scan is told about the new file.
        if (albums != null) {
            for (AlbumBean albumBean : albums) {
                if (path.equals(albumBean.albumPath)) {
                    AlbumDao.saveOrUpdateAlbum(newPath, albumBean.albumId);
                }
            }
        }
        FileUtil.notifyMediaScan(fragment.getContext(), false, newPath);
        return newPath;
    }
}
