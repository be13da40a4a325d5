/*
 * Plays the video file whose path arrives in the launching intent's "path" extra, full screen,
 * looping, with the platform media controller shown. The lifecycle methods resume, pause and stop
 * the player in step with the activity. Each of them returns early when no path was given, so the
 * player is only touched when a path was supplied.
 */
package com.android.project.ui.preview;

import android.media.MediaPlayer;
import android.os.Message;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class VideoActivity extends BaseActivity {
    private String path;
    @BindView(R.id.activity_video_videoView)
    VideoView mVideoView;

    @Override
    protected int getContentViewLayoutID() {
        // Full screen is requested here, before the layout id is returned, which is the earliest
        // hook this class has.
        fullScreen();
        return R.layout.activity_video;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        path = getIntent().getStringExtra("path");
        setupHeadView();
        initVideoPlayer();
    }

    @Override
    public void handleMessage(Message msg) {

    }

    private void setupHeadView() {
        mHeadView.setLeftButton(R.drawable.icon_close_circlewhite_back);
    }

    private void initVideoPlayer() {
        // The analytics event is logged before the null check, so it is recorded even when no path
        // was passed.
        MobclickAgent.onEvent(this, "camera_page", "VideoActivity");
        if (path == null) return;
        mVideoView.setVideoPath(path);

        mVideoView.requestFocus();

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            // Looping is set on the MediaPlayer only once it is prepared, so the video restarts at
            // its end.
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 循环播放
                mp.setLooping(true);
            }
        });
        // 利用安卓自带的控制器
        MediaController controller = new MediaController(this);

        // 让VideView和控制器关联
        mVideoView.setMediaController(controller);
        controller.setMediaPlayer(mVideoView);
        controller.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (path == null) return;
        // resume is called before start so that playback can continue after an earlier pause.
        mVideoView.resume();
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (path == null) return;
        mVideoView.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (path == null) return;
        // stopPlayback ends playback when the activity stops.
        mVideoView.stopPlayback();
    }
}
