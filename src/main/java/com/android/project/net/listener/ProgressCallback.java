/*
 * Callback set for a transfer's start, progress, finish and error events.
 */
package com.android.project.net.listener;

public interface ProgressCallback {

    void onStart();

    void onProgress(long current, long total, float progress, long speed);

    void onFinish();

    void onError();

}
