/*
 * Stand-in for Google Play services' com.google.android.gms.tasks.Continuation (play-services-tasks is not
 * served here), as CameraView 2.7.2 uses it.
 */
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
