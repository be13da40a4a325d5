/*
 * Full-screen pager over album entries, which come either from the Intent (list, start position,
 * edit flag) sent by AlbumActivity or from AlbumDao when started plainly. loadData rebuilds the
 * pager on every onResume and whenever the WatermarkHelper callback fires; that callback is
 * registered only between onResume and onPause. The bottom bar shares the current item, opens a
 * TextEditFragment in textContainer, or deletes the item; delete is hidden when the list came from
 * the album. The close button and the back key both return the current list to the caller.
 */
package com.android.project.ui.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.db.bean.AlbumBean;
import com.android.project.database.dao.AlbumDao;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.gallery.PreviewPagerAdapter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.util.ConfirmDialogUtil;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ShareUtil;
import com.android.project.util.camera.WatermarkHelper;
import com.android.project.util.file.BitmapFileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

/**
 * 展示照片预览的
 * 分享
 * 微信
 * 删除
 * 更多照片
 */
public class PreviewActivity extends BaseActivity {

    public static void start(Activity context) {
        Intent intent = new Intent(context, PreviewActivity.class);
        context.startActivity(intent);
    }

    /**
     * These extra keys, including the "aLbumBeans" spelling, must match those read in loadData and
     * in AlbumActivity.onActivityResult.
     */
    public static void startForResult(Activity activity, ArrayList<AlbumBean> albumBeans, int position, boolean isEdit, int requestCode) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("aLbumBeans", albumBeans);
        intent.putExtra("position", position);
        intent.putExtra("isEdit", isEdit);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void subBusComming(EventCenter centerEvent) {
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @BindView(R.id.activity_preview_viewpage)
    ViewPager viewPager;
    @BindView(R.id.activity_preview_empty)
    View emptyView;
    @BindView(R.id.activity_preview_bottomRel)
    View bottomRel;
    @BindView(R.id.activity_preview_textContainer)
    FrameLayout textContainer;


    @BindView(R.id.activity_preview_bottom_deleteLinear)
    LinearLayout deleteLinear;
    @BindView(R.id.activity_preview_bottom_textLinear)
    LinearLayout textLinear;
    @BindView(R.id.activity_preview_bottom_shareLinear)
    LinearLayout shareLinear;


    private TextEditFragment textEditFragment;

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_preview;
    }

    @Override
    protected void initViewsAndEvents() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        textEditFragment = new TextEditFragment();
        // The text editor fragment is added once; showing and hiding it is done by toggling
        // textContainer's visibility in showTextEditor and reset.
        transaction.replace(R.id.activity_preview_textContainer, textEditFragment).commit();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // loadData runs before refreshEmptyState so the empty check sees the freshly loaded list.
        loadData();
        refreshEmptyState();
        WatermarkHelper.getInstance().setCallback(new WatermarkHelper.WatermarkCallback() {
            @Override
            public void onDone() {
                // onDone is marshalled to the UI thread before loadData touches the pager and
                // header.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so the helper cannot trigger loadData while the activity is paused.
        WatermarkHelper.getInstance().setCallback(null);
    }

    private ArrayList<AlbumBean> albumBeans;
    private PreviewPagerAdapter pagerAdapter;
    private boolean fromAlbum;
    /**
     * Index of the visible page; share, delete, text edit and isVideo all read the entry at this
     * index.
     */
    private int position;
    private boolean editMode;

    /**
     * 加载数据
     */
    public void loadData() {
        MobclickAgent.onEvent(this, "camera_page", "PreviewActivity");
        // Read from the Intent on each load, so when a list was passed in, position and editMode
        // are reset from the Intent on every reload.
        albumBeans = (ArrayList<AlbumBean>) getIntent().getSerializableExtra("aLbumBeans");
        if (albumBeans != null) {
            position = getIntent().getIntExtra("position", 0);
            editMode = getIntent().getBooleanExtra("isEdit", false);
            fromAlbum = true;
        } else {
            fromAlbum = false;
            // Only the Intent branch sets position, so here it keeps its current value (0 after
            // reset), and editMode keeps its last value.
            albumBeans = (ArrayList) AlbumDao.getAlbums();
        }
        MobclickAgent.onEvent(this, "take_works_size", "" + (albumBeans != null ? albumBeans.size() : 0));
        pagerAdapter = new PreviewPagerAdapter(this, albumBeans, editMode);
        viewPager.setAdapter(pagerAdapter);
        // Earlier listeners are removed so that repeated loadData calls do not stack page
        // listeners.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // Keeps position in step with the visible page so the bottom actions act on the
                // item shown.
                position = page;
                pagerAdapter.selectCurrentView(page);
                updateTextButton();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // ViewPager clamps an index beyond the adapter's range, so a stale position still lands on
        // a valid page.
        viewPager.setCurrentItem(position);
        setupHeader();
        updateTextButton();
    }

    private void setupHeader() {
        mHeadView.setLeftButton(R.drawable.icon_close_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });

        //加载更多图片
        if (!fromAlbum) {
            mHeadView.setRightButton(R.drawable.more_picture_select, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlbumActivity.start(PreviewActivity.this);
                }
            });
        } else {
            // When opened from the album there is no more-pictures button and the bottom bar
            // starts hidden.
            bottomRel.setVisibility(View.GONE);
        }
    }

    private void updateTextButton() {
        // The text edit button is offered only for entries whose type is not 1.
        if (!isVideo()) {
            textLinear.setVisibility(View.VISIBLE);
        } else {
            textLinear.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.activity_preview_bottom_wechatLinear, R.id.activity_preview_bottom_otherShareLinear, R.id.activity_preview_bottom_textLinear, R.id.activity_preview_bottom_deleteLinear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_preview_bottom_wechatLinear:
                // Both branches share to WeChat; only non-type-1 items also go through share,
                // which saves a copy through WatermarkHelper.
                if (!isVideo()) {
                    ShareUtil.shareToWechat(this, "打卡相机", albumBeans.get(position).albumPath);
                    share("weixin");
                } else {
                    ShareUtil.shareToWechat(this, "打卡相机", albumBeans.get(position).albumPath);
                }
                MobclickAgent.onEvent(this, "share_click", "share_weixin");
                break;
            case R.id.activity_preview_bottom_otherShareLinear:
                ShareUtil.shareImage(this, albumBeans.get(position).albumPath);
                if (!isVideo()) share("other");
                MobclickAgent.onEvent(this, "share_click", "share_qita");
                break;
            case R.id.activity_preview_bottom_deleteLinear:
                // resetPrevious is called before the dialog appears, whether or not the deletion
                // is later confirmed.
                pagerAdapter.resetPrevious();
                ConfirmDialogUtil.showDeleteDialog(this, new ConfirmDialogUtil.ConfirmCallback() {
                    @Override
                    public void onResult(boolean confirmed) {
                        if (confirmed) {
                            deleteCurrent();
                        }
                    }
                });
                break;
            case R.id.activity_preview_bottom_textLinear:
                showTextEditor();
                break;
        }
    }

    /**
     * 显示Text编辑界面
     */
    private void showTextEditor() {
        textContainer.setVisibility(View.VISIBLE);
        // The editor gets the path of the entry on the current page.
        textEditFragment.setImagePath(albumBeans.get(position).albumPath);
    }

    public void reset() {
        textContainer.setVisibility(View.GONE);
        // Back to the first page before reloading; with an Intent list, loadData overrides this
        // with the Intent's position.
        position = 0;
        loadData();
    }

    /**
     * 删除当前显示的图片
     */
    private void deleteCurrent() {
        if (albumBeans == null || albumBeans.size() == 0) return;
        MobclickAgent.onEvent(this, "preview_click", "preview_deleteItem");
        // Record, file and related files are deleted before the list entry is removed, because all
        // steps read the same index.
        AlbumDao.deleteAlbum(albumBeans.get(position));
        BitmapFileUtil.deleteFile(albumBeans.get(position).albumPath);
        BitmapFileUtil.deleteRelatedFiles(albumBeans.get(position).albumPath);
        albumBeans.remove(position);
        // After removing the last item, position can equal the list size; isVideo guards that
        // case.
        pagerAdapter.notifyDataSetChanged();
        refreshEmptyState();
    }

    /**
     * ViewPager 是否为空，
     * 为空显示空界面，去提示拍摄
     */
    private void refreshEmptyState() {
        if (albumBeans == null || albumBeans.size() <= 0) {
            // Clears the saved last-image path once nothing is left to show.
            PreferenceUtil.getInstance().putString("key_lastimg", "");
            emptyView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            bottomRel.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            // Forced hidden so that toggleBottomBar flips it back to visible, leaving the bar
            // shown whenever the list is not empty.
            bottomRel.setVisibility(View.GONE);//由隐藏切换为显示
            toggleBottomBar();
        }
    }

    /**
     * 显示或者隐藏操作按钮
     */
    public void toggleBottomBar() {
        if (albumBeans == null || albumBeans.size() <= 0) return;
        // The bottom bar and the header are shown or hidden together.
        if (bottomRel.getVisibility() == View.VISIBLE) {
            bottomRel.setVisibility(View.GONE);
            mHeadView.setVisibility(View.GONE);
        } else {
            bottomRel.setVisibility(View.VISIBLE);
            if (!fromAlbum) {
                deleteLinear.setVisibility(View.VISIBLE);
            } else {
                deleteLinear.setVisibility(View.GONE);
            }
            mHeadView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 当前显示的图片类型是否为 1
     */
    private boolean isVideo() {
        // Bounds guard, e.g. after deleting the third of three entries at position 2 the size is
        // 2, so this returns false.
        if (albumBeans == null || albumBeans.isEmpty() || position >= albumBeans.size()) return false;
        return albumBeans.get(position).type == 1;
    }

    private void share(String type) {
        // Hands the current entry's path and the share channel name to the helper for saving.
        WatermarkHelper.saveFileAsync(albumBeans.get(position).albumPath, type);
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // The list is always returned under the key AlbumActivity reads for request code 1000,
        // even when nothing changed.
        intent.putExtra("aLbumBeans", albumBeans);
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed so the result is set through finishWithResult instead of
            // the default back handling.
            case KeyEvent.KEYCODE_BACK:
                // 处理返回结果
                finishWithResult();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
