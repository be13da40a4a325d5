/*
 * Manages one shared legacy camera. openCamera sets quality-dependent target sizes, then picks
 * preview and picture sizes that match a 4:3 or 16:9 ratio, sets focus mode, JPEG format and
 * display orientation, and stores the device in the public camera field that the other methods
 * read. It also starts the motion detector singleton, and release stops it; when motion settles,
 * the detector's listener calls autoFocus, and the focus callback clears the focusing flag and
 * disables the detector 500 ms later. takePicture decodes the JPEG on a shared executor while
 * preview restarts on the calling thread. Most camera methods return without effect while camera
 * is null.
 */
package com.android.project.util.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;
import android.widget.RelativeLayout;

import com.android.project.util.AppConfig;
import com.android.project.ui.main.watermark.util.ExecutorHolder;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraController {
    /**
     * Target sizes for the 4:3 (normal) and 16:9 (wide) modes. They are static and rewritten on
     * every openCamera from the quality setting, and only their product width*height is used when
     * choosing sizes.
     */
    private static int normalWidth = 2592;
    private static int normalHeight = 1944;
    private static int wideWidth = 2160;
    private static int wideHeight = 3840;
    /**
     * Created eagerly, so its Handler binds to the looper of the thread that first loads this
     * class; the delayed focus reset runs on that thread.
     */
    private static final CameraController instance = new CameraController();
    public Camera camera;
    /**
     * Set by callers and read only by createPreviewLayoutParams, which divides by viewHeight.
     */
    public int viewWidth, viewHeight;
    public int displayOrientation;
    /**
     * True from a started autoFocus until 500 ms after its callback, so overlapping focus requests
     * are refused.
     */
    private boolean focusing;
    private Handler handler = new Handler();
    private MotionDetector motionDetector;

    private CameraController() {
        motionDetector = MotionDetector.getInstance();
        motionDetector.setListener(new MotionDetector.MotionListener() {
            @Override
            public void onMotion() {
                // Fires after motion settles. Focus starts only if the detector is not already
                // listening and enabled; once focus starts, enabling the detector makes it ignore
                // sensor events until the focus callback disables it.
                if (!motionDetector.isReadyToTrigger() && autoFocus(null)) {
                    motionDetector.enable();
                }
            }
        });
    }

    public static CameraController getInstance() {
        return instance;
    }

    /**
     * Returns the configured camera, or null if any step throws, for example an empty filtered
     * size list. A failure after Camera.open leaves the field holding the partly configured
     * device. aspectRatio 0 means 4:3 and 1 means 16:9; any other value matches no size and ends
     * in null.
     */
    public Camera openCamera(Activity activity, int cameraIndex, int aspectRatio) {
        try {
            if (null != motionDetector) {
                motionDetector.startListening();
            }
            // With at most one camera, the requested index is replaced by 0.
            if (Camera.getNumberOfCameras() <= 1) {
                cameraIndex = 0;
            }
            // Quality 2 derives the targets from screen width. On a 1080 px wide screen, normal
            // becomes 1080x1440 (4*1080/3) and wide becomes 1080x1920 (16*1080/9); any other
            // quality restores the fixed defaults.
            if (AppConfig.getQuality() == 2) {
                normalWidth = ScreenUtil.getScreenWidth();
                normalHeight = 4 * ScreenUtil.getScreenWidth() / 3;
                wideWidth = ScreenUtil.getScreenWidth();
                wideHeight = 16 * ScreenUtil.getScreenWidth() / 9;
            } else {
                normalWidth = 2592;
                normalHeight = 1944;
                wideWidth = 2160;
                wideHeight = 3840;
            }
            camera = Camera.open(cameraIndex);
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraIndex, cameraInfo);
            if (cameraInfo.canDisableShutterSound) {
                camera.enableShutterSound(false);
            }
            Camera.Parameters parameters = camera.getParameters();
            // Auto is set first and then overridden by continuous-picture or continuous-video when
            // supported, so auto remains only as the fallback.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            if (parameters.getSupportedPictureFormats().contains(ImageFormat.JPEG)) {
                parameters.setPictureFormat(ImageFormat.JPEG);
            }
            // Preview always takes the widest matching size. The picture normally takes the
            // area-targeted choice, but one device model takes the widest instead.
            Size previewSize = chooseMaxSize(parameters.getSupportedPreviewSizes(), aspectRatio);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            Size pictureSize;
            if (Build.MODEL.equals("MI 5s Plus")) {
                pictureSize = chooseMaxSize(parameters.getSupportedPictureSizes(), aspectRatio);
            } else {
                pictureSize = chooseSize(parameters.getSupportedPictureSizes(), aspectRatio);
            }
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            // Only stored in displayOrientation for callers; this method does not apply it to the
            // camera.
            displayOrientation = getDisplayOrientation(activity, cameraIndex);
            camera.setParameters(parameters);
            return camera;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Chooses the target area from aspectRatio: 0 gives the normal pair, and any other value the
     * wide pair.
     */
    private Size chooseSize(List<Size> sizes, int aspectRatio) {
        int maxWidth;
        int maxHeight;

        if (aspectRatio == 0) {
            maxWidth = normalWidth;
            maxHeight = normalHeight;
        } else {
            maxWidth = wideWidth;
            maxHeight = wideHeight;
        }
        return chooseBestSize(sizes, maxWidth, maxHeight, aspectRatio);
    }

    /**
     * Keeps sizes whose height/width is 0.75 (within 0.001) or 0.5625 (within 0.002). Of those
     * whose area reaches width*height, it returns the narrowest; if none does, it returns the size
     * whose area is closest. Example: target 2592x1944 = 5038848, candidates 4000x3000 and
     * 3264x2448 (7990272); both qualify and 3264x2448 wins as narrower. An empty filtered list
     * makes get(0) throw.
     */
    private Size chooseBestSize(List<Size> choices, int width, int height, int aspectRatio) {
        ArrayList sizeList = new ArrayList();

        Size optimalSize;
        for (Size choice : choices) {
            double ratio = (double) choice.height / choice.width;
            if (0 == aspectRatio) {
                if (Math.abs(ratio - 0.75D) <= 0.001) {
                    sizeList.add(choice);
                }
            } else if (1 == aspectRatio && Math.abs(ratio - 0.5625D) <= 0.002) {
                sizeList.add(choice);
            }
        }
        // The sort seeds optimalSize, but the first loop pass always replaces it, since any area
        // difference is below Integer.MAX_VALUE.
        Collections.sort(sizeList, new SizeComparator());
        optimalSize = (Size) sizeList.get(0);
        ArrayList<Size> bigEnough = new ArrayList<Size>();
        int minAreaDiff = Integer.MAX_VALUE;

        Size currentSize;
        for (int i = 0; i < sizeList.size(); i++) {
            Size option = (Size) sizeList.get(i);
            // Strict less-than keeps the earlier, narrower size when two areas are equally close.
            if (Math.abs(option.width * option.height - width * height) < minAreaDiff) {
                minAreaDiff = Math.abs(option.width * option.height - width * height);
                optimalSize = option;
            }

            if (option.width * option.height >= width * height) {
                bigEnough.add(option);
            }
        }
        if (bigEnough.size() > 0) {
            Collections.sort(bigEnough, new SizeComparator());
            currentSize = bigEnough.get(0);
        } else {
            currentSize = optimalSize;
        }


        return currentSize;
    }

    /**
     * Applies the same ratio filter and returns the widest match; an empty filtered list makes
     * Collections.max throw NoSuchElementException.
     */
    private Size chooseMaxSize(List<Size> sizes, int aspectRatio) {
        ArrayList<Size> sizeList = new ArrayList<Size>();

        for (int iterator = 0; iterator < sizes.size(); iterator++) {
            double ratio = 0d;
            ratio = (double) sizes.get(iterator).height / sizes.get(iterator).width;
            if (0 == aspectRatio) {
                if (Math.abs(ratio - 0.75D) <= 0.001) {
                    sizeList.add(sizes.get(iterator));
                }
            } else if (1 == aspectRatio) {
                if (Math.abs(ratio - 0.5625D) <= 0.002) {
                    sizeList.add(sizes.get(iterator));
                }
            }
        }
        return Collections.max(sizeList, new SizeComparator());
    }

    /**
     * On a portrait screen, width is the screen width and height is width*viewWidth/viewHeight;
     * view 1440x1080 on a 1080-wide screen gives 1080x1440. On a landscape or square screen,
     * height is the screen height and width is height divided by the ratio.
     */
    public RelativeLayout.LayoutParams createPreviewLayoutParams() {
        float ratio = viewWidth * 1.0f / viewHeight;
        int newHeight = (int) (ScreenUtil.getScreenWidth() * ratio);
        int newWidth = ScreenUtil.getScreenWidth();
        if(ScreenUtil.getScreenWidth() >= ScreenUtil.getScreenHeight()){
            newHeight = ScreenUtil.getScreenHeight();
            newWidth = (int) (newHeight / ratio);
        }
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(newWidth, newHeight);
        para.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return para;
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        if (null != camera) {
            try {
                if (null != camera) {
                    camera.setPreviewCallback(callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs both an open camera and a surface. The texture must be bound before startPreview, and
     * failures are printed rather than rethrown.
     */
    public void startPreview(SurfaceTexture surface) {
        if (null != camera && null != surface) {
            try {
                camera.setPreviewTexture(surface);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops the motion detector even when no camera is open. The preview callback is cleared
     * before stopping and releasing so no frame arrives at a released camera.
     */
    public void release() {
        if (null != motionDetector) {
            motionDetector.stopListening();
        }
        if (null != camera) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            // Without this, a focus pending at release would leave every later autoFocus refused.
            focusing = false;//对焦中释放的相机不再回调
        }
    }

    /**
     * Front camera result is mirrored: sensor 270 at rotation 90 gives (270+90)%360=0, then
     * (360-0)%360=0. Back camera: sensor 90 at rotation 90 gives (90-90+360)%360=0, and at
     * rotation 0 gives 90.
     */
    public int getDisplayOrientation(Activity activity, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degree = 0;
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degree) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degree + 360) % 360;
        }
        return result;
    }

    /**
     * Same steps as reopen: the old camera is released before opening, since the device can be
     * held by only one open instance.
     */
    public void restart(Activity activity, int cameraIndex, int aspectRatio) {
        release();
        openCamera(activity, cameraIndex, aspectRatio);
    }

    public void reopen(Activity activity, int cameraIndex, int aspectRatio) {
        release();
        openCamera(activity, cameraIndex, aspectRatio);
    }

    public void takePicture(BitmapCallback callback) {
        if (null != camera) {
            // Passes only the JPEG callback; no shutter or raw callback is supplied.
            camera.takePicture(null, null, (byte[] data, Camera camera) -> {
                onPictureTaken(callback, data, camera);
            });
        }
    }

    /**
     * The camera stops preview after a capture, so preview restarts here right away while decoding
     * runs on the shared executor.
     */
    private static void onPictureTaken(BitmapCallback callback, byte[] data, Camera camera) {
        Runnable decodeTask = () -> {
            decodeAndDeliver(data, callback);
        };
        ExecutorHolder.getInstance().getExecutor().execute(decodeTask);
        try {
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the decoded image into a mutable ARGB_8888 bitmap so the receiver can draw on it. The
     * callback runs on the executor thread. If decoding fails, decodeByteArray returns null and
     * copy throws inside the task.
     */
    private static void decodeAndDeliver(byte[] data, BitmapCallback callback) {
        final Bitmap src = BitmapFactory.decodeByteArray(data, 0, data.length);
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        if (null != callback) {
            callback.onBitmapReady(result);
        }
    }

    /**
     * Torch keeps the flash lit continuously. Like the two setters below, it silently swallows any
     * exception, such as an unsupported mode.
     */
    public void turnOnTorch() {
        try {
            if (camera == null) {
                return;
            }
            Camera.Parameters parameter = camera.getParameters();
            if (parameter == null) {
                return;
            }
            parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameter);
        } catch (Exception e) {

        }
    }

    /**
     * Flash fires only during capture.
     */
    public void setFlashOn() {
        try {
            if (camera == null) {
                return;
            }
            Camera.Parameters parameter = camera.getParameters();
            if (parameter == null) {
                return;
            }
            parameter.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            camera.setParameters(parameter);
        } catch (Exception e) {

        }
    }

    public void setFlashOff() {
        try {
            if (camera == null) {
                return;
            }
            Camera.Parameters parameter = camera.getParameters();
            if (parameter == null) {
                return;
            }
            parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameter);
        } catch (Exception e) {

        }
    }

    /**
     * Returns true only when a focus run was started. It refuses while another run is pending,
     * with no camera, or when the stored camera index is not 0. With a target, it sets metering
     * and focus areas; it then switches to auto mode, which replaces openCamera's continuous mode
     * until the next open.
     */
    public boolean autoFocus(FocusArea target) {
        if (focusing) { // 自动聚焦中
            return false;
        }
        // The index is stored as a long and narrowed to int.
        int cameraIndex = (int) PreferenceUtil.getInstance().getLong("key_camera_index", 0L);
        if (null != camera && cameraIndex == 0) {
            focusing = true;
            try {
                // Cancels any running focus before its parameters are replaced.
                camera.cancelAutoFocus();
                Camera.Parameters parameters = camera.getParameters();
                if (null != target) {
                    Rect focusRect = target.getFocusRect();
                    Rect meteringRect = target.getMeteringRect();
                    if (parameters.getMaxNumMeteringAreas() > 0) {
                        List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
                        int num = parameters.getMaxNumMeteringAreas();
                        // Every allowed metering slot gets the same rectangle at weight 1000; a
                        // maximum of 2 gives two identical areas.
                        for (int i = 0; i < num; i++) {
                            meteringAreas.add(new Camera.Area(meteringRect, 1000));
                        }
                        parameters.setMeteringAreas(meteringAreas);
                    }

                    if (parameters.getMaxNumFocusAreas() > 0) {
                        List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                        focusAreas.add(new Camera.Area(focusRect, 1000));
                        parameters.setFocusAreas(focusAreas);
                    }
                }
                if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }

                camera.setParameters(parameters);
                camera.autoFocus(autoFocusCallback);
                return true;
            } catch (Exception t) {
                // Cleared so a failed start does not block later requests.
                focusing = false;
                return false;
            }
        }
        return false;
    }

    /**
     * Ignores success. After 500 ms on the handler thread, it clears focusing and disables the
     * detector so motion can trigger the next focus; requests within that delay are refused.
     */
    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusing = false;
                    if (null != motionDetector) {
                        motionDetector.disable();
                    }
                }
            }, 500);
        }
    };

    public interface BitmapCallback {
        void onBitmapReady(Bitmap b);
    }

    /**
     * Orders by width only, so sizes with equal width compare equal whatever their height.
     */
    public class SizeComparator implements Comparator<Size> {
        @Override
        public int compare(Size lhs, Size rhs) {
            return compareSizes(lhs, rhs);
        }

        public int compareSizes(Size lhs, Size rhs) {
            if (lhs.width == rhs.width) {
                return 0;
            } else if (lhs.width > rhs.width) {
                return 1;
            } else {
                return -1;
            }

        }
    }
}
