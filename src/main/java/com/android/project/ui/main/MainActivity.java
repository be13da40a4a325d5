/*
 * Hosts the camera screen and coordinates its fragments: a camera preview, a watermark picker, a
 * location panel and several watermark editors, each placed in its own container and shown or
 * hidden by toggling that container's visibility. Startup creates the fragments, restores the last
 * watermark type and position from preferences, checks for an app update and shows the privacy
 * panel until it is accepted. The current watermark is tracked as a type and position pair; editor
 * dispatch, the picker and project switching all read it. Editor callbacks and location updates
 * converge on refreshPreview, which redraws the watermark, camera overlay and address list
 * together.
 */
package com.android.project.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.database.dao.AlbumDao;
import com.android.project.net.http.JsonRequester;
import com.android.project.net.listener.RequestSender;
import com.android.project.paths.CameraPaths;
import com.android.project.pro.bean.VersionBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.receiver.HomeWatcherReceiver;
import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.gaodelbs.LocationManager;
import com.android.project.ui.main.location.LocationFragment;
import com.android.project.ui.main.set.ApkDownloadHelper;
import com.android.project.ui.main.set.SetActivity;
import com.android.project.ui.main.watermark.BuildEditFragment;
import com.android.project.ui.main.watermark.CommonEditFragment;
import com.android.project.ui.main.watermark.DialogEditFragment;
import com.android.project.ui.main.watermark.PoliceEditFragment;
import com.android.project.ui.main.watermark.SwitchProjectFragment;
import com.android.project.ui.main.watermark.WaterMarkFragment;
import com.android.project.ui.main.watermark.dialog.EditSelectView;
import com.android.project.ui.main.watermark.dialog.MoodStickerView;
import com.android.project.ui.main.watermark.dialog.MoodZhuFuView;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.util.WatermarkTypeRules;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.ui.photo.OnSitePhotoUtil;
import com.android.project.ui.privacy.PrivacyActivity;
import com.android.project.util.AppVersionUtil;
import com.android.project.util.AssetUtils;
import com.android.project.util.ConfirmDialogUtil;
import com.android.project.util.DeviceInfo;
import com.android.project.util.DeviceUtil;
import com.android.project.ui.main.watermark.util.ExecutorHolder;
import com.android.project.util.PermissionUtils;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.PrivacyTextUtil;
import com.android.project.util.ToastUtil;
import com.android.project.util.TrackUtil;
import com.android.project.util.camera.ShutterSoundPlayer;
import com.android.project.util.file.BitmapFileUtil;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity extends BaseActivity {

    public CameraFragment          cameraFragment;
    public WaterMarkFragment       waterMarkFragment;
    public LocationFragment        locationFragment;
    public BuildEditFragment       buildEditFragment;
    public PoliceEditFragment      policeEditFragment;
    public CommonEditFragment      commonEditFragment;
    public DialogEditFragment      dialogEditFragment;
    public SwitchProjectFragment   switchProjectFragment;
    @BindView(R.id.activity_main_container)
    FrameLayout         container;
    @BindView(R.id.activity_main_policeEditContainer)
    FrameLayout         policeEditContainer;
    @BindView(R.id.activity_main_commonEditContainer)
    FrameLayout         commonEditContainer;
    @BindView(R.id.activity_main_dialogEditContainer)
    FrameLayout         dialogEditContainer;
    @BindView(R.id.activity_main_waterMarkContainer)
    FrameLayout         waterMarkContainer;
    @BindView(R.id.activity_main_locationContainer)
    FrameLayout         locationContainer;
    @BindView(R.id.activity_main_buildEditContainer)
    FrameLayout         buildEditContainer;
    @BindView(R.id.activity_main_editSelectView)
    public EditSelectView editSelectView;
    @BindView(R.id.item_camera_top_ratioRel)
    RelativeLayout      ratioRel;
    @BindView(R.id.item_camera_top_ratioBtn)
    ImageView ratioBtn;
    @BindView(R.id.item_camera_top_delayTakeImg)
    ImageView delayTakeImg;
    @BindView(R.id.item_camera_top_flashRel)
    RelativeLayout flashRel;
    @BindView(R.id.item_camera_top_flashImg)
    ImageView      flashImg;
    @BindView(R.id.activity_main_switchPeojectContainer)
    FrameLayout switchPeojectContainer;
    @BindView(R.id.item_camera_top_setRedCircle)
    CircleImageView leftSetRedCircle;
    @BindView(R.id.activity_main_moodStickerView)
    MoodStickerView moodStickerView;
    @BindView(R.id.activity_main_moodZhuFuView)
    MoodZhuFuView    moodZhuFuView;
    private int[] replayIcons;
    private int[] delayTextIds;
    private OrientationListener orientationListener;
    private int               watermarkType     = 0;
    private int               watermarkPosition = 0;
    private VersionBean       versionBean;
    private ApkDownloadHelper updateHelper;
    @BindView(R.id.activity_main_privacy)
    RelativeLayout privacyRel;
    @BindView(R.id.view_privacy_text)
    TextView       privacyText;

    /**
     * @Description 跳转到主页
     */
    public static void start(Activity activity) {
        // Plain explicit intent with no extras; the screen restores all of its state from
        // preferences and singletons.
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        // Switches the window to full screen as a side effect of supplying the layout id, so it
        // happens during content setup rather than later.
        fullScreen();
        return R.layout.activity_main;
    }

    @Override
    protected void initViewsAndEvents() {
        // Order matters: the location singletons are initialised before initFragments registers
        // callbacks on them, and initFragments must run before checkVersion, whose result callback
        // uses the updateHelper created there.
        initCommonWindow();
        LocationUtil.getInstance().init();
        LocationManager.getInstance().initLocationHelper();
        initFragments();
        initStatsAndWatermarkState();
        checkVersion();
        checkPrivacy();
        initBackgroundTasks();
    }

    private void initBackgroundTasks() {
        // Runs on the shared executor so the file scan and album cleanup stay off the main thread.
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override public void run() {
                TrackUtil.track(BitmapFileUtil.getFiles(CameraPaths.TEMP_DIR));
                AlbumDao.removeMissingAlbums();
            }
        });
    }

    private void initFragments() {
        // Sets up helpers used by the fragments, then adds each fragment to its own container in a
        // separate transaction; the fragment fields are assigned here and used by nearly every
        // other method.
        ShutterSoundPlayer.init(this);
        updateHelper = new ApkDownloadHelper();
        DeviceInfo.init(this);

        FragmentTransaction transaction;
        transaction = getSupportFragmentManager().beginTransaction();
        cameraFragment = new CameraFragment();
        transaction.replace(R.id.activity_main_container, cameraFragment).commit();
        // commit() only schedules the transaction, so initData runs on the new instance before the
        // fragment is attached to its container.
        cameraFragment.initData();

        transaction = getSupportFragmentManager().beginTransaction();
        waterMarkFragment = new WaterMarkFragment();
        transaction.replace(R.id.activity_main_waterMarkContainer, waterMarkFragment).commit();

        transaction = getSupportFragmentManager().beginTransaction();
        locationFragment = new LocationFragment();
        transaction.replace(R.id.activity_main_locationContainer, locationFragment).commit();

        transaction = getSupportFragmentManager().beginTransaction();
        buildEditFragment = new BuildEditFragment();
        transaction.replace(R.id.activity_main_buildEditContainer, buildEditFragment).commit();

        transaction = getSupportFragmentManager().beginTransaction();
        policeEditFragment = new PoliceEditFragment();
        transaction.replace(R.id.activity_main_policeEditContainer, policeEditFragment).commit();

        transaction = getSupportFragmentManager().beginTransaction();
        commonEditFragment = new CommonEditFragment();
        transaction.replace(R.id.activity_main_commonEditContainer, commonEditFragment).commit();

        transaction = getSupportFragmentManager().beginTransaction();
        dialogEditFragment = new DialogEditFragment();
        transaction.replace(R.id.activity_main_dialogEditContainer, dialogEditFragment).commit();

        transaction = getSupportFragmentManager().beginTransaction();
        switchProjectFragment = new SwitchProjectFragment();
        transaction.replace(R.id.activity_main_switchPeojectContainer, switchProjectFragment).commit();

        // Created here but enabled and disabled only in onResume and onPause.
        orientationListener = new OrientationListener(this);
        // Both location sources funnel into refreshPreview, so any location update redraws the
        // watermark, camera overlay and address list.
        LocationManager.getInstance().setCallback(new LocationManager.UpdateCallback() {
            @Override public void onDataUpdated() {
                refreshPreview();
            }
        });
        LocationUtil.getInstance().setLocationRefrushListener(new LocationUtil.LocationRefrushListener() {
            @Override public void refrush() {
                refreshPreview();
            }
        });
        DateTextFormatter.init();
    }

    private void initStatsAndWatermarkState() {
        // Parallel arrays indexed by cameraFragment.delayTakeType (0 to 3): the icon and the toast
        // text for the no, 3, 5 and 10 delay settings.
        replayIcons = new int[] {
                R.drawable.icon_replay_0, R.drawable.icon_replay_3, R.drawable.icon_replay_5, R.drawable.icon_replay_10
        };
        delayTextIds = new int[] {
                R.string.take_picture_delay0, R.string.take_picture_delay3,
                R.string.take_picture_delay5, R.string.take_picture_delay10,
        };

        // Analytics failures are swallowed so they can never block startup.
        try {
            MobclickAgent.onEvent(this, "camera_page", "MainActivity");
            MobclickAgent.onEvent(this, "version_name", AppVersionUtil.getVersionName());
            MobclickAgent.onEvent(this, "phone_model", DeviceUtil.getPhoneModel());
        } catch (Exception ignored) {
        }

        // Restores the last watermark; with no saved values both stay 0, which selects type 0,
        // position 0.
        watermarkType = (int) PreferenceUtil.getInstance().get("key_watermark_itemtype", watermarkType);
        watermarkPosition = (int) PreferenceUtil.getInstance().get("key_watermark_position", watermarkPosition);

        // The restored pair is applied to the watermark fragment 500 ms later through mHandler
        // rather than immediately within initViewsAndEvents.
        mHandler.postDelayed(new Runnable() {
            @Override public void run() {
                loadWatermarkView();
            }
        }, 500);
    }

    /**
     * @Description 设置水印面板的显示与隐藏
     */
    public void setWaterMarkVisible(boolean visible) {
        // Showing the picker also preselects the current type and position; the camera frame is
        // hidden while the picker is open and shown again when it closes.
        if (visible) {
            waterMarkContainer.setVisibility(View.VISIBLE);
            waterMarkFragment.selectItem(watermarkType, watermarkPosition);
        } else {
            waterMarkContainer.setVisibility(View.GONE);
        }
        cameraFragment.setFrameVisible(!visible);
    }

    /**
     * @Description 添加水印并记录水印Type
     */
    public void applyWatermark(int itemtype, int position) {
        // Recording the pair here is what makes refreshWatermark, the editors and the picker act
        // on the newly applied watermark.
        this.watermarkType = itemtype;
        this.watermarkPosition = position;
        cameraFragment.addWaterMarkView(itemtype, position);
        OnSitePhotoUtil.updateIcons(cameraFragment.xianchangpaizhaoImg, cameraFragment.videoXCPZImg, itemtype, position);
    }

    /**
     * @Description 编辑当前水印
     */
    public void refreshWatermark() {
        // Reopens the editor for whatever watermark applyWatermark or the preferences last set.
        openWatermarkEditor(watermarkType, watermarkPosition);
    }

    /**
     * @Description 编辑水印
     */
    public void openWatermarkEditor(int itemtype, int position) {
        // Dispatches on item type first and then on position; for example (3, 1) opens the
        // location panel with source type 0, (4, 4) opens the sticker picker, and any unlisted
        // combination such as (4, 2) only shows a "not editable" toast.
        switch (itemtype) {
            case 0:
                openEditorForType(position);
                break;
            case 1:
                openEditorForPosition(itemtype, position);
                break;
            case 2:
                showDialogEditor();
                break;
            case 3:
                if (position == 0) {
                    showDialogEditor();
                } else {
                    showLocationPanel(0);
                }
                break;
            case 4:
                if (position == 1) {
                    // The picker callback ignores the selected values and just redraws the
                    // preview.
                    moodZhuFuView.setVisible(new MoodZhuFuView.ZhuFuSelectListener() {
                        @Override
                        public void onSelected(int type, int position) {
                            refreshPreview();
                        }
                    });
                } else if (position == 3) {
                    showLocationPanel(0);
                } else if (position == 4) {
                    moodStickerView.setVisible(new MoodStickerView.StickerSelectListener() {
                        @Override
                        public void onSelected(int type, int position) {
                            refreshPreview();
                        }
                    });
                } else {
                    ToastUtil.show(getString(R.string.noEdit_watermark));
                }
                break;
            default:
                ToastUtil.show(getString(R.string.noEdit_watermark));
                break;
        }
    }

    /**
     * Type 0 mapping: position 1 uses the build editor, 4 the dialog editor, and 0, 2, 3 and 5 to
     * 11 the common editor; anything else shows a "not editable" toast.
     */
    private void openEditorForType(int position) {
        switch (position) {
            case 0:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                showCommonEditor();
                break;
            case 1:
                showBuildEditor(false);
                break;
            case 4:
                showDialogEditor();
                break;
            default:
                ToastUtil.show(getString(R.string.noEdit_watermark));
                break;
        }
    }

    /**
     * Type 1 mapping: 0, 3 and 6 use the common editor, 1 and 2 the build editor, 4 and 5 the
     * police editor; other positions show a toast.
     */
    private void openEditorForPosition(int itemtype, int position) {
        switch (position) {
            case 0:
            case 6:
                showCommonEditor();
                break;
            case 1:
                showBuildEditor(false);
                break;
            case 2:
                showBuildEditor(false);
                break;
            case 3:
                showCommonEditor();
                break;
            case 4:
            case 5:
                policeEditContainer.setVisibility(View.VISIBLE);
                // The police editor is configured from the stored watermark fields rather than the
                // itemtype and position arguments.
                policeEditFragment.setup(watermarkType, watermarkPosition, new PoliceEditFragment.OnConfirmListener() {

                    @Override
                    public void onConfirm(String data) {
                        // Same closing sequence as the other editors: hide the panel, redraw,
                        // reapply the theme, and forward any non-empty result as location text.
                        policeEditContainer.setVisibility(View.GONE);
                        refreshPreview();
                        refreshAfterEdit();
                        if (!TextUtils.isEmpty(data)) {
                            applyEditResult(data, 0);
                        }
                    }
                });
                break;
            default:
                ToastUtil.show(getString(R.string.noEdit_watermark));
                break;
        }
    }

    /**
     * Opens the dialog editor for the current watermark; when content comes back the panel closes
     * and the preview is refreshed.
     */
    public void showDialogEditor() {
        dialogEditContainer.setVisibility(View.VISIBLE);
        dialogEditFragment.setEditParams(watermarkType, watermarkPosition, new DialogEditFragment.ContentListener() {
            @Override
            public void onContentChanged(String content) {
                dialogEditContainer.setVisibility(View.GONE);
                refreshPreview();
                refreshAfterEdit();
                if (!TextUtils.isEmpty(content)) {
                    // Flag 0 sends the text to both the camera overlay and the watermark fragment;
                    // an empty string skips this, so the preview keeps its previous location text.
                    applyEditResult(content, 0);
                }
            }
        });
    }

    /**
     * isNewGroup must be set before init so the editor knows whether it is creating a new project
     * group; toggleSwitchProject passes true, every other caller false.
     */
    public void showBuildEditor(boolean isNewGroup) {
        buildEditContainer.setVisibility(View.VISIBLE);
        buildEditFragment.isNewGroup = isNewGroup;
        // The style type is resolved once and captured, so the save callback uses the value in
        // effect when the editor was opened.
        final int styleType = WatermarkTypeRules.resolveStyleType(watermarkType, watermarkPosition);
        buildEditFragment.init(styleType, new BuildEditFragment.OnSaveListener() {

            @Override
            public void onSave(String data) {
                buildEditContainer.setVisibility(View.GONE);
                // Only style type 2 also refreshes the on-site photo icons on the camera screen
                // after saving.
                if (styleType == 2) {
                    OnSitePhotoUtil.refreshIcons(cameraFragment.xianchangpaizhaoImg, cameraFragment.videoXCPZImg);
                }
                refreshPreview();
                refreshAfterEdit();
                if (!TextUtils.isEmpty(data)) {
                    applyEditResult(data, 0);
                }
            }
        });
    }

    /**
     * Opens the common text editor for the current watermark; results follow the same close,
     * redraw and forward path as the other editors.
     */
    public void showCommonEditor() {
        commonEditContainer.setVisibility(View.VISIBLE);
        commonEditFragment.setConfig(watermarkType, watermarkPosition, new CommonEditFragment.TextResultListener() {

            @Override
            public void onResult(String data) {
                commonEditContainer.setVisibility(View.GONE);
                refreshPreview();
                refreshAfterEdit();
                if (!TextUtils.isEmpty(data)) {
                    applyEditResult(data, 0);
                }
            }
        });
    }

    /**
     * Reapplies the theme to both the picker and the camera screen after an edit.
     */
    private void refreshAfterEdit() {
        waterMarkFragment.applyTheme();
        cameraFragment.setTheme();
    }

    public void showLocationPanel(int type) {
        // The type is handed to the location fragment; in this class every caller passes 0.
        locationContainer.setVisibility(View.VISIBLE);
        locationFragment.setSourceType(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location updates, the orientation listener and the home-key receiver are started here
        // and stopped in onPause, so they are active only while the screen is in the foreground.
        LocationUtil.getInstance().onStart();
        LocationManager.getInstance().startUpdates();
        // Enabling is skipped on devices without an orientation sensor; onPause applies the same
        // check before disabling.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        // Passing false always makes the ratio button visible again on resume.
        updateRatioButton(false);
        TrackUtil.track(BitmapFileUtil.getFiles(BitmapFileUtil.getDefaultDir()));
        updateFlashButton();
        // The saved location is loaded before refreshPreview so the redrawn watermark uses it.
        BaseWaterMarkView.loadSavedLocation();
        refreshPreview();
        HomeWatcherReceiver.register(this);
        PermissionUtils.checkPermissions(this, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocationUtil.getInstance().onStop();
        LocationManager.getInstance().pauseUpdates();
        if (orientationListener.canDetectOrientation()) {
            orientationListener.disable();
        }
        HomeWatcherReceiver.unregister(this);
    }

    /**
     * Single handler for the top bar buttons and the two privacy panel buttons, dispatched on the
     * view id.
     */
    @OnClick({ R.id.item_camera_top_setRel, R.id.item_camera_top_flashRel, R.id.item_camera_top_CameraSwitchRel, R.id.item_camera_top_ratioRel, R.id.item_camera_top_delayTakeRel, R.id.view_privacy_cancleBtn, R.id.view_privacy_sureBtn })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_camera_top_setRel:
                // versionBean is still null if the version check has not returned or has failed.
                SetActivity.start(this, versionBean);
                MobclickAgent.onEvent(this, "main_click", "main_set_click");
                break;
            case R.id.item_camera_top_CameraSwitchRel:
                cameraFragment.cameraSwitch();
                // The flash button is refreshed after switching because it is hidden for the front
                // camera.
                updateFlashButton();
                MobclickAgent.onEvent(this, "main_click", "main_cameraSwitch_click");
                break;
            case R.id.item_camera_top_flashRel:
                cameraFragment.setFlash();
                updateFlashButton();
                MobclickAgent.onEvent(this, "main_click", "main_flash_click");
                break;
            case R.id.item_camera_top_ratioRel:
                cameraFragment.switchRatio();
                updateRatioButton(false);
                // Changing the ratio changes the preview height, so the watermark picker's bottom
                // layout is adjusted as well.
                waterMarkFragment.adjustBottomLayout();
                MobclickAgent.onEvent(this, "main_click", "main_ratio_click");
                break;
            case R.id.item_camera_top_delayTakeRel:
                cycleDelayTimer();
                break;
            case R.id.view_privacy_sureBtn:
                // Any non-empty value marks acceptance; checkPrivacy only tests for emptiness.
                PreferenceUtil.getInstance().put("key_privacy", "key_privacy");
                privacyRel.setVisibility(View.GONE);
                PreferenceUtil.getInstance().put("key_whatemark_tips", "");
                cameraFragment.showWaterTips();
                break;
            case R.id.view_privacy_cancleBtn:
                // Declining hides the panel and asks for confirmation: OK closes the activity,
                // cancel shows the privacy panel again.
                privacyRel.setVisibility(View.GONE);
                ConfirmDialogUtil.show(this, new ConfirmDialogUtil.ConfirmCallback() {
                    @Override
                    public void onResult(boolean isClickOk) {
                        if (isClickOk) {
                            finish();
                        } else {
                            privacyRel.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    public void updateFlashButton() {
        // Guards against the button views not being bound yet.
        if (flashRel == null || flashImg == null) {
            return;
        }
        if (cameraFragment.isCameraBack()) {
            flashRel.setVisibility(View.VISIBLE);
            // flashType 0 is off, 1 is on and 2 is the touch icon; any other value leaves the
            // current icon unchanged.
            switch (cameraFragment.flashType) {
                case 0:
                    flashImg.setImageResource(R.drawable.icon_flash_off);
                    break;
                case 1:
                    flashImg.setImageResource(R.drawable.icon_flash_on);
                    break;
                case 2:
                    flashImg.setImageResource(R.drawable.icon_flash_touch);
                    break;
            }
        } else {
            flashRel.setVisibility(View.GONE);
        }
    }

    /**
     * Cycles 0 to 1 to 2 to 3 and back to 0; any other value also resets to 0. For example, from 3
     * the type becomes 0, and the icon and toast come from index 0 of the two arrays.
     */
    private void cycleDelayTimer() {
        if (cameraFragment.delayTakeType == 0) {
            cameraFragment.delayTakeType = 1;
        } else if (cameraFragment.delayTakeType == 1) {
            cameraFragment.delayTakeType = 2;
        } else if (cameraFragment.delayTakeType == 2) {
            cameraFragment.delayTakeType = 3;
        } else {
            cameraFragment.delayTakeType = 0;
        }
        // Keeps the index within the four-entry arrays before they are read.
        if (cameraFragment.delayTakeType >= replayIcons.length) {
            cameraFragment.delayTakeType = 0;
        }
        delayTakeImg.setImageResource(replayIcons[cameraFragment.delayTakeType]);
        ToastUtil.show(BaseApplication.getResString(delayTextIds[cameraFragment.delayTakeType]));
    }

    /**
     * @Description 更新画幅比例按钮
     */
    public void updateRatioButton(boolean isChangedCamera) {
        // A true argument hides the ratio button entirely; otherwise it is shown with an icon for
        // the current static ratio.
        if (isChangedCamera) {
            ratioRel.setVisibility(View.GONE);
        } else {
            ratioRel.setVisibility(View.VISIBLE);
        }
        // Ratio 0 shows the 3:4 icon; any other value shows 9:16.
        if (CameraFragment.ratio == 0) {
            ratioBtn.setImageResource(R.drawable.icon_ratio_3x4);
        } else {
            ratioBtn.setImageResource(R.drawable.icon_ratio_9x16);
        }
    }

    /**
     * @Description 切换项目
     */
    public void toggleSwitchProject(boolean visible) {
        // A watermark without multiple items has no project list to show, so the build editor is
        // opened in new-group mode instead.
        if (visible) {
            if (!WatermarkTypeRules.hasMultipleItems(watermarkType, watermarkPosition)) {
                showBuildEditor(true);
            } else {
                switchPeojectContainer.setVisibility(View.VISIBLE);
                switchProjectFragment.loadProjects(watermarkType, watermarkPosition);
            }
        } else {
            // Closing runs the same three refresh steps as refreshPreview so the chosen project
            // shows up immediately.
            switchPeojectContainer.setVisibility(View.GONE);
            waterMarkFragment.refreshWatermark();
            cameraFragment.setData();
            locationFragment.loadAddressList();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //--- 注销系统定位服务
        LocationUtil.getInstance().release();
        LocationManager.getInstance().release();
        //--- 销毁静态变量，防止内存泄露
        BaseWaterMarkView.savedLocation = null;
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false; subBusComming below is left empty.
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventBus) {

    }

    /**
     * @Description 加载上一次添加的水印
     */
    private void loadWatermarkView() {
        // Applies the restored type and position pair to the watermark fragment; it runs from the
        // delayed post in initStatsAndWatermarkState.
        waterMarkFragment.applyItem(watermarkType, watermarkPosition);
    }

    /**
     * Shared refresh used by location callbacks, editor callbacks and onResume; the three steps
     * always run together.
     */
    public void refreshPreview() {
        waterMarkFragment.refreshWatermark();
        cameraFragment.setData();
        locationFragment.loadAddressList();
    }

    /**
     * Always hides the location panel first. With non-null data, the flag picks the receiver: 0
     * goes to the camera overlay and watermark, 1 to 4 go to the dialog, build, police and common
     * editors, and any other flag does nothing more. Null data, as sent by the back key, only
     * refreshes the preview.
     */
    public void applyEditResult(String data, int flag) {
        locationContainer.setVisibility(View.GONE);
        if (data != null) {
            if (flag == 0) {
                cameraFragment.setLocationData(data);
                waterMarkFragment.applyLocation(data);
            } else if (flag == 1) {
                dialogEditFragment.setContent(data);
            } else if (flag == 2) {
                buildEditFragment.setWatermarkText(data);
            } else if (flag == 3) {
                policeEditFragment.setWatermarkText(data);
            } else if (flag == 4) {
                commonEditFragment.setAddress(data);
            }
        } else {
            refreshPreview();
        }
    }

    /**
     * 返回键关闭已打开的面板，音量键拍照
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes at most one panel per press, checked in a fixed order from the project
        // switcher to the watermark picker; only when none is open does the key reach the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (switchPeojectContainer.getVisibility() == View.VISIBLE) {
                switchPeojectContainer.setVisibility(View.GONE);
                return true;
            }
            if (dialogEditContainer.getVisibility() == View.VISIBLE) {
                dialogEditContainer.setVisibility(View.GONE);
                return true;
            }
            if (locationContainer.getVisibility() == View.VISIBLE) {
                // Closing the location panel goes through applyEditResult with null, which also
                // refreshes the preview.
                applyEditResult(null, -1);
                return true;
            }
            if (buildEditContainer.getVisibility() == View.VISIBLE) {
                buildEditContainer.setVisibility(View.GONE);
                return true;
            }
            if (policeEditContainer.getVisibility() == View.VISIBLE) {
                policeEditContainer.setVisibility(View.GONE);
                return true;
            }
            if (commonEditContainer.getVisibility() == View.VISIBLE) {
                commonEditContainer.setVisibility(View.GONE);
                return true;
            }
            if (waterMarkContainer.getVisibility() == View.VISIBLE) {
                setWaterMarkVisible(false);
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Volume keys trigger the shutter and are consumed, so the volume does not change
            // while this screen is active.
            cameraFragment.clickCameraBtn();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @Description 监听屏幕旋转
     */
    class OrientationListener extends OrientationEventListener {

        /**
         * Last snapped angle; it is kept when the raw reading falls between the snap windows.
         */
        private int orientation = 0;

        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int rotation) {
            // Readings are snapped to 0, 90, 180 or 270 only within 10 degrees of those angles;
            // for example, 85 becomes 90, 355 becomes 0, and 45 keeps the previous value, which is
            // still passed to the camera fragment.
            if (rotation == ORIENTATION_UNKNOWN) {
                return;
            }
            if (rotation > 350 || rotation < 10) {
                orientation = 0;
            } else if (rotation > 80 && rotation < 100) {
                orientation = 90;
            } else if (rotation > 170 && rotation < 190) {
                orientation = 180;
            } else if (rotation > 260 && rotation < 280) {
                orientation = 270;
            }
            cameraFragment.setOrientation(orientation);
        }
    }

    /**
     * @Description 版本更新检查
     */
    private void checkVersion() {
        // The request is skipped entirely when AssetUtils reports it is not available.
        if (!AssetUtils.isAvailable())
            return;

        // The version URL can be overridden through preferences; the literal is the fallback.
        JsonRequester.request((String) PreferenceUtil.getInstance().get("key_version_url", "https://updates.example/version/newversion.txt"), null, VersionBean.class, new RequestSender() {
            @Override public void sendResult(Object obj, int code, String message) {
                if (obj != null) {
                    versionBean = (VersionBean) obj;
                    // The upload flag is copied before the version comparison, so it takes effect
                    // even when no update is offered.
                    CameraPaths.isOssUpload = versionBean.isOssUpload;

                    // Returns early unless the server version code is newer; for example, with 10
                    // installed, a server value of 10 returns here and leaves the red dot
                    // unchanged, while 12 continues.
                    if (versionBean == null || versionBean.versionCode <= AppVersionUtil.getVersionCode()) {
                        return;
                    }
                    // prompting 1 shows the red dot on the settings button and passes the download
                    // URL and force flag to the download helper; any other value hides the dot.
                    if (versionBean != null && versionBean.prompting == 1) {
                        leftSetRedCircle.setVisibility(View.VISIBLE);
                        updateHelper.checkVersion(MainActivity.this, versionBean.downloadUrl, versionBean.force);
                    } else {
                        leftSetRedCircle.setVisibility(View.GONE);
                    }
                }
            }

            @Override public void sendMessage(int errorCode, String description) {
                // Failures are only logged; no prompt or red dot is shown.
                Log.e("version", "onInternError: errorMessage == " + errorCode + ", " + description);
            }
        });
    }


    private void checkPrivacy() {
        // The panel appears until the privacy accept button stores a non-empty marker.
        if (TextUtils.isEmpty(PreferenceUtil.getInstance().getString("key_privacy"))) {
            privacyRel.setVisibility(View.VISIBLE);
            try {
                // The link portion of the text opens the privacy page; any exception from the link
                // setup is swallowed, so the panel is still shown without the link.
                PrivacyTextUtil.setLinkText(this, "阅读完整版《用户协议与隐私政策》", "用户协议与隐私政策", privacyText, new PrivacyTextUtil.OnLinkClickListener() {
                    @Override
                    public void onLinkClick() {
                        PrivacyActivity.start(MainActivity.this, 0);
                    }
                });
            } catch (Exception e) {
            }
        } else {
            privacyRel.setVisibility(View.GONE);
        }
    }
}
