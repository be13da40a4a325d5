/*
 * Eagerly created singleton that gives all callers one shared cached thread pool. A cached pool
 * starts threads on demand and reuses idle ones, so it has no fixed size.
 */
package com.android.project.ui.main.watermark.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {
    private static final ExecutorHolder instance = new ExecutorHolder();
    private ExecutorService executor;
    private int threadCount = 9;

    private ExecutorHolder() {
        if (executor != null && executor.isTerminated()) {
            executor.shutdownNow();
            executor = null;
        }
        executor = Executors.newCachedThreadPool();
    }

    public static ExecutorHolder getInstance() {
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
