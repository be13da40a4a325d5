/*
 * Robolectric tests for the collage screen, PingTuActivity, opened the way the main screen does
 * it: the collage button of EditSelectView is clicked in a plain host activity, and the captured
 * intent is launched. setUp writes three small JPEGs of different shapes into DCIM/Camera,
 * registers them in the test MediaStoreProvider, and waits until the activity has loaded
 * selectedImages. The tests then click through picking, layout, theme, ratio, title editing,
 * saving and sharing, or they check the empty-pick and unreadable-file paths. tap advances the
 * main looper by 50 ms after each click; waitFor alternates real sleeps with looper idling so
 * background saves can finish.
 */
package com.android.project.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.project.MediaStoreProvider;
import com.android.project.R;
import com.android.project.database.dao.AlbumDao;
import com.android.project.db.bean.AlbumBean;
import com.android.project.ui.main.watermark.dialog.EditSelectView;
import com.android.project.ui.pingtu.PingTuActivity;
import com.android.project.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CollageTest {

    /**
     * A fresh activity is built in setUp for every test.
     */
    private PingTuActivity activity;

    @Before
    public void setUp() throws Exception {
        // Marks external storage as mounted so the public DCIM directory can be used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        // ROWS is static, so it is cleared to keep earlier tests' rows from piling up.
        MediaStoreProvider.ROWS.clear();
        // Width and height of each image: portrait 60x80, landscape 80x60, tall 90x160.
        int[][] sizes = {{60, 80}, {80, 60}, {90, 160}};
        for (int i = 0; i < sizes.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(sizes[i][0], sizes[i][1], Bitmap.Config.ARGB_8888);
            // The red channel steps by 40 (0, 40, 80), so the images differ in content.
            bitmap.eraseColor(Color.rgb(40 * i, 200, 100));
            File file = new File(dir, "IMG_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Timestamps fall by one second per index, so IMG_0 is the newest and IMG_2 is 2000 ms
            // older.
            file.setLastModified(1_600_000_000_000L - i * 1000L);
            MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file.getPath());
        }
        // Registered under MediaStore's authority, so the activity's media queries reach this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

        // 主界面的编辑选择框打开拼图页
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new EditSelectView(host).findViewById(R.id.view_editselect_pingtuBtn).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PingTuActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(PingTuActivity.class, intent).setup().get();
        // The activity loads its image list asynchronously; the tests need it to be non-null.
        waitFor(() -> activity.selectedImages != null);
    }

    @Test
    public void pickedPhotosBecomeASavedSharedCollage() {
        // All three images registered in setUp were loaded.
        assertEquals(3, activity.selectedImages.size());
        click(R.id.view_editselect_addPictureBtn);
        assertEquals(View.VISIBLE, activity.pictureFrame.getVisibility());
        RecyclerView grid = activity.findViewById(R.id.fragment_ptpicture_recyclerView);
        // 点选第1张，点开第3张的大图并在大图里选中
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_ptpicture_selectImage));
        tap(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_ptpicture_image));
        assertEquals(View.VISIBLE, activity.pictureBigFrame.getVisibility());
        ViewPager pager = activity.findViewById(R.id.fragment_picturebig_viewpage);
        // The pager opens on the tapped item, position 2.
        assertEquals(2, pager.getCurrentItem());
        tap(currentPage(pager).findViewById(R.id.item_ptpicturebig_selectRel));
        click(R.id.activity_picturebig_cancelImg);
        assertEquals(View.GONE, activity.pictureBigFrame.getVisibility());
        // The cover on item 2 shows that selecting it in the big view also marked it in the grid.
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_ptpicture_coverImg).getVisibility());
        click(R.id.fragment_ptpicture_confirm);
        assertEquals(View.GONE, activity.pictureFrame.getVisibility());

        // 双排、主题3、9:16
        click(R.id.activity_pingtu_typesettingLinear);
        tap(bottomItem(1));
        click(R.id.item_camera_bottom_themeLinear);
        tap(bottomItem(3));
        // In this flow, one click on the size control sets 9:16.
        click(R.id.activity_pingtu_sizeLinear);
        assertEquals("9 : 16", ((TextView) activity.findViewById(R.id.activity_pingtu_sizeText)).getText().toString());

        // 编辑标题与备注
        click(R.id.activity_pingtu_remarkRel);
        assertEquals(View.VISIBLE, activity.editFrame.getVisibility());
        ((EditText) activity.findViewById(R.id.fragment_pingtu_edit_titleEdit)).setText("巡检日报");
        ((EditText) activity.findViewById(R.id.fragment_pingtu_edit_remarksEdit)).setText("备注:一切正常");
        click(R.id.fragment_build_edit_confirm);
        assertEquals(View.GONE, activity.editFrame.getVisibility());
        // The title is stored under "key_ptedit_title3" and shown in the header.
        assertEquals("巡检日报", PreferenceUtil.getInstance().getString("key_ptedit_title3"));
        View header = activity.findViewById(R.id.item_pingtu_header_ptribao2Rel);
        assertEquals("巡检日报", ((TextView) header.findViewById(R.id.header_ptribao_titleText)).getText().toString());
        assertEquals("备注:一切正常", ((TextView) activity.findViewById(R.id.activity_pingtu_remarkText)).getText().toString());

        // Measured before saving: the header width, and the fixed height of header plus bottom bar
        // plus remark row, which the saved image also contains.
        int width = activity.findViewById(R.id.item_pingtu_header_rootRel).getWidth();
        int fixedHeight = activity.findViewById(R.id.item_pingtu_header_rootRel).getHeight()
                + activity.findViewById(R.id.activity_pingtu_ptBottomView).getHeight()
                + activity.findViewById(R.id.activity_pingtu_remarkRel).getHeight();
        click(R.id.view_title_whitetext_confirm);
        View preview = activity.findViewById(R.id.activity_pingtu_ptPreview);
        // The preview panel appears only after the save finishes.
        waitFor(() -> preview.getVisibility() == View.VISIBLE);

        String path = PreferenceUtil.getInstance().getString("key_lastimg");
        Bitmap collage = BitmapFactory.decodeFile(path);
        // 两列一行，每格宽高 9:16，四周加主题色边框
        assertEquals(width + 40, collage.getWidth());
        assertEquals(fixedHeight + (int) (width * 1.0f / 2 * 16 / 9) + 40, collage.getHeight());
        // Pixel (2,2) lies in the border; a tolerance of 8 per channel absorbs JPEG error around
        // the theme color.
        int corner = collage.getPixel(2, 2);
        assertTrue(Math.abs(Color.red(corner) - 0xF9) < 8 && Math.abs(Color.blue(corner) - 0xDB) < 8);
        boolean inAlbum = false;
        for (AlbumBean album : AlbumDao.getAlbums()) inAlbum |= path.equals(album.albumPath);
        assertTrue(inAlbum);

        // 分享：微信 / 系统面板
        tap(preview.findViewById(R.id.view_ptpreview_weixinLinear));
        Intent wechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The WeChat share targets its package and streams the saved file.
        assertEquals("com.tencent.mm", wechat.getPackage());
        assertTrue(wechat.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(new File(path).getName()));
        tap(preview.findViewById(R.id.view_ptpreview_otherShareLinear));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The system chooser wraps a send intent that carries the same stream.
        assertEquals(wechat.getParcelableExtra(Intent.EXTRA_STREAM), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // 再拼一张：回到空白拼图页，底栏仍在
        tap(preview.findViewById(R.id.view_ptpreview_againLinear));
        assertEquals(View.GONE, preview.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_editselect_addPictureBtn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_pingtu_ptBottomView).getVisibility());
    }

    @Test
    public void folderListsItsPhotosAndNoPickMakesNoCollage() {
        click(R.id.view_editselect_addPictureBtn);
        click(R.id.fragment_ptpicture_albumNameLinear);
        // The folder popup lists two entries; the one at position 1 holds all three images.
        ListView folders = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_localpicture_list);
        assertEquals(2, folders.getCount());
        folders.performItemClick(null, 1, 1);
        idle();
        assertEquals("图片相册(3)", ((TextView) activity.findViewById(R.id.fragment_ptpicture_albumNameText)).getText().toString());
        // The first entry is the first registered row, IMG_0, the newest.
        assertEquals(MediaStoreProvider.ROWS.get(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).get(0), activity.selectedImages.get(0).path);

        // Confirming with nothing picked and then saving is refused with a toast; no progress
        // shows and no image is recorded.
        click(R.id.fragment_ptpicture_confirm);
        click(R.id.view_title_whitetext_confirm);
        assertEquals("请添加照片", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.activity_pingtu_progressRel).getVisibility());
        assertNull(PreferenceUtil.getInstance().getString("key_lastimg"));
    }

    @Test
    public void aDeletedPickedPhotoEndsTheSaveWithoutACollage() {
        click(R.id.view_editselect_addPictureBtn);
        RecyclerView grid = activity.findViewById(R.id.fragment_ptpicture_recyclerView);
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_ptpicture_selectImage));
        click(R.id.fragment_ptpicture_confirm);
        // The picked file is deleted after picking, so the save finds it missing.
        assertTrue(new File(activity.selectedImages.get(0).path).delete());
        ShadowBitmapFactory.setAllowInvalidImageData(false); // 像真机一样：读不到的文件解码为 null

        click(R.id.view_title_whitetext_confirm);
        // The save still ends with the progress hidden, but no preview and no stored image.
        waitFor(() -> activity.findViewById(R.id.activity_pingtu_progressRel).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.activity_pingtu_ptPreview).getVisibility());
        assertNull(PreferenceUtil.getInstance().getString("key_lastimg"));
    }

    private void click(int id) {
        tap(activity.findViewById(id));
    }

    private static void tap(View view) {
        // Unlike CameraTest's click, the return of performClick is not checked here.
        view.performClick();
        idle();
    }

    /**
     * The icon of the bottom bar entry at the given adapter position.
     */
    private View bottomItem(int position) {
        RecyclerView bottom = activity.findViewById(R.id.activity_pingtu_bottomRecycle);
        return bottom.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_pingtu_bottom_image);
    }

    /**
     * The current page is the child whose left edge equals the pager's scroll offset.
     */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no current page");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Up to 500 rounds of 10 ms real sleep plus 50 ms of looper time; the final assert fails if
     * the condition never held. Exceptions thrown by the condition are rethrown as AssertionError.
     */
    private static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 500 && !condition.call(); i++) {
                Thread.sleep(10);
                idle();
            }
            assertTrue(condition.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
