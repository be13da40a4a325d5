/*
 * Lists every video in the device's media store in a three-column grid, newest first.
 * initViewsAndEvents sets up the adapter, then queries on a worker thread. The worker skips
 * entries whose file is gone and sorts by modification date. It posts the count to
 * LocalAlbumActivity and the list to the UI through mHandler. A tap passes the whole list to
 * LocalEditActivity through its static mediaItems field, along with the tapped position.
 */
package com.android.project.ui.Localalbum.fragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.LocalAlbumActivity;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.Localalbum.adapter.LocalPictureAdapter;
import com.android.project.ui.Localalbum.bean.LocalPicture;
import com.android.project.ui.base.BaseFragment;
import com.android.project.util.file.BitmapFileUtil;
import com.android.project.view.recycler.MyRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 本地视频展示
 */

public class VideoFragment extends BaseFragment implements LocalPictureAdapter.ItemClickListener{

    @BindView(R.id.fragment_localpicture_MyRecyclerView)
    MyRecyclerView myRecyclerView;
    @BindView(R.id.fragment_localpicture_empty)
    View emptyView;

    private LocalPictureAdapter adapter;
    /**
     * Filled on the worker thread and read on the main thread by updateMediaView and onItemClick.
     */
    private ArrayList<LocalPicture> mediaList;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_localpicture;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }



    @Override
    protected void initViewsAndEvents() {
        setupRecyclerView();
        // The media query and file checks run off the main thread; every view update is posted
        // back through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadLocalVideos();
            }
        }).start();

    }

    /**
     * The adapter reports taps to this fragment; refresh and load-more are off because the whole
     * list is loaded at once.
     */
    private void setupRecyclerView() {
        adapter = new LocalPictureAdapter();
        adapter.setItemClickListener(this);
        myRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setRefreshEnabled(false);
        myRecyclerView.setLoadMoreEnabled(false);
    }


    private void updateMediaView() {
        // An empty or missing list shows the placeholder; otherwise the adapter's contents are
        // replaced with the full list.
        if (mediaList == null || mediaList.isEmpty()) {// 更新UI，需要在异步任务后在UI线程执行。
            showEmptyView();
        } else {
            hideEmptyView();
            adapter.clear();
            adapter.addAll(mediaList);
            adapter.notifyDataSetChanged();
        }
    }


    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }


    }


    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * Queries external video media ordered by title and keeps each row whose DATA path exists on
     * disk, with mediaType 1 and DATE_MODIFIED as lastModified. Query errors are printed and leave
     * whatever was gathered so far. The list is then re-sorted by date.
     */
    private void loadLocalVideos() {

        ContentResolver resolver = mContext.getContentResolver();
        mediaList = new ArrayList<LocalPicture>();

        Cursor cursor = null;
        try {
            cursor = resolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "title");
            while (cursor.moveToNext()) {
                //视频地址
                String mPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // Media store rows can point at deleted files; those are skipped so the grid only
                // shows playable entries.
                if (!BitmapFileUtil.fileExists(mPath)) {
                    continue;
                }
                long mLastModified  = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
                LocalPicture localPicture = new LocalPicture();
                localPicture.mediaType = 1;
                localPicture.path = mPath;
                localPicture.lastModified=mLastModified;
                mediaList.add(localPicture);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        // The count is reported only when hosted by LocalAlbumActivity, and it is posted because
        // updateCount touches the activity's views.
        if (getActivity() instanceof LocalAlbumActivity) {
            if (mediaList != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LocalAlbumActivity activity = (LocalAlbumActivity) getActivity();
                        if (activity != null) {
                            if (mediaList != null)
                                activity.updateCount(mediaList.size());
                        }

                    }
                });

            }
        }

        Collections.sort(mediaList, new Comparator<LocalPicture>() {
            @Override
            public int compare(LocalPicture o1, LocalPicture o2) {
                return compareByDate(o1, o2);
            }

            /**
             * 按日期从新到旧排序
             */
            public int compareByDate(LocalPicture o1, LocalPicture o2) {
                // Newer first: a smaller lastModified returns 1 and sorts later; equal dates
                // return 0 and keep the title order.
                if (o1.lastModified < o2.lastModified) {
                    return 1;
                } else if (o1.lastModified > (o2.lastModified)) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });


        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateMediaView();
            }
        });

    }

    @Override
    public void onItemClick(View view, int position) {
        if (mediaList == null) {
            return;
        }
        // The edit screen receives the list through a static field, so the position only makes
        // sense against this same sorted list.
        LocalEditActivity.mediaItems = mediaList;
        LocalEditActivity.launch(getActivity(), position, true);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void handleMessage(Message msg) {

    }

}
