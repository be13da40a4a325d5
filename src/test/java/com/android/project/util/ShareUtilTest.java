/*
 * Checks the two ways ShareUtil launches a share under Robolectric. The general image share must
 * go through a system chooser that wraps an ACTION_SEND intent, while the WeChat share targets the
 * WeChat package directly. A small JPEG is written first so a real path exists. Each started
 * activity is then read back from the shadow application in launch order.
 */
package com.android.project.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.android.project.util.file.BitmapFileUtil;
import com.android.project.util.file.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {

    @Test
    public void sharesThroughTheChooserOrStraightToWechat() {
        Application app = RuntimeEnvironment.getApplication();
        // Writes a two-by-two bitmap into the default picture folder; saveBitmap returns the path
        // it wrote, ending in s.jpg.
        String path = BitmapFileUtil.saveBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), FileUtil.getSavePath("s"));

        ShareUtil.shareImage(app, path);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // No package means any app may answer the chooser, unlike the WeChat intent below.
        assertNull(send.getPackage());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.android.project.fileprovider", uri.getAuthority());
        // The receiving app needs this read grant to open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        ShareUtil.shareToWechat(app, "打卡相机", path.replace(".jpg", ".mp4"));
        Intent wechat = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, wechat.getAction());
        assertEquals("com.tencent.mm", wechat.getPackage());
        assertEquals("video/*", wechat.getType());
        // Starting an activity from the Application rather than an Activity needs
        // FLAG_ACTIVITY_NEW_TASK on Android.
        assertTrue((wechat.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
