package com.android.project.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.project.net.download.FileDownloader;
import com.android.project.net.listener.ProgressCallback;
import com.android.project.net.listener.RequestSender;
import com.android.project.pro.bean.VersionBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class NetTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** 网络回调经主线程送达: 让主线程处理消息直到 done */
    static void waitFor(List<?> done) throws InterruptedException {
        for (int i = 0; i < 500 && done.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private List<Object> request(String path) throws Exception {
        final List<Object> result = new ArrayList<>();
        com.android.project.net.http.FileDownloader.request(server.url(path).toString(), null, VersionBean.class, new RequestSender() {
            @Override
            public void sendMessage(int code, String message) {
                result.add(code);
            }

            @Override
            public void sendResult(Object object, int code, String message) {
                result.add(object);
            }
        });
        waitFor(result);
        return result;
    }

    @Test
    public void versionFileIsFetchedAndParsedAndAMissingOneIsAnError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"versionCode\":7,\"prompting\":1,\"downloadUrl\":\"http://localhost/a.apk\",\"force\":2,\"isOssUpload\":1}"));
        server.enqueue(new MockResponse().setResponseCode(404));

        VersionBean bean = (VersionBean) request("/version/newversion.txt").get(0);
        assertEquals("/version/newversion.txt", server.takeRequest().getPath());
        assertEquals(7, bean.versionCode);
        assertEquals(1, bean.prompting);
        assertEquals("http://localhost/a.apk", bean.downloadUrl);
        assertEquals(2, bean.force);
        assertEquals(1, bean.isOssUpload);

        assertEquals(404, request("/version/newversion.txt").get(0));
    }

    @Test
    public void downloadWritesTheFileAndReportsProgressOnTheMainThread() throws Exception {
        byte[] body = new byte[100000];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        server.enqueue(new MockResponse().setBody(new okio.Buffer().write(body)));
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "download");
        final List<String> events = new ArrayList<>();
        final List<Float> progress = new ArrayList<>();
        final List<Boolean> finished = new ArrayList<>();
        FileDownloader.download(server.url("/a.apk").toString(), dir.getPath(), "a.apk", new ProgressCallback() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onProgress(long current, long total, float value, long speed) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                progress.add(value);
            }

            @Override
            public void onFinish() {
                finished.add(true);
            }
        });
        waitFor(finished);

        assertEquals("start", events.get(0));
        assertEquals(1.0f, progress.get(progress.size() - 1), 0f);
        assertTrue(Arrays.equals(body, Files.readAllBytes(new File(dir, "a.apk").toPath())));
    }
}
