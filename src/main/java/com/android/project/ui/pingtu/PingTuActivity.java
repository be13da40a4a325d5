/*
 * Hosts the collage editor: a grid of chosen pictures with an optional header and remark, a bottom
 * strip for column count and theme, and overlay frames for the picture picker, a large-picture
 * view and the remark editor. headerType, spanCount and sizeType are restored from PreferenceUtil
 * at start and saved again by every refreshLayout, which rebuilds the grid adapter. The picked
 * pictures live in pictureFragment.selectedImages. Confirming renders the header, bottom and
 * remark views to bitmaps and hands them with the pictures to CollageBuilder, whose callback shows
 * the saved file in ptPreviewView.
 */
package com.android.project.ui.pingtu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.Localalbum.bean.LocalPicture;
import com.android.project.ui.pingtu.adapter.BottomAdapter;
import com.android.project.ui.pingtu.adapter.PingTuContentAdapter;
import com.android.project.ui.pingtu.collage.CollageBuilder;
import com.android.project.ui.pingtu.view.PTBottomView;
import com.android.project.ui.pingtu.view.PTPreviewView;
import com.android.project.util.BitmapUtils;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PingTuActivity extends BaseActivity {

    @BindView(R.id.activity_pingtu_pictureFrame)
    public FrameLayout pictureFrame;
    @BindView(R.id.activity_pingtu_pictureBigFrame)
    public FrameLayout pictureBigFrame;
    @BindView(R.id.activity_pingtu_editFrame)
    public FrameLayout editFrame;
    @BindView(R.id.activity_pingtu_contentRecycle)
    RecyclerView contentRecycle;
    @BindView(R.id.activity_pingtu_bottomRecycle)
    RecyclerView bottomRecycle;
    @BindView(R.id.activity_pingtu_ptBottomView)
    PTBottomView ptBottomView;
    @BindView(R.id.activity_pingtu_remarkRel)
    RelativeLayout remarkRel;
    @BindView(R.id.activity_pingtu_remarkText)
    TextView remarkText;
    @BindView(R.id.activity_pingtu_typesettingImg)
    ImageView typesettingImg;
    @BindView(R.id.activity_pingtu_themeImg)
    ImageView themeImg;
    @BindView(R.id.view_editselect_addPictureBtn)
    RelativeLayout addPictureBtn;
    @BindView(R.id.view_editselect_addPictureTopRel)
    RelativeLayout addPictureTopRel;
    @BindView(R.id.activity_pingtu_ptPreview)
    PTPreviewView ptPreviewView;
    @BindView(R.id.activity_pingtu_sizeImg)
    ImageView sizeImg;
    @BindView(R.id.activity_pingtu_sizeText)
    TextView sizeText;
    @BindView(R.id.activity_pingtu_progressRel)
    RelativeLayout progressRel;
    @BindView(R.id.img)
    public ImageView imageView;
    @BindView(R.id.view_editselect_addPictureTopView0)
    View addPictureTopView0;


    public PTPictureFragment pictureFragment;
    public PTPictureBigFragment pictureBigFragment;
    /**
     * All three fragments are created once in initViewsAndEvents, and other methods call into them
     * directly from then on.
     */
    public PTEditFragment editFragment;

    private BottomAdapter bottomAdapter;
    private PingTuContentAdapter contentAdapter;

    /**
     * Grid column count; the bottom strip reports it as an index equal to spanCount minus one.
     */
    private int spanCount = 3;
    /**
     * Index into CollageBuilder's colour tables. The value 0 hides the header view and remark and
     * skips the header, bottom and remark bitmaps on export.
     */
    private int headerType = 1;
    /**
     * 0 means 3:4 and 1 means 9:16; the size button toggles between the two.
     */
    private int sizeType = 0;
    private CollageBuilder exporter;
    public int selectedIndex;
    /**
     * Pictures currently listed in the picker, assigned by PTPictureFragment.applyImages; their
     * selected flags hold picks that are not yet confirmed.
     */
    public ArrayList<LocalPicture> selectedImages;

    @Override
    protected int getContentViewLayoutID() {
        // Placed here so full-screen mode is set whenever the base class asks for the layout id.
        fullScreen();
        return R.layout.activity_pingtu;
    }

    @Override
    protected void initViewsAndEvents() {
        MobclickAgent.onEvent(this, "camera_page", "PingTuActivity");
        // The current field values act as defaults, so a fresh install starts with header type 1,
        // 3 columns and a 3:4 size.
        headerType = PreferenceUtil.getInstance().getInt("key_headerType", headerType);
        spanCount = PreferenceUtil.getInstance().getInt("key_spancount", spanCount);
        sizeType = PreferenceUtil.getInstance().getInt("key_sizeType", sizeType);
        exporter = new CollageBuilder();
        // commit() only schedules each transaction, so the fragments' views do not exist yet when
        // refreshLayout runs below. Of pictureFragment, that call reaches only the selectedImages
        // field, which exists from construction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        pictureFragment = new PTPictureFragment();
        transaction.replace(R.id.activity_pingtu_pictureFrame, pictureFragment).commit();
        transaction = getSupportFragmentManager().beginTransaction();
        pictureBigFragment = new PTPictureBigFragment();
        transaction.replace(R.id.activity_pingtu_pictureBigFrame, pictureBigFragment).commit();
        transaction = getSupportFragmentManager().beginTransaction();
        editFragment = new PTEditFragment();
        transaction.replace(R.id.activity_pingtu_editFrame, editFragment).commit();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        bottomRecycle.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Passes spanCount - 1, matching the index scheme onSelect uses for type 0.
        bottomAdapter = new BottomAdapter(this, spanCount - 1, headerType);
        bottomRecycle.setAdapter(bottomAdapter);
        this.bottomAdapter.setSelectListener(new BottomAdapter.BottomSelectListener() {
            @Override
            public void onSelect(int index, int type) {
                // Type 0 is the layout list (index 3 gives 4 columns) and type 1 is the theme list
                // (the index becomes headerType); any other type changes nothing but still
                // triggers a refresh.
                if (type == 0) {
                    spanCount = index + 1;
                } else if (type == 1) {
                    headerType = index;
                }
                refreshLayout();
            }
        });
        refreshLayout();
        updateBottomIcons(bottomAdapter.mode);
        updateSizeLabel();
    }

    /**
     * Saves all three settings, then rebuilds the grid with a new layout manager and a new
     * adapter. Any state held in the old adapter, such as its header text, is restored by feeding
     * the pictures again and calling refreshRemark.
     */
    private void refreshLayout() {
        PreferenceUtil.getInstance().putInt("key_headerType", headerType);
        PreferenceUtil.getInstance().putInt("key_spancount", spanCount);
        PreferenceUtil.getInstance().putInt("key_sizeType", sizeType);
        ptBottomView.setHeaderType(headerType);
        // headerType must be a valid index into both BACKGROUND_COLORS and FRAME_COLORS.
        contentRecycle.setBackgroundColor(CollageBuilder.BACKGROUND_COLORS[headerType]);
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        contentRecycle.setLayoutManager(manager);
        contentAdapter = new PingTuContentAdapter(this, headerType, spanCount, sizeType);
        contentRecycle.setAdapter(contentAdapter);
        contentAdapter.setPictures(pictureFragment.selectedImages);
        // Must follow the adapter assignment, because refreshRemark pushes header text into
        // contentAdapter.
        refreshRemark();
        // For any non-zero headerType this forces remarkRel visible even when refreshRemark has
        // just hidden it for an empty remark.
        if (headerType == 0) {
            addPictureTopView0.setVisibility(View.GONE);
            remarkRel.setVisibility(View.GONE);
        } else {
            remarkRel.setVisibility(View.VISIBLE);
            addPictureTopView0.setVisibility(View.VISIBLE);
        }
        remarkRel.setBackgroundColor(CollageBuilder.BACKGROUND_COLORS[headerType]);
        remarkText.setTextColor(CollageBuilder.FRAME_COLORS[headerType]);
    }

    /**
     * Mode 0 highlights the typesetting icon and mode 1 highlights the theme icon; any other value
     * leaves both icons unchanged.
     */
    private void updateBottomIcons(int mode) {
        switch (mode) {
            case 0:
                typesettingImg.setImageResource(R.drawable.icon_typesetting_p);
                themeImg.setImageResource(R.drawable.icon_theme);
                break;
            case 1:
                typesettingImg.setImageResource(R.drawable.icon_typesetting);
                themeImg.setImageResource(R.drawable.icon_theme_p);
                break;
        }
    }

    /**
     * Called after the picker confirms. It swaps the add-picture placeholders for the grid and
     * feeds the grid the confirmed list.
     */
    public void showImageList() {
        addPictureBtn.setVisibility(View.GONE);
        addPictureTopRel.setVisibility(View.GONE);
        contentRecycle.setVisibility(View.VISIBLE);
        contentAdapter.setPictures(pictureFragment.selectedImages);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @OnClick({R.id.activity_pingtu_typesettingLinear, R.id.item_camera_bottom_themeLinear, R.id.view_title_whitetext_closeImg, R.id.activity_pingtu_addLinear, R.id.activity_pingtu_sizeLinear, R.id.view_editselect_addPictureBtn, R.id.view_title_whitetext_confirm, R.id.activity_pingtu_remarkRel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_editselect_addPictureBtn:
            case R.id.activity_pingtu_addLinear:
                // Syncs the picker's checkmarks with the confirmed picks before the picker frame
                // becomes visible.
                pictureFragment.updateSelectionState();
                pictureFrame.setVisibility(View.VISIBLE);
                break;
            case R.id.view_title_whitetext_confirm:
                // With no picks it shows a toast and returns before the progress overlay or the
                // export starts.
                if (pictureFragment.selectedImages.size() == 0) {
                    ToastUtil.show("请添加照片");
                    return;
                }
                progressRel.setVisibility(View.VISIBLE);
                Bitmap headerBitmap = null, bottomBitmap = null, remarkBitmap = null;
                // Header, bottom and remark bitmaps are captured only when a header type is set.
                // The remark is captured only if its text is non-empty; otherwise null is passed.
                if (headerType != 0) {
                    headerBitmap = BitmapUtils.getViewBitmap(contentAdapter.headerView);
                    bottomBitmap = ptBottomView.getBitmap();
                    if (!TextUtils.isEmpty(remarkText.getText().toString())) {
                        remarkBitmap = BitmapUtils.getViewBitmap(remarkRel);
                    }
                }
                // The result is applied through runOnUiThread, so it works whatever thread
                // CollageBuilder reports on. A null path hides the progress overlay without
                // showing a preview.
                exporter.saveCollage(headerBitmap, bottomBitmap, remarkBitmap, pictureFragment.selectedImages, headerType, sizeType, spanCount, new CollageBuilder.ResultCallback() {
                    @Override
                    public void onResult(final String path) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressRel.setVisibility(View.GONE);
                                if (path != null) ptPreviewView.showPreview(path);
                            }
                        });
                    }
                });
                // Logged as soon as the export starts, whether or not it later succeeds.
                MobclickAgent.onEvent(this, "pingtu_click");
                break;
            case R.id.view_title_whitetext_closeImg:
                finish();
                break;
            case R.id.activity_pingtu_typesettingLinear:
                this.bottomAdapter.setMode(0);
                updateBottomIcons(0);
                break;
            case R.id.item_camera_bottom_themeLinear:
                this.bottomAdapter.setMode(1);
                updateBottomIcons(1);
                break;
            case R.id.activity_pingtu_sizeLinear:
                // Toggles 0 and 1; any other stored value becomes 0.
                if (sizeType == 0) {
                    sizeType = 1;
                } else {
                    sizeType = 0;
                }
                // The new size needs a new adapter, because sizeType is passed to
                // PingTuContentAdapter's constructor.
                refreshLayout();
                updateSizeLabel();
                break;
            case R.id.activity_pingtu_remarkRel:
                openRemarkEditor(headerType);
                break;
        }
    }

    private void updateSizeLabel() {
        if (sizeType == 0) {
            sizeImg.setImageResource(R.drawable.icon_size34);
            sizeText.setText("3 : 4");
        } else {
            sizeImg.setImageResource(R.drawable.icon_size916);
            sizeText.setText("9 : 16");
        }
    }

    /**
     * headerType is passed on so the editor opens the text that belongs to the current theme.
     */
    public void openRemarkEditor(int headerType) {
        editFrame.setVisibility(View.VISIBLE);
        editFragment.showEditor(headerType);
    }

    /**
     * Also hides the editor frame. It reads the remark, titles, member and address for the current
     * headerType and pushes them with the time text into the grid header.
     */
    public void refreshRemark() {
        editFrame.setVisibility(View.GONE);
        if (TextUtils.isEmpty(editFragment.getRemarks(this.headerType))) {
            remarkRel.setVisibility(View.GONE);
        } else {
            remarkRel.setVisibility(View.VISIBLE);
        }
        remarkText.setText(editFragment.getRemarks(this.headerType));
        String title = editFragment.getTitle(this.headerType);
        String title2 = editFragment.getTitle2(this.headerType);
        String member = editFragment.getMember(this.headerType);
        String address = editFragment.getAddress(this.headerType);
        String timeText = editFragment.getTimeText();
        contentAdapter.setHeaderInfo(title, title2, member, address, timeText);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PingTuActivity.class));
    }

    /**
     * Clears the confirmed list in place, so the picker fragment and the grid both see it empty,
     * and brings back the add-picture placeholders.
     */
    public void resetPictures() {
        addPictureBtn.setVisibility(View.VISIBLE);
        addPictureTopRel.setVisibility(View.VISIBLE);
        pictureFragment.selectedImages.clear();
        contentAdapter.setPictures(pictureFragment.selectedImages);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the large-picture frame first, then the picker. Only when neither is visible
        // does the default handling (usually finishing the activity) run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pictureBigFrame.getVisibility() == View.VISIBLE) {
                pictureBigFrame.setVisibility(View.GONE);
                return true;
            }
            if (pictureFrame.getVisibility() == View.VISIBLE) {
                pictureFrame.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
