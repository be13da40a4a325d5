/*
 * Screen that shows local pictures and videos as two pages and switches between them by toggling
 * container visibility rather than swapping fragments. The picture page's folder list arrives
 * through updateData from a loading thread. updateData builds the folder popup once and picks the
 * initial folder, and later picks from the popup reload the picture fragment. hideProgress and
 * updateCount let other code hide the spinner and set the video tab label.
 */
package com.android.project.ui.Localalbum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.bean.FolderBean;
import com.android.project.ui.Localalbum.bean.LocalPicture;
import com.android.project.ui.Localalbum.fragment.PictureFragment;
import com.android.project.ui.Localalbum.fragment.VideoFragment;
import com.android.project.ui.Localalbum.task.FolderPopup;
import com.android.project.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 本地相册：照片 / 视频两页，照片页可切换相册文件夹，点击进入 LocalEditActivity
 */
public class LocalAlbumActivity extends BaseActivity implements View.OnClickListener, FolderPopup.OnFolderSelectedListener {

    private TextView pictureText;
    private TextView videoText;
    private TextView albumNameText;
    private View pictureContainer;
    private View videoContainer;
    private View progressView;

    private PictureFragment pictureFragment;
    private VideoFragment videoFragment;
    private FolderPopup folderPopup;   // 相册文件夹列表
    private FolderBean currentFolder;  // 当前显示的文件夹

    public static void start(Context context) {
        context.startActivity(new Intent(context, LocalAlbumActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_localalbum;
    }

    @Override
    protected void initViewsAndEvents() {
        pictureText = findViewById(R.id.activity_localalbum_pictureText);
        videoText = findViewById(R.id.activity_localalbum_videoText);
        albumNameText = findViewById(R.id.activity_localalbum_albumNameText);
        pictureContainer = findViewById(R.id.activity_localalbum_pictureContainer);
        videoContainer = findViewById(R.id.activity_localalbum_videoContainer);
        progressView = findViewById(R.id.activity_localalbum_progress);
        findViewById(R.id.activity_localalbum_closeImg).setOnClickListener(this);
        pictureText.setOnClickListener(this);
        videoText.setOnClickListener(this);
        albumNameText.setOnClickListener(this);

        pictureFragment = new PictureFragment();
        videoFragment = new VideoFragment();
        // Both fragments are attached at once into their own containers, so switching pages keeps
        // what each has already loaded.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_localalbum_pictureContainer, pictureFragment)
                .replace(R.id.activity_localalbum_videoContainer, videoFragment)
                .commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_localalbum_closeImg:
                finish();
                break;
            case R.id.activity_localalbum_pictureText:
                showPage(false);
                break;
            case R.id.activity_localalbum_videoText:
                showPage(true);
                break;
            case R.id.activity_localalbum_albumNameText:
                // The popup exists only after updateData has received a non-empty folder list;
                // taps before that do nothing.
                if (folderPopup != null) {
                    folderPopup.show(albumNameText);
                }
                break;
        }
    }

    private void showPage(boolean isVideo) {
        pictureContainer.setVisibility(isVideo ? View.GONE : View.VISIBLE);
        // The album name is hidden on the video page because folder picks only reload the picture
        // fragment.
        albumNameText.setVisibility(isVideo ? View.GONE : View.VISIBLE);
        videoContainer.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // The selected tab is drawn dark and the other one grey.
        pictureText.setTextColor(isVideo ? Color.parseColor("#999999") : Color.parseColor("#333333"));
        videoText.setTextColor(isVideo ? Color.parseColor("#333333") : Color.parseColor("#999999"));
    }

    /**
     * 相册加载完成（在加载线程调用）；findCameraAlbum=true 时显示相机相册，否则显示所有照片
     */
    public void updateData(final boolean findCameraAlbum, final ArrayList<FolderBean> folders, ArrayList<LocalPicture> pictures) {
        // Posted to the UI thread because the caller runs on the loading thread, while the views
        // and the popup must be touched on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty list leaves the album name unchanged and builds no popup.
                if (folders == null || folders.isEmpty()) {
                    return;
                }
                // The popup is built only on the first non-empty call; later calls keep its
                // original folder list but still reset the current folder.
                if (folderPopup == null) {
                    folderPopup = new FolderPopup(LocalAlbumActivity.this, folders);
                    folderPopup.setOnFolderSelectedListener(LocalAlbumActivity.this);
                }
                // With findCameraAlbum the picture fragment supplies the camera album's index;
                // otherwise the first folder is used.
                currentFolder = folders.get(findCameraAlbum ? pictureFragment.findCameraAlbumIndex(folders) : 0);
                updateAlbumName();
            }
        });
    }

    @Override
    public void onFolderSelected(FolderBean folder) {
        currentFolder = folder;
        updateAlbumName();
        // The all-pictures entry is recognised by its display name from resources, so it reloads
        // every album instead of reading a single directory.
        if (folder.name.equals(getString(R.string.all_picture))) {
            pictureFragment.loadAlbums(false);
        } else {
            pictureFragment.loadImagesFromDir(new File(folder.dir));
        }
    }

    private void updateAlbumName() {
        // Example: a folder named Camera with count 12 shows Camera(12).
        albumNameText.setText(currentFolder.name + "(" + currentFolder.count + ")");
    }

    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    /**
     * 视频数量
     */
    public void updateCount(int count) {
        // Example: a count of 5 shows 视频(5).
        videoText.setText("视频(" + count + ")");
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
}
