/*
 * Drives the update flow with a MockWebServer that serves the version file and the APK. The
 * MainActivity tests wait for start-up to process the version reply. The SetActivity tests instead
 * pass a prepared VersionBean in the launch intent, so only a download, if any, reaches the
 * server. Version 1 is expected to count as current and 2 as newer, and force decides whether
 * confirming downloads the APK or only dismisses a hint. tearDown destroys any MainActivity and
 * shuts the server.
 */
package com.android.project.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.project.R;
import com.android.project.paths.CameraPaths;
import com.android.project.pro.bean.VersionBean;
import com.android.project.ui.main.MainActivity;
import com.android.project.ui.main.set.SetActivity;
import com.android.project.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** 版本检查: 启动时取版本文件, 新版本弹出更新对话框, 下载 APK 后交给安装程序 (点击后处理主线程消息: ButterKnife 的防连点在那里恢复) */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Only startMain sets this, so tearDown can take MainActivity through pause, stop and destroy.
     * The SetActivity tests leave it null.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    /** 版本文件由本机的服务器提供, 地址来自设置 key_version_url */
    private MainActivity startMain(int versionCode) throws Exception {
        server.enqueue(new MockResponse().setBody("{\"versionCode\":" + versionCode
                + ",\"prompting\":1,\"force\":1,\"isOssUpload\":1,\"downloadUrl\":\"" + server.url("/app.apk") + "\"}"));
        PreferenceUtil.getInstance().putString("key_version_url", server.url("/version/newversion.txt").toString());
        // The served JSON carries isOssUpload 1, so resetting the field to 0 first makes its
        // change to 1 the sign that the version reply was parsed. The loop below polls for that
        // change for about 5 seconds.
        CameraPaths.isOssUpload = 0;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 500 && CameraPaths.isOssUpload == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Confirms that start-up fetched the version file from the configured address before any
        // UI check runs.
        assertEquals("/version/newversion.txt", server.takeRequest().getPath());
        assertEquals(1, CameraPaths.isOssUpload);
        return controller.get();
    }

    @Test
    public void aNewerVersionAtStartShowsTheRedDotAndTheUpdateDialog() throws Exception {
        MainActivity activity = startMain(2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.item_camera_top_setRedCircle).getVisibility());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theCurrentVersionAtStartShowsNothing() throws Exception {
        MainActivity activity = startMain(1);
        assertEquals(View.GONE, activity.findViewById(R.id.item_camera_top_setRedCircle).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private SetActivity start(int versionCode, int force) {
        VersionBean bean = new VersionBean();
        bean.versionCode = versionCode;
        bean.force = force;
        // The APK address points at the local server, so a download, once triggered, takes the
        // next queued response.
        bean.downloadUrl = server.url("/app.apk").toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetActivity.class).putExtra("versionBean", bean);
        return Robolectric.buildActivity(SetActivity.class, intent).setup().get();
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        server.enqueue(new MockResponse().setBody("apk"));
        SetActivity activity = start(2, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_set_versionRedCircle).getVisibility());
        activity.findViewById(R.id.activity_set_versionRel).performClick();
        // With force 1, confirming the update dialog is expected to fetch the APK and pass it to
        // the installer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent intent = null;
        // Each round advances the main looper clock by 100 ms so that delayed steps after the
        // download can run. The loop stops once an activity start is recorded and gives up after
        // 500 rounds.
        for (int i = 0; i < 500 && intent == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // DOWNLOAD_DIR must hold exactly one file with the served body, so the directory has to be
        // empty when this test starts.
        File[] files = new File(CameraPaths.DOWNLOAD_DIR).listFiles();
        assertEquals(1, files.length);
        assertEquals("apk", new String(Files.readAllBytes(files[0].toPath())));
    }

    @Test
    public void aFailedDownloadClosesTheProgressDialog() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        SetActivity activity = start(2, 1);
        activity.findViewById(R.id.activity_set_versionRel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the confirm click, the latest dialog shown must be the download progress dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);

        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
        // A single request shows the 404 was not retried.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void theCurrentVersionShowsNoDialog() {
        SetActivity activity = start(1, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.activity_set_versionRedCircle).getVisibility());
        activity.findViewById(R.id.activity_set_versionRel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aHintOnlyUpdateIsShownOnceAndDownloadsNothing() {
        SetActivity activity = start(2, 0);
        activity.findViewById(R.id.activity_set_versionRel).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With force 0, the confirm only dismisses the hint. This second click must open no new
        // dialog, and the server must see no request at all.
        activity.findViewById(R.id.activity_set_versionRel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, server.getRequestCount());
    }
}
