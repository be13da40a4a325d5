/*
 * Robolectric tests for the album flow. Photos and videos are written to disk and recorded through
 * AlbumDao, and then PreviewActivity, AlbumActivity, VideoActivity and views such as AlbumView,
 * MyRecyclerView and ZoomImageView are driven by clicks and synthetic touches. The helpers keep
 * the order the code needs: every click is followed by draining the main looper, work finished on
 * background threads is polled with await, and the grid is measured and laid out by hand before
 * its children are read. Assertions check the UI as well as the files and database rows that
 * result.
 */
package com.android.project.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.android.project.R;
import com.android.project.database.dao.AlbumDao;
import com.android.project.db.bean.AlbumBean;
import com.android.project.ui.preview.AlbumActivity;
import com.android.project.ui.preview.PreviewActivity;
import com.android.project.ui.preview.VideoActivity;
import com.android.project.util.file.BitmapFileUtil;
import com.android.project.util.file.FileUtil;
import com.android.project.view.AlbumView;
import com.android.project.view.ZoomImageView;
import com.android.project.view.recycler.MyRecyclerView;
import com.android.project.view.recycler.StatusRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    /** 像相机一样：保存照片文件并写一条相册记录 */
    private static String savePhoto(String name, int width, int height) throws Exception {
        Thread.sleep(2); // 相册记录以毫秒时间为 id
        String path = BitmapFileUtil.saveBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), FileUtil.getSavePath(name));
        // The photo is recorded the same way the camera records it, so the album and preview
        // screens find it.
        AlbumDao.saveOrUpdateAlbum(path, -1);
        return path;
    }

    private static String saveVideo(String name) throws Exception {
        Thread.sleep(2);
        String path = FileUtil.getVideoOutputDir() + "/" + name + ".mp4";
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Sixteen zero bytes are enough for a file that exists on disk; nothing in these tests
            // decodes it.
            out.write(new byte[16]);
        }
        AlbumDao.insertAlbum(path);
        return path;
    }

    private static void idle() {
        // Runs every task queued on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife 的点击去抖：每次点击后让主线程跑完 */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void confirmDialog() {
        // Presses the positive button of the most recently shown dialog.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** 等后台线程做完 */
    private static void await(Callable<Boolean> done) throws Exception {
        // Polls every 10 ms for up to 10 s, idling the looper each time so results posted back to
        // the main thread are delivered; on timeout, the final assertion fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.call());
    }

    /** 双指：第二指在原点，第一指在 distance 远、degrees 角度处 */
    private static MotionEvent pinch(int action, int pointers, float distance, double degrees) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
        }
        // Pointer 1 stays at (0,0), so distance and degrees describe the vector between the
        // fingers: 100 at 0° is (100, 0), and 200 at 10° is about (197, 35).
        coords[0].x = (float) (distance * Math.cos(Math.toRadians(degrees)));
        coords[0].y = (float) (distance * Math.sin(Math.toRadians(degrees)));
        // Both times are 0, both precisions are 1, and every other field is 0.
        return MotionEvent.obtain(0, 0, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** 相机缩略图打开预览（不带参数） */
    private static PreviewActivity openPreview() {
        // A plain activity acts as the calling camera screen, and the intent that
        // PreviewActivity.start fires from it is then launched for real.
        Activity camera = Robolectric.buildActivity(Activity.class).setup().get();
        PreviewActivity.start(camera);
        Intent intent = shadowOf(camera).getNextStartedActivity();
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    private static RecyclerView layoutGrid(AlbumActivity album) {
        RecyclerView grid = ((MyRecyclerView) album.findViewById(R.id.activity_album_MyRecyclerView)).getRecyclerview();
        // An exact 480×800 size puts the children at known positions before the test reads them by
        // index.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    @Test
    public void albumListsSavedRowsAndDeletesTheSelectedOnes() throws Exception {
        final String first = savePhoto("a1", 8, 6);
        final String second = savePhoto("a2", 8, 6);
        String third = savePhoto("a3", 8, 6);

        PreviewActivity preview = openPreview();
        click(preview.findViewById(R.id.right_btn)); // "更多"
        Intent intent = shadowOf(preview).getNextStartedActivity();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        RecyclerView grid = layoutGrid(album);
        // All three saved photos are in the adapter and, at this size, all three are laid out as
        // children.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, grid.getChildCount());

        TextView edit = album.findViewById(R.id.right_btn);
        click(edit);
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, album.findViewById(R.id.activity_album_deleteRel).getVisibility());
        // The grid is laid out again after edit mode changes the items, so child lookups see the
        // refreshed views.
        grid = layoutGrid(album);
        // 最新的在前：第 2、3 个是 second、first
        click(grid.getChildAt(1).findViewById(R.id.item_album_deleteRel));
        grid = layoutGrid(album);
        click(grid.getChildAt(2).findViewById(R.id.item_album_deleteRel));
        assertEquals("2", ((TextView) album.findViewById(R.id.activity_album_selectNum)).getText().toString());

        click(album.findViewById(R.id.activity_album_deleteBtn));
        confirmDialog();
        // Deletion finishes off the main thread, so the test waits until both rows and both files
        // are gone.
        await(() -> AlbumDao.getAlbums().size() == 1 && !new File(first).exists() && !new File(second).exists());
        assertEquals(third, AlbumDao.getAlbums().get(0).albumPath);
        assertTrue(new File(third).exists());
        assertEquals(1, layoutGrid(album).getAdapter().getItemCount());
        assertEquals(View.GONE, album.findViewById(R.id.activity_album_deleteRel).getVisibility());
    }

    @Test
    public void previewSharesAndDeletesTheCurrentItem() throws Exception {
        String video = saveVideo("v1");
        String photo = savePhoto("p1", 8, 6);
        PreviewActivity preview = openPreview();
        ViewPager pager = preview.findViewById(R.id.activity_preview_viewpage);
        // One video and one photo give two pages.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.activity_preview_bottomRel).getVisibility());

        click(preview.findViewById(R.id.activity_preview_bottom_wechatLinear));
        // The direct share intent targets one fixed app package and carries the file as
        // EXTRA_STREAM.
        Intent wechat = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, wechat.getAction());
        assertEquals("com.tencent.mm", wechat.getPackage());
        assertEquals("image/*", wechat.getType());
        assertNotNull(wechat.getParcelableExtra(Intent.EXTRA_STREAM));

        click(preview.findViewById(R.id.activity_preview_bottom_otherShareLinear));
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The other share button wraps the same kind of SEND intent in a system chooser.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        click(preview.findViewById(R.id.activity_preview_bottom_deleteLinear));
        confirmDialog();
        assertFalse(new File(photo).exists());
        assertEquals(1, pager.getAdapter().getCount());
        List<AlbumBean> rows = AlbumDao.getAlbums();
        assertEquals(1, rows.size());
        assertEquals(video, rows.get(0).albumPath);

        // 剩下的视频：分享的是视频
        click(preview.findViewById(R.id.activity_preview_bottom_wechatLinear));
        assertEquals("video/*", shadowOf(preview).getNextStartedActivity().getType());

        click(preview.findViewById(R.id.activity_preview_bottom_deleteLinear));
        confirmDialog();
        assertFalse(new File(video).exists());
        assertEquals(0, AlbumDao.getAlbums().size());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.activity_preview_empty).getVisibility());
    }

    @Test
    public void textOnAPhotoIsSavedAsANewFileAndRow() throws Exception {
        String photo = savePhoto("t1", 30, 40);
        // The copy with the text drawn on it is expected next to the original, with a _t suffix.
        final String textPhoto = photo.replace("t1.jpg", "t1_t.jpg");
        PreviewActivity preview = openPreview();
        click(preview.findViewById(R.id.activity_preview_bottom_textLinear));
        View container = preview.findViewById(R.id.activity_preview_textContainer);
        assertEquals(View.VISIBLE, container.getVisibility());

        // 空文字：确定时提示，关闭时退出编辑
        click(preview.findViewById(R.id.fragment_textedit_confirm));
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.fragment_textedit_editRel).getVisibility());
        click(preview.findViewById(R.id.fragment_textedit_closeImg));
        assertEquals(View.GONE, container.getVisibility());
        assertFalse(new File(textPhoto).exists());

        click(preview.findViewById(R.id.activity_preview_bottom_textLinear));
        ((EditText) preview.findViewById(R.id.fragment_textedit_editText)).setText("工地打卡");
        click(preview.findViewById(R.id.fragment_textedit_confirm));
        assertEquals(View.GONE, preview.findViewById(R.id.fragment_textedit_editRel).getVisibility());
        assertEquals("工地打卡", ((TextView) preview.findViewById(R.id.fragment_textedit_contentText)).getText().toString());
        // 双指拉开一倍、转 10 度，移动几次也只放大两倍、转 10 度
        View text = preview.findViewById(R.id.fragment_textedit_contentText);
        // The first finger goes down at (100, 0) and the second at the origin, giving a starting
        // spread of 100 at 0°.
        text.dispatchTouchEvent(pinch(MotionEvent.ACTION_DOWN, 1, 100, 0));
        // Pointer index 1 is packed into the action's index bits.
        text.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100, 0));
        // Repeating the same move checks that scale and rotation are measured from the starting
        // spread and not compounded per event: 200 / 100 gives 2, and 10° - 0° gives 10.
        for (int i = 0; i < 3; i++) {
            text.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 2, 200, 10));
        }
        assertEquals(2f, text.getScaleX(), 0.01f);
        assertEquals(10f, text.getRotation(), 0.01f);
        click(preview.findViewById(R.id.fragment_textedit_confirm));
        // The image with the text is saved in the background, and the editor hides its container
        // once that is done.
        await(() -> container.getVisibility() == View.GONE);
        assertTrue(new File(textPhoto).exists());
        assertEquals(2, AlbumDao.getAlbums().size());
        // The new file is the newest row, and the original photo stays on disk.
        assertEquals(textPhoto, AlbumDao.getAlbums().get(0).albumPath);
        assertTrue(new File(photo).exists());
    }

    @Test
    public void videoActivityPlaysItsPathExtra() throws Exception {
        String video = saveVideo("v2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("path", video);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // The VideoView shadow records the path passed to it without decoding the file, so the
        // 16-byte file is enough.
        assertEquals(video, shadowOf((android.widget.VideoView) activity.findViewById(R.id.activity_video_videoView)).getVideoPath());
    }

    @Test
    public void albumViewShowsAPhotoOrAVideo() throws Exception {
        AlbumBean photo = new AlbumBean();
        photo.albumPath = savePhoto("av", 8, 6);
        AlbumBean video = new AlbumBean();
        video.albumPath = saveVideo("av");
        // type 1 is what this test uses to mark the bean as a video for AlbumView.
        video.type = 1;
        AlbumView view = new AlbumView(Robolectric.buildActivity(Activity.class).setup().get());
        VideoView videoView = view.findViewById(R.id.item_preview_layout_videoView);
        // The second argument chooses the entry to show: 0 shows the photo with the VideoView
        // hidden, and 1 shows the video.
        view.setData(Arrays.asList(photo, video), 0);
        assertEquals(View.GONE, videoView.getVisibility());
        view.setData(Arrays.asList(photo, video), 1);
        assertEquals(View.VISIBLE, videoView.getVisibility());
        assertEquals(video.albumPath, shadowOf(videoView).getVideoPath());
    }

    /** 瀑布流列表（带自己的头部）滑到底时加载更多 */
    @Test
    public void staggeredListWithAHeaderLoadsMoreAtTheBottom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyRecyclerView list = new MyRecyclerView(activity);
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Header and content rows are both plain 200 px views, and binding does nothing because
        // only scrolling matters.
        StatusRecyclerAdapter<String, RecyclerView.ViewHolder> adapter = new StatusRecyclerAdapter<String, RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) { return row(parent); }
            @Override public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) { return row(parent); }
            @Override public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) { }
        };
        // Twenty null items in two columns of 200 px rows make the list far taller than the
        // screen.
        adapter.addAll(Arrays.asList(new String[20]));
        list.setAdapter(adapter).setHeaderEnabled(true);
        final int[] loads = {0};
        list.setLoadListener(new MyRecyclerView.LoadListener() {
            @Override public void onRefresh() { }
            @Override public void onLoadMore() { loads[0]++; }
        });
        activity.setContentView(list);
        // Lets the first layout pass run before the scroll starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolling far past the end reaches the bottom, and the long idle lets the smooth scroll
        // finish; exactly one load-more call is expected.
        list.getRecyclerview().smoothScrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, loads[0]);
    }

    private static RecyclerView.ViewHolder row(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        return new RecyclerView.ViewHolder(view) { };
    }

    /** 离开窗口后不再跟着窗口布局：再放回时图片按新大小居中 */
    @Test
    public void zoomImageViewFitsItsImageWhenAddedAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        ZoomImageView image = new ZoomImageView(activity);
        root.addView(image);
        // Removed before the bitmap is set, so at that moment the view has no window size to fit
        // the image to.
        root.removeView(image);
        image.setImageBitmap(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Added again at 80×60, the same 4:3 ratio as the 8×6 bitmap, so fitting and centring
        // scales it by 10 and fills the view exactly.
        root.addView(image, new FrameLayout.LayoutParams(80, 60));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RectF shown = new RectF(0, 0, 8, 6);
        // Mapping the bitmap's bounds through the image matrix gives the rectangle where it is
        // drawn.
        image.getImageMatrix().mapRect(shown);
        assertEquals(new RectF(0, 0, 80, 60), shown);
    }
}
