/*
 * Lists local photos in a three-column grid and opens the editor on a tapped one. loadAlbums
 * checks that external storage is mounted, then runs LocalImageLoader on a new thread. Its
 * callback passes the folder list and all pictures to the host LocalAlbumActivity and posts the
 * display step through mHandler. That step either shows every picture in loader order or, when a
 * camera folder is asked for and found at a non-zero position, lists that folder's image files
 * newest first. The images field, replaced by updateImageList, is the list a tap hands to
 * LocalEditActivity.
 */
package com.android.project.ui.Localalbum.fragment;

import android.os.Environment;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.LocalAlbumActivity;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.Localalbum.adapter.LocalPictureAdapter;
import com.android.project.ui.Localalbum.bean.FolderBean;
import com.android.project.ui.Localalbum.bean.LocalPicture;
import com.android.project.ui.Localalbum.task.LocalImageLoader;
import com.android.project.ui.base.BaseFragment;
import com.android.project.view.recycler.MyRecyclerView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PictureFragment extends BaseFragment implements LocalPictureAdapter.ItemClickListener {

    @BindView(R.id.fragment_localpicture_MyRecyclerView)
    MyRecyclerView myRecyclerView;
    @BindView(R.id.fragment_localpicture_empty)
    View emptyView;

    private LocalPictureAdapter adapter;             //适配器
    /**
     * Stays null until the first list is shown, so taps before then are ignored.
     */
    private ArrayList<LocalPicture> images;             //存储图片信息

    @Override
    protected void initViewsAndEvents() {
        setupRecyclerView();

        loadAlbums(true);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_localpicture;
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter event) {

    }



    //*****************************************************************************
    //初始化recyclerView,LocalPictureAdapter
    private void setupRecyclerView() {
        adapter = new LocalPictureAdapter();
        adapter.setItemClickListener(this);
        myRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        myRecyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more are off, because each load replaces the whole list at
        // once.
        myRecyclerView.setRefreshEnabled(false);
        myRecyclerView.setLoadMoreEnabled(false);

    }
    /**
     * 图片点击事件
     */
    @Override
    public void onItemClick(View view, final int position) {
        if (images == null) {
            return;
        }
        // The editor receives the list through a static field that must be set before launch, and
        // the tapped index is passed separately.
        LocalEditActivity.mediaItems = images;
        LocalEditActivity.launch(getActivity(), position, false);
    }


    /******************************************************************************
     *     加载相册内所有图片， 并显示在第一个位置
     *     findCameraAlbum  true=查找相机相册   false=加载全部照片
     */
    public void loadAlbums(final boolean findCameraAlbum) {
        // Without mounted external storage nothing is loaded and only the empty view shows.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showEmptyView();
            return;
        }

        hideEmptyView();

        new Thread(new LocalImageLoader(getContext(), new LocalImageLoader.LoadCallback() {
            @Override
            public void onLoaded(final ArrayList<FolderBean> list, final ArrayList<LocalPicture> pictures) {
                LocalAlbumActivity albumActivity = (LocalAlbumActivity) getActivity();
                if (albumActivity != null) {
                    // updateData is called directly in the callback, before the posted display
                    // step, and is skipped if the fragment has been detached.
                    albumActivity.updateData(findCameraAlbum, list, pictures);
                }
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            int index = 0;
                            if (findCameraAlbum) {
                                index = findCameraAlbumIndex(list);  //查看相机相册位置
                            }
                            // An index of 0 shows all pictures; this covers a load without the
                            // camera search, a search with no match, and a match at position 0.
                            if (index == 0) {  //加载全部照片
                                showImages(pictures);
                            } else {   //  加载文件夹下的照片
                                // Folder contents are re-read from disk instead of being taken
                                // from the loader's picture list.
                                loadImagesFromDir(new File(list.get(index).dir));
                            }

                            LocalAlbumActivity activity = (LocalAlbumActivity) getActivity();
                            if (activity != null) {
                                activity.hideProgress();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed() {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showEmptyView();
                            LocalAlbumActivity activity = (LocalAlbumActivity) getActivity();
                            if (activity != null) {
                                activity.hideProgress();
                            }
                        }
                    });

                }
            }
        })).start();

    }

    /**
     * 获取相机相册索引
     */
    public int findCameraAlbumIndex(List<FolderBean> list) {
        // Returns the first folder whose name contains the literal string, or 0 when none matches.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.contains("相册")) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 显示空视图
     */
    private void showEmptyView() {
        if (emptyView != null)
            emptyView.setVisibility(View.VISIBLE);
    }
    /**
     * 隐藏空视图
     */
    private void hideEmptyView() {
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
    }

    /**
     * 图片显示
     */
    private void showImages(ArrayList<LocalPicture> pictures) {
        LocalAlbumActivity activity = (LocalAlbumActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.hideProgress();
        // A null or empty result shows the empty view and leaves the grid and images unchanged.
        if (pictures == null || pictures.size() == 0) {
            showEmptyView();
            return;
        }
        updateImageList(false, pictures);
    }

    /*******************************************************************************************
     * 加载指定文件夹下的图片
     */
    public void loadImagesFromDir(File file) {
        try {
            if (file == null) {
                showEmptyView();
                return;
            }
            // listFiles returns null when the path is not a directory or cannot be read, and that
            // case also shows the empty view.
            File[] mFiles = file.listFiles(imageFileFilter());
            if (mFiles == null || mFiles.length == 0) {
                showEmptyView();
                return;
            }
            hideEmptyView();

            ArrayList<LocalPicture> pictures = new ArrayList<LocalPicture>();
            // Only path and lastModified are filled in, and lastModified is the sort key below.
            for (int i = 0; i < mFiles.length; i++) {  //读取所有图片路径
                LocalPicture picture = new LocalPicture();
                picture.path = mFiles[i].getPath();
                picture.lastModified = mFiles[i].lastModified();
                pictures.add(picture);
            }
            updateImageList(true, pictures);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /****************************************************************************************
     *  更新图片视图
     */
    private void updateImageList(boolean sort, ArrayList<LocalPicture> pictures) {

        if (sort) { //按时间倒序排序

            // Newest first: when o1 is older the comparator returns 1, so o1 moves after o2; times
            // 100 and 200 sort as 200, 100, and equal times keep their listing order.
            Collections.sort(pictures, new Comparator<LocalPicture>() {
                @Override
                public int compare(LocalPicture o1, LocalPicture o2) {
                    return compareByTime(o1, o2);
                }

                public int compareByTime(LocalPicture image1, LocalPicture image2) {
                    if (image1.lastModified < image2.lastModified) {
                        return 1;
                    }
                    if (image1.lastModified > image2.lastModified) {
                        return -1;
                    }
                    return 0;
                }
            }); //sort
        }
        // images is swapped for the new list, and the adapter is cleared and refilled, so
        // positions in the grid match indices in images.
        images = pictures;
        adapter.clear();
        adapter.addAll(pictures);
        adapter.notifyDataSetChanged();
    }

    /******************************************************************************************
     *     //文件过滤器，用于筛选jpg,jpeg,png图片文件
     */
    private FilenameFilter imageFileFilter() {
        return new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                // Lowercasing first makes upper-case extensions such as .JPG match as well.
                String name = filename.toLowerCase();
                return (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg"));
            }
        };
    }

}
