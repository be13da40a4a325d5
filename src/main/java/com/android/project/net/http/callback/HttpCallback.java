/*
 * Base for request callbacks: subclasses parse the response on the network thread and receive
 * start, success, failure and completion on the main thread.
 */
package com.android.project.net.http.callback;

import com.android.project.net.http.task.HttpTask;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求回调: parseResponse 在网络线程解析响应, 其余方法在主线程回调
 */
public abstract class HttpCallback<T> {

    public abstract T parseResponse(Response response) throws Exception;

    public void onStart(HttpTask task) {
    }

    public void onProgress(long current, long total, float progress, long speed) {
    }

    public void onProgressChanged(long current, long total, float progress, long speed) {
    }

    public abstract void deliverSuccess(boolean cacheEnabled, T result, Request request, Response response);

    public void deliverFailure(boolean cacheEnabled, Call call, Response response, Exception e) {
    }

    /**
     * Runs after deliverSuccess or deliverFailure; on failure the result is null and the exception
     * is set.
     */
    public void deliverComplete(boolean cacheEnabled, T result, Call call, Response response, Exception e) {
    }
}
