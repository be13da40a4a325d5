/*
 * Runs GET requests and file downloads on OkHttp's asynchronous queue and hands every outcome to
 * an HttpCallback on the main thread. execute and download differ only in the HttpCallback
 * subclass they pass to enqueue. enqueue builds the URL and headers, then posts onStart. OkHttp's
 * worker thread then calls parseResponse, and the success or failure delivery is posted back
 * through the shared main Handler.
 */
package com.android.project.net.callback;

import android.os.Handler;

import com.android.project.net.http.HttpManager;
import com.android.project.net.http.callback.HttpCallback;
import com.android.project.net.http.task.HttpTask;
import com.android.project.net.request.DownloadListener;
import com.android.project.net.request.HttpExecutor;
import com.android.project.net.request.ResponseListener;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用 OkHttp 执行 GET 请求和文件下载, 结果回到主线程
 */
public class OkHttpExecutor extends HttpExecutor {

    /**
     * One client shared by every request of this executor, so they reuse its connection pool and
     * dispatcher.
     */
    private OkHttpClient client = new OkHttpClient();

    @Override
    public void execute(int priority, String url, Map<String, String> params, Map<String, String> headers, Integer target, Object tag, Class responseClass, ResponseListener listener) {
        enqueue(url, params, headers, tag, new JsonCallback(listener, target, responseClass));
    }

    @Override
    public void download(String url, Map<String, String> params, Map<String, String> headers, Integer target, Object tag, DownloadListener listener, String dirPath, String fileName) {
        enqueue(url, params, headers, tag, new FileDownloadCallback(dirPath, fileName, listener, target));
    }

    private void enqueue(String url, Map<String, String> params, Map<String, String> headers, Object tag, final HttpCallback callback) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, before any callback has
        // been posted.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Parameters are added as encoded query pairs, so the GET carries all of them in
                // the URL.
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces any earlier value with the same name.
                builder.header(header.getKey(), header.getValue());
            }
        }
        final Request request = builder.build();
        final Handler handler = HttpManager.getInstance().getMainHandler();
        // onStart is posted before the call is enqueued, and the Handler runs messages in order,
        // so it reaches the callback before the success or failure that is posted later.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(new HttpTask());
            }
        });
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(handler, callback, call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    // A non-2xx status becomes an IOException so it takes the failure path with
                    // the response still attached.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Parsing runs here on OkHttp's worker thread, so the main thread only
                    // receives the finished result.
                    final Object result = callback.parseResponse(response);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Success is followed by complete, both with cacheEnabled false.
                            callback.deliverSuccess(false, result, request, response);
                            callback.deliverComplete(false, result, call, response, null);
                        }
                    });
                } catch (Exception e) {
                    deliverFailure(handler, callback, call, response, e);
                }
            }
        });
    }

    /**
     * Shared by transport errors, where response is null, and by bad status or parse errors, where
     * it is set. The response is closed only after both callbacks have run on the main thread.
     */
    private static void deliverFailure(Handler handler, final HttpCallback callback, final Call call, final Response response, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.deliverFailure(false, call, response, e);
                callback.deliverComplete(false, null, call, response, e);
                if (response != null) {
                    response.close();
                }
            }
        });
    }
}
