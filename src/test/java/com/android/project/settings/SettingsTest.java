/*
 * Tests the settings screens the way a user reaches them: switches and picture quality stored and
 * read back, info rows launching their screens and intents, the version row, and choosing a save
 * folder. A click on one activity records a started Intent in its shadow, and open pops that
 * Intent and builds the target activity from it. So each click that starts a screen must be
 * followed by its open before the next such click. Every click idles the main looper so posted
 * work finishes before the next step.
 */
package com.android.project.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.pro.bean.VersionBean;
import com.android.project.ui.feedback.FeedBackActivity;
import com.android.project.ui.main.set.RecommendActivity;
import com.android.project.ui.main.set.SetActivity;
import com.android.project.ui.privacy.PrivacyActivity;
import com.android.project.ui.workspath.SetWorkPathActivity;
import com.android.project.ui.workspath.WorkPathActivity;
import com.android.project.util.AppConfig;
import com.android.project.util.file.BitmapFileUtil;
import com.android.project.util.file.FileUtil;
import com.android.project.view.recycler.MyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** 按 app 打开页面的方式：由前一个页面发出的 Intent 启动 */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Pops the next recorded start of from. If the click started nothing, this is null and the
        // next line fails with a NullPointerException instead of an assertion message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static SetActivity openSettings(VersionBean versionBean) {
        // A bare Activity serves as the caller so the Intent that SetActivity.start builds is
        // captured and then replayed by open. With a null VersionBean, the version row is expected
        // to report that the app is up to date.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        SetActivity.start(main, versionBean);
        return open(main, SetActivity.class);
    }

    /** ButterKnife 的点击去抖：每次点击后让主线程跑完 */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int imageRes(Activity activity, int id) {
        // A switch's state shows only as the drawable its ImageView holds, so this returns the
        // resource id that drawable was created from. The tests expect the _p drawable for on and
        // the _n drawable for off.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void switchesAndQualityAreStoredAndReadAfterRestart() {
        SetActivity set = openSettings(null);
        // Defaults before any click are: saving the original picture off and recording camera
        // audio on. Each click below flips one switch.
        assertFalse(AppConfig.isSaveOriginPicture());
        assertTrue(AppConfig.isTakeCameraAudio());
        click(set, R.id.activity_set_saveOriginPictureSwitch);
        click(set, R.id.activity_set_takeCameraAudioSwitch);
        click(set, R.id.activity_set_waterMarkMoveSwitch);

        click(set, R.id.activity_set_definitionRel);
        View definitionView = set.findViewById(R.id.activity_set_definitionView);
        assertEquals(View.VISIBLE, definitionView.getVisibility());
        // Picking the 标清 row should close the quality panel, update the label and store quality 2.
        click(set, R.id.view_definition_biaoqingRel);
        assertEquals(View.GONE, definitionView.getVisibility());
        assertEquals("标清", ((TextView) set.findViewById(R.id.activity_set_definitionText)).getText().toString());
        // Finishing the screen first means the reads below cannot come from its in-memory state.
        set.finish();

        // 相机读到的值，以及重新打开的设置页
        assertTrue(AppConfig.isSaveOriginPicture());
        assertFalse(AppConfig.isTakeCameraAudio());
        assertTrue(AppConfig.isWaterMarkMove());
        assertEquals(2, AppConfig.getQuality());
        SetActivity again = openSettings(null);
        assertEquals(R.drawable.item_buildedit_switchbtn_p, imageRes(again, R.id.activity_set_saveOriginPictureSwitch));
        assertEquals(R.drawable.item_buildedit_switchbtn_n, imageRes(again, R.id.activity_set_takeCameraAudioSwitch));
        assertEquals(R.drawable.item_buildedit_switchbtn_n, imageRes(again, R.id.activity_set_mirrorImagSwitch));
        assertEquals("标清", ((TextView) again.findViewById(R.id.activity_set_definitionText)).getText().toString());
    }

    @Test
    public void infoRowsStartTheirScreensAndIntents() {
        SetActivity set = openSettings(null);
        assertEquals(View.VISIBLE, set.findViewById(R.id.activity_set_goTogScoreTips).getVisibility());

        click(set, R.id.activity_set_goTogScoreRel);
        Intent market = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.android.project", market.getDataString());
        assertEquals(View.GONE, set.findViewById(R.id.activity_set_goTogScoreTips).getVisibility());

        click(set, R.id.activity_set_contactUsRel);
        open(set, FeedBackActivity.class);

        click(set, R.id.activity_set_privacyRel);
        PrivacyActivity privacy = open(set, PrivacyActivity.class);
        assertEquals(privacy.getString(R.string.privacy_policy_title),
                ((TextView) privacy.findViewById(R.id.activity_privacypolicyTitle)).getText().toString());

        click(set, R.id.activity_set_recommendationFriendsRel);
        assertEquals(View.GONE, set.findViewById(R.id.activity_set_recommendationFriendsTips).getVisibility());
        RecommendActivity recommend = open(set, RecommendActivity.class);
        // The share image may not exist yet when the screen opens. The test therefore spins,
        // yielding, for up to 5 seconds until the file appears before it taps share.
        String sharePath = BitmapFileUtil.getRootDir().getPath() + "/invitefrand2";
        long end = System.currentTimeMillis() + 5000;
        while (!new File(sharePath).exists() && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        assertTrue(new File(sharePath).exists());
        click(recommend, R.id.activity_recommend_shareBtn);
        // Sharing goes through a chooser, and the ACTION_SEND intent it wraps must carry the image
        // as EXTRA_STREAM.
        Intent chooser = shadowOf(recommend).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM));

        // 版本：已是最新时提示；服务器有新版本时显示红点并弹出更新框
        click(set, R.id.activity_set_versionRel);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // versionCode 1000 is expected to count as newer than the installed build, which is
        // labelled V1.0.0.
        VersionBean bean = new VersionBean();
        bean.versionCode = 1000;
        bean.force = 0;
        SetActivity withUpdate = openSettings(bean);
        assertEquals("V1.0.0", ((TextView) withUpdate.findViewById(R.id.activity_set_versionText)).getText().toString());
        assertEquals(View.VISIBLE, withUpdate.findViewById(R.id.activity_set_versionRedCircle).getVisibility());
        click(withUpdate, R.id.activity_set_versionRel);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void createFolder(SetWorkPathActivity setPath, String name) {
        // Types the name into the new-folder dialog's EditText and confirms. Idling afterwards
        // lets any work posted by the confirm finish before folderRow searches the list.
        click(setPath, R.id.activity_setworkpath_newCreateBtn);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View folderRow(SetWorkPathActivity setPath, String name) {
        RecyclerView list = ((MyRecyclerView) setPath.findViewById(R.id.activity_setworkpath_recycle)).getRecyclerview();
        // A RecyclerView creates its child rows only when laid out, so it is measured and laid out
        // at a fixed 480 by 800 before its children are scanned. A row beyond that height would
        // not be a child, and null is then returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.item_workpathlist_filepath);
            if (text != null && name.equals(text.getText().toString())) return row;
        }
        return null;
    }

    @Test
    public void aFolderCreatedAndChosenBecomesTheSaveFolder() {
        String defaultDir = FileUtil.getWorkPath();
        String root = new File(defaultDir).getParent();
        Activity settings = openSettings(null);
        click(settings, R.id.activity_set_savePathRel);
        WorkPathActivity workPath = open(settings, WorkPathActivity.class);
        assertEquals(defaultDir, ((TextView) workPath.findViewById(R.id.activity_workpath_path)).getText().toString());

        click(workPath, R.id.activity_workpath_setBtn);
        SetWorkPathActivity setPath = open(workPath, SetWorkPathActivity.class);
        assertEquals(root, ((TextView) setPath.findViewById(R.id.activity_setworkpath_rootPath)).getText().toString());
        // Counts the entries under the root so the check after the blank-name attempt can show
        // that nothing was added.
        int folders = new File(root).listFiles().length;

        // 空名字：不创建文件夹，列表和选择都不变
        createFolder(setPath, "  ");
        assertEquals(folders, new File(root).listFiles().length);
        assertEquals(defaultDir, FileUtil.getWorkPath());

        createFolder(setPath, "工地A");
        assertTrue(new File(root, "工地A").isDirectory());
        View row = folderRow(setPath, "工地A");
        // Selecting the row makes the new folder the work path. getSavePath then places a photo
        // named p1 at p1.jpg inside that folder.
        row.findViewById(R.id.item_workpathlist_selectRel).performClick();
        assertEquals(root + "/工地A", FileUtil.getWorkPath());
        assertEquals(root + "/工地A/p1.jpg", FileUtil.getSavePath("p1"));
        // The row is looked up again after selection, since the list may rebind its rows, before
        // checking that it shows icon_select.
        assertEquals(R.drawable.icon_select, shadowOf(((ImageView) folderRow(setPath, "工地A")
                .findViewById(R.id.item_workpathlist_selectImg)).getDrawable()).getCreatedFromResId());

        // 点一行进入文件夹：没有子目录时提示并留在原处，有则列出子目录
        folderRow(setPath, "工地A").findViewById(R.id.item_workpathlist_rootRel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("该文件夹没有子目录", ShadowToast.getTextOfLatestToast());
        assertEquals(root, ((TextView) setPath.findViewById(R.id.activity_setworkpath_rootPath)).getText().toString());
        // Once the folder has a subfolder, the same tap no longer shows the toast but navigates.
        // The root label moves to the folder, and its child is listed.
        assertTrue(new File(root, "工地A/一期").mkdirs());
        folderRow(setPath, "工地A").findViewById(R.id.item_workpathlist_rootRel).performClick();
        assertEquals(root + "/工地A", ((TextView) setPath.findViewById(R.id.activity_setworkpath_rootPath)).getText().toString());
        assertTrue(folderRow(setPath, "一期") != null);

        setPath.finish();
        // A WorkPathActivity built without an Intent must still show the chosen folder, so the
        // choice outlives the screens that made it.
        WorkPathActivity reopened = Robolectric.buildActivity(WorkPathActivity.class).setup().get();
        assertEquals(root + "/工地A", ((TextView) reopened.findViewById(R.id.activity_workpath_path)).getText().toString());
    }
}
