/*
 * Stand-in for Google Play services' com.google.android.gms.tasks.SuccessContinuation (play-services-tasks is
 * not served here), as CameraView 2.7.2 uses it.
 */
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
