/*
 * Plays one local video file on a loop and exports a copy with picture overlays burned in.
 * setupVideoView reads the file's size and rotation, so videoWidth and videoHeight hold the
 * displayed dimensions. adjustLayout uses those numbers to place the host activity's watermark
 * frame and button over the picture. exportVideo first makes sure two native libraries are loaded,
 * downloading and installing them when no library directory is found, then builds an FFmpeg job.
 * Progress and the final path reach LocalEditActivity through the handler, and the host activity
 * must be a LocalEditActivity.
 */
package com.android.project.ui.Localalbum.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;

import com.android.project.R;
import com.android.project.database.dao.AlbumDao;
import com.android.project.net.download.FileDownloader;
import com.android.project.net.listener.ProgressCallback;
import com.android.project.pro.bean.VideoBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.util.AppConfig;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ScreenUtil;
import com.android.project.util.SoLibUtil;
import com.android.project.util.VideoInfoUtil;
import com.android.project.util.VideoThumbUtil;
import com.android.project.util.file.BitmapFileUtil;
import com.android.project.util.file.FileUtil;
import com.talvivia.android.solo.video.ffmpeg.FFmpegTool;
import com.talvivia.android.solo.video.ffmpeg.bean.FFAddPic2VideoBean;
import com.talvivia.android.solo.video.ffmpeg.bean.FFCutVideoBean;
import com.talvivia.android.solo.video.ffmpeg.bean.FFmpegBean;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 指定路径展示视频
 *
 */

public class VideoEditFragment extends BaseFragment {

    /**
     * Bound from the layout; it plays the file and is paused, resumed and stopped by the lifecycle
     * methods below.
     */
    @BindView(R.id.fragment_video_videoView)
    VideoView mVideoView;
    /**
     * Set from outside before the views are initialised; if it is still null then, nothing is set
     * up and videoBean stays null, so a later export only hides the progress.
     */
    public String videoPath;
    private VideoBean videoBean;
    /**
     * Display size after rotation: for a 90 or 270 degree video the stored width and height are
     * swapped here.
     */
    private int videoWidth, videoHeight;
    /**
     * Written by FfmpegCallback and onExportFinished, and read when the handler relays progress to
     * the activity.
     */
    private int exportProgress;
    /**
     * Set only by loadNativeLibs, so later exports skip the library check and go straight to
     * runFfmpegExport.
     */
    private boolean soLoaded;
    /**
     * Created only by showProgressDialog, which the download path calls before either download
     * starts, so the download callbacks can use it.
     */
    ProgressDialog progressDialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_videoedit;
    }

    /**
     * Built on the looper of the thread that constructs the fragment; export callbacks post here
     * instead of calling the activity directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can arrive after the fragment is detached; without this check the casts
            // below would fail on a null activity.
            if (getActivity() == null) { // 界面已关闭
                return;
            }
            switch (msg.what) {
                // What 0 is a progress tick with no output yet; what 1 carries the finished file
                // path in obj.
                case 0:
                    ((LocalEditActivity) getActivity()).updateProgress(null, exportProgress);
                    break;
                case 1:
                    String path = (String) msg.obj;
                    ((LocalEditActivity) getActivity()).updateProgress(path, exportProgress);
                    break;
            }
        }
    };

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        setupVideoView();

    }


    /**
     * Fills a VideoBean from the file (size, rotation, duration), stores the display size, starts
     * looping playback with a media controller, and centres the view for wide videos.
     */
    public void setupVideoView() {
        if (videoPath == null) {
            return;
        }
        videoBean = new VideoBean();
        videoBean.path = videoPath;
        VideoInfoUtil.fillVideoInfo(videoBean);
        videoBean.duration = VideoInfoUtil.getDuration(videoPath);

        int degree = videoBean.degree;
        videoWidth = videoBean.width;
        videoHeight = videoBean.height;

        // Example: a file stored as 1920x1080 with degree 90 gives videoWidth 1080 and videoHeight
        // 1920, so it is handled as portrait everywhere.
        if (degree == 270 || degree == 90) {
            videoWidth = videoBean.height;
            videoHeight = videoBean.width;
        }

        mVideoView.setVideoPath(videoPath);
        mVideoView.requestFocus();
        // Looping is set once the player is prepared, because the MediaPlayer is only handed over
        // at that point.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });

        MediaController mc = new MediaController(getContext());
        mVideoView.setMediaController(mc);
        mc.setMediaPlayer(mVideoView);
        mc.show();


        // Only wide videos get CENTER_IN_PARENT; portrait and square ones keep the position set in
        // the layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
        if (videoWidth > videoHeight) {// 变宽屏
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        mVideoView.setLayoutParams(params);

    }

    @Override
    public void onResume() {
        super.onResume();

        // resume() reopens the video after onStop's stopPlayback released the player, and start()
        // then plays it again.
        mVideoView.resume();

        mVideoView.start();

    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoView.pause();

    }

    @Override
    public void onStop() {
        super.onStop();
        mVideoView.stopPlayback();

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    /**
     * Positions the activity's watermark frame and project button to sit on the video picture as
     * it is drawn at full screen width. It reads the frame's visibility flag, views and baseSize
     * straight from LocalEditActivity, and needs setupVideoView to have run so the video size is
     * known.
     */
    public void adjustLayout() {

        LocalEditActivity activity = (LocalEditActivity) getActivity();
        BaseWaterMarkView baseWaterMarkView = activity.waterMarkView;
        boolean frameVisible = activity.frameVisible;
        FrameLayout mFrameLayout0 = activity.mFrameLayout0;
        Button switchProjectBtn = activity.switchProjectBtn;
        View vEmpty = activity.bottomEmptyView;
        int baseSize =  activity.baseSize;
        if (frameVisible && baseWaterMarkView != null) {
            mFrameLayout0.setVisibility(View.VISIBLE);

        } else {
            mFrameLayout0.setVisibility(View.INVISIBLE);

        }

        // Height of the video scaled to the screen width, that is videoHeight * screenWidth /
        // videoWidth; for 1080x1920 on a 1080 wide screen this is 1920, and for 1920x1080 it is
        // 607.
        int realheight = (int) (videoHeight / (videoWidth * 1.0 / ScreenUtil.getScreenWidth()));


        RelativeLayout.LayoutParams frameLayoutParams = (RelativeLayout.LayoutParams) mFrameLayout0.getLayoutParams();
        RelativeLayout.LayoutParams projectLayoutParams = (RelativeLayout.LayoutParams) switchProjectBtn.getLayoutParams();

        // Portrait or square: the frame's bottom edge is lined up with the bottom of the scaled
        // picture and the frame keeps its normal scale.
        if (videoWidth <= videoHeight) {//竖屏视频

            // Example: with a 2340 high screen and realheight 1920, the margin is 2340 - 1920 - 19
            // = 401.
            frameLayoutParams.bottomMargin = ScreenUtil.getScreenHeight() - realheight - realheight / 100;
            // 因为效果窗口的matchparent ,所以比屏幕大 ，尽量缩小差距
            int offset = 8;
            frameLayoutParams.leftMargin = -offset;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vEmpty.getLayoutParams();

            projectLayoutParams.bottomMargin = frameLayoutParams.bottomMargin + 20;


            // Width as a percentage of height, truncated: 1080x1920 gives 56. Above baseSize the
            // spacer view shrinks to 5 pixels; otherwise it is 200.
            if ((int) (videoWidth / (videoHeight * 1.0) * 100.0) > baseSize) {
                layoutParams.height = 5;

            } else {
                layoutParams.height = 200;

            }

            vEmpty.setLayoutParams(layoutParams);
            // Undo any scale and scroll left from an earlier wide-video layout, since the same
            // frame view is reused.
            mFrameLayout0.setScaleX(1f);
            mFrameLayout0.setScaleY(1f);
            mFrameLayout0.scrollTo(0, 0);

        } else {// 宽屏视频

            // Wide video: the picture is centred vertically, so the frame is shrunk by
            // height/width and shifted to match the picture.
            int selfHeight = realheight;
            frameLayoutParams.bottomMargin = (int) (ScreenUtil.getScreenHeight() / 2.0f - selfHeight / 2.0f - selfHeight / 100);

            // Example: 1920x1080 gives a scale of 0.5625.
            double scale = videoHeight * 1.0 / videoWidth;
            //获取该View的左上角的x坐标
            mFrameLayout0.getLeft();

            mFrameLayout0.setScaleX((float) scale);
            mFrameLayout0.setScaleY((float) scale);

            // These are the frame's laid-out size, unaffected by the scale just set, so they
            // measure how much space the shrink frees on each side.
            int  self_v_width =mFrameLayout0.getWidth();//该视频未放大前的宽度
            int self_v_height =mFrameLayout0.getHeight();//该视频未放大前的高度

            if (self_v_width >= ScreenUtil.getScreenWidth()) {//已经到屏幕最左端

                frameLayoutParams.leftMargin = 0;
            } else {
                // Moves the frame left by half the width that the shrink freed, plus 8, so the
                // scaled content starts at the screen edge; with width 1080 and scale 0.5625 that
                // is -(472/2) - 8 = -244.
                frameLayoutParams.leftMargin = -(int) ((self_v_width - self_v_width * scale) / 2) - 8;
            }
            // The same correction vertically: half the freed height, plus a small share of the
            // picture height.
            frameLayoutParams.bottomMargin = frameLayoutParams.bottomMargin - (int) ((self_v_height - self_v_height * scale) / 2) - selfHeight / 200;

            projectLayoutParams.bottomMargin = ScreenUtil.getScreenHeight() / 2 - selfHeight / 2 + 5;

        }



        // A zero or negative result falls back to fixed margins so the views stay on screen.
        if (frameLayoutParams.bottomMargin <= 0) {
            frameLayoutParams.bottomMargin = -23;

        }

        if (projectLayoutParams.bottomMargin <= 0) {
            projectLayoutParams.bottomMargin = 40;

        }
        mFrameLayout0.setLayoutParams(frameLayoutParams);
        switchProjectBtn.setLayoutParams(projectLayoutParams);


    }

    /**
     * Entry point for export. With no video it just hides the activity's progress. Before the
     * native libraries are loaded it goes through ensureLibsAndExport, which calls back here once
     * they are loaded.
     */
    public void exportVideo(Bitmap waterMarkBitmap, String outPutName, boolean waterRight) {
        if (videoBean == null) { // 没有视频
            ((LocalEditActivity) getActivity()).hideProgress();
            return;
        }
        if (!soLoaded) {
            ensureLibsAndExport(waterMarkBitmap, outPutName, waterRight);
        } else {
            runFfmpegExport(waterMarkBitmap, outPutName, waterRight);
        }
    }

    /**
     * Loads the libraries at once if SoLibUtil finds a library directory; otherwise it shows the
     * dialog and starts the two downloads, which end in loadNativeLibs. The logged time covers
     * only the start of the download, not its end.
     */
    private void ensureLibsAndExport(final Bitmap waterMarkBitmap, final String outPutName, final boolean waterRight) {

        long time = System.currentTimeMillis();
        if (SoLibUtil.findLibDir(getContext()) != null) {
            loadNativeLibs(waterMarkBitmap, outPutName, waterRight);
        } else {
            showProgressDialog();
            downloadFfmpegLib(waterMarkBitmap, outPutName, waterRight);

        }

        Log.e("ceshi", "loadSo: time =  " + (System.currentTimeMillis() - time));

    }

    /**
     * Builds the FFmpeg job. It sets an output width, a cut covering the whole video, and up to
     * two overlays: the caller's watermark and, if enabled, the app logo. Both are scaled to the
     * video's display size and pinned to the bottom edge. With no overlays it finishes at once
     * with the source path.
     */
    public void runFfmpegExport(Bitmap waterMarkBitmap, String outPutName, boolean waterRight) {

        FFmpegBean ffmpegBean = new FFmpegBean();
        ffmpegBean.inputVideoFile = videoBean.path;
        ffmpegBean.enble1080p = false;

        int screenwidth = ScreenUtil.getScreenWidth();
        // Uses the short side, capped at the screen width. For an unrotated landscape video it is
        // widened by the aspect ratio: 1920x1080 on a 1080 wide screen gives 1080, then 1920 *
        // 1080 / 1080 = 1920.
        int shortSide = videoWidth > videoHeight ? videoHeight : videoWidth;
        int scaleWidth = shortSide < screenwidth ? shortSide : screenwidth;

        if (videoWidth > videoHeight && (videoBean.degree == 0 || videoBean.degree == 360)) {
            //横屏
            scaleWidth = videoWidth * scaleWidth / videoHeight;
        }
        ffmpegBean.scaleWidth = scaleWidth;

        ffmpegBean.filterPath = null;
        int diff=1;
        FFCutVideoBean cutVideoBean = new FFCutVideoBean();
        cutVideoBean.start = 0;
        // Duration is in milliseconds and is cut down to whole seconds: 12500 ms gives 12.
        cutVideoBean.duration = (int) (videoBean.duration * 1f / 1000);
        ffmpegBean.cutVideo = cutVideoBean;

        int displayWidth;
        int displayHeight;
        // Display size from the raw bean values, swapped for 90 or 270 degrees, matching
        // setupVideoView.
        if (videoBean.degree == 90 || videoBean.degree == 270) {
            displayWidth = videoBean.height;
            displayHeight = videoBean.width;
        } else {
            displayWidth = videoBean.width;
            displayHeight = videoBean.height;
        }
        Bitmap logoBitmap = null;
        if (AppConfig.isShowWatermark()) {
            // The resource is copied as a mutable ARGB_8888 bitmap before any scaling.
            logoBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.watermark_default)
                    .copy(Bitmap.Config.ARGB_8888, true);
            if (displayWidth > displayHeight) {
                float scale_h = (float) (displayHeight * 1.00 / displayWidth);
                Matrix m = new Matrix();
                m.setScale(scale_h, scale_h);//先缩放
                logoBitmap = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(), logoBitmap.getHeight(), m, true);
            }
        }

        Bitmap tempWaterMark = null;

        if (waterMarkBitmap != null) {
            // Overlays are sized for the screen width. For a landscape video they are first shrunk
            // by height/width, then grown by displayWidth/screenWidth below. For 1920x1080 on a
            // 1080 wide screen that is 0.5625 * 1.78, about 1.0 overall.
            if (displayWidth > displayHeight) {//横向视频
                float scale_h = (float) (displayHeight * 1.00 / displayWidth);
                Matrix m = new Matrix();
                m.setScale(scale_h, scale_h);//先缩放
                tempWaterMark = Bitmap.createBitmap(waterMarkBitmap, 0, 0, waterMarkBitmap.getWidth(), waterMarkBitmap.getHeight(), m, true);
            } else {
                tempWaterMark = waterMarkBitmap;
            }
        }
        // For a portrait video whose width equals the screen width this is exactly 1, and both
        // overlays keep their size.
        float scale = displayWidth * 1.0f / ScreenUtil.getScreenWidth();
        if (scale != 1) {
            Matrix m = new Matrix();
            m.setScale(scale, scale);//先缩放
            if (tempWaterMark != null) {
                tempWaterMark = Bitmap.createBitmap(tempWaterMark, 0, 0, tempWaterMark.getWidth(), tempWaterMark.getHeight(), m, true);
            }
            if (logoBitmap != null) {
                logoBitmap = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(), logoBitmap.getHeight(), m, true);

            }
        }

        List<FFAddPic2VideoBean> addPic2VideoList = new ArrayList<>();
        if (tempWaterMark != null) {
            // The overlay is written to a file named with the current time, so repeated exports do
            // not share a file; FFmpeg reads it through inputPicFile.
            String waterpath = BitmapFileUtil.saveBitmap(tempWaterMark, System.currentTimeMillis() + "waterMaster");

            FFAddPic2VideoBean waterMarkBean = new FFAddPic2VideoBean();
            waterMarkBean.start = 0;
            // The end time is the duration in seconds plus diff: 12500 ms gives (int) 13.5 = 13,
            // so the overlay lasts to the end of a clip cut to 12 s.
            waterMarkBean.end = (int) (videoBean.duration * 1f / 1000 + diff);
            waterMarkBean.inputPicFile = waterpath;
            if (waterRight){
                // Right-aligned when waterRight is set, otherwise flush left; in both cases the
                // bottom edge sits on the frame's bottom.
                waterMarkBean.x = displayWidth - tempWaterMark.getWidth();
            }else {
                waterMarkBean.x =0;
            }

            waterMarkBean.y = displayHeight - tempWaterMark.getHeight() - 0;
            addPic2VideoList.add(waterMarkBean);
        }

        if (logoBitmap != null) {

            String waterpath = BitmapFileUtil.saveBitmap(logoBitmap, System.currentTimeMillis() + "logo");

            FFAddPic2VideoBean waterMarkBean = new FFAddPic2VideoBean();
            waterMarkBean.start = 0;
            waterMarkBean.end = (int) (videoBean.duration * 1f / 1000 + diff);
            waterMarkBean.inputPicFile = waterpath;
            // The logo is always placed in the bottom-right corner, so with waterRight set it
            // shares that corner with the watermark.
            waterMarkBean.x = displayWidth - logoBitmap.getWidth();
            waterMarkBean.y = displayHeight - logoBitmap.getHeight() - 0;
            addPic2VideoList.add(waterMarkBean);
        }

        if (addPic2VideoList.size() == 0) {
            // With nothing to burn in, the source file itself is recorded as the export result and
            // FFmpeg is not run.
            onExportFinished(videoBean.path);
        } else {
            ffmpegBean.addPic2VideoList = addPic2VideoList;
            // The output name goes on the shared FFmpegTool instance and must be set before
            // executeCommand runs.
            FFmpegTool.getInstance().fileName = outPutName;

            FFmpegTool.getInstance().executeCommand(ffmpegBean, new FfmpegCallback());
        }


    }

    /**
     * Relays FFmpeg progress through exportProgress and handler message 0. On completion it
     * records the output, requests a media scan and logs the time since onStart.
     */
    public class FfmpegCallback implements FFmpegTool.Callback {
        long time = 0;

        @Override
        public void onStart() {
            exportProgress = 0;
            time = System.currentTimeMillis();
        }

        @Override
        public void onProgress(int progress) {
            exportProgress = progress;
            Log.e("VideoEditFragment", "onProgress = " + progress);
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onEnd(String outputFile) {
            onExportFinished(outputFile);
            FileUtil.notifyMediaScan(mContext, true, outputFile);

            Log.e("VideoEditFragment", "time = " + (System.currentTimeMillis() - time));

        }
    }

    /**
     * Shared finish step for both the FFmpeg path and the no-overlay path. It stores the path as
     * the last image, adds it to the album table, saves a cover frame, then sets progress to 100
     * and sends message 1 with the path.
     */
    private void onExportFinished(String outputFile) {
        Log.e("VideoEditFragment", "outputFile = " + outputFile);

        PreferenceUtil.getInstance().putString("key_lastimg", outputFile);
        AlbumDao.insertAlbum(outputFile);

        //保存封面
        VideoThumbUtil.saveCover(mContext, outputFile, 0L, 1000L);

        exportProgress = 100;
        Message msg = new Message();
        msg.obj = outputFile;
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /**
     * First download: fetches libffmpeginvoke.so from the URL stored in preferences (with a
     * built-in fallback) into the download directory. On finish it chains to the second download;
     * on error it only closes the dialog, so the export stops there.
     */
    private void downloadFfmpegLib(final Bitmap waterMarkBitmap, final String outPutName, final boolean waterRight) {
        FileDownloader.download((String) PreferenceUtil.getInstance().get("key_so_invoke_url", "https://downloads.example/so/libffmpeginvoke.so"), BitmapFileUtil.getSoDownloadDir(), "libffmpeginvoke.so", new ProgressCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long currentByte, long totalByte, float progress, long networkSpeed) {
                // The callback's progress is a 0 to 1 fraction, shown as a whole percent: 0.42
                // shows 42%.
                progressDialog.setMessage(mContext.getText(R.string.soinvoke_progress_download) + " " + (int) (progress * 100) + "%");
            }

            @Override
            public void onFinish() {
                MobclickAgent.onEvent(getContext(), "download_action", "download_invoke");
                downloadSolompegLib(waterMarkBitmap, outPutName, waterRight);

            }

            @Override
            public void onError() {
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Second download, for libsolompeg.so. It succeeds only after the first one, so both files are
     * in the download directory before installation starts.
     */
    private void downloadSolompegLib(final Bitmap waterMarkBitmap, final String outPutName, final boolean waterRight) {
        FileDownloader.download((String) PreferenceUtil.getInstance().get("key_so_solompeg_url", "https://downloads.example/so/libsolompeg.so"), BitmapFileUtil.getSoDownloadDir(), "libsolompeg.so", new ProgressCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long currentByte, long totalByte, float progress, long networkSpeed) {
                progressDialog.setMessage(mContext.getText(R.string.solompeg_progress_download) + " " + (int) (progress * 100) + "%");
            }

            @Override
            public void onFinish() {
                MobclickAgent.onEvent(getContext(), "download_action", "download_solompeg");
                // Installation runs half a second after the download finishes, on the fragment's
                // handler.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();

                        long delayTime = System.currentTimeMillis();

                        String path = BitmapFileUtil.getSoDownloadDir();
                        if (path != null) {
                            // Installs the downloaded libraries; loading and exporting happen only
                            // if this reports success.
                            boolean finish = SoLibUtil.installLibs(mContext, path);
                            if (finish) {
                                loadNativeLibs(waterMarkBitmap, outPutName, waterRight);
                            }
                        }

                        Log.e("ceshi", "run: 加载so库： " + (System.currentTimeMillis() - delayTime));


                    }
                }, 500L);


            }

            @Override
            public void onError() {
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Loads both libraries from the app's private libs directory, libsolompeg.so first and
     * libffmpeginvoke.so second, then sets soLoaded. Its call to exportVideo therefore reaches
     * runFfmpegExport.
     */
    private void loadNativeLibs(Bitmap waterMarkBitmap, String outPutName, boolean waterRight) {
        File libdir = mContext.getDir("libs", Context.MODE_PRIVATE);
        String path = libdir.getAbsolutePath() + File.separator + "libsolompeg.so";
        String ffmpegPath = libdir.getAbsolutePath() + File.separator + "libffmpeginvoke.so";
        File solompeg = new File(path);
        File ffmpegPathFile = new File(ffmpegPath);
        System.load(solompeg.getAbsolutePath());
        System.load(ffmpegPathFile.getAbsolutePath());
        soLoaded = true;
        exportVideo(waterMarkBitmap, outPutName, waterRight);
    }

    /**
     * Creates a new non-cancelable dialog each time it is called; the download callbacks update
     * its message and dismiss it.
     */
    public void showProgressDialog() {

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getText(R.string.apk_progress_download));
        progressDialog.show();
    }

}
