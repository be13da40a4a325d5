/*
 * Tests the network layer against a local MockWebServer: a JSON request parsed into VersionBean, a
 * file download with progress, failures reported as errors, and where request parameters are
 * placed. Responses are queued on the server in the order the code under test makes its requests,
 * since the server answers first in, first out. Results arrive through callbacks posted to the
 * main thread, so each test collects them into a list, and waitFor keeps idling the main looper
 * until that list is non-empty. The server is shut down after every test.
 */
package com.android.project.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.project.net.download.FileDownloader;
import com.android.project.net.listener.ProgressCallback;
import com.android.project.net.listener.RequestSender;
import com.android.project.net.request.DownloadBuilder;
import com.android.project.net.request.DownloadListener;
import com.android.project.net.request.RequestBuilder;
import com.android.project.net.request.RequestManager;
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
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class NetTest {

    /**
     * JUnit creates a new instance for every test, so each test gets its own server with an empty
     * response queue.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** 网络回调经主线程送达: 让主线程处理消息直到 done */
    static void waitFor(List<?> done) throws InterruptedException {
        // The loop gives up after 500 rounds of 10 ms sleep, about 5 seconds, and returns without
        // failing. The caller's assertions then fail on the empty list.
        for (int i = 0; i < 500 && done.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Both callbacks append to the same list, so whichever fires first ends the wait, and callers
     * read get(0). sendMessage adds the status code and sendResult adds the parsed object.
     */
    private List<Object> request(String path, Map<String, String> params) throws Exception {
        final List<Object> result = new ArrayList<>();
        com.android.project.net.http.JsonRequester.request(server.url(path).toString(), params, VersionBean.class, new RequestSender() {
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

        VersionBean bean = (VersionBean) request("/version/newversion.txt", null).get(0);
        assertEquals("/version/newversion.txt", server.takeRequest().getPath());
        assertEquals(7, bean.versionCode);
        assertEquals(1, bean.prompting);
        assertEquals("http://localhost/a.apk", bean.downloadUrl);
        assertEquals(2, bean.force);
        assertEquals(1, bean.isOssUpload);

        // The second queued response is a 404, so this same call is expected to yield the Integer
        // status code instead of a bean.
        assertEquals(404, request("/version/newversion.txt", null).get(0));
    }

    @Test
    public void downloadWritesTheFileAndReportsProgressOnTheMainThread() throws Exception {
        // Byte i holds (byte) i, a pattern that repeats every 256 bytes. A dropped, repeated or
        // reordered chunk in the written file therefore makes the byte comparison fail.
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
                // Every progress report must run on the main looper's thread, which is why waitFor
                // has to keep idling that looper for the reports to arrive.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                progress.add(value);
            }

            @Override
            public void onFinish() {
                finished.add(true);
            }

            @Override
            public void onError() {
                finished.add(false);
            }
        });
        // Either end callback stops the wait, so a failed download shows up as the progress or
        // content checks failing rather than as a hang.
        waitFor(finished);

        assertEquals("start", events.get(0));
        assertEquals(1.0f, progress.get(progress.size() - 1), 0f);
        assertTrue(Arrays.equals(body, Files.readAllBytes(new File(dir, "a.apk").toPath())));
    }

    /** 下载 path, 返回完成 (finish) 或失败 (error) */
    private List<String> download(String path) throws Exception {
        final List<String> done = new ArrayList<>();
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "download");
        FileDownloader.download(server.url(path).toString(), dir.getPath(), "b.apk", new ProgressCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long current, long total, float value, long speed) {
            }

            @Override
            public void onFinish() {
                done.add("finish");
            }

            @Override
            public void onError() {
                done.add("error");
            }
        });
        waitFor(done);
        return done;
    }

    @Test
    public void aBadStatusOrABrokenConnectionIsReportedAsADownloadError() throws Exception {
        // Two failure modes are queued in order: a 404 status, then a connection dropped part-way
        // through a 100000-byte body. singletonList requires that the outcome seen when the wait
        // ends is a single error.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody(new okio.Buffer().write(new byte[100000]))
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));

        assertEquals(Collections.singletonList("error"), download("/a.apk"));
        assertEquals(Collections.singletonList("error"), download("/b.apk"));
    }

    @Test
    public void parametersAreSentInTheQueryAndNotAsHeaders() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("apk"));
        Map<String, String> params = Collections.singletonMap("channel", "market");
        request("/v", params);
        // The download listener is left empty because only the request recorded by the server
        // matters here.
        RequestManager.getInstance().download(server.url("/a.apk").toString(), params, 0, null, new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(DownloadBuilder builder) {
            }

            @Override
            public void onResponseStart(RequestBuilder builder) {
            }

            @Override
            public void onSuccess(RequestBuilder requestBuilder) {
            }

            @Override
            public void onFailure(RequestBuilder requestBuilder) {
            }
        }, new File(RuntimeEnvironment.getApplication().getCacheDir(), "download").getPath(), "c.apk");
        // takeRequest blocks until a request arrives and returns requests in arrival order: first
        // the JSON request, then the download. Both must carry channel=market in the query string
        // and not as a header.
        for (int i = 0; i < 2; i++) {
            RecordedRequest request = server.takeRequest();
            assertEquals("market", request.getRequestUrl().queryParameter("channel"));
            assertNull(request.getHeader("channel"));
        }
    }
}
