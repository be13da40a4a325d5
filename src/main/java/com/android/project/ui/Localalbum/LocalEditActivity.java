/*
 * Shows one local picture or video taken from the static mediaItems list, draws a watermark view
 * over it, and exports the media with that watermark's bitmap. The launch extras pick the item and
 * the media kind. initFragments attaches the media fragment and the panel fragments, then initData
 * binds the media and posts the delayed layout and watermark steps. The watermarkType and
 * watermarkPosition pair is the shared state: setWatermark rebuilds waterMarkView from it,
 * openEditor routes to an edit panel by it, and saveMedia uses it to place the bitmap. Each panel
 * callback hides its container and then refreshes the watermark.
 */
package com.android.project.ui.Localalbum;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.bean.LocalPicture;
import com.android.project.ui.Localalbum.fragment.PictureEditFragment;
import com.android.project.ui.Localalbum.fragment.VideoEditFragment;
import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.gaodelbs.LocationManager;
import com.android.project.ui.main.location.LocationFragment;
import com.android.project.ui.main.watermark.BuildEditFragment;
import com.android.project.ui.main.watermark.CommonEditFragment;
import com.android.project.ui.main.watermark.DialogEditFragment;
import com.android.project.ui.main.watermark.PoliceEditFragment;
import com.android.project.ui.main.watermark.SwitchProjectFragment;
import com.android.project.ui.main.watermark.WaterMarkFragment;
import com.android.project.ui.main.watermark.dialog.MoodStickerView;
import com.android.project.ui.main.watermark.dialog.MoodZhuFuView;
import com.android.project.ui.main.watermark.util.WatermarkTypeRules;
import com.android.project.ui.main.watermark.util.WaterMarkViewFactory;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.ui.preview.PreviewActivity;
import com.android.project.util.AppConfig;
import com.android.project.util.ConfirmDialogUtil;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ToastUtil;
import com.android.project.util.camera.ShutterSoundPlayer;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片/视频 本地编辑界面
 */
public class LocalEditActivity extends BaseActivity {

    /**
     * region 成员变量
     */

    /* ui 元件 */
    @BindView(R.id.item_localedit_bottom_album) CircleImageView album;  // 相簿
    /**
     * Holds the current waterMarkView as its only child. Tapping it opens the editor for the
     * current style, and setFrameVisible hides it while the watermark picker is open.
     */
    @BindView(R.id.activity_localedit_frame0) public FrameLayout mFrameLayout0; // 容纳水印视图的容器
    @BindView(R.id.activity_localedit_container) FrameLayout container; // 容纳图片/视频的容器
    @BindView(R.id.activity_localedit_progressRel) RelativeLayout progressRel; // 进度条的父容器
    @BindView(R.id.activity_localedit_progressText) TextView progressText;  // 进度条数值
    /**
     * While this container is VISIBLE, updateSwitchButton keeps switchProjectBtn hidden, and the
     * back key closes it through toggleWatermark(false).
     */
    @BindView(R.id.activity_localedit_waterMarkContainer) FrameLayout waterMarkContainer; // 水印容器
    @BindView(R.id.activity_localedit_commonEditContainer) FrameLayout commonEditContainer; // 编辑容器
    @BindView(R.id.activity_localedit_dialogEditContainer) FrameLayout dialogEditContainer; // 对话框编辑容器
    @BindView(R.id.activity_localedit_locationContainer) FrameLayout locationContainer; // 位置编辑容器
    @BindView(R.id.activity_localedit_buildEditContainer) FrameLayout buildEditContainer; // 地标定制容器
    @BindView(R.id.activity_localedit_policeEditContainer) FrameLayout policeEditContainer; // 警戒水印编辑容器
    /**
     * Its visibility is checked by updateSwitchButton and by the back key, which hides it before
     * closing anything else.
     */
    @BindView(R.id.activity_localedit_switchPeojectContainer) FrameLayout switchPeojectContainer; // 切换/创建项目面板容器
    @BindView(R.id.activity_localedit_switchProjectBtn) public Button switchProjectBtn; // 切换/创建项目
    @BindView(R.id.activity_localedit_bottomEmptyView) public View bottomEmptyView;
    @BindView(R.id.activity_localedit_moodZhuFuView) MoodZhuFuView moodZhuFuView; // 吉祥祝福
    @BindView(R.id.activity_localedit_moodStickerView) MoodStickerView moodStickerView; // 表情贴纸

    /* 布尔状态 */
    private boolean isVideo; // false: 图片; true: 视频
    /**
     * Holds the last value passed to setFrameVisible. When true, the frame can still be INVISIBLE
     * if waterMarkView is null.
     */
    public boolean frameVisible = true; // 水印视图容器是否显示

    /* 水印编辑模块 */
    WaterMarkFragment waterMarkFragment; // 水印操作
    LocationFragment locationFragment; // 位置选择
    VideoEditFragment videoEditFragment; // 视频编辑操作
    PictureEditFragment pictureEditFragment; // 图片编辑操作
    BuildEditFragment buildEditFragment; // 地标定制
    PoliceEditFragment policeEditFragment; // 警戒水印编辑
    CommonEditFragment commonEditFragment; // 普通编辑
    DialogEditFragment dialogEditFragment; // 对话框编辑
    SwitchProjectFragment switchProjectFragment; // 创建/切换项目

    /* 水印视图 */
    public BaseWaterMarkView waterMarkView; // 水印视图

    /* 水印配置参数 */
    private int watermarkType = 0;
    /**
     * watermarkType and watermarkPosition always travel as a pair that names one style. The
     * defaults (0, 2) apply only when the preferences hold no saved values, and the pair (-1, -1)
     * means no watermark in setWatermark.
     */
    private int watermarkPosition = 2;
    public int baseSize = 56;

    /* 窗口间交互参数 */
    private int position;
    /**
     * Static, so the caller must fill it before launch; this activity never loads media itself.
     * onDestroy sets it to null, so every later launch needs a fresh list.
     */
    public static ArrayList<LocalPicture> mediaItems; // 图片集列表

    /**
     * Index of the next preset for cycleWatermarkPreset. It runs through 0, 1, 2 and then wraps
     * back to 0.
     */
    private int presetIndex = 0; // 预设水印配置索引

    /**
     * region 开放方法
     */

    /*
     * 启动 LocalEditActivity
     *
     * @param context
     * @param position 点击进入的那张图片在列表中的索引位置
     * @param isVideo  视频 or 图片
     */
    public static void launch(Activity context, int position, boolean isVideo) {
        // The extra keys "position" and "isVideo" must match the keys read in initViewsAndEvents.
        Intent i = new Intent(context, LocalEditActivity.class);
        i.putExtra("position", position);
        i.putExtra("isVideo", isVideo);
        context.startActivity(i);
    }

    /**
     * region 生命周期维护
     */

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_localedit;
    }

    @Override
    protected void initViewsAndEvents() {
        // When the extras are missing, the defaults are false and 0, so the screen shows the
        // picture at index 0.
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        position = getIntent().getIntExtra("position", 0);
        // initFragments must run before initData, because bindVideoItem and bindPictureItems write
        // into the fragment instances it creates.
        initFragments();
        initData();
    }

    private void initFragments() {
        MobclickAgent.onEvent(this, "camera_page", "LocalEditActivity");

        // 根据 isVideo 来加载 VideoEditFragment 还是 PictureEditFragment
        FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();  // 为动态添加Fragment提供一个 FragmentTransaction 实例
        // Only one of videoEditFragment and pictureEditFragment is created. Every later isVideo
        // branch uses the one chosen here. The percentage text is hidden for pictures, so only
        // video saves show a number.
        if (isVideo) {
            progressText.setVisibility(View.VISIBLE);
            videoEditFragment = new VideoEditFragment();
            transaction1.replace(R.id.activity_localedit_container, videoEditFragment).commit(); // 将 Fragment 放入 activity_localedit_container 这个容器(FrameLayout) 之中
        } else {
            progressText.setVisibility(View.GONE);
            pictureEditFragment = new PictureEditFragment();
            transaction1.replace(R.id.activity_localedit_container, pictureEditFragment).commit();
        }

        // Each panel fragment gets its own transaction. commit() only schedules the change, so the
        // fragments are not attached yet when initData runs; its delayed posts run later.
        FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();  // 为动态添加Fragment提供一个 FragmentTransaction 实例
        waterMarkFragment = new WaterMarkFragment();  // 水印操作
        transaction2.replace(R.id.activity_localedit_waterMarkContainer, waterMarkFragment).commit(); // 将 Fragment 放入 activity_localedit_waterMarkContainer 这个容器(FrameLayout) 之中

        FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();  // 为动态添加Fragment提供一个 FragmentTransaction 实例
        locationFragment = new LocationFragment();
        transaction3.replace(R.id.activity_localedit_locationContainer, locationFragment).commit(); // 将 Fragment 放入 activity_localedit_locationContainer 这个容器(FrameLayout) 之中

        FragmentTransaction transaction4 = getSupportFragmentManager().beginTransaction();  // 为动态添加Fragment提供一个 FragmentTransaction 实例
        buildEditFragment = new BuildEditFragment();
        transaction4.replace(R.id.activity_localedit_buildEditContainer, buildEditFragment).commit(); // 将 Fragment 放入 activity_localedit_buildEditContainer 这个容器(FrameLayout) 之中

        FragmentTransaction transaction5 = getSupportFragmentManager().beginTransaction();  // 为动态添加Fragment提供一个 FragmentTransaction 实例
        policeEditFragment = new PoliceEditFragment();
        transaction5.replace(R.id.activity_localedit_policeEditContainer, policeEditFragment).commit(); // 将 Fragment 放入 activity_localedit_policeEditContainer 这个容器(FrameLayout) 之中

        FragmentTransaction transaction6 = getSupportFragmentManager().beginTransaction();  // 为动态添加Fragment提供一个 FragmentTransaction 实例
        commonEditFragment = new CommonEditFragment();
        transaction6.replace(R.id.activity_localedit_commonEditContainer, commonEditFragment).commit(); // 将 Fragment 放入 activity_localedit_commonEditContainer 这个容器(FrameLayout) 之中

        FragmentTransaction transaction7 = getSupportFragmentManager().beginTransaction();  // 为动态添加Fragment提供一个 FragmentTransaction 实例
        dialogEditFragment = new DialogEditFragment();
        transaction7.replace(R.id.activity_localedit_dialogEditContainer, dialogEditFragment).commit(); // 将 Fragment 放入 activity_localedit_dialogEditContainer 这个容器(FrameLayout) 之中

        FragmentTransaction transaction8 = getSupportFragmentManager().beginTransaction();  // 为动态添加Fragment提供一个 FragmentTransaction 实例
        switchProjectFragment = new SwitchProjectFragment();
        transaction8.replace(R.id.activity_localedit_switchPeojectContainer, switchProjectFragment).commit(); // 将 Fragment 放入 activity_localedit_switchPeojectContainer 这个容器(FrameLayout) 之中

        // Both location sources call refreshWatermarkView when they update. New location data
        // therefore redraws the watermark and reloads the address list.
        LocationManager.getInstance().setCallback(new LocationManager.UpdateCallback() {
            @Override
            public void onDataUpdated() {
                refreshWatermarkView();
            }
        });

        LocationUtil.getInstance().setLocationRefrushListener(new LocationUtil.LocationRefrushListener() {
            @Override
            public void refrush() {
                refreshWatermarkView();
            }
        });

    }

    private void initData() {
        // 获取上次的水印样式
        watermarkType = PreferenceUtil.getInstance().getInt("key_watermark_itemtype", watermarkType);
        watermarkPosition = PreferenceUtil.getInstance().getInt("key_watermark_position", watermarkPosition);

        /* 绑定图片集列表 */
        if (isVideo) {
            bindVideoItem();
        } else {
            bindPictureItems();
        }

        // The media layout step runs only when position is inside a non-empty list. The watermark
        // step below is posted whatever the list holds.
        if (mediaItems != null && !mediaItems.isEmpty() && mediaItems.size() > position) {
            // 延时调整图片/视频的布局
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isVideo) {
                        videoEditFragment.adjustLayout();
                    } else {
                        pictureEditFragment.updateLayout(position);
                    }
                }
            }, 1000);
        }
        // 展示当前水印样式
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                applyWatermark();
            }
        }, 500);
    }

    private void bindVideoItem() {
        // If the list is null or position is past its end, videoPath stays unset.
        if (mediaItems == null || mediaItems.size() <= position) {
            return;
        }
        LocalPicture videoItem = mediaItems.get(position);
        videoEditFragment.videoPath = videoItem.path;
    }

    private void bindPictureItems() {
        // 把图片集列表数据传给图片编辑界面
        pictureEditFragment.images = mediaItems;
        pictureEditFragment.currentPosition = position; // 当前展示第几张图
    }

    /**
     * region 水印编辑
     */

    private void applyWatermark() {
        // Passes the current pair to the watermark fragment. The overlay view itself is built only
        // in setWatermark.
        waterMarkFragment.applyItem(watermarkType, watermarkPosition);
    }

    /**
     * region 配置页面的按钮点击逻辑
     */

    @OnClick({
            R.id.activity_localedit_frame0,  // 水印视图：打开对应的编辑面板
            R.id.activity_localedit_switchProjectBtn, // 切换/创建项目按钮
            R.id.activity_localEdit_cancelImg, // 关闭当前界面
            R.id.item_localedit_bottom_album, // 底部左下角相簿，点击进入预览界面
            R.id.item_localedit_bottom_recordButton, // 底部居中按钮：保存作品
            R.id.item_localedit_bottom_watermark, // 打开水印选择面板
            R.id.item_localedit_top_centerBtn, // 切换预设水印配置
    })
    public void onClick(View view) {
        // The branches that open a panel also hide switchProjectBtn. It can come back only through
        // updateSwitchButton when a panel closes, or through setWatermark.
        switch (view.getId()) {
            case R.id.activity_localedit_frame0: // 水印视图：打开对应的编辑面板
                applyCurrentEdit();
                switchProjectBtn.setVisibility(View.GONE);
                break;
            case R.id.activity_localedit_switchProjectBtn: // 展示创建/切换项目面板
                toggleSwitchProject(true);
                switchProjectBtn.setVisibility(View.GONE);
                break;
            case R.id.activity_localEdit_cancelImg: // 关闭当前界面
                finish();
                break;
            case R.id.item_localedit_bottom_album: // 底部左下角相簿，点击进入预览界面
                PreviewActivity.start(this);
                break;
            case R.id.item_localedit_bottom_recordButton: // 底部居中按钮：保存作品
                saveWork();
                break;
            case R.id.item_localedit_bottom_watermark: // 打开水印选择面板
                toggleWatermark(true);
                switchProjectBtn.setVisibility(View.GONE);
                break;
            case R.id.item_localedit_top_centerBtn: // 切换预设水印配置
                // The order matters: cycleWatermarkPreset changes the fields first, then
                // applyWatermark sends the new pair.
                cycleWatermarkPreset();
                applyWatermark();
                break;
        }
    }

    /**
     * region 保存作品
     */

    private void saveWork() {
        // When custom file names are off, fileName is null and the exporter picks a name itself.
        if (!AppConfig.isCustomFileName()) {
            // 不自定义文件名，系统自动生成
            saveMedia(null);
        } else {
            // 自定义文件名，弹出输入框
            ConfirmDialogUtil.showFileNameDialog(this,
                    new ConfirmDialogUtil.OnFileNameListener() {
                        @Override
                        public void onFileName(boolean isConfirm, String fileName) {
                            if (isConfirm) {
                                // An empty name shows a toast and saves nothing. A cancelled
                                // dialog (isConfirm false) also does nothing.
                                if (TextUtils.isEmpty(fileName)) {
                                    ToastUtil.show("请输入作品文件名，或者到设置页面关闭自定义作品文件名");
                                } else {
                                    saveMedia(fileName);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 保存媒体
     */
    private void saveMedia(String fileName) {
        if (AppConfig.isTakeCameraAudio()) {
            // 播放快门声
            ShutterSoundPlayer shutterSoundPlayer = ShutterSoundPlayer.getInstance(this);
            shutterSoundPlayer.playShutter();
        }
        // The overlay stays up until hideProgress, or until updateProgress gets a non-null path.
        // While it is up, the back key is swallowed and the volume keys do not start another save.
        progressRel.setVisibility(View.VISIBLE); // 进度条出现
        progressText.setText("0%"); // 初始化进度衡量文字
        // True only for type 0 at positions 6 or 9. For example, (0, 6) gives true, while (1, 6)
        // and (0, 2) give false.
        boolean isWatermarkRight = (watermarkType == 0 && (watermarkPosition == 6 || watermarkPosition == 9));
        if (isVideo) { // 视频
            // The bitmap is taken from the overlay as it looks at save time. With no watermark
            // view, null is passed so the media is exported bare.
            if (waterMarkView != null)
                videoEditFragment.exportVideo(waterMarkView.getWaterMarkBitmap(), fileName, isWatermarkRight);
            else
                videoEditFragment.exportVideo(null, fileName, isWatermarkRight); // 无水印时传 null
        } else { // 图片
            if (waterMarkView != null)
                pictureEditFragment.saveImageAsync(waterMarkView.getWaterMarkBitmap(), fileName, isWatermarkRight);
            else
                pictureEditFragment.saveImageAsync(null, fileName, isWatermarkRight); // 无水印时传 null
        }
        // The analytics events are sent right after the async save starts, not when it finishes.
        trackSaveEvents();
    }

    /*
     * 为保存作品功能添加埋点
     */
    private void trackSaveEvents() {
        // 作品保存情况：类型
        if (isVideo) { // 视频
            MobclickAgent.onEvent(this, "take_worksLocal_click", "take_video");
        } else { // 图片
            MobclickAgent.onEvent(this, "take_worksLocal_click", "take_picture");
        }
        // 作品保存情况：logo水印的设置值
        MobclickAgent.onEvent(this, "take_works_show_logoWatermark", AppConfig.isShowWatermark() + "");
        // 作品保存的水印位置以及样式
        MobclickAgent.onEvent(this, "take_works_watermark_posotion", watermarkType + "," + watermarkPosition);
    }

    /**
     * region 保存进度
     */

    /**
     * 隐藏进度条
     */
    public void hideProgress() {
        // Performs the same end-of-save steps as updateProgress with a non-null path: hide the
        // overlay, then reload the thumbnail from the last saved image.
        progressRel.setVisibility(View.GONE);
        // 更新相簿
        refreshAlbumThumbnail();
    }

    /**
     * 更新进度
     */
    public void updateProgress(String path, int progress) {
        // A null path means the save is still running, so progress 45 shows "45%". A non-null path
        // means it finished.
        if (path == null) {
            progressText.setText(progress + "%");
        } else {
            progressRel.setVisibility(View.GONE);
            // 更新相簿
            refreshAlbumThumbnail();
        }
    }

    /**
     * region 切换水印配置
     */

    // 方式1：切换预设水印配置索引
    private void cycleWatermarkPreset() {
        // Index 0 gives (3,0), index 1 gives (4,0) and index 2 gives (4,1); the index then
        // advances and wraps past 2 to 0. From a fresh start, taps give (3,0), (4,0), (4,1), then
        // (3,0) again, whatever style was restored from the preferences.
        if (presetIndex == 0) {
            watermarkType = 3;
            watermarkPosition = 0;
        } else if (presetIndex == 1) {
            watermarkType = 4;
            watermarkPosition = 0;
        } else if (presetIndex == 2) {
            watermarkType = 4;
            watermarkPosition = 1;
        }

        presetIndex++;
        if (presetIndex > 2) {
            presetIndex = 0;
        }
    }
    // 方式2：设置水印配置
    public void setWatermark(int type, int position) {
        // The fields are written first, because updateSwitchButton and updateSwitchProjectText
        // read the fields, not the arguments.
        watermarkType = type;
        watermarkPosition = position;

        // Special styles may show the switch button, with a label that matches how many items they
        // have. All other styles hide it.
        if (WatermarkTypeRules.isSpecialStyle(type, position)) {
            updateSwitchButton();
            updateSwitchProjectText();
        } else {
            switchProjectBtn.setVisibility(View.GONE);
        }

        // The pair (-1, -1) clears the overlay view. The frame then goes INVISIBLE and saves pass
        // a null bitmap.
        if (type == -1 && position == -1) {
            waterMarkView = null;
        } else {
            waterMarkView = WaterMarkViewFactory.createView(this, type, position);
        }
        showWatermarkView();
    }

    /**
     * region  配置页面的区块呈现的变化
     */

    // 切换/创建项目
    private void updateSwitchButton() {
        // The button is hidden while the picker or the switch panel is open. Otherwise it is shown
        // for special styles and left in its current state for the rest.
        if (waterMarkContainer.getVisibility() == View.VISIBLE || switchPeojectContainer.getVisibility() == View.VISIBLE) {
            switchProjectBtn.setVisibility(View.GONE);
        } else {
            if (WatermarkTypeRules.isSpecialStyle(watermarkType, watermarkPosition)) {
                switchProjectBtn.setVisibility(View.VISIBLE);
            }
        }
    }
    public void toggleSwitchProject(boolean open) {
        // 显示切换面板
        if (open) {
            // A style with a single item opens the build panel in create mode (isCreate true). A
            // style with several items opens the project list for the current pair instead.
            if (!WatermarkTypeRules.hasMultipleItems(watermarkType, watermarkPosition)) {
                showBuildEdit(true);
            } else {
                switchPeojectContainer.setVisibility(View.VISIBLE);
                switchProjectFragment.loadProjects(watermarkType, watermarkPosition);
            }
        } else {
            // 隐藏切换面板
            switchPeojectContainer.setVisibility(View.GONE);
            // Closing the panel re-checks the button and refreshes the watermark. After 300 ms it
            // lays the media out again, using the picture fragment's currentPosition, which may
            // have moved away from the starting index.
            updateSwitchButton();
            refreshWatermarkView();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isVideo) {
                        videoEditFragment.adjustLayout();
                    } else {
                        pictureEditFragment.updateLayout(pictureEditFragment.currentPosition);
                    }
                }
            }, 300);
        }
    }

    /**
     * region 水印编辑面板控制
     */

    /* 按当前水印配置打开编辑面板 */
    public void applyCurrentEdit() {
        // Opens the panel for the current pair; tapping the watermark frame comes here.
        openEditor(watermarkType, watermarkPosition);
    }
    // 根据水印类型和位置打开对应的编辑面板
    public void openEditor(int type, int position) {
        // Routing table: type 0 and type 1 are split by position in helpers below, and type 2
        // always opens the dialog panel. Type 3 opens the dialog panel at position 0 and the
        // location panel otherwise, so (3, 2) gives showLocationEdit(0). Any other type shows the
        // no-edit toast.
        switch (type) {
            case 0:
                openEditorByType(position);
                break;
            case 1:
                openEditorByPosition(type, position);
                break;
            case 2:
                showDialogEdit();
                break;
            case 3:
                if (position == 0) {
                    showDialogEdit();
                } else {
                    showLocationEdit(0);
                }
                break;
            case 4:
                if (position == 1) {
                    // The mood views report the chosen indices, but this code ignores them and
                    // only refreshes the watermark.
                    moodZhuFuView.setVisible(new MoodZhuFuView.ZhuFuSelectListener() {
                        @Override
                        public void onSelected(int wishIndex, int timeIndex) {
                            refreshWatermarkView();
                        }
                    });
                } else if (position == 3) {
                    showLocationEdit(0);
                } else if (position == 4) {
                    moodStickerView.setVisible(new MoodStickerView.StickerSelectListener() {
                        @Override
                        public void onSelected(int wishIndex, int timeIndex) {
                            refreshWatermarkView();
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
     * Type 0: position 1 opens the build panel in edit mode, position 4 opens the dialog panel,
     * and positions 0, 2, 3 and 5 to 11 open the common panel. For example, the default pair (0,
     * 2) opens the common panel. Any other position shows the no-edit toast.
     */
    private void openEditorByType(int position) {
        switch (position) {
            case 1:
                showBuildEdit(false);
                break;
            case 4:
                showDialogEdit();
                break;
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
                showCommonEdit();
                break;
            default:
                ToastUtil.show(getString(R.string.noEdit_watermark));
                break;
        }
    }
    /**
     * Type 1: positions 1 and 2 open the build panel, 0, 3 and 6 open the common panel, and 4 and
     * 5 open the police panel. Any other position shows the toast.
     */
    private void openEditorByPosition(int type, int position) {
        switch (position) {
            case 1:
                showBuildEdit(false);
                break;
            case 2:
                showBuildEdit(false);
                break;
            case 3:
                showCommonEdit();
                break;
            case 0:
            case 6:
                showCommonEdit();
                break;
            case 4:
            case 5:
                policeEditContainer.setVisibility(View.VISIBLE);
                // The police panel is set up from the activity's fields, not from this method's
                // arguments. The two differ only when openEditor is called with a pair other than
                // the current one.
                policeEditFragment.setup(watermarkType, watermarkPosition, new PoliceEditFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm(String newText) {
                        policeEditContainer.setVisibility(View.GONE);
                        refreshWatermarkView();
                        refreshWatermarkTheme();
                        if (!TextUtils.isEmpty(newText)) {
                            applyEditedText(newText, 0);
                        }
                    }
                });
                break;
            default:
                ToastUtil.show(getString(R.string.noEdit_watermark));
                break;
        }
    }
    /* 切换更新面板 */
    // 对话式
    public void showDialogEdit() {
        dialogEditContainer.setVisibility(View.VISIBLE);
        // Every panel callback follows the same order: hide the panel, refresh the view data,
        // reapply the theme, then, for non-empty text, call applyEditedText with which 0, which
        // writes the text as the location.
        dialogEditFragment.setEditParams(watermarkType, watermarkPosition, new DialogEditFragment.ContentListener() {
            @Override
            public void onContentChanged(String content) {
                dialogEditContainer.setVisibility(View.GONE);
                refreshWatermarkView();
                refreshWatermarkTheme();
                if (!TextUtils.isEmpty(content)) {
                    applyEditedText(content, 0);
                }
            }
        });
    }
    // 普通版
    public void showCommonEdit() {
        // The callback runs only when the common panel returns a result. Empty content leaves the
        // location text unchanged.
        commonEditContainer.setVisibility(View.VISIBLE);
        commonEditFragment.setConfig(watermarkType, watermarkPosition, new CommonEditFragment.TextResultListener() {
            @Override
            public void onResult(String newContent) {
                commonEditContainer.setVisibility(View.GONE);
                refreshWatermarkView();
                refreshWatermarkTheme();
                if (!TextUtils.isEmpty(newContent)) {
                    applyEditedText(newContent, 0); // 更新地址内容
                }
            }
        });
    }
    // 位置编辑
    public void showLocationEdit(int flag) {
        // The flag is passed on as the location fragment's source type; every call in this class
        // passes 0. The panel closes through applyEditedText, which hides locationContainer, or
        // through the back key.
        locationContainer.setVisibility(View.VISIBLE);
        locationFragment.setSourceType(flag);
    }
    // 地标定制版
    public void showBuildEdit(boolean isCreate) {
        buildEditContainer.setVisibility(View.VISIBLE);
        // isCreate is true only from the switch-project path for single-item styles. Calls from
        // the editor routing pass false.
        buildEditFragment.isNewGroup = isCreate;
        // resolveStyleType turns the current pair into the style value that BuildEditFragment.init
        // expects.
        int styleType = WatermarkTypeRules.resolveStyleType(watermarkType, watermarkPosition);
        buildEditFragment.init(styleType, new BuildEditFragment.OnSaveListener() {
            @Override
            public void onSave(String newText) {
                buildEditContainer.setVisibility(View.GONE);
                // updateSwitchButton runs here because this panel can be opened from the switch
                // button, which was hidden when it was tapped.
                updateSwitchButton();
                refreshWatermarkView();
                refreshWatermarkTheme();
                if (!TextUtils.isEmpty(newText)) {
                    applyEditedText(newText, 0);
                }
            }
        });
    }
    private void refreshWatermarkTheme() {
        // The fragment theme is applied first. The overlay is themed only if one exists, since it
        // is null for the no-watermark pair.
        waterMarkFragment.applyTheme();

        if (waterMarkView != null) {
            waterMarkView.setTheme();
        }
    }



    /**
     * region 配置页面的区块隐藏显示逻辑
     */

    public void toggleWatermark(boolean open) {
        // Opening the picker hides the watermark frame through setFrameVisible(false). Closing it
        // shows the frame again only if a view exists. The media is laid out again right away,
        // with no delay.
        if (open) {
            waterMarkContainer.setVisibility(View.VISIBLE);
        } else {
            waterMarkContainer.setVisibility(View.GONE);
            updateSwitchButton();
        }
        setFrameVisible(!open);
        if (isVideo) {
            videoEditFragment.adjustLayout();
        } else {
            pictureEditFragment.updateLayout(pictureEditFragment.currentPosition);
        }
    }


    /**
     * which picks the target: 0 sets the location on both the overlay and the watermark fragment,
     * 1 the dialog panel, 2 the build panel, 3 the police panel and 4 the common panel. Any other
     * value with non-null text only hides the location panel. Null text means cancel, which just
     * refreshes the watermark. The location panel is hidden in every case.
     */
    public void applyEditedText(String text, int which) {
        // 隐藏地址内容面板
        locationContainer.setVisibility(View.GONE);
        if (text != null) {
            if (which == 0) {
                // 更新地址内容
                setLocationText(text);
                waterMarkFragment.applyLocation(text);
            } else if (which == 1) {
                dialogEditFragment.setContent(text);
            } else if (which == 2) {
                buildEditFragment.setWatermarkText(text);
            }else if (which == 3) {
                policeEditFragment.setWatermarkText(text);
            }else if (which == 4) {
                commonEditFragment.setAddress(text);
            }
        } else {
            // 取消
            refreshWatermarkView();
        }
    }

    /**
     * Refreshes the watermark fragment, the address list and the overlay data in that order. The
     * button label is recomputed only while the button is visible.
     */
    public void refreshWatermarkView() {
        waterMarkFragment.refreshWatermark();
        locationFragment.loadAddressList();
        if (waterMarkView != null)
            waterMarkView.setData();
        if (switchProjectBtn != null && switchProjectBtn.getVisibility() == View.VISIBLE) {
            updateSwitchProjectText();
        }
    }


    /**
     * removeAllViews keeps the frame down to one child before the new view is added. setData runs
     * after the view is attached.
     */
    private void showWatermarkView() {
        if (waterMarkView == null) {
            mFrameLayout0.setVisibility(View.INVISIBLE);
        } else {
            mFrameLayout0.setVisibility(View.VISIBLE);
            mFrameLayout0.removeAllViews();
            mFrameLayout0.addView(waterMarkView);
            waterMarkView.setData();
        }
    }

    /**
     * Sets frame layout0 visible
     *
     * @param visible the visible
     */
    public void setFrameVisible(boolean visible) {
        // The flag is stored even when waterMarkView is null, in which case the frame stays
        // INVISIBLE either way.
        frameVisible = visible;
        if (visible) {
            if (waterMarkView != null) {
                mFrameLayout0.setVisibility(View.VISIBLE);
            } else {
                mFrameLayout0.setVisibility(View.INVISIBLE);
            }
        } else {
            mFrameLayout0.setVisibility(View.INVISIBLE);
        }
    }

    public void updateSwitchProjectText() {
        // Single-item styles get the create-project label and multi-item styles the switch-project
        // label, matching the two branches in toggleSwitchProject.
        if (!WatermarkTypeRules.hasMultipleItems(watermarkType, watermarkPosition)) {
            switchProjectBtn.setText(R.string.creat_project); // 创建项目
        } else {
            switchProjectBtn.setText(R.string.switch_project); // 切换项目
        }
    }

    /**
     * region 水印工具
     */

    /**
     * 设置 地址内容
     *
     * @param location the location
     */
    public void setLocationText(String location) {
        // With no overlay the text is dropped here; applyEditedText still passes it to the
        // watermark fragment.
        if (waterMarkView != null) {
            waterMarkView.setLocation(location);
        }
    }

    /**
     * region 生命周期
     */

    @Override
    protected void onResume() {
        // Starts both location sources and loads the saved location before refreshWatermarkView,
        // so the redraw uses that location. onPause stops both sources again.
        super.onResume();
        LocationUtil.getInstance().onStart(); // 开启定位服务
        LocationManager.getInstance().startUpdates(); // 开启定位服务
        refreshAlbumThumbnail();  // 更新相簿
        BaseWaterMarkView.loadSavedLocation();
        refreshWatermarkView();
    }
    @Override
    protected void onPause() {
        super.onPause();
        LocationUtil.getInstance().onStop(); // 关闭定位服务
        LocationManager.getInstance().pauseUpdates();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static list when the screen is destroyed, so the list does not outlive this
        // screen.
        LocalEditActivity.mediaItems = null;
    }

    /**
     * 相簿
     */

    // 更新左下角相簿
    private void refreshAlbumThumbnail() {
        if (album == null) {
            return;
        }
        // "key_lastimg" holds the path of the last saved work. Glide loads that file into the
        // round thumbnail, and an empty value shows the gray placeholder.
        String lastImg = PreferenceUtil.getInstance().getString("key_lastimg");
        if (!TextUtils.isEmpty(lastImg)) {
            Glide
                    .with(this)
                    .load(new File(lastImg))
                    .into(album);
        } else {
            album.setImageResource(R.drawable.icon_circle_shape_gray);
        }
    }


    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false to the base class, so this screen does not ask to be bound to the event
        // bus.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the first visible panel in this order: switch, dialog, common, location (a
        // cancel through applyEditedText with null), build, then the watermark picker. During a
        // save it is swallowed, and with nothing open it goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回键：先关闭打开的面板
            if (switchPeojectContainer.getVisibility() == View.VISIBLE) {
                switchPeojectContainer.setVisibility(View.GONE);
                return true;
            }
            if (dialogEditContainer.getVisibility() == View.VISIBLE) {
                dialogEditContainer.setVisibility(View.GONE);
                return true;
            }
            if (commonEditContainer.getVisibility() == View.VISIBLE) {
                commonEditContainer.setVisibility(View.GONE);
                return true;
            }
            if (locationContainer.getVisibility() == View.VISIBLE) {
                applyEditedText(null, -1);
                return true;
            }
            if (buildEditContainer.getVisibility() == View.VISIBLE) {
                buildEditContainer.setVisibility(View.GONE);
                return true;
            }
            if (waterMarkContainer.getVisibility() == View.VISIBLE) {
                toggleWatermark(false);
                return true;
            }
            if (progressRel.getVisibility() == View.VISIBLE) {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // A volume key starts a save only when no save is running. The key is consumed in both
            // cases, so the volume does not change.
            if (progressRel.getVisibility() != View.VISIBLE) { // 正在保存时不再保存
                saveWork();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }
}
