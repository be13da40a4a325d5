/*
 * Shows stored album entries in a three-column grid and lets the user enter an edit mode, toggle
 * selection per item or for all, and delete the selected entries. Deletion removes each entry's
 * database record and files on a background thread. albumBeans is the single source of truth, and
 * the selected flag on each bean holds the selection. refreshView re-feeds the adapter from
 * albumBeans and keeps the empty view, delete bar, edit button text and selection count in step.
 * Tapping an image opens PreviewActivity for a result; the list it sends back replaces albumBeans.
 */
package com.android.project.ui.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.db.bean.AlbumBean;
import com.android.project.database.dao.AlbumDao;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.preview.adapter.AlbumAdapter;
import com.android.project.util.ConfirmDialogUtil;
import com.android.project.util.file.BitmapFileUtil;
import com.android.project.view.recycler.MyRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示照相和图片的缩略图
 */
public class AlbumActivity extends BaseActivity implements AlbumAdapter.OnItemClickListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, AlbumActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean isBindEventBusHere() {
        // No event bus subscription, which is why subBusComming is empty.
        return false;
    }

    @Override
    protected void subBusComming(EventCenter centerEvent) {
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_album;
    }

    @BindView(R.id.activity_album_MyRecyclerView)
    MyRecyclerView myRecyclerView;
    @BindView(R.id.activity_album_deleteRel)
    RelativeLayout deleteRel;
    @BindView(R.id.activity_album_selectIcon)
    ImageView selectIcon;
    @BindView(R.id.activity_album_selectNum)
    TextView selectNum;

    @BindView(R.id.activity_album_empty)
    View emptyView;

    /**
     * Shared with the adapter and handed to PreviewActivity; may be null when the DAO returns
     * nothing.
     */
    private List<AlbumBean> albumBeans;

    private AlbumAdapter adapter;
    /**
     * True while the select-all toggle is on; cleared when edit mode is left, when the list is
     * empty, or when a single item is toggled.
     */
    private boolean allSelected;

    /**
     * Stays null when albumBeans was null at setup, so every use of it is null-checked.
     */
    private Button editButton;

    @Override
    protected void initViewsAndEvents() {
        albumBeans = AlbumDao.getAlbums();
        setupAlbum();
    }

    private void setupAlbum() {
        MobclickAgent.onEvent(this, "camera_page", "AlbumActivity");
        setupHeader();
        adapter = new AlbumAdapter();
        adapter.addAll(albumBeans);
        adapter.setItemClickListener(this);
        myRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        myRecyclerView.setAdapter(adapter);
        // Refresh and load-more are off because the whole list is loaded at once from AlbumDao.
        myRecyclerView.setRefreshEnabled(false);
        myRecyclerView.setLoadMoreEnabled(false);
        refreshView();
    }

    private void setupHeader() {
        mHeadView.setLeftButton(R.drawable.close_grey);
        mHeadView.setTitle(getString(R.string.album));
        // The edit button is created only for a non-null list, so an activity opened with a null
        // list never gets an edit control.
        if (albumBeans != null) {
            editButton = mHeadView.setRightText(getString(R.string.edit), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the adapter's edit flag; refreshView then shows or hides the delete
                    // bar and swaps the button text.
                    adapter.editable = !adapter.editable;
                    refreshView();
                }
            });
        }
    }

    /**
     * 刷新所有相关的界面
     */
    private void refreshView() {
        // The empty branch leaves the adapter untouched and only swaps which views are visible.
        if (albumBeans == null || albumBeans.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            myRecyclerView.setVisibility(View.GONE);
            allSelected = false;
            deleteRel.setVisibility(View.GONE);
            if (editButton != null) {
                editButton.setText(getString(R.string.edit));
            }
        } else {
            emptyView.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.VISIBLE);
            if (adapter.editable) {
                deleteRel.setVisibility(View.VISIBLE);
                if (editButton != null) {
                    editButton.setText(getString(R.string.complete));
                }
            } else {
                allSelected = false;
                deleteRel.setVisibility(View.GONE);
                if (editButton != null) {
                    editButton.setText(getString(R.string.edit));
                }
            }
            // Runs before the adapter is re-filled, so the count shown reflects the selected flags
            // as they stand now.
            updateSelectCount();
            // The adapter is cleared and re-filled from albumBeans so that removals and flag
            // changes show up.
            adapter.clear();
            adapter.addAll(albumBeans);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新选中数量
     */
    private void updateSelectCount() {
        // With select-all on, the count is the list size with no scan, e.g. 5 entries shows "5";
        // otherwise the flags are counted.
        if (allSelected) {
            selectNum.setText("" + albumBeans.size());
            selectIcon.setBackgroundResource(R.drawable.icon_select);
        } else {
            selectIcon.setBackgroundResource(R.drawable.icon_unselect);
            selectNum.setText("" + getSelectedCount());
        }
    }

    @OnClick({R.id.activity_album_selectAll, R.id.activity_album_deleteBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_album_selectAll:
                // The new flag is copied onto every bean by selectAll before the screen is
                // redrawn.
                allSelected = !allSelected;
                selectAll();
                refreshView();
                break;
            case R.id.activity_album_deleteBtn:
                ConfirmDialogUtil.showDeleteSelectedDialog(this, new ConfirmDialogUtil.ConfirmCallback() {
                    @Override
                    public void onResult(boolean confirmed) {
                        if (confirmed) {
                            // The progress dialog is shown on the UI thread before the worker
                            // starts; it is cancelled in the posted runnable once deletion ends.
                            progressDialog.show();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    MobclickAgent.onEvent(AlbumActivity.this, "preview_click", "album_deleteSelectItem");
                                    final long startTime = System.currentTimeMillis();
                                    // Runs on the worker thread and mutates albumBeans and
                                    // adapter.editable; the view updates are posted back through
                                    // mHandler.
                                    deleteSelected();
                                    Log.e("ceshi", "run: time = " + (System.currentTimeMillis() - startTime));
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.e("ceshi", "run: 11111time = " + (System.currentTimeMillis() - startTime));
                                            progressDialog.cancel();
                                            refreshView();
                                        }
                                    });
                                }
                            }).start();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 删除选中的图片
     */
    private void deleteSelected() {
        // Matches are gathered and removed after the loop, so indices stay valid while iterating;
        // e.g. [A selected, B, C selected] deletes the records and files of A and C and leaves
        // [B].
        List<AlbumBean> removeList = new ArrayList<>();
        for (int i = 0; i < albumBeans.size(); i++) {
            if (albumBeans.get(i).selected) {
                AlbumDao.deleteAlbum(albumBeans.get(i));
                BitmapFileUtil.deleteFile(albumBeans.get(i).albumPath);
                BitmapFileUtil.deleteRelatedFiles(albumBeans.get(i).albumPath);
                removeList.add(albumBeans.get(i));
            }
        }
        albumBeans.removeAll(removeList);
        // Leaving edit mode here makes the following refreshView hide the delete bar and reset the
        // button text.
        adapter.editable = false;
    }

    private void selectAll() {
        for (int i = 0; i < albumBeans.size(); i++) {
            albumBeans.get(i).selected = allSelected;
        }
    }

    private int getSelectedCount() {
        // A null list counts as 0 selected.
        if (albumBeans == null) return 0;
        int count = 0;
        for (int i = 0; i < albumBeans.size(); i++) {
            if (albumBeans.get(i).selected) count++;
        }
        return count;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.item_album_deleteRel:
                // Toggling one item turns off select-all, so the count is then taken from the
                // flags.
                allSelected = false;
                albumBeans.get(position).selected = !albumBeans.get(position).selected;
                refreshView();
                break;
            case R.id.item_album_image:
                // Casts albumBeans to ArrayList for the Intent extra and passes the current edit
                // flag; request code 1000 is the one matched in onActivityResult.
                PreviewActivity.startForResult(this, (ArrayList<AlbumBean>) albumBeans, position, adapter.editable, 1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1000) {
            allSelected = false;
            // Replaces the list with the one PreviewActivity puts under the same "aLbumBeans" key
            // in finishWithResult.
            albumBeans = (ArrayList<AlbumBean>) data.getSerializableExtra("aLbumBeans");
            adapter.clear();
            adapter.addAll(albumBeans);
            refreshView();
        }
    }
}
