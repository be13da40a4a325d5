/*
 * Runs the main capture screen and swaps between two camera back ends. In photo mode it builds an
 * OpenGL view with this fragment as renderer, which feeds a SurfaceTexture to the CameraController
 * singleton. In video mode it inflates a CameraView that records through the shared
 * CameraCaptureListener. The chosen mode (takeBtnIndex), ratio, cameraId, flashType and angle are
 * fields read by the open, resume, switch and watermark methods, so a mode change closes one back
 * end before opening the other and then rebuilds the bottom bar, watermark rotation and flash.
 * Shutter presses pass through clickCameraBtn, which holds a click lock, may count down, and then
 * takes a photo or starts or stops a recording; showPicture later refreshes the album thumbnail
 * and releases the lock.
 */
package com.android.project.ui.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.database.dao.AlbumDao;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.gallery.SelectTitleAdapter;
import com.android.project.ui.main.camera.CameraCaptureListener;
import com.android.project.ui.main.view.MyFrameLayout;
import com.android.project.ui.main.watermark.util.WatermarkTypeRules;
import com.android.project.ui.main.watermark.util.WaterMarkViewFactory;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.ui.photo.OnSitePhotoUtil;
import com.android.project.ui.preview.PreviewActivity;
import com.android.project.util.AppConfig;
import com.android.project.util.ConfirmDialogUtil;
import com.android.project.util.DensityUtil;
import com.android.project.util.DeviceInfo;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ScreenUtil;
import com.android.project.util.TimeUtil;
import com.android.project.util.ToastUtil;
import com.android.project.util.file.BitmapFileUtil;
import com.android.project.util.file.FileUtil;
import com.android.project.util.camera.CameraController;
import com.android.project.util.camera.CameraPrefs;
import com.android.project.util.camera.CameraTextureMatrix;
import com.android.project.util.camera.MyGlSurfaceView;
import com.android.project.util.camera.ShapeRenderer;
import com.android.project.util.camera.ShutterSoundPlayer;
import com.android.project.view.FocusView;
import com.bumptech.glide.Glide;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The same instance acts as GL renderer, SurfaceTexture frame listener and camera preview
 * callback. The frame and preview callbacks have empty bodies, and frames are still drawn because
 * the GL view renders continuously.
 */
public class CameraFragment extends BaseFragment implements SurfaceTexture.OnFrameAvailableListener, Camera.PreviewCallback, GLSurfaceView.Renderer {
    public static final String TAG = "CameraFragment";
    /**
     * Ratio is stored as a long with putLong and read back as a long in initData.
     */
    public final static String KEY_CAMERA_RATIO = "key_camera_ratio";
    public final static String KEY_CAMERA_INDEX = "key_camera_index";//默认摄像头
    /**
     * Marker key: the edit red dot stays visible only while this preference is empty, and opening
     * the edit panel writes it.
     */
    public final static String KEY_SHOW_EDITREDIMG = "key_show_editredimg";
    public final static String KEY_LASTIMG = "key_lastimg";
    /**
     * Marker key: the watermark tip shows only while this is empty, and showWaterTips writes it
     * the first time it shows the tip.
     */
    public final static String KEY_WHATEMARK_TIPS = "key_whatemark_tips";
    /**
     * Milliseconds the capture cover stays up: 800 for 9:16, and 400 (next constant) for 3:4.
     * clickTakeBtn picks one into ratioDelayTime.
     */
    private final static int ratio916 = 800;
    private final static int ratio34 = 400;
    @BindView(R.id.testImg)
    ImageView testImg;
    /**
     * Device orientation in degrees, set through setOrientation. Overlays rotate by 360 minus this
     * value, so 90 gives 270 and 0 gives 360.
     */
    public int angle;
    @BindView(R.id.fragment_camera_focusView)
    FocusView focusView;
    @BindView(R.id.fragment_camera_xianchangpaizhaoImg)
    public ImageView xianchangpaizhaoImg;//现场拍照标记

    /**
     * Looked up inside the inflated CameraView in openVideo and nulled in closeVideo, so it is
     * null in photo mode.
     */
    public ImageView videoXCPZImg;//现场拍照标记给视频用

    @BindView(R.id.fragment_camera_frame)
    MyFrameLayout mFrameLayout;

    private boolean isVisibleFrame = true;//是否显示水印

    /**
     * The three logo views live in the video layout and are non-null only between openVideo and
     * closeVideo. Which one is made visible depends on the overlay angle.
     */
    private ImageView videoLogo;//水印LOGO

    private ImageView videoLogo90;//水印LOGO

    private ImageView videoLogo270;//水印LOGO

    @BindView(R.id.item_camera_bottom_recycle)
    RecyclerView titleRecyclerView;

    @BindView(R.id.item_camera_bottom_leftLinear)
    LinearLayout leftLinear;
    @BindView(R.id.item_camera_bottom_rightinear)
    LinearLayout rightLinear;

    @BindView(R.id.item_camera_bottom_recordButton)
    Button recordButton;//相机拍照按钮

    @BindView(R.id.item_camera_bottom_album)
    ImageView album;

    @BindView(R.id.fragment_camera_switchProjectBtn)
    Button switchProjectBtn;//项目切换

    @BindView(R.id.item_camera_bottom_videoTimeRel)
    RelativeLayout videoTimeRel;//视频计时view
    @BindView(R.id.item_camera_bottom_videoTimeText)
    TextView videoTimeText;

    /**
     * Video watermark container inside the CameraView. It follows mFrameLayout's drag through the
     * move listener set in initView.
     */
    private MyFrameLayout videoMyFrameLayout;//录像水印layout

    @BindView(R.id.item_camera_bottom_edit_redImg)
    ImageView redImg;
    /**
     * 0 shoots at once. 2 waits 5 s, 3 waits 10 s, and any other non-zero value waits 3 s (see
     * delayTakeBtn). Video mode ignores it.
     */
    public int delayTakeType;

    @BindView(R.id.fragment_camera_delayText)
    TextView delayText;//延时拍摄提示文本
    @BindView(R.id.fragment_camera_coverRel)
    RelativeLayout coverRel;
    @BindView(R.id.fragment_camera_progressRel)
    public RelativeLayout progressRel;

    @BindView(R.id.fragment_camera_cameraContainRel)
    RelativeLayout cameraContainRel;//相机预览、视频和水印容器

    @BindView(R.id.fragment_camera_surfaceviewRel)
    RelativeLayout mSufaceViewRel;//相机预览容器

    @BindView(R.id.fragment_camera_watermarkContainRel)
    public RelativeLayout watermarkContainRel;//水印容器

    @BindView(R.id.item_camera_bottomEmptyView)
    View bottomEmptyView;

    @BindView(R.id.fragment_camera_tipsText)
    TextView tipsText;

    /**
     * Mode from the title list: 1 is video, and any other value takes the photo path in
     * openCamera, clickTakeBtn and initBottomView.
     */
    private int takeBtnIndex;//0拍照
    /**
     * Static, so the value outlives a single fragment instance. 0 means 3:4; notifyRatio and
     * switchRatio treat any other value as 9:16.
     */
    public static int ratio;//0:3*4,1：9*16
    /**
     * Photo overlay view. Null means no watermark, and setFrameAngle then hides mFrameLayout.
     */
    public BaseWaterMarkView currentWaterMarkView;
    /**
     * A second instance of the same watermark for the video frame, because one Android view cannot
     * have two parents.
     */
    public BaseWaterMarkView currentVideoWaterMarkView;
    /**
     * Set by notifyRatio to the negative overflow of the preview below the screen bottom, or 0 if
     * there is none.
     */
    public int waterMarkBottomMargin;
    private float waterMarkScale = 1f;
    private int currentItemType;
    private int currentPosition;
    /**
     * Cleared when the shutter is pressed. It is set again by showPicture, by onResume, or by
     * timeRunnable once a recording is past one second; while it is false, clickCameraBtn drops
     * presses.
     */
    public boolean isEnableClick = true;//防止连续触发回调
    /**
     * Seconds shown on the recording timer. initVideoTime(true) puts it back to 0.
     */
    private int secondTime;
    public boolean isRecordIng;
    private CameraTextureMatrix mCameraMatrix;
    private ShapeRenderer mPointsMatrix;
    private MyGlSurfaceView myGlSurfaceView;
    /**
     * Created on the GL thread in onSurfaceCreated and passed to the controller by cameraPreview.
     * It is null until that happens.
     */
    private SurfaceTexture mSurface;
    /**
     * Shared by both paths: it records and stops video, and it also receives the photo bitmap and
     * the file-name choice.
     */
    private CameraCaptureListener captureListener;
    /**
     * Non-null only in video mode. onResume, onPause, initFlash, switchRatio and cameraSwitch test
     * it first and fall back to myGlSurfaceView.
     */
    private CameraView cameraView;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    @Override
    protected void initViewsAndEvents() {
        initView();
    }


    /**
     * Posts itself every second on mHandler while isRecordIng is true. Each run shows secondTime
     * and then increments it. Trace: the runs show 0, then 1, and the third run sees secondTime 2
     * > 1 and unlocks the shutter, so a recording can be stopped only after about two seconds.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (secondTime > 1) {
                isEnableClick = true;//读秒代表拍摄开始
            }
            if (videoTimeText != null) {
                videoTimeText.setText(TimeUtil.formatSeconds(secondTime));
                secondTime++;
            }
            // initVideoTime(true) clears isRecordIng and removes pending callbacks, which ends
            // this loop.
            if (isRecordIng) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_camera;
    }


    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {

    }


    /**
     * captureListener must exist before openCamera, because openVideo binds the CameraView to it
     * and registers it as camera listener.
     */
    private void initView() {
        captureListener = new CameraCaptureListener(this);
        delayText.setVisibility(View.GONE);
        // The red dot shows until the edit panel has been opened once and its key stored.
        if (TextUtils.isEmpty(PreferenceUtil.getInstance().getString(KEY_SHOW_EDITREDIMG))) {
            redImg.setVisibility(View.VISIBLE);
        } else {
            redImg.setVisibility(View.GONE);
        }
        mVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);//震动器
        LinearLayoutManager mLayoutManaher = new LinearLayoutManager(getContext());
        mLayoutManaher.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRecyclerView.setLayoutManager(mLayoutManaher);
        SelectTitleAdapter adapter = new SelectTitleAdapter(getActivity());
        titleRecyclerView.setAdapter(adapter);
        adapter.setOnTitleSelectListener(new SelectTitleAdapter.OnTitleSelectListener() {

            @Override
            public void onTitleSelected(int position) {
                // Picking the already active mode returns early, so the camera is not closed and
                // reopened for nothing.
                if (takeBtnIndex == position) {
                    return;
                }

                takeBtnIndex = position;
                // Order matters: the new back end is opened first, so the bar, the on-site icons,
                // the rotation of the new video overlay and the flash all apply to it.
                openCamera(false);
                initBottomView();
                OnSitePhotoUtil.refreshIcons(xianchangpaizhaoImg, videoXCPZImg);
                setFrameAngle();
                initFlash();
            }
        });

        // Dragging the photo overlay moves the video overlay by the same translation, if one
        // exists.
        mFrameLayout.setMoveListener(new MyFrameLayout.MoveListener() {
            @Override
            public void onMove(float x, float y) {
                if (videoMyFrameLayout != null) {
                    videoMyFrameLayout.setTranslation(x, y);
                }
            }
        });
        // Restores the drag offset held in MyFrameLayout's static fields.
        mFrameLayout.setTranslation(MyFrameLayout.savedTranslationX, MyFrameLayout.savedTranslationY);
        // true means openPicture only builds the GL view. onResume opens the photo camera
        // afterwards.
        openCamera(true);
        initBottomView();
        showWaterTips();
    }

    /**
     * Shows the tip for 2.5 s only on the first call. The key is stored before the view is shown,
     * so every later call hides the tip at once. The null check covers tipsText having become null
     * before the delay ends.
     */
    public void showWaterTips() {
        if (TextUtils.isEmpty(PreferenceUtil.getInstance().getString(KEY_WHATEMARK_TIPS))) {
            PreferenceUtil.getInstance().putString(KEY_WHATEMARK_TIPS, KEY_WHATEMARK_TIPS);
            tipsText.setVisibility(View.VISIBLE);
            tipsText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tipsText != null) {
                        tipsText.setVisibility(View.GONE);
                    }
                }
            }, 2500);
        } else {
            tipsText.setVisibility(View.GONE);
        }
    }


    /**
     * The inactive back end is closed before the other is opened, so the controller camera and the
     * CameraView are not open together.
     */
    private void openCamera(boolean isFirstFocus) {
        if (takeBtnIndex == 1) {
            //关闭拍照相机后打开视频
            closePicture();
            openVideo();
        } else {
            closeVideo();
            openPicture(isFirstFocus);//isFirstFocus 首次进入时不在此打开相机
        }
    }


    /**
     * The current field values serve as defaults, so with nothing stored, ratio and cameraId keep
     * their values. The stored longs are narrowed to int.
     */
    public void initData() {
        ratio = (int) PreferenceUtil.getInstance().getLong(KEY_CAMERA_RATIO, ratio);
        cameraId = (int) PreferenceUtil.getInstance().getLong(KEY_CAMERA_INDEX, cameraId);//默认后置
    }


    /**
     * Reopens whichever back end is active. It then resets the overlay offset, the album
     * thumbnail, the layout size, the click lock, the logos, the timer and the flash.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (cameraView != null) {
            cameraView.open();
        } else if (myGlSurfaceView != null) {
            // Photo mode opens the camera with the stored id and ratio, binds preview to mSurface,
            // then autofocuses with (-1, -1).
            CameraController.getInstance().openCamera(getActivity(), cameraId, ratio);
            cameraPreview();
            myGlSurfaceView.autoFocus(-1, -1);
        }

        mFrameLayout.initTranslation();
        showPicture(null);//显示最后一张照片
        notifyRatio();
        isEnableClick = true;
        initVideoLogo();
        initVideoTime(true);
        initFlash();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Focuses the CameraView at its centre 1.2 s after resume. The size checks skip
                // this while the view has no size: a width of 0 gives 0 / 2 = 0, which fails width
                // > 0.
                if (cameraView != null) {
                    int width = cameraView.getWidth() / 2;
                    int height = cameraView.getHeight() / 2;
                    if (width > 0 && height > 0 && width <= cameraView.getWidth() && height <= cameraView.getHeight()) {
                        cameraView.startAutoFocus(width, height);
                    }
                }
            }
        }, 1200);
    }


    /**
     * A recording in progress is stopped through clickTakeBtn, so it is saved before the camera
     * closes. The timer is then reset in every case.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isRecordIng) {
            clickTakeBtn();//录像中离开：停止录像，存入相册
        }
        if (cameraView != null) {
            cameraView.close();
        } else if (myGlSurfaceView != null) {
            CameraController.getInstance().release();
        }
        initVideoTime(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraView != null) {
            cameraView.destroy();
        }
    }


    /**
     * One ButterKnife handler serves all the bound views. Most cases cast the host to
     * MainActivity, so the fragment must be attached to that activity or the cast throws.
     */
    @OnClick({R.id.fragment_camera_switchProjectBtn, R.id.item_camera_bottom_recordButton,
            R.id.item_camera_bottom_watermarkLinear, R.id.item_camera_bottom_locationLinear,
            R.id.item_camera_bottom_albumLinear, R.id.item_camera_bottom_editLinear,
            R.id.fragment_camera_frame})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_camera_frame: {

                ((MainActivity) getActivity()).refreshWatermark();

                break;
            }
            case R.id.fragment_camera_switchProjectBtn: {
                ((MainActivity) getActivity()).toggleSwitchProject(true);
                break;
            }
            case R.id.item_camera_bottom_watermarkLinear: {
                ((MainActivity) getActivity()).setWaterMarkVisible(true);//设置水印显示
                MobclickAgent.onEvent(getContext(), "main_click", "main_watermark_click");
                break;
            }
            case R.id.item_camera_bottom_locationLinear: {
                ((MainActivity) getActivity()).showLocationPanel(0);
                break;
            }
            case R.id.item_camera_bottom_albumLinear: {
                PreviewActivity.start(getActivity());
                MobclickAgent.onEvent(getContext(), "main_click", "main_album_click");
                break;
            }
            case R.id.item_camera_bottom_editLinear: {
                // Storing any non-empty value keeps the red dot hidden on later launches (see
                // initView).
                PreferenceUtil.getInstance().putString(KEY_SHOW_EDITREDIMG, KEY_SHOW_EDITREDIMG);
                redImg.setVisibility(View.GONE);//屏蔽红点提示
                ((MainActivity) getActivity()).editSelectView.setVisibility(View.VISIBLE);
                MobclickAgent.onEvent(getContext(), "main_click", "main_edit_click");
                break;
            }
            case R.id.item_camera_bottom_recordButton: {
                clickCameraBtn();
                break;
            }
        }
    }


    /**
     * The lock is taken before branching, so a second press during a countdown or capture is
     * ignored. The lock is released elsewhere, by showPicture or the timer, never in this method.
     */
    public void clickCameraBtn() {
        if (!isEnableClick) {
            return;
        }
        isEnableClick = false;
        // Video mode skips the delay and toggles recording at once.
        if (delayTakeType == 0 || takeBtnIndex == 1) {
            clickTakeBtn();
        } else {
            //延时拍摄
            delayTakeBtn();
        }
    }

    public CountDownTimer downTimer;

    /**
     * Shows a countdown before the capture. Example: delayTakeType 2 gives a 5000 ms timer with
     * 1000 ms ticks. The first tick arrives with about 4999 ms left, which shows 4999/1000 + 1 =
     * 5; later ticks show 4, 3, 2 and 1.
     */
    private void delayTakeBtn() {
        delayText.setVisibility(View.VISIBLE);
        int delayTime = 3;
        if (delayTakeType == 2) {
            delayTime = 5;
        } else if (delayTakeType == 3) {
            delayTime = 10;
        }
        downTimer = new CountDownTimer(delayTime * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                String time = (int) ((millisUntilFinished / 1000) + 1) + "";
                if (delayText != null) {
                    delayText.setText(time);
                }
            }

            public void onFinish() {
                // When the countdown ends it takes the immediate path, which also hides the
                // countdown text.
                clickTakeBtn();
            }
        };

        downTimer.start();
    }

    /**
     * Cover duration in ms: 400 by default, and replaced in clickTakeBtn by the value for the
     * current ratio.
     */
    private int ratioDelayTime = 400;

    /**
     * Time in ms at which the last photo was requested.
     */
    long takeTime;

    /**
     * setFlash cycles it through 0, 1 and 2, and initFlash applies it to the active back end.
     */
    public int flashType; //0关闭，1开启，2手电筒
    private Vibrator mVibrator;

    /**
     * Does the actual capture. Video mode either stops and saves a recording or starts one with
     * the timer. Photo mode plays the shutter, covers the preview briefly, and asks
     * CameraController for a bitmap that captureListener processes. Returns at once if delayText
     * is null.
     */
    private void clickTakeBtn() {


        if (delayText == null) {
            return;
        }
        delayText.setVisibility(View.GONE);
        // Example: ratio 1 (9:16) keeps the cover up 800 ms and ratio 0 keeps it 400 ms.
        // showCoverRel reads this value, so it must be set first.
        if (ratio == 0) {
            ratioDelayTime = ratio34;
        } else if (ratio == 1) {
            ratioDelayTime = ratio916;
        }
        if (takeBtnIndex == 1) {
            mVibrator.vibrate(35);//录像开始或者结束 震动
            if (isRecordIng) {
                // The path is read before stopVideo is called. If it is empty, nothing is stored,
                // but the timer is still reset.
                String path = captureListener.videoPath;
                captureListener.stopVideo();
                if (!TextUtils.isEmpty(path)) {
                    // Without custom names, the file goes straight into the album table, the media
                    // scan and the thumbnail; with custom names, the dialog in setCustomFileName
                    // decides.
                    if (!AppConfig.isCustomFileName()) {
                        AlbumDao.insertAlbum(path);
                        FileUtil.notifyMediaScan(BaseApplication.getContext(), true, path);
                        showPicture(path);
                    } else {
                        setCustomFileName(path);
                    }
                }

                initVideoTime(true);
            } else {
                // Starting: calls saveVideoSnapshot(null) on the listener, then
                // initVideoTime(false) sets isRecordIng and starts the timer loop.
                captureListener.saveVideoSnapshot(null);
                initVideoTime(false);
            }
            // Runs after isRecordIng has changed, so the bar matches the new state (stop button
            // and timer while recording).
            initBottomView();
        } else {
            if (AppConfig.isTakeCameraAudio()) {
                ShutterSoundPlayer.getInstance(getActivity()).playShutter();
            }
            showCoverRel();

            takeTime = System.currentTimeMillis();
            // The bitmap arrives through the controller's callback and is handed to
            // captureListener.
            CameraController.getInstance().takePicture(new CameraController.BitmapCallback() {
                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    captureListener.processCapturedBitmap(bitmap);
                }
            });
            // Does nothing unless custom file names are enabled. With a null path, any choice in
            // the dialog goes to captureListener.applyNameAndSave instead of renaming a file.
            setCustomFileName(null);

        }
        umengStatistics();
    }

    /**
     * 自定义文件名
     */
    private void setCustomFileName(final String path) {
        // For a video path: cancel or an empty name keeps the original file (an empty name also
        // shows a toast), while a non-empty name renames it. In each of these cases the file is
        // then registered and shown. With a null path, every branch instead passes the typed text,
        // which may be empty, to captureListener.applyNameAndSave.
        if (AppConfig.isCustomFileName()) {
            ConfirmDialogUtil.showFileNameDialog(getActivity(), new ConfirmDialogUtil.OnFileNameListener() {
                @Override
                public void onFileName(boolean isApply, String text) {
                    if (isApply) {
                        if (TextUtils.isEmpty(text)) {
                            ToastUtil.show(R.string.custom_filename_tips);
                            if (!TextUtils.isEmpty(path)) {
                                AlbumDao.insertAlbum(path);
                                FileUtil.notifyMediaScan(BaseApplication.getContext(), true, path);
                                showPicture(path);
                            } else {
                                captureListener.applyNameAndSave(text);
                            }
                        } else {
                            if (!TextUtils.isEmpty(path)) {
                                // The newPath returned by renameFile is what gets stored, scanned
                                // and shown. The old path is deleted before that.
                                String newPath = BitmapFileUtil.renameFile(path, text);
                                BitmapFileUtil.deleteFile(path);
                                AlbumDao.insertAlbum(newPath);
                                FileUtil.notifyMediaScan(BaseApplication.getContext(), true, newPath);
                                showPicture(newPath);
                            } else {
                                captureListener.applyNameAndSave(text);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(path)) {
                            AlbumDao.insertAlbum(path);
                            FileUtil.notifyMediaScan(BaseApplication.getContext(), true, path);
                            showPicture(path);
                        } else {
                            captureListener.applyNameAndSave(text);
                        }
                    }
                }
            });
        }

    }

    /**
     * Starts from the idle layout and then, while recording, hides the side panels and mode list
     * and shows the timer. Calling it after any state change therefore leaves the bar consistent.
     */
    public void initBottomView() {
        leftLinear.setVisibility(View.VISIBLE);
        rightLinear.setVisibility(View.VISIBLE);
        titleRecyclerView.setVisibility(View.VISIBLE);
        videoTimeRel.setVisibility(View.GONE);
        if (takeBtnIndex == 1) {
            if (isRecordIng) {
                recordButton.setBackgroundResource(R.drawable.btn_takevideo_end);
                leftLinear.setVisibility(View.GONE);
                rightLinear.setVisibility(View.GONE);
                titleRecyclerView.setVisibility(View.GONE);
                videoTimeRel.setVisibility(View.VISIBLE);
            } else {
                recordButton.setBackgroundResource(R.drawable.btn_takevideo_start);
            }
        } else {
            recordButton.setBackgroundResource(R.drawable.btn_takepicture);
        }
    }

    /**
     * reset=true stops the loop by removing timeRunnable and clearing the flag. false sets the
     * flag and runs timeRunnable at once, and it keeps reposting itself.
     */
    private void initVideoTime(boolean reset) {
        if (reset) {//重置
            secondTime = 0;
            isRecordIng = false;
            mHandler.removeCallbacks(timeRunnable);
        } else {
            isRecordIng = true;
            mHandler.post(timeRunnable);
        }
    }

    /**
     * Empties the container and creates a fresh GL view each time. This fragment is its renderer,
     * so onSurfaceCreated builds the texture. Except on first entry, the camera is opened here,
     * and binding the preview plus autofocus are posted 100 ms later on the view.
     */
    private void openPicture(boolean isFirstFocus) {
        cameraContainRel.removeAllViews();
        myGlSurfaceView = new MyGlSurfaceView(getContext());//拍照相机
        myGlSurfaceView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        myGlSurfaceView.setEGLContextClientVersion(2);
        myGlSurfaceView.setRenderer(this);
        myGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        myGlSurfaceView.setFocusView(focusView);
        cameraContainRel.addView(myGlSurfaceView);
        if (!isFirstFocus) {
            CameraController.getInstance().openCamera(getActivity(), cameraId, ratio);
            myGlSurfaceView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cameraPreview();
                    myGlSurfaceView.autoFocus(-1, -1);
                }
            }, 100);
        }
    }

    /**
     * Returns unless all three logos exist, which is only in video mode. Example: angle 270 gives
     * a widget angle of 90, so the 270 logo is shown; angle 0 gives 360, which falls through to
     * the upright logo.
     */
    private void initVideoLogo() {
        if (videoLogo == null || videoLogo90 == null || videoLogo270 == null) {
            return;
        }
        if (!AppConfig.isShowWatermark()) {//隐藏LOGO水印
            videoLogo.setVisibility(View.GONE);
            videoLogo90.setVisibility(View.GONE);
            videoLogo270.setVisibility(View.GONE);

        } else {//显示LOGO水印
            int widgetAngle = 360 - angle;
            if (widgetAngle == 90) {
                videoLogo270.setVisibility(View.VISIBLE);
            } else if (widgetAngle == 270) {
                videoLogo90.setVisibility(View.VISIBLE);
            } else {
                videoLogo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Releasing the controller and dropping the GL view reference makes the back-end checks
     * elsewhere fall through to the video path or to nothing.
     */
    private void closePicture() {
        CameraController.getInstance().release();
        myGlSurfaceView = null;
    }

    /**
     * Inflates the CameraView layout, looks up its overlay children, adds it, binds it to
     * captureListener and opens it. The listener and the sizes are set after open. A stored front
     * camera (cameraId 1) is applied by toggling facing once.
     */
    private void openVideo() {
        cameraContainRel.removeAllViews();
        cameraView = (CameraView) LayoutInflater.from(getContext()).inflate(
                R.layout.view_cameraview, null);
        videoMyFrameLayout = cameraView.findViewById(R.id.view_cameraview_frame);
        videoLogo = cameraView.findViewById(R.id.view_cameraview_logo0);
        videoLogo90 = cameraView.findViewById(R.id.view_cameraview_logo90);
        videoLogo270 = cameraView.findViewById(R.id.view_cameraview_logo270);
        videoXCPZImg = cameraView.findViewById(R.id.view_cameraview_xianchangpaizhaoImg);
        initVideoLogo();
        cameraView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        cameraContainRel.addView(cameraView);
        captureListener.bindCameraView(cameraView);
        cameraView.open();

        cameraView.addCameraListener(captureListener);
        cameraView.setPlaySounds(false);
        captureListener.configureSizes();
        if (cameraId == 1) {
            cameraView.toggleFacing();
        }
        // On finger up, measures the touch from a corner that depends on angle. For angle 0 it
        // uses the left and bottom edges, for 90 the right and bottom, for 270 the left and top. A
        // point within 500 by 350 px of that corner refreshes the watermark. Example: angle 0 and
        // a tap at (100, height-100) give (100, 100), which triggers it.
        cameraView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float eventX = event.getX();
                    float eventY = event.getY();
                    float x = cameraView.getWidth();
                    float y = cameraView.getHeight();
                    float positionx = eventX;
                    float positiony = y - eventY;
                    if (angle == 90) {
                        positionx = x - eventX;
                    } else if (angle == 270) {
                        positionx = eventX;
                        positiony = eventY;
                    }
                    if (positionx < 500 && positiony < 350) {//点击相机左上角
                        ((MainActivity) getActivity()).refreshWatermark();
                    }
                    // Focuses only when the touch lies inside the view. Returning false leaves the
                    // event unconsumed.
                    if (event.getX() > 0 && event.getY() > 0 && event.getX() <= cameraView.getWidth() && event.getY() <= cameraView.getHeight()) {
                        cameraView.startAutoFocus(event.getX(), event.getY());
                    }
                }
                return false;
            }
        });

    }

    /**
     * Acts only if a CameraView exists. It clears every reference taken in openVideo, so the angle
     * and logo code treats video mode as off.
     */
    private void closeVideo() {
        if (cameraView != null) {
            cameraView.close();
            cameraView.destroy();
            cameraView = null;
            videoMyFrameLayout.removeAllViews();
            videoMyFrameLayout = null;
            videoXCPZImg = null;
            videoLogo = null;
            videoLogo90 = null;
            videoLogo270 = null;
        }
    }

    /**
     * 友盟统计
     */
    private void umengStatistics() {
        // Sends the analytics events on a new thread. cameraId, ratio and the watermark position
        // are read when that thread runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onEvent(getContext(), "take_works_click", "picture");//拍照
                MobclickAgent.onEvent(getContext(), "take_works_zipai_mirror", "" + AppConfig.isMirrorImage());
                MobclickAgent.onEvent(getContext(), "take_works_show_logoWatermark", "" + AppConfig.isShowWatermark());//是否添加logo
                MobclickAgent.onEvent(getContext(), "take_works_saveOriginPicture", "" + AppConfig.isSaveOriginPicture());
                MobclickAgent.onEvent(getContext(), "take_works_Camera_orientation", "" + cameraId);//0:后置，1:前置
                MobclickAgent.onEvent(getContext(), "take_works_Camera_ratio", "" + ratio);//3*4，9*16
                MobclickAgent.onEvent(getContext(), "take_works_watermark_posotion", currentItemType + "," + currentPosition);
            }
        }).start();
    }

    /**
     * Cycles 0 to 1 to 2 and back to 0, shows a toast for the new mode, then applies it. A value
     * outside 0..2 stays unchanged, and then no toast is shown and nothing is applied.
     */
    public void setFlash() {
        if (flashType == 0) {
            flashType = 1;
        } else if (flashType == 1) {
            flashType = 2;
        } else if (flashType == 2) {
            flashType = 0;
        }
        switch (flashType) {
            case 0:
                ToastUtil.show("已关闭闪光灯");
                break;
            case 1:
                ToastUtil.show("已打开闪光灯");
                break;
            case 2:
                ToastUtil.show("已打开手电筒");
                break;
        }
        initFlash();
    }

    /**
     * Applies flashType to whichever back end exists; with neither, nothing happens. It is called
     * after mode switches and on resume, so the setting follows the newly opened camera.
     */
    public void initFlash() {
        switch (flashType) {
            case 0://关闭
                if (cameraView != null) {
                    cameraView.setFlash(Flash.OFF);
                } else if (myGlSurfaceView != null) {
                    CameraController.getInstance().setFlashOff();
                }
                break;
            case 1://闪光灯
                if (cameraView != null) {
                    cameraView.setFlash(Flash.TORCH);
                } else if (myGlSurfaceView != null) {
                    CameraController.getInstance().setFlashOn();
                }
                break;
            case 2://手电筒
                if (cameraView != null) {
                    cameraView.setFlash(Flash.TORCH);
                } else if (myGlSurfaceView != null) {
                    CameraController.getInstance().turnOnTorch();
                }
                break;
        }
    }


    /**
     * Toggles between 0 and 1. Video mode rebuilds the CameraView, and configureSizes runs again
     * during that rebuild. Photo mode reopens the controller and rebinds the preview. The ratio is
     * then stored and the layout resized.
     */
    public void switchRatio() {
        if (ratio == 0) {//3:4
            ratio = 1;
        } else {
            ratio = 0;
        }
        if (cameraView != null) {
            closeVideo();
            openVideo();
        } else if (myGlSurfaceView != null) {
            CameraController.getInstance().reopen(getActivity(), cameraId, ratio);
            cameraPreview();
        }
        PreferenceUtil.getInstance().putLong(KEY_CAMERA_RATIO, ratio);
        notifyRatio();
    }

    public int cameraId = 0;

    /**
     * cameraId 0 counts as the back camera, the default noted in initData.
     */
    public boolean isCameraBack() {
        return cameraId == 0;
    }

    /**
     * Video mode just toggles facing on the view. Photo mode restarts the controller with the new
     * id and then rebinds preview and focus. The choice is stored for the next launch.
     */
    public void cameraSwitch() {
        if (cameraId == 0) {
            cameraId = 1;
        } else {
            cameraId = 0;
        }
        if (cameraView != null) {
            cameraView.toggleFacing();
        } else if (myGlSurfaceView != null) {
            CameraController.getInstance().restart(getActivity(), cameraId, ratio);
            cameraPreview();
            myGlSurfaceView.autoFocus(-1, -1);
        }
        PreferenceUtil.getInstance().putLong(KEY_CAMERA_INDEX, cameraId);
    }

    /**
     * Sizes the preview to the screen width. For 3:4 the height is width / 0.75, so 1080 gives
     * 1440. With a 2340 px screen minus an 80 px status bar (skipped when the device type is 52),
     * 2260 - 1440 = 820 > 100, and a 300 px bottom bar leaves (820 - 300) / 2 = 260 for the
     * spacer.
     */
    public void notifyRatio() {
        int screenWidth = ScreenUtil.getScreenWidth();
        RelativeLayout.LayoutParams surfaceParams = (RelativeLayout.LayoutParams) mSufaceViewRel.getLayoutParams();
        surfaceParams.width = screenWidth;
        RelativeLayout.LayoutParams emptyParams = (RelativeLayout.LayoutParams) bottomEmptyView.getLayoutParams();
        if (ratio == 0) {//3:4
            int screenHeight = ScreenUtil.getScreenHeight();
            if (DeviceInfo.getDeviceType() != 52) {
                screenHeight -= DensityUtil.getStatusBarHeight(getActivity());
            }
            surfaceParams.height = (int) (screenWidth / 0.75D);
            int empty = screenHeight - surfaceParams.height;
            if (empty > 100) {
                emptyParams.height = (empty - getResources().getDimensionPixelSize(R.dimen.camera_bottom_height)) / 2;
            } else {
                emptyParams.height = 5;
            }
        } else {//9:16
            // For 9:16 the height is width / 0.5625, so 1080 gives 1920. The spacer is 220 px, or
            // 10 px when the navigation bar is hidden.
            surfaceParams.height = (int) (screenWidth / 0.5625D);
            emptyParams.height = 220;
            if (ScreenUtil.isNavigationBarHidden(getActivity())) {
                emptyParams.height = 10;
            }
        }

        mSufaceViewRel.setLayoutParams(surfaceParams);
        bottomEmptyView.setLayoutParams(emptyParams);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cameraContainRel.getLayoutParams();
        params.width = surfaceParams.width;
        params.height = surfaceParams.height;
        // A preview taller than the screen gets a negative bottom margin equal to the overflow:
        // 1920 on an 1800 px screen gives -120, which is also kept in waterMarkBottomMargin.
        if (surfaceParams.height > ScreenUtil.getScreenHeight()) {
            waterMarkBottomMargin = params.bottomMargin = ScreenUtil.getScreenHeight() - surfaceParams.height;
        } else {
            waterMarkBottomMargin = params.bottomMargin = 0;
        }

        cameraContainRel.setLayoutParams(params);
    }

    /**
     * Returns null when the logo setting is off or no context is available. Otherwise each call
     * decodes a new bitmap.
     */
    public Bitmap getDefaultWaterMark() {
        if (!AppConfig.isShowWatermark()) {
            return null;
        }
        Bitmap defaultWaterMark = null;
        if (getContext() != null && getContext().getResources() != null) {
            defaultWaterMark = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.watermark_default);
        }
        return defaultWaterMark;
    }

    /**
     * Re-enables the shutter immediately and stores a non-empty path as the last image. Passing
     * null only reloads the stored one. The posted task hides the cover and progress, then loads
     * the stored file into the thumbnail with Glide, or shows a placeholder when none is stored.
     */
    public void showPicture(final String path) {//显示最后一张照片
        isEnableClick = true;
        if (!TextUtils.isEmpty(path)) {
            PreferenceUtil.getInstance().putString(KEY_LASTIMG, path);
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || album == null || coverRel == null || progressRel == null) {
                    return;
                }
                progressRel.setVisibility(View.GONE);
                coverRel.setVisibility(View.GONE);
                String filepath = PreferenceUtil.getInstance().getString(KEY_LASTIMG);
                if (!TextUtils.isEmpty(filepath)) {
                    Glide.with(mContext).load(new File(filepath)).into(album);
                } else {
                    album.setImageResource(R.drawable.frame_gay);
                }
            }
        });
    }

    /**
     * Hides the cover again after ratioDelayTime, so that value must be set before this is called.
     */
    private void showCoverRel() {
        if (coverRel != null) {
            coverRel.setVisibility(View.VISIBLE);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (coverRel != null) {
                    coverRel.setVisibility(View.GONE);
                }
            }
        }, ratioDelayTime);
    }

    /**
     * Relays the overlays only when the angle actually changes.
     */
    public void setOrientation(int angle) {
        if (this.angle != angle) {
            this.angle = angle;
            setFrameAngle();
        }
    }

    public void setTheme() {
        if (currentWaterMarkView != null) {
            currentWaterMarkView.setTheme();
        }
        if (currentVideoWaterMarkView != null) {
            currentVideoWaterMarkView.setTheme();
        }
    }

    public void setLocationData(String adress) {

        if (currentWaterMarkView != null) {
            currentWaterMarkView.setLocation(adress);
        }

        if (currentVideoWaterMarkView != null) {
            currentVideoWaterMarkView.setLocation(adress);
        }

    }

    /**
     * Refreshes both overlays. The switch button text is updated only while the button is visible.
     */
    public void setData() {
        if (currentWaterMarkView != null) {
            currentWaterMarkView.setData();
        }

        if (currentVideoWaterMarkView != null) {
            currentVideoWaterMarkView.setData();
        }
        if (switchProjectBtn != null && switchProjectBtn.getVisibility() == View.VISIBLE) {
            setswitchProjectBtn();
        }


    }

    /**
     * The pair (-1, -1) clears both watermark views. Any other pair creates two fresh views from
     * the factory, one per overlay. The switch button shows only for styles that
     * WatermarkTypeRules marks as special, and setFrameAngle then places the views.
     */
    public void addWaterMarkView(int itemType, int position) {
        this.currentItemType = itemType;
        this.currentPosition = position;

        if (WatermarkTypeRules.isSpecialStyle(itemType, position)) {//屏蔽和开启切换按钮
            switchProjectBtn.setVisibility(View.VISIBLE);
            setswitchProjectBtn();
        } else {
            switchProjectBtn.setVisibility(View.GONE);
        }

        if (itemType ==-1 && position == -1){
            currentWaterMarkView = null;
            currentVideoWaterMarkView = null;
        }else {
            currentWaterMarkView = WaterMarkViewFactory.createView(getActivity(), itemType, position);
            currentVideoWaterMarkView = WaterMarkViewFactory.createView(getActivity(), itemType, position);
        }
        setFrameAngle();
    }

    /**
     * Shows the create label when the current style has no multiple items, and the switch label
     * otherwise.
     */
    public void setswitchProjectBtn(){
        if (!WatermarkTypeRules.hasMultipleItems(currentItemType, currentPosition)) {
            switchProjectBtn.setText(R.string.creat_project);
        } else {
            switchProjectBtn.setText(R.string.switch_project);
        }
    }

    /**
     * Rotates the overlays to 360 minus angle and refills their containers. Example: angle 90
     * gives 270, which aligns the overlay bottom-right and shows the 90 logo. Angle 270 gives 90,
     * which aligns it top-left with the 270 logo. Angle 0 gives 360, which resets the offset and
     * shows the upright logo.
     */
    private void setFrameAngle() {

        if (xianchangpaizhaoImg != null && xianchangpaizhaoImg.getVisibility() == View.VISIBLE) {//现场拍照
            xianchangpaizhaoImg.setRotation(360 - this.angle);
        }
        if (videoXCPZImg != null && videoXCPZImg.getVisibility() == View.VISIBLE) {//现场拍照
            videoXCPZImg.setRotation(360 - this.angle);
        }

        if (mFrameLayout != null) {
            if (currentWaterMarkView == null) {
                // INVISIBLE hides the overlay while the frame keeps its layout space.
                mFrameLayout.setVisibility(View.INVISIBLE);
            } else {
                int widgetAngle = 360 - angle;
                // Emptying the frame first is needed because the same view is added again, and
                // adding a view that still has a parent throws.
                mFrameLayout.removeAllViews();
                mFrameLayout.addView(currentWaterMarkView);
                mFrameLayout.setRotation(widgetAngle);

                if (widgetAngle == 90) {
                    mFrameLayout.alignTopLeft();
                } else if (widgetAngle == 270) {
                    mFrameLayout.alignBottomRight();
                } else {
                    mFrameLayout.resetTranslation();
                }

                //同步更新录像水印
                if (videoMyFrameLayout != null && currentVideoWaterMarkView != null) {
                    videoMyFrameLayout.removeAllViews();
                    videoMyFrameLayout.addView(currentVideoWaterMarkView);
                    videoMyFrameLayout.setRotation(widgetAngle);
                    // All logos are hidden first, so only the one matching the angle remains, and
                    // none if the logo setting is off.
                    videoLogo.setVisibility(View.GONE);
                    videoLogo90.setVisibility(View.GONE);
                    videoLogo270.setVisibility(View.GONE);
                    if (AppConfig.isShowWatermark()) {
                        if (widgetAngle == 90) {
                            videoLogo270.setVisibility(View.VISIBLE);
                        } else if (widgetAngle == 270) {
                            videoLogo90.setVisibility(View.VISIBLE);
                        } else {
                            videoLogo.setVisibility(View.VISIBLE);
                        }
                    }

                    videoMyFrameLayout.invalidate();
                }
                mFrameLayout.invalidate();
                mSufaceViewRel.invalidate();
            }
        }
        // Both views refresh their data every time, even when mFrameLayout was only hidden.
        if (currentWaterMarkView != null) {
            currentWaterMarkView.setData();
        }

        if (currentVideoWaterMarkView != null) {
            currentVideoWaterMarkView.setData();
        }
    }

    /**
     * Even when the flag is true, the frame stays hidden if there is no watermark view.
     */
    public void setFrameVisible(boolean isVisibleFrame) {
        this.isVisibleFrame = isVisibleFrame;
        if (isVisibleFrame && currentWaterMarkView != null) {
            mFrameLayout.setVisibility(View.VISIBLE);
        } else {
            mFrameLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called both on the main thread and from onSurfaceCreated on the GL thread. It passes
     * whatever mSurface holds at that moment.
     */
    public void cameraPreview() {
        CameraController.getInstance().setPreviewCallback(this);//绑定逐帧画面回调
        CameraController.getInstance().startPreview(mSurface);//绑定承载画面的SurfaceTexture
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
    }

    /**
     * -1 until onSurfaceCreated creates the camera texture.
     */
    private int mTextureID = -1;

    /**
     * mProjMatrix is filled in onSurfaceChanged; mVMatrix and mMVPMatrix are recomputed on each
     * frame.
     */
    private final float[] mMVPMatrix = new float[16];
    private final float[] mProjMatrix = new float[16];
    private final float[] mVMatrix = new float[16];
    private final float[] mRotationMatrix = new float[16];

    // GL Renderer

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread once the surface exists. It creates the external texture, wraps it
        // in the SurfaceTexture the camera writes into, builds the drawers, then rebinds the
        // preview so the camera targets this new texture.
        GLES20.glClearColor(0f, 0f, 0f, 1.0f);
        mTextureID = CameraPrefs.createTextureId();
        mSurface = new SurfaceTexture(mTextureID);
        mSurface.setOnFrameAvailableListener(this);
        mCameraMatrix = new CameraTextureMatrix(mTextureID);
        mPointsMatrix = new ShapeRenderer();
        cameraPreview();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The projection spans -1..1 at near plane 3 and far plane 7. It pairs with the eye at z =
        // -3 looking at the origin, set in onDrawFrame.
        GLES20.glViewport(0, 0, width, height);
        Matrix.frustumM(mProjMatrix, 0, -1, 1, -1f, 1f, 3f, 7f);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Clear the scene
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Draw background
        float[] transformMatrix = new float[16];
        // The background is drawn with the current frame's texture transform before updateTexImage
        // latches the next camera frame.
        mSurface.getTransformMatrix(transformMatrix);
        mCameraMatrix.draw(transformMatrix);

        // Set the camera position (View matrix)
        Matrix.setLookAtM(mVMatrix, 0, 0, 0, -3, 0f, 0f, 0f, 0f, 1.0f, 0.0f);

        // Calculate the projection and view transformation
        Matrix.multiplyMM(mMVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);

        // Latches the newest camera frame into the texture. This must run on the thread that owns
        // the GL context, which is why it sits in the renderer.
        mSurface.updateTexImage();
    }

    @Override
    protected void subBusComming(EventCenter center) {
    }
}
