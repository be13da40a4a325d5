/*
 * Single entry point that records each outgoing request and hands it to an OkHttpExecutor. send
 * and download build a request record, register it with the RequestTracker, and wrap the caller's
 * listener in a handler that removes the record when the call ends. They then start the transfer.
 * Both public calls pass null headers, and only send signs its parameters through HttpManager.
 */
package com.android.project.net.request;

import com.android.project.net.callback.OkHttpExecutor;
import com.android.project.net.http.HttpManager;

import java.util.Map;

public class RequestManager {

    private RequestTracker tracker;

    private HttpExecutor executor;

    private static RequestManager instance;

    private RequestManager() {
        executor = new OkHttpExecutor();
        tracker = new RequestTracker();
    }

    /**
     * Synchronized so threads racing on first use still share one instance.
     */
    public synchronized static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    private Map<String, String> signParams(final Map<String, String> params) {
        return HttpManager.getInstance().buildParams(params);
    }

    public void send(int priority, String url, Map<String, String> params, int target, Object tag, Class responseClass, ResponseListener listener) {
        doSend(priority, url, signParams(params), null, target, tag, responseClass, listener);
    }

    /**
     * Parameters go out unsigned here, unlike in send.
     */
    public void download(String url, Map<String, String> params, int target, Object tag, DownloadListener listener, String path, String fileName) {
        doDownload(url, params, null, target, tag, listener, path, fileName);
    }

    private void doSend(int priority, String url, Map<String, String> params, Map<String, String> headers, int target, Object tag, Class responseClass, ResponseListener listener) {
        ObjectRequestBuilder builder = new ObjectRequestBuilder();
        builder.withPriority(priority)
                .withUrl(url)
                .withParams(params)
                .withHeaders(headers)
                .withTarget(target)
                .withTag(tag)
                .withResponseClass(responseClass)
                .withListener(listener);
        // Registered before execution, so the record is in place when the handler later untracks
        // it on success or failure.
        tracker.track(builder);
        ResponseHandler handler = new ResponseHandler(tracker, builder);
        // The executor calls the handler rather than the caller's listener, so the cancellation
        // check and untracking happen first.
        executor.execute(priority, url, params, headers, target, tag, responseClass, handler);
    }

    private void doDownload(String url, Map<String, String> params, Map<String, String> headers, int target, Object tag, DownloadListener listener, String path, String fileName) {
        FileRequestBuilder builder = new FileRequestBuilder();
        builder.withUrl(url)
                .withParams(params)
                .withHeaders(headers)
                .withTarget(target)
                .withTag(tag)
                .withListener(listener)
                .withPath(path)
                .withFileName(fileName);
        tracker.track(builder);
        DownloadCallbackWrapper callbackWrapper = new DownloadCallbackWrapper(tracker, builder);
        executor.download(url, params, headers, target, tag, callbackWrapper, path, fileName);
    }

}
