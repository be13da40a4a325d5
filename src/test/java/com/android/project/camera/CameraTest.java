/*
 * Robolectric tests that drive MainActivity through real view clicks, key, touch and sensor
 * events, then check views, shadow camera state, preferences, the album DAO and saved files. setUp
 * registers a back camera (id 0, orientation 90) and a front camera (id 1, orientation 270), adds
 * an accelerometer and removes the active network. Each test calls start() for a fresh activity,
 * and tearDown destroys whatever is still alive. Photos come from PictureCamera, which answers
 * takePicture with a fixed 640x480 JPEG, so saving runs through the app's own JPEG callback.
 * awaitShot then polls until the background save has published a new last-image path and hidden
 * its progress overlay.
 */
package com.android.project.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.database.dao.AlbumDao;
import com.android.project.db.bean.AlbumBean;
import com.android.project.ui.main.CameraFragment;
import com.android.project.ui.main.MainActivity;
import com.android.project.ui.main.location.LocationFragment;
import com.android.project.ui.main.watermark.BuildEditFragment;
import com.android.project.ui.main.watermark.CommonEditFragment;
import com.android.project.ui.main.watermark.DialogEditFragment;
import com.android.project.ui.main.watermark.PoliceEditFragment;
import com.android.project.ui.main.watermark.SwitchProjectFragment;
import com.android.project.ui.main.watermark.WaterMarkFragment;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.util.AppConfig;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.camera.CameraController;
import com.android.project.util.camera.MyGlSurfaceView;
import com.android.project.util.file.FileUtil;
import com.android.project.view.RecordButtonView1;
import com.otaliastudios.cameraview.CameraView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * 主页与相机（C1-C10）：从启动页打开，点真实的按钮；相机由 Robolectric 的影子相机代替，
 * 拍照时它把一张 640x480 的 JPEG 交给相机自己的回调。
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.PictureCamera.class)
public class CameraTest {

    /** 影子相机：拍照时把 JPEG 交给 jpeg 回调 */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * The Camera this shadow belongs to; it is handed back to the callback, so the app
         * receives the same object it called takePicture on.
         */
        @RealObject
        Camera camera;

        /**
         * Replaces Camera.takePicture: the shutter and raw callbacks are ignored, and the jpeg
         * callback runs synchronously on the calling thread with the shared JPEG bytes.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(JPEG, camera);
        }
    }

    /**
     * Landscape 640x480, so a portrait shot turned by the back camera's 90 degrees is saved as
     * 480x640, and a landscape shot stays 640x480.
     */
    private static final byte[] JPEG = jpeg(640, 480);
    /**
     * The controller of the live activity; start() replaces it and tearDown finishes the last one.
     */
    private ActivityController<MainActivity> controller;

    /**
     * Encodes an all-black RGB image with ImageIO on the JVM, not with Android's Bitmap, and
     * rethrows any failure unchecked so it can run in a static initializer.
     */
    private static byte[] jpeg(int width, int height) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Before
    public void setUp() {
        // Each test starts from setUp's shadow camera list, sensor and network state before the
        // activity is built.
        Context app = RuntimeEnvironment.getApplication();
        //不联网：启动时的版本检查不发请求
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Camera id 0 is the back camera at 90 degrees; launch opens it, and the focus-area
        // mapping in tapOnThePreviewFocusesTheCameraThere depends on this rotation.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        // Camera id 1 is the front camera, the one the switch button opens.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        // Without a registered accelerometer, getDefaultSensor in the orientation test would find
        // none to send events to.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        CameraFragment.ratio = 0;//进程内的静态值，每个测试如同新进程
    }

    @After
    public void tearDown() {
        // Skips the teardown when no test started an activity, or when it is already destroyed, so
        // the lifecycle is not driven backwards.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Destroys the previous activity first, so only one MainActivity uses the CameraController
     * singleton at a time; setup() then runs create, start and resume.
     */
    private MainActivity start() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(600);//上次的水印在500ms后加载
        return controller.get();
    }

    /**
     * Advances the paused main looper's clock by millis and runs every task due by then; idle(0)
     * runs only tasks already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** ButterKnife 的点击去抖：每次点击后让主线程跑完 */
    private static void click(MainActivity activity, int id) {
        // performClick returns true only when a click listener handled it, so a view with no
        // handler fails here instead of later.
        assertTrue(activity.findViewById(id).performClick());
        idle(0);
    }

    /** 等后台线程保存完这张照片（保存中的遮罩消失），返回它的路径 */
    private static String awaitShot(MainActivity activity, String lastPath) throws InterruptedException {
        View progress = activity.findViewById(R.id.fragment_camera_progressRel);
        for (int i = 0; i < 200; i++) {
            idle(0);
            String path = PreferenceUtil.getInstance().getString(CameraFragment.KEY_LASTIMG);
            // Both conditions are required: the path can change before the overlay hides, and an
            // already-hidden overlay says nothing about a new save.
            if (path != null && !path.equals(lastPath) && progress.getVisibility() == View.GONE) {
                return path;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no picture saved");
    }

    /**
     * The tests rely on index 0 being the most recent entry, as the two-shot and video checks
     * show.
     */
    private static String albumPath(int index) {
        List<AlbumBean> albums = AlbumDao.getAlbums();
        return albums.get(index).albumPath;
    }

    /**
     * Counts the kept originals by their "_original.jpg" suffix; the work directory must exist,
     * since listFiles would otherwise yield null.
     */
    private static int originals() {
        int count = 0;
        for (File file : new File(FileUtil.getWorkPath()).listFiles()) {
            count += file.getName().endsWith("_original.jpg") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void launcherHostsEveryPanelAndAsksPrivacyOnce() {
        MainActivity activity = start();
        // Paired by index with panels below: container i must hold an instance of panels[i], and
        // that fragment must have a view.
        int[] containers = {R.id.activity_main_waterMarkContainer, R.id.activity_main_locationContainer,
                R.id.activity_main_buildEditContainer, R.id.activity_main_policeEditContainer,
                R.id.activity_main_commonEditContainer, R.id.activity_main_dialogEditContainer,
                R.id.activity_main_switchPeojectContainer, R.id.activity_main_container};
        Class<?>[] panels = {WaterMarkFragment.class, LocationFragment.class, BuildEditFragment.class,
                PoliceEditFragment.class, CommonEditFragment.class, DialogEditFragment.class,
                SwitchProjectFragment.class, CameraFragment.class};
        for (int i = 0; i < containers.length; i++) {
            androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentById(containers[i]);
            assertTrue(panels[i].isInstance(fragment));
            assertNotNull(fragment.getView());
        }
        //相机预览：GL画面已放入，后置摄像头已打开
        View preview = ((ViewGroup) activity.findViewById(R.id.fragment_camera_cameraContainRel)).getChildAt(0);
        assertTrue(preview instanceof MyGlSurfaceView);
        assertNotNull(CameraController.getInstance().camera);
        // Id 0 is the back camera registered in setUp.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        //首次启动：隐私弹层；不同意 -> 确认框，返回则弹层再现
        View privacy = activity.findViewById(R.id.activity_main_privacy);
        assertEquals(View.VISIBLE, privacy.getVisibility());
        // Cancelling hides the layer and raises a confirm dialog; its negative button brings the
        // layer back.
        click(activity, R.id.view_privacy_cancleBtn);
        assertEquals(View.GONE, privacy.getVisibility());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(View.VISIBLE, privacy.getVisibility());
        //同意后记住，再启动不再出现
        click(activity, R.id.view_privacy_sureBtn);
        assertEquals(View.GONE, privacy.getVisibility());
        // A fresh activity reads the stored consent, so the layer stays hidden.
        activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.activity_main_privacy).getVisibility());
    }

    @Test
    public void privacyRefusedTwiceClosesTheApp() {
        MainActivity activity = start();
        click(activity, R.id.view_privacy_cancleBtn);
        // The positive button of the refusal dialog finishes the activity, and no consent is
        // stored under "key_privacy".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
        assertNull(PreferenceUtil.getInstance().getString("key_privacy"));
    }

    @Test
    public void shutterSavesWatermarkedPhotoInAlbumKeepingOriginalOnlyWhenSet() throws Exception {
        MainActivity activity = start();
        ViewGroup frame = activity.findViewById(R.id.fragment_camera_frame);
        assertTrue(frame.getChildAt(0) instanceof BaseWaterMarkView);//上次的水印（默认第一个）在预览上
        // Taken as a baseline so the checks compare counts instead of assuming an empty work
        // directory.
        int originals = originals();
        click(activity, R.id.item_camera_bottom_recordButton);
        String path = awaitShot(activity, null);
        //竖拍：相机横向的640x480转成480x640
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(480, saved.getWidth());
        assertEquals(640, saved.getHeight());
        // The new photo is recorded as the newest album entry.
        assertEquals(path, albumPath(0));
        // With the default setting, no "_original.jpg" copy is kept.
        assertEquals(originals, originals());

        //打开“保存原图”，用音量键拍
        AppConfig.setSaveOriginPicture(true);
        // Volume-down through onKeyDown is a second shutter path, with the same save flow as the
        // button.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // The first path is passed so the wait ends only on the second photo.
        String second = awaitShot(activity, path);
        assertEquals(originals + 1, originals());
        assertEquals(second, albumPath(0));
        // The earlier photo moves to index 1 behind the new one.
        assertEquals(path, albumPath(1));
        assertTrue(new File(second).exists());
    }

    @Test
    public void customFileNameNamesThePhotoAndRefusesAnEmptyName() throws Exception {
        // Set before start so the shutter asks for a name in a dialog before saving.
        AppConfig.setCustomFileName(true);
        MainActivity activity = start();
        click(activity, R.id.item_camera_bottom_recordButton);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("工地A");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        String path = awaitShot(activity, null);
        // The typed name plus ".jpg" becomes the file name.
        assertEquals("工地A.jpg", new File(path).getName());
        assertTrue(new File(path).exists());
        assertEquals(path, albumPath(0));

        //空名字：提示，用默认文件名保存
        click(activity, R.id.item_camera_bottom_recordButton);
        // Confirming with the field left empty shows a toast, and the photo is still saved under a
        // default name.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("文件名不能为空", ShadowToast.getTextOfLatestToast());
        String second = awaitShot(activity, path);
        assertNotEquals("工地A.jpg", new File(second).getName());
        assertTrue(new File(second).exists());
    }

    @Test
    public void delayCyclesAndDelaysTheShot() throws Exception {
        MainActivity activity = start();
        // Each click advances the cycle 3 s, 5 s, 10 s, off; the click after "off" wraps back to 3
        // s.
        String[] toasts = {"延时3秒拍照", "延时5秒拍照", "延时10秒拍照", "延时拍照已关闭"};
        for (String toast : toasts) {
            click(activity, R.id.item_camera_top_delayTakeRel);
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
        click(activity, R.id.item_camera_top_delayTakeRel);//3秒
        click(activity, R.id.item_camera_bottom_recordButton);
        TextView delayText = activity.findViewById(R.id.fragment_camera_delayText);
        assertEquals(View.VISIBLE, delayText.getVisibility());
        // 1.5 s into a 3 s countdown the text reads "2", and no photo has been saved yet.
        idle(1500);
        assertEquals("2", delayText.getText().toString());
        assertNull(PreferenceUtil.getInstance().getString(CameraFragment.KEY_LASTIMG));
        // This brings the total to 3.5 s, past the 3 s delay, so the shot is taken and the
        // countdown text is hidden.
        idle(2000);
        assertNotNull(awaitShot(activity, null));
        assertEquals(View.GONE, delayText.getVisibility());
    }

    @Test
    public void flashCyclesOffOnTorchAndHidesForTheFrontCamera() {
        MainActivity activity = start();
        String[] toasts = {"已打开闪光灯", "已打开手电筒", "已关闭闪光灯"};
        // Expected camera flash mode after each click, index-matched to the toasts: on, torch,
        // off.
        String[] modes = {Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_OFF};
        for (int i = 0; i < toasts.length; i++) {
            click(activity, R.id.item_camera_top_flashRel);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertEquals(modes[i], CameraController.getInstance().camera.getParameters().getFlashMode());
        }
        // The front camera has no flash control, so its button is hidden.
        click(activity, R.id.item_camera_top_CameraSwitchRel);
        assertEquals(View.GONE, activity.findViewById(R.id.item_camera_top_flashRel).getVisibility());
    }

    @Test
    public void cameraAndRatioSwitchAreRemembered() {
        MainActivity activity = start();
        // The switch reopens the camera with id 1, the front one.
        click(activity, R.id.item_camera_top_CameraSwitchRel);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        click(activity, R.id.item_camera_top_ratioRel);
        View surface = activity.findViewById(R.id.fragment_camera_surfaceviewRel);
        int width = surface.getLayoutParams().width;
        // 9:16 sets height = width / 0.5625, truncated; for example, a width of 1080 gives 1920.
        assertEquals((int) (width / 0.5625D), surface.getLayoutParams().height);

        //再启动：前置摄像头、9:16
        CameraFragment.ratio = 0;
        activity = start();
        // Camera choice and ratio 1 (9:16) both survive the restart, and the front camera again
        // hides the flash button.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(1, CameraFragment.ratio);
        surface = activity.findViewById(R.id.fragment_camera_surfaceviewRel);
        assertEquals((int) (width / 0.5625D), surface.getLayoutParams().height);
        assertEquals(View.GONE, activity.findViewById(R.id.item_camera_top_flashRel).getVisibility());

        //9:16 比屏幕高，容器上移；回到 3:4 时复原
        ViewGroup.MarginLayoutParams container = (ViewGroup.MarginLayoutParams)
                activity.findViewById(R.id.fragment_camera_cameraContainRel).getLayoutParams();
        assertTrue(container.bottomMargin < 0);
        click(activity, R.id.item_camera_top_ratioRel);
        assertEquals(0, container.bottomMargin);
    }

    @Test
    public void backClosesThePoliceEditorFirst() {
        // Stored watermark choice read at launch; with this type and position, the watermark that
        // start() places on the preview is one whose tap opens the police editor.
        PreferenceUtil.getInstance().putInt("key_watermark_itemtype", 1);
        PreferenceUtil.getInstance().putInt("key_watermark_position", 4);
        MainActivity activity = start();
        click(activity, R.id.fragment_camera_frame);//点预览上的水印：打开警务编辑
        View police = activity.findViewById(R.id.activity_main_policeEditContainer);
        assertEquals(View.VISIBLE, police.getVisibility());
        // true means MainActivity consumed Back to close the open editor instead of handing it on.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, police.getVisibility());
    }

    @Test
    public void orientationTurnsTheWatermarkAndThePhoto() throws Exception {
        MainActivity activity = start();
        View frame = activity.findViewById(R.id.fragment_camera_frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        //手机向右横放（左侧朝上）：重力沿 -x
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{-9.8f, 0f, 0f}).setTimestamp(1L).build(), accelerometer);
        // Gravity along -x turns the watermark frame to 270 degrees.
        assertEquals(270f, frame.getRotation(), 0f);

        click(activity, R.id.item_camera_bottom_recordButton);
        // The landscape shot keeps the camera's 640x480 and is not turned to portrait.
        Bitmap saved = BitmapFactory.decodeFile(awaitShot(activity, null));
        assertEquals(640, saved.getWidth());
        assertEquals(480, saved.getHeight());
    }

    @Test
    public void videoTabShutterStartsAndStopsRecordingIntoTheAlbum() {
        // Granted before start, which this test needs for the video tab.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = start();
        RecyclerView titles = activity.findViewById(R.id.item_camera_bottom_recycle);
        // Adapter position 1 is the video tab.
        assertTrue(titles.findViewHolderForAdapterPosition(1).itemView.performClick());//“视频”
        idle(0);
        ViewGroup container = activity.findViewById(R.id.fragment_camera_cameraContainRel);
        assertTrue(container.getChildAt(0) instanceof CameraView);
        assertNull(CameraController.getInstance().camera);//拍照相机已关

        click(activity, R.id.item_camera_bottom_recordButton);//开始录像：计时，隐藏其他按钮
        idle(2500);//读秒后才能停止
        // The timer shows whole seconds, so 2.5 s of looper time reads "00:00:02".
        assertEquals("00:00:02", ((TextView) activity.findViewById(R.id.item_camera_bottom_videoTimeText)).getText().toString());
        // While recording, the tab list is hidden along with the other controls.
        assertEquals(View.GONE, titles.getVisibility());
        click(activity, R.id.item_camera_bottom_recordButton);//停止
        assertEquals(View.GONE, activity.findViewById(R.id.item_camera_bottom_videoTimeRel).getVisibility());

        //相册记下视频（type 1）并通知媒体库；Robolectric 里 CameraView 打不开相机，录像器不写文件
        AlbumBean video = AlbumDao.getAlbums().get(0);
        assertEquals(1, video.type);
        assertTrue(video.albumPath.startsWith(FileUtil.getVideoOutputDir()) && video.albumPath.endsWith(".mp4"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.albumPath));
        assertTrue(ShadowMediaScannerConnection.getSavedMimeTypes().contains("video/mp4"));
        assertEquals(video.albumPath, PreferenceUtil.getInstance().getString(CameraFragment.KEY_LASTIMG));

        //录像中离开：视频同样存入相册，回来时按钮复原
        click(activity, R.id.item_camera_bottom_recordButton);
        idle(2500);
        controller.pause().resume();
        idle(0);
        assertEquals(2, AlbumDao.getAlbums().size());
        assertEquals(1, AlbumDao.getAlbums().get(0).type);
        assertEquals(View.VISIBLE, titles.getVisibility());
    }

    @Test
    public void tapOnThePreviewFocusesTheCameraThere() {
        MainActivity activity = start();
        controller.pause().resume();//对焦中离开再回来：重开相机后仍能对焦
        Camera camera = CameraController.getInstance().camera;
        // Completes the center focus begun when the camera opened, so the tap below can request a
        // new one.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);//打开时的中心对焦完成
        idle(500);
        View preview = ((ViewGroup) activity.findViewById(R.id.fragment_camera_cameraContainRel)).getChildAt(0);
        // A tap at one quarter of the width and height of the preview.
        float x = preview.getWidth() / 4f, y = preview.getHeight() / 4f;//预览左上四分之一处
        // Only ACTION_UP is dispatched; the preview's handler returns true for it and requests
        // focus.
        assertTrue(preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0)));
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        //后置相机转了90度：预览左上是驱动坐标的左下(-1000,1000)
        assertEquals(new Rect(-600, 400, -400, 600), camera.getParameters().getFocusAreas().get(0).rect);
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, camera.getParameters().getFocusMode());
        View focusView = activity.findViewById(R.id.fragment_camera_focusView);
        assertEquals(View.VISIBLE, focusView.getVisibility());
        // The focus indicator is centered on the touched pixel.
        assertEquals((int) x, focusView.getLeft() + focusView.getWidth() / 2);
        assertEquals((int) y, focusView.getTop() + focusView.getHeight() / 2);
    }

    @Test
    public void secondTapDuringTheRecordCountdownStartsOnce() {
        // A standalone button with no activity; tapMode false and a 3 s countdown.
        RecordButtonView1 button = new RecordButtonView1(RuntimeEnvironment.getApplication());
        button.tapMode = false;
        button.setCountDownTime(3);
        final int[] clicks = {0};
        button.setRecordStateLinstener(new RecordButtonView1.RecordStateListener() {
            @Override public void onStart() {}
            @Override public void onCountdown(int countDown) {}
            @Override public void onStop() {}
            @Override public void onClick2() { clicks[0]++; }
        });
        button.performClick();
        idle(1000);
        // The second click lands 1 s into the countdown; after 10 s more, onClick2 must have fired
        // only once.
        button.performClick();
        idle(10000);
        assertEquals(1, clicks[0]);
    }
}
