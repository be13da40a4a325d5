/*
 * Adapts the DownloadListener of RequestManager.download to the smaller ProgressCallback, so
 * callers only supply a URL, a target folder and a file name.
 */
package com.android.project.net.download;

import com.android.project.net.listener.ProgressCallback;
import com.android.project.net.request.DownloadBuilder;
import com.android.project.net.request.DownloadListener;
import com.android.project.net.request.RequestBuilder;
import com.android.project.net.request.RequestManager;

/**
 * 下载文件到 dirPath/fileName, 进度、完成和失败在主线程回调
 */
public class FileDownloader {

    public static void download(String url, String dirPath, String fileName, final ProgressCallback callback) {
        RequestManager.getInstance().download(url, null, 0, null, new DownloadListener() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onProgress(DownloadBuilder builder) {
                // Passes the current amount, total, ratio and speed taken from the builder for
                // each progress report.
                callback.onProgress(builder.getCurrent(), builder.getTotal(), builder.getProgress(), builder.getSpeed());
            }

            // ProgressCallback has no matching method, so the start of the response is ignored.
            @Override
            public void onResponseStart(RequestBuilder builder) {
            }

            @Override
            public void onSuccess(RequestBuilder requestBuilder) {
                callback.onFinish();
            }

            @Override
            public void onFailure(RequestBuilder requestBuilder) {
                callback.onError();
            }
        }, dirPath, fileName);
    }
}
