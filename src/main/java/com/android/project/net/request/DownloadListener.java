/*
 * Adds start, progress and response-start events to the success and failure callbacks of
 * ResponseListener.
 */
package com.android.project.net.request;

public interface DownloadListener extends ResponseListener {

    void onStart();

    void onProgress(DownloadBuilder builder);

    void onResponseStart(RequestBuilder builder);

}
