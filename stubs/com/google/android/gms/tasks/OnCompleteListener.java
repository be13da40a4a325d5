/*
 * Stand-in for Google Play services' com.google.android.gms.tasks.OnCompleteListener (play-services-tasks is
 * not served here), as CameraView 2.7.2 uses it.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
