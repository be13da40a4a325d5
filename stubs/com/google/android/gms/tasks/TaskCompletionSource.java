/*
 * Stand-in for Google Play services' com.google.android.gms.tasks.TaskCompletionSource (play-services-tasks
 * is not served here): the producer side of a Task, with the members CameraView 2.7.2 calls.
 */
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {

    private final Task<TResult> task = new Task<>();

    public TaskCompletionSource() {
    }

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        if (!task.trySet(false, result, null)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(TResult result) {
        return task.trySet(false, result, null);
    }

    public boolean trySetException(Exception e) {
        return task.trySet(false, null, e);
    }
}
