/*
 * Exercises the local album and local edit screens under Robolectric, from listing media to saving
 * watermarked photos and exporting watermarked videos. Media rows are registered in a test content
 * provider, and the album activity is driven through its folder popup and video tab. Saved photos
 * and exported video frames are then checked pixel by pixel against the watermark bitmap. Videos
 * are made and measured by running the ffmpeg and ffprobe command-line tools as child processes,
 * and a MockWebServer serves the native libraries the app downloads before a video export. The
 * helpers share cameraDir, server and editor, and waitUntil keeps pumping the main looper while
 * background work finishes.
 */
package com.android.project.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.project.MediaStoreProvider;
import com.android.project.R;
import com.android.project.database.dao.AlbumDao;
import com.android.project.db.bean.AlbumBean;
import com.android.project.paths.CameraPaths;
import com.android.project.ui.Localalbum.LocalAlbumActivity;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.Localalbum.bean.LocalPicture;
import com.android.project.ui.main.watermark.dialog.EditSelectView;
import com.android.project.util.AppConfig;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.file.FileUtil;
import com.talvivia.android.solo.video.ffmpeg.FFmpegTool;
import com.talvivia.android.solo.video.ffmpeg.bean.FFAudioBean;
import com.talvivia.android.solo.video.ffmpeg.bean.FFMultiVideoBean;
import com.talvivia.android.solo.video.ffmpeg.bean.FFVideoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * 本地照片/视频加水印（A5-A7）：媒体库是测试登记的 ContentProvider，视频由 Debian 的 ffmpeg 现做，
 * 视频组件（so 库）从本机的服务下载，是 stubs/jni 里的替身。
 */
@RunWith(RobolectricTestRunner.class)
public class LocalEditTest {

    /**
     * Application context, used for the cache directory and for building the editor intent.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Shared source folder for test media; saveJpeg and videoAndLibServer call mkdirs on it before
     * writing there.
     */
    private final File cameraDir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
    /**
     * Gets a dispatcher only in videoAndLibServer, which also stores its URLs in preferences.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Set by openEditor so that a test can later recreate the same editor activity.
     */
    private ActivityController<LocalEditActivity> editor;

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including tests that never used the server.
        server.shutdown();
    }

    @Test
    public void mediaStorePictureAndVideoAreListedAndOpenTheEditor() throws Exception {
        // Reports external storage as mounted before any media is written under it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String photo = saveJpeg("a.jpg", Color.RED);
        File video = new File(cameraDir, "b.mp4");
        // A single byte is enough here because this test only lists and opens the video and never
        // decodes it.
        Files.write(video.toPath(), new byte[]{1});
        // ROWS is static and outlives a test, so it is cleared first; leftover rows would break
        // counts such as "(1)".
        MediaStoreProvider.ROWS.clear();
        MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        MediaStoreProvider.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video.getPath());
        // Registered under MediaStore.AUTHORITY so that the album's media queries reach these
        // rows.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

        // 主页“编辑”面板的单张按钮打开本地相册
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // The button starts the album; its intent is captured and reused so the album gets the
        // same extras.
        new EditSelectView(main).findViewById(R.id.view_editselect_onePictureBtn).performClick();
        Intent albumIntent = shadowOf(main).getNextStartedActivity();
        LocalAlbumActivity album = Robolectric.buildActivity(LocalAlbumActivity.class, albumIntent).setup().get();
        final RecyclerView pictures = album.findViewById(R.id.activity_localalbum_pictureContainer).findViewById(R.id.recycleview_with_refresh_recyclerView);
        // Items load asynchronously; a view holder appears at position 0 only once the first row
        // is bound.
        waitUntil(() -> pictures.findViewHolderForAdapterPosition(0) != null);
        TextView albumName = album.findViewById(R.id.activity_localalbum_albumNameText);
        // The count is 1 because the photo tab excludes the video row.
        assertEquals("图片相册(1)", albumName.getText().toString());
        assertEquals(View.GONE, album.findViewById(R.id.activity_localalbum_progress).getVisibility());

        // 相册名打开文件夹列表，选“所有照片”
        albumName.performClick();
        ListView folders = null;
        // The folder popup is attached to the window manager rather than to the activity's view
        // tree, so every window root is searched for the list.
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(album.getWindowManager())).getViews()) {
            if (root.findViewById(R.id.pop_localpicture_list) != null) {
                folders = root.findViewById(R.id.pop_localpicture_list);
            }
        }
        assertNotNull(folders);
        // Two folder entries; entry 0 is the one titled "所有照片".
        assertEquals(2, folders.getCount());
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        assertEquals("所有照片(1)", albumName.getText().toString());
        waitUntil(() -> pictures.findViewHolderForAdapterPosition(0) != null);

        // Clicking a thumbnail starts the editor; "position" indexes the static
        // LocalEditActivity.mediaItems list.
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_localpicture_image).performClick();
        Intent edit = shadowOf(album).getNextStartedActivity();
        assertEquals(LocalEditActivity.class.getName(), edit.getComponent().getClassName());
        // The default is true, so a missing extra fails this check rather than passing it.
        assertFalse(edit.getBooleanExtra("isVideo", true));
        assertEquals(photo, LocalEditActivity.mediaItems.get(edit.getIntExtra("position", -1)).path);

        TextView videoTab = album.findViewById(R.id.activity_localalbum_videoText);
        videoTab.performClick();
        assertEquals("视频(1)", videoTab.getText().toString());
        final RecyclerView videoList = album.findViewById(R.id.activity_localalbum_videoContainer).findViewById(R.id.recycleview_with_refresh_recyclerView);
        waitUntil(() -> videoList.findViewHolderForAdapterPosition(0) != null);
        videoList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_localpicture_image).performClick();
        // Returns the next intent not yet taken; the photo's intent was already taken above.
        edit = shadowOf(album).getNextStartedActivity();
        assertTrue(edit.getBooleanExtra("isVideo", false));
        // Default -1 makes a missing "position" extra fail the lookup.
        assertEquals(video.getPath(), LocalEditActivity.mediaItems.get(edit.getIntExtra("position", -1)).path);
    }

    @Test
    public void emptyMediaStoreShowsEmptyPages() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MediaStoreProvider.ROWS.clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        LocalAlbumActivity album = Robolectric.buildActivity(LocalAlbumActivity.class).setup().get();
        // The progress view hides once loading ends; only then are the empty pages and the "(0)"
        // title checked.
        waitUntil(() -> album.findViewById(R.id.activity_localalbum_progress).getVisibility() == View.GONE);
        assertEquals("所有照片(0)", ((TextView) album.findViewById(R.id.activity_localalbum_albumNameText)).getText().toString());
        assertEquals(View.VISIBLE, album.findViewById(R.id.activity_localalbum_pictureContainer).findViewById(R.id.fragment_localpicture_empty).getVisibility());
        // The video page may show its empty view after the photo page, so it is waited on
        // separately.
        waitUntil(() -> album.findViewById(R.id.activity_localalbum_videoContainer).findViewById(R.id.fragment_localpicture_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void localPhotoIsSavedWithItsWatermarkAndAnAlbumRow() throws Exception {
        String photo = saveJpeg("c.jpg", Color.RED);
        LocalEditActivity activity = openEditor(photo, false);
        assertNotNull(activity.waterMarkView);
        // Captured before saving so that a watermark pixel can be located in the output later.
        Bitmap watermark = activity.waterMarkView.getWaterMarkBitmap();

        // The record button saves; the progress overlay hides when the save is done.
        activity.findViewById(R.id.item_localedit_bottom_recordButton).performClick();
        waitUntil(() -> activity.findViewById(R.id.activity_localedit_progressRel).getVisibility() == View.GONE);

        // Index 0 holds the newest row, as the second save below also relies on.
        AlbumBean row = AlbumDao.getAlbums().get(0);
        // Type 0 marks a photo row; the video tests expect 1.
        assertEquals(0, row.type);
        assertEquals(new File(FileUtil.getWorkPath()).getPath(), new File(row.albumPath).getParent());
        assertEquals(row.albumPath, PreferenceUtil.getInstance().getString("key_lastimg"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(row.albumPath));
        Bitmap saved = BitmapFactory.decodeFile(row.albumPath);
        // The saved photo keeps the 320x480 size of its source.
        assertEquals(320, saved.getWidth());
        assertEquals(480, saved.getHeight());
        // 水印画在左下角：水印图不透明的地方照片上是水印的颜色
        int[] p = opaquePixel(watermark);
        // The watermark sits at the bottom left, so x is unchanged and y is shifted down by 480
        // minus its height; for example, a 100-pixel-high watermark with p = (10, 20) maps to (10,
        // 400).
        int x = p[0], y = 480 - watermark.getHeight() + p[1];
        assertTrue(close(watermark.getPixel(p[0], p[1]), saved.getPixel(x, y)));
        // The pixel must differ from the red photo, which shows the watermark really covers it.
        assertFalse(close(Color.RED, saved.getPixel(x, y)));
        // The top-right corner lies outside the watermark and stays red.
        assertTrue(close(Color.RED, saved.getPixel(300, 10)));

        // 音量键保存，自定义文件名：空名字不保存，输入的名字就是文件名
        AppConfig.setCustomFileName(true);
        // With custom names on, volume up opens a name dialog; confirming it empty shows this
        // toast and saves nothing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the posted toast before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入作品文件名，或者到设置页面关闭自定义作品文件名", ShadowToast.getTextOfLatestToast());
        // Volume down also saves, through the same name dialog.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("site");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the second album row and for the overlay to hide.
        waitUntil(() -> AlbumDao.getAlbums().size() == 2
                && activity.findViewById(R.id.activity_localedit_progressRel).getVisibility() == View.GONE);
        // The typed name becomes the file name, with ".jpg" added, in the work path.
        assertEquals(FileUtil.getWorkPath() + "/site.jpg", AlbumDao.getAlbums().get(0).albumPath);
        assertTrue(new File(FileUtil.getWorkPath(), "site.jpg").isFile());
    }

    @Test
    public void localVideoIsExportedThroughFfmpegWithTheOverlayAndListed() throws Exception {
        File video = videoAndLibServer("d.mp4");
        LocalEditActivity activity = openEditor(video.getPath(), true);
        Bitmap watermark = activity.waterMarkView.getWaterMarkBitmap();
        activity.findViewById(R.id.item_localedit_bottom_recordButton).performClick();
        waitUntil(() -> AlbumDao.getAlbums() != null && !AlbumDao.getAlbums().isEmpty()
                && activity.findViewById(R.id.activity_localedit_progressRel).getVisibility() == View.GONE);

        AlbumBean row = AlbumDao.getAlbums().get(0);
        // Type 1 marks a video row.
        assertEquals(1, row.type);
        assertEquals(new File(FileUtil.getVideoOutputDir()).getPath(), new File(row.albumPath).getParent());
        // Two requests, one for each library URL stored by videoAndLibServer.
        assertEquals(2, server.getRequestCount());
        // 导出的视频：同样大小，左下角盖上了水印
        File frame = new File(app.getCacheDir(), "frame.png");
        // Extracts the first frame of the export so it can be compared like the photo.
        ffmpeg("-i", row.albumPath, "-frames:v", "1", frame.getPath());
        Bitmap first = BitmapFactory.decodeFile(frame.getPath());
        assertEquals(320, first.getWidth());
        assertEquals(480, first.getHeight());
        int[] p = opaquePixel(watermark);
        // Same bottom-left mapping as the photo test, here on a lossy YUV frame.
        assertTrue(close(watermark.getPixel(p[0], p[1]), first.getPixel(p[0], 480 - watermark.getHeight() + p[1])));
        assertTrue(close(Color.RED, first.getPixel(300, 10)));
    }

    @Test
    public void videoExportGoesOnWhenTheEditorIsRecreated() throws Exception {
        File video = videoAndLibServer("e.mp4");
        openEditor(video.getPath(), true).findViewById(R.id.item_localedit_bottom_recordButton).performClick();
        // 下载视频组件时旋转屏幕：界面重建，导出在原来的 fragment 里做完
        LocalEditActivity activity = editor.recreate().get();
        waitUntil(() -> AlbumDao.getAlbums() != null && !AlbumDao.getAlbums().isEmpty());
        AlbumBean row = AlbumDao.getAlbums().get(0);
        assertEquals(1, row.type);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(row.albumPath));
        assertEquals(View.GONE, activity.findViewById(R.id.activity_localedit_progressRel).getVisibility());
    }

    /** 一段 320x480、2 秒的红色视频，和下载视频组件的本机服务 */
    private File videoAndLibServer(String name) throws Exception {
        File video = new File(cameraDir, name);
        cameraDir.mkdirs();
        // A lavfi colour source gives 2 seconds at 10 fps, that is 20 red frames, in yuv420p.
        ffmpeg("-f", "lavfi", "-i", "color=c=red:size=320x480:rate=10:duration=2", "-pix_fmt", "yuv420p", video.getPath());
        // The retriever is shadowed and does not parse the file, so the size, rotation and
        // duration of each path are registered by hand.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // 视频组件从本机下载：构建生成的 stubs/jni 替身
        final File nativeDir = nativeDir();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    // A request path such as "/so/libsolompeg.so" loses its first 4 characters
                    // ("/so/") and is served from nativeDir; a missing file throws and is answered
                    // with 404.
                    return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(new File(nativeDir, request.getPath().substring(4)).toPath())));
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        // The app reads these two preference keys to find where to download the libraries.
        PreferenceUtil.getInstance().putString("key_so_invoke_url", server.url("/so/libffmpeginvoke.so").toString());
        PreferenceUtil.getInstance().putString("key_so_solompeg_url", server.url("/so/libsolompeg.so").toString());
        return video;
    }

    @Test
    public void ffmpegToolCommandsDoWhatTheyAreAskedFor() throws Exception {
        File nativeDir = nativeDir();
        // Loads the libraries straight into the test JVM, so FFmpegTool runs here without
        // downloading them.
        System.load(new File(nativeDir, "libsolompeg.so").getPath());
        System.load(new File(nativeDir, "libffmpeginvoke.so").getPath());
        File video = new File(app.getCacheDir(), "e.mp4");
        // 3 seconds of red video with a sine audio track, so the audio path is exercised as well.
        ffmpeg("-f", "lavfi", "-i", "color=c=red:size=320x480:rate=10:duration=3", "-f", "lavfi", "-i", "sine=duration=3",
                "-pix_fmt", "yuv420p", video.getPath());
        File scaled = new File(app.getCacheDir(), "scaled.mp4");
        File clipped = new File(app.getCacheDir(), "clipped.mp4");
        File cut = new File(app.getCacheDir(), "cut.mp4");
        File fast = new File(app.getCacheDir(), "fast.mp4");
        File reversed = new File(app.getCacheDir(), "reversed.mp4");
        // Start "0" and end "1" with true keeps the full 3 seconds; with false it clips to 1
        // second.
        FFmpegTool.getInstance().scaleOrClip(video.getPath(), scaled.getPath(), true, "0", "1", null);
        FFmpegTool.getInstance().scaleOrClip(video.getPath(), clipped.getPath(), false, "0", "1", null);
        // Cutting from 1 to 2 seconds leaves 1 second.
        FFmpegTool.getInstance().cut(video.getPath(), cut.getPath(), 1000, 1f, 2f, null);
        // Speed 2 halves 3 seconds to 1.5.
        FFmpegTool.getInstance().speed(video.getPath(), fast.getPath(), 2f, null);
        FFmpegTool.getInstance().reverse(video.getPath(), reversed.getPath(), 250, null);
        // Each duration is allowed 0.2 seconds of tolerance.
        assertEquals(3, duration(scaled), 0.2);
        assertEquals(1, duration(clipped), 0.2);
        assertEquals(1, duration(cut), 0.2);
        assertEquals(1.5, duration(fast), 0.2);
        assertEquals(3, duration(reversed), 0.2);

        // 1.5 秒的视频取 3 张缩略图
        File shortVideo = new File(app.getCacheDir(), "f.mp4");
        ffmpeg("-f", "lavfi", "-i", "color=c=red:size=320x480:rate=10:duration=1.5", "-pix_fmt", "yuv420p", shortVideo.getPath());
        File thumbnails = new File(CameraPaths.THUMBNAIL_DIR);
        thumbnails.mkdirs();
        final List<String> listed = new ArrayList<>();
        // Asks for 3 images over 1500 ms; the callback list and the "clip_" files in THUMBNAIL_DIR
        // must both count 3.
        FFmpegTool.getInstance().thumbnail(shortVideo.getPath(), 320, 480, 1, 1500, 3, new FFmpegTool.CallbackThumbnail() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(List<String> thumdImages) {
                listed.addAll(thumdImages);
            }
        });
        assertEquals(3, listed.size());
        assertEquals(3, thumbnails.list((dir, name) -> name.startsWith("clip_")).length);
    }

    @Test
    public void ffmpegBeansBuildCommandsForFourVideosAnEmptyAudioPathAndMillisecondTrims() {
        FFMultiVideoBean multi = new FFMultiVideoBean();
        multi.videoList = new ArrayList<>();
        // Four inputs of 1000 ms each, so the concat filter joins n=4 segments.
        for (int i = 0; i < 4; i++) {
            FFVideoBean video = new FFVideoBean();
            video.inputVideoFile = "/v" + i + ".mp4";
            video.duration = 1000;
            multi.videoList.add(video);
        }
        // An empty audio path must add no empty argument and no amix step.
        multi.inputAudioFile = new String();
        List<String> command = multi.commandList("/out.mp4");
        assertFalse(command.contains(""));
        String filter = command.get(command.indexOf("-filter_complex") + 1);
        // Index 3 is the last of the four inputs, fed to concat along with its audio stream.
        assertTrue(filter.contains("[sar_3][3:a]concat=n=4"));
        assertFalse(filter.contains("amix"));

        FFAudioBean audio = new FFAudioBean();
        audio.start = 500;
        audio.end = 1500;
        // Millisecond bounds become seconds: 500 to 1500 gives atrim=0.5:1.5.
        assertEquals("volume=1.0,atrim=0.5:1.5", audio.filterComplexCommands());
    }

    private LocalEditActivity openEditor(String path, boolean isVideo) {
        // 上次选的水印：工作类第一个（标题有底色）
        PreferenceUtil.getInstance().putInt("key_watermark_itemtype", 1);
        PreferenceUtil.getInstance().putInt("key_watermark_position", 0);
        LocalPicture item = new LocalPicture();
        item.path = path;
        item.mediaType = isVideo ? 1 : 0;
        ArrayList<LocalPicture> items = new ArrayList<>();
        items.add(item);
        // The editor reads its media from this static list at the "position" extra.
        LocalEditActivity.mediaItems = items;
        Intent intent = new Intent(app, LocalEditActivity.class).putExtra("position", 0).putExtra("isVideo", isVideo);
        editor = Robolectric.buildActivity(LocalEditActivity.class, intent).setup();
        LocalEditActivity activity = editor.get();
        // Lets 1.5 simulated seconds pass so the editor finishes its posted setup and the
        // watermark view exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return activity;
    }

    private String saveJpeg(String name, int color) throws Exception {
        cameraDir.mkdirs();
        File file = new File(cameraDir, name);
        // 320x480 matches the video tests, so the same coordinates apply to both.
        Bitmap bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is still lossy JPEG, which is why colours are compared with close.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getPath();
    }

    /** 一个四周 3 像素内都不透明且同色的水印像素 */
    private static int[] opaquePixel(Bitmap bitmap) {
        // The loops stay 3 pixels inside every edge so the ±3 lookups remain in bounds.
        for (int y = 3; y < bitmap.getHeight() - 3; y++) {
            for (int x = 3; x < bitmap.getWidth() - 3; x++) {
                int c = bitmap.getPixel(x, y);
                // A fully opaque pixel whose four diagonal neighbours 3 pixels away share its
                // exact colour lies inside a flat area, so small shifts and compression blur in
                // the output do not move it onto an edge.
                if (Color.alpha(c) == 255 && c == bitmap.getPixel(x - 3, y - 3) && c == bitmap.getPixel(x + 3, y + 3)
                        && c == bitmap.getPixel(x - 3, y + 3) && c == bitmap.getPixel(x + 3, y - 3)) {
                    return new int[]{x, y};
                }
            }
        }
        throw new AssertionError("watermark has no opaque area");
    }

    /** 颜色相近（JPEG、YUV 有损） */
    private static boolean close(int a, int b) {
        // Each channel may differ by at most 39; for example, red 255 against 220 passes, and
        // against 210 fails.
        return Math.abs(Color.red(a) - Color.red(b)) < 40 && Math.abs(Color.green(a) - Color.green(b)) < 40
                && Math.abs(Color.blue(a) - Color.blue(b)) < 40;
    }

    /**
     * Runs the ffmpeg command line with errors-only logging and -y, so outputs are overwritten,
     * and fails the test unless the exit code is 0.
     */
    private static void ffmpeg(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-loglevel");
        command.add("error");
        command.add("-y");
        for (String arg : args) {
            command.add(arg);
        }
        // inheritIO sends ffmpeg's error output to the test log.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /** 构建生成的 stubs/jni 替身所在的目录 */
    private File nativeDir() throws Exception {
        // Goes two directories up from the folder holding robolectric.properties, then into
        // "native".
        return new File(new File(getClass().getResource("/robolectric.properties").toURI()).getParentFile().getParentFile(), "native");
    }

    private static double duration(File video) throws Exception {
        // With csv=p=0 ffprobe prints only the format duration in seconds, as one line.
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", video.getPath()).start();
        try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            return Double.parseDouble(out.readLine().trim());
        }
    }

    private static void waitUntil(BooleanSupplier condition) throws Exception {
        // At most 600 rounds, each sleeping 10 ms of real time and advancing the main looper 100
        // ms, so roughly 6 s real and 60 s simulated.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Fails if the condition still does not hold once the rounds run out.
        assertTrue(condition.getAsBoolean());
    }
}
