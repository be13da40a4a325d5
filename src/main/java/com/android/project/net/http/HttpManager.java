/*
 * Lazily created singleton that holds shared request pieces: a parameter map built fresh on each
 * call and a Handler bound to the main looper for reaching the UI thread.
 */
package com.android.project.net.http;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求的公共部分: 请求参数, 主线程 Handler
 */
public class HttpManager {

    private static HttpManager instance;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public Map<String, String> buildParams(Map<String, String> params) {
        // A new HashMap on every call, so callers can add entries without touching the map they
        // passed; null gives an empty map.
        Map<String, String> result = new HashMap<>();
        if (params != null) {
            result.putAll(params);
        }
        return result;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }
}
