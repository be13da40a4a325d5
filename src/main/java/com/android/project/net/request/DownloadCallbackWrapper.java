/*
 * Sits between a running download and the listener held by its FileRequestBuilder, and forwards
 * each callback only while the builder is not cancelled. Success and failure end the request.
 * Whether or not it was cancelled, each of them marks the builder finished and removes it from the
 * RequestTracker, so a cancelled request still leaves the tracker.
 */
package com.android.project.net.request;

public class DownloadCallbackWrapper implements DownloadListener {

    private RequestTracker tracker;
    private FileRequestBuilder builder;

    public DownloadCallbackWrapper(RequestTracker tracker, FileRequestBuilder builder) {
        this.tracker = tracker;
        this.builder = builder;
    }

    @Override
    public void onStart() {
        // A cancelled request drops this event, and a null listener is allowed and simply receives
        // nothing.
        if (builder.isCancelled()) return;
        if (builder.getListener() != null) {
            builder.getListener().onStart();
        }
    }

    @Override
    public void onProgress(DownloadBuilder builder) {
        if (this.builder.isCancelled()) return;
        if (this.builder.getListener() != null) {
            this.builder.getListener().onProgress(builder);
        }
    }

    @Override
    public void onResponseStart(RequestBuilder builder) {
        if (this.builder.isCancelled()) return;
        if (this.builder.getListener() != null) {
            this.builder.getListener().onResponseStart(builder);
        }
    }

    @Override
    public void onSuccess(RequestBuilder requestBuilder) {
        if (!builder.isCancelled() && builder.getListener() != null) {
            builder.getListener().onSuccess(requestBuilder);
        }
        // This runs outside the cancel check, so finishing and untracking happen even when the
        // listener was skipped.
        builder.markFinished();
        tracker.untrack(builder);
    }

    @Override
    public void onFailure(RequestBuilder requestBuilder) {
        if (!builder.isCancelled() && builder.getListener() != null) {
            builder.getListener().onFailure(requestBuilder);
        }
        builder.markFinished();
        tracker.untrack(builder);
    }

}
