package com.android.project.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.project.R;
import com.android.project.paths.CameraPaths;
import com.android.project.pro.bean.VersionBean;
import com.android.project.ui.main.set.SetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** 设置页的版本检查: 新版本弹出更新对话框, 下载 APK 后交给安装程序 (点击后处理主线程消息: ButterKnife 的防连点在那里恢复) */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private SetActivity start(int versionCode, int force) {
        VersionBean bean = new VersionBean();
        bean.versionCode = versionCode;
        bean.force = force;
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
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent intent = null;
        for (int i = 0; i < 500 && intent == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        File[] files = new File(CameraPaths.DOWNLOAD_DIR).listFiles();
        assertEquals(1, files.length);
        assertEquals("apk", new String(Files.readAllBytes(files[0].toPath())));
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

        activity.findViewById(R.id.activity_set_versionRel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, server.getRequestCount());
    }
}
