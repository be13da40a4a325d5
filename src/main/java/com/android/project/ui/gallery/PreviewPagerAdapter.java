/*
 * Pages through AlbumBean entries in a ViewPager. Type 0 entries load their file into a zoomable
 * image with Glide, and type 1 entries play in a VideoView when their page becomes current. Page
 * views removed by destroyItem go into a queue that instantiateItem reuses. The current page's
 * view stores its position in its tag, which resetPrevious and playVideo use to find its item.
 * notifyDataSetChanged primes a counter so that every page is rebuilt.
 */
package com.android.project.ui.gallery;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.project.R;
import com.android.project.db.bean.AlbumBean;
import com.android.project.ui.preview.PreviewActivity;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PreviewPagerAdapter extends PagerAdapter {

    /**
     * Holds the view most recently instantiated at each position, and selectCurrentView reads it.
     * Entries are overwritten by later pages, not removed when a page is destroyed.
     */
    private HashMap<Integer, View> viewsByPosition = new HashMap<Integer, View>();
    /**
     * Filled by destroyItem and emptied from the front by instantiateItem.
     */
    private LinkedList<View> recycledViews;

    private List<AlbumBean> items;
    private Context context;
    private boolean deleteVisible;

    public PreviewPagerAdapter(Context context, List<AlbumBean> items, boolean deleteVisible) {
        this.context = context;
        this.items = items;
        this.deleteVisible = deleteVisible;
        this.recycledViews = new LinkedList<>();
    }

    /**
     * The number of upcoming getItemPosition calls that should still report POSITION_NONE.
     */
    private int pendingRemoval;

    @Override
    public void notifyDataSetChanged() {
        // For example, with 5 items the next 5 getItemPosition calls return POSITION_NONE, so the
        // ViewPager destroys and re-instantiates each page and the pages show new selection state.
        pendingRemoval = getCount(); // eventually pendingRemoval = 0
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        if (pendingRemoval > 0) {
            pendingRemoval--;
            return POSITION_NONE;
        } else {
            // After the counter runs out, the default POSITION_UNCHANGED keeps existing pages.
            return super.getItemPosition(object);
        }
    }

    public View currentView;
    /**
     * Set by playVideo and cleared only by selectCurrentView. setPrimaryItem runs on many layout
     * passes, and this flag keeps it from restarting the video each time.
     */
    public boolean primed;//当前视频是否已开始播放

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentView = (View) object;
        // resetPrevious and playVideo read this tag to find the page's item.
        currentView.setTag(position);
        playVideo(true);//播放当前视频
    }

    //选中指定位置的视图并播放视频
    public void selectCurrentView(int postion) {
        Log.e("ceshi", "selectCurrentView: postion == " + postion + ", " + viewsByPosition.size());
        // Must run while currentView still points at the old page, so that page's video is stopped
        // before the reference is replaced.
        resetPrevious();
        currentView = null;
        primed = false;
        currentView = viewsByPosition.get(postion);
        if (currentView != null)
            currentView.setTag(postion);
        // Passing false delays hiding the thumbnail by 350 ms instead of hiding it at once.
        playVideo(false);
    }

    //将上一个播放中的视频重置
    public void resetPrevious() {
        if (currentView == null)
            return;

        // Assumes the tag was set by setPrimaryItem or selectCurrentView, and that this position
        // is still within items.
        final int pos = (int) currentView.getTag();
        AlbumBean albumBean = items.get(pos);
        if (albumBean.type == 1) {
            final ImageView imageView = currentView.findViewById(R.id.item_preview_layout_img);
            final VideoView videoView = currentView.findViewById(R.id.item_preview_layout_videoView);
            // The video stops at once, but the thumbnail returns and the video hides only after
            // 350 ms.
            imageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageView.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.INVISIBLE);
                }
            }, 350l);
            videoView.stopPlayback();
        }
    }

    //播放当前的视频
    private void playVideo(boolean show) {
        // Does nothing when no page is current or its video has already been started.
        if (currentView == null || primed)
            return;

        primed = true;

        int pos = (int) currentView.getTag();
        AlbumBean albumBean = items.get(pos);
        if (albumBean.type == 1) {
            final ImageView imageView = currentView.findViewById(R.id.item_preview_layout_img);
            // setPrimaryItem passes true, so the thumbnail hides at once. selectCurrentView passes
            // false, so it hides after a delay.
            if (show)
                imageView.setVisibility(View.INVISIBLE);
            else {
                imageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setVisibility(View.INVISIBLE);
                    }
                }, 350l);
            }
            final VideoView videoView = currentView.findViewById(R.id.item_preview_layout_videoView);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(items.get(pos).albumPath);
            videoView.start();
            // When the first playback ends, the player restarts and loops from then on.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                    }
                }
            });
            // A new controller is attached and shown on each start.
            MediaController mc = new MediaController(context);
            videoView.setMediaController(mc);
            mc.setMediaPlayer(videoView);
            mc.show();
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        //第一步进行创建view
        View view = null;

        // A reused view keeps its old content, and the steps below set its delete state and click
        // listeners again.
        if (recycledViews.size() == 0) {
            // Inflated with no root; the container's layout params are supplied when the view is
            // added in the last step.
            view = LayoutInflater.from(context).inflate(R.layout.item_preview_layout, null);
        } else {
            view = recycledViews.removeFirst();
        }
        //第二步进行布局
        ProgressBar progressBar = view.findViewById(R.id.item_preview_layout_progress);
        VideoView videoView = view.findViewById(R.id.item_preview_layout_videoView);
        PhotoView previewImage = view.findViewById(R.id.item_preview_layout_img);
        RelativeLayout deleteRel = view.findViewById(R.id.item_preview_layout_deleteRel);
        ImageView deleteIcon = view.findViewById(R.id.item_preview_layout_deleteIcon);
        ImageView playBtn = view.findViewById(R.id.item_preview_layout_playBtn);

        //第三步进行设置数据
        final AlbumBean albumBean = items.get(position);

        if (albumBean.type == 0) {//类型为图片
            // An image entry with an empty path shows the progress bar instead of loading a file.
            if (TextUtils.isEmpty(albumBean.albumPath)) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                //使用Glide加载本地大图
                Glide.with(context)
                        .load(new File(albumBean.albumPath))
                        .into(previewImage);
            }
        }

        if (deleteVisible) {
            deleteRel.setVisibility(View.VISIBLE);
        } else {
            deleteRel.setVisibility(View.GONE);
        }
        if (albumBean.selected) {
            deleteIcon.setImageResource(R.drawable.icon_select);
        } else {
            deleteIcon.setImageResource(R.drawable.icon_unselect);
        }
        //第四步设置监听事件
        deleteRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the entry in place, then rebuilds every page through
                // notifyDataSetChanged so the icon shows the new state.
                albumBean.selected = !albumBean.selected;
                notifyDataSetChanged();
            }
        });
        // Taps on the video or the image toggle the bottom bar. The context must be a
        // PreviewActivity, or the cast throws ClassCastException.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PreviewActivity) context).toggleBottomBar();
            }
        });
        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PreviewActivity) context).toggleBottomBar();
            }
        });

        //第五步添加到ViewGroup
        container.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Lets selectCurrentView find this page by position later.
        this.viewsByPosition.put(position, view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The view is kept for reuse by the next instantiateItem call rather than discarded.
        this.recycledViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself.
        return view == object;
    }
}
