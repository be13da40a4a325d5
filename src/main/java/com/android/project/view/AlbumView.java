/*
 * Shows one album entry as a page: a still image loaded with Glide, or a looping video with a
 * media controller, depending on the entry's type. While attached to a window it listens on the
 * default EventBus. Each accepted event names a current position: the view stops its video when
 * that position differs from its own and restarts playback when it matches. Events arriving within
 * 500 ms of the last accepted one are dropped, so quick repeats cause no extra stops and starts.
 */
package com.android.project.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.android.project.R;
import com.android.project.db.bean.AlbumBean;
import com.android.project.pro.eventbus.EventAlbum;
import com.android.project.pro.eventbus.EventCenter;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlbumView extends FrameLayout {


    private ImageView imageView;
    private VideoView videoView;
    private ClickListener clickListener;
    private AlbumBean item;
    private int position;
    private int clickPosition;

    public AlbumView(Context context) {
        super(context);
        initView();
    }

    public AlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        Log.d("ceshi", "AlbumViewAlbumViewAlbumView"+"  init: ");
        LayoutInflater.from(getContext()).inflate(R.layout.item_preview_layout, this);
        imageView = findViewById(R.id.item_preview_layout_img);
        videoView = findViewById(R.id.item_preview_layout_videoView);

    }

    /**
     * position must be a valid index into albums. A type other than 0 or 1 changes nothing on
     * screen.
     */
    public void setData(List<AlbumBean> albums, int position) {
        this.position = position;
        item = albums.get(position);
        if (item.type == 0) {//图片
            imageView.setVisibility(VISIBLE);
            videoView.setVisibility(GONE);
            // Stops any video left from an earlier setData call on the same view, so a reused view
            // that switches to an image goes silent.
            videoView.pause();
            videoView.stopPlayback();
            Glide.with(getContext())
                    .load(new File(item.albumPath))
                    .into(imageView);

        } else if (item.type == 1) {//视频

            imageView.setVisibility(GONE);
            videoView.setVisibility(VISIBLE);
            videoView.setVideoPath(item.albumPath);
            videoView.requestFocus();
            // Looping is set once the player is prepared, because the MediaPlayer only exists at
            // that point; a new controller is created on every call.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                }
            });
            videoView.start();
            MediaController mc = new MediaController(getContext());
            videoView.setMediaController(mc);
            mc.setMediaPlayer(videoView);
            mc.show();
            Log.d("ceshi", "onEventMainThread: position == " + position);

        }

    }


    long lastClickTime;

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        long currentTime = System.currentTimeMillis();
        // The gap is measured from the last accepted event only: with events at 0, 300 and 600 ms,
        // the one at 300 is dropped and the one at 600 passes.
        long interval = currentTime - lastClickTime;
        if (interval <= 500) {//500毫秒内忽略重复事件
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Log.d("ceshi", "onEventMainThread: time = " + lastClickTime);
        if (eventCenter != null) {
            // data must be an EventAlbum, or the cast throws.
            EventAlbum eventAlbum = (EventAlbum) eventCenter.data;
            int currentPosition = eventAlbum.currentPosition;
            if (currentPosition != position) {//当前位置和自己不一致
                videoView.pause();
                videoView.stopPlayback();
            } else {
                // Resumes whatever path setData gave the view; the path is not set again here.
                videoView.requestFocus();
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setLooping(true);
                    }
                });
                videoView.start();
                MediaController mc = new MediaController(getContext());
                videoView.setMediaController(mc);
                mc.setMediaPlayer(videoView);
                mc.show();
                Log.d("ceshi", "onEventMainThread: position == " + currentPosition);

            }
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        Log.d("ceshi", "AlbumViewAlbumViewAlbumView"+"  onDetachedFromWindow: ");
    }

    public interface ClickListener {

    }

    public void setClickListener(ClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.clickPosition = position;
    }
}
