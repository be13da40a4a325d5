package com.android.project.net.callback;

import com.android.project.net.http.callback.HttpCallback;

public abstract class CallbackBase<T, F, L> extends HttpCallback<T> {

    private L listener;
    private F tag;

    public CallbackBase(L listener, F tag) {
        this.listener = listener;
        this.tag = tag;
    }

    public L getListener() {
        if (listener != null) {
            return listener;
        }
        return null;
    }

    public F getTag() {
        return tag;
    }

}
