/*
 * Stand-in for Google Play services' com.google.android.gms.tasks.Tasks (play-services-tasks is not served
 * here): the static helpers CameraView 2.7.2 calls.
 */
package com.google.android.gms.tasks;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        Task<TResult> task = new Task<>();
        task.trySet(false, result, null);
        return task;
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        Task<TResult> task = new Task<>();
        task.trySet(false, null, e);
        return task;
    }

    public static <TResult> Task<TResult> forCanceled() {
        Task<TResult> task = new Task<>();
        task.trySet(true, null, null);
        return task;
    }

    /** 在主线程执行 callable */
    public static <TResult> Task<TResult> call(final Callable<TResult> callable) {
        final Task<TResult> task = new Task<>();
        Task.MAIN_THREAD.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.trySet(false, callable.call(), null);
                } catch (Exception e) {
                    task.trySet(false, null, e);
                }
            }
        });
        return task;
    }

    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Must not be called on the main application thread");
        }
        task.waitForCompletion();
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }
}
