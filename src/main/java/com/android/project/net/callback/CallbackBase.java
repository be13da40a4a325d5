/*
 * Base for HTTP callbacks that keeps a listener of type L and a target of type F, set once at
 * construction and only read afterwards.
 */
package com.android.project.net.callback;

import com.android.project.net.http.callback.HttpCallback;

public abstract class CallbackBase<T, F, L> extends HttpCallback<T> {

    private L listener;
    private F target;

    public CallbackBase(L listener, F target) {
        this.listener = listener;
        this.target = target;
    }

    public L getListener() {
        if (listener != null) {
            return listener;
        }
        return null;
    }

    public F getTarget() {
        return target;
    }

}
