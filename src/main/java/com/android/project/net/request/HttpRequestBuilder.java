/*
 * Holds one HTTP request's URL, params, headers, tag, response class and listener of type L behind
 * chainable setters that return N, along with cancelled and finished flags. RequestTracker groups
 * requests by the tag. DownloadCallbackWrapper reads isCancelled to decide whether to forward
 * callbacks and calls markFinished when the request ends.
 */
package com.android.project.net.request;

import java.util.Map;

public abstract class HttpRequestBuilder<L, N extends HttpRequestBuilder> extends ConfigBuilder<Integer, N> {

    private String url;
    private Map<String, String> params;
    private Map<String, String> headers;
    private Object tag;
    private Class responseClass;
    private L listener;
    private boolean cancelled = false;
    private boolean finished = false;

    public N withUrl(String url) {
        this.url = url;
        return (N) this;
    }

    /**
     * The caller's map is stored by reference, so later changes to it show up in this request.
     */
    public N withParams(Map<String, String> params) {
        this.params = params;
        return (N) this;
    }

    public N withHeaders(Map<String, String> headers) {
        this.headers = headers;
        return (N) this;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Set the tag before tracking and keep it unchanged, because RequestTracker finds a request's
     * set by the tag's current value. A null tag keeps the request out of tracking.
     */
    public N withTag(Object tag) {
        this.tag = tag;
        return (N) this;
    }

    public N withResponseClass(Class responseClass) {
        this.responseClass = responseClass;
        return (N) this;
    }

    public L getListener() {
        return listener;
    }

    public N withListener(L listener) {
        this.listener = listener;
        return (N) this;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void markFinished() {
        this.finished = true;
    }
}
