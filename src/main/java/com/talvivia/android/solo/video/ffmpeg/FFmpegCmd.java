/*
 * Passes an argument array and its count to a native exec routine, which reports start, progress
 * and completion through OnExecListener; the listener sits in a static field until that call
 * returns.
 */
package com.talvivia.android.solo.video.ffmpeg;

public class FFmpegCmd {

    private static OnExecListener listener;

    public static void exec(String[] commands, OnExecListener onExecListener) {
        listener = onExecListener;
        exec(commands.length, commands, onExecListener);
        listener = null;
    }

    public static native int exec(int argc, String[] argv, OnExecListener onExecListener);

    public interface OnExecListener {
        void onStart();

        void onProgress(int progress);

        void onComplete(int status);
    }
}
