/*
 * Lazily creates one shared shutter-sound player; on API 20 and up it loads a raw sound clip into
 * a SoundPool and reads music-stream volumes. init triggers this early, and playShutter later
 * plays the sample, doing nothing on older systems.
 */
package com.android.project.util.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.android.project.R;
import com.android.project.application.BaseApplication;

public class ShutterSoundPlayer {
    private static ShutterSoundPlayer instance;
    private SoundPool soundPool;
    private AudioManager audioManager;
    private int maxVolume;
    private int targetVolume;
    private int currentVolume;

    /**
     * The first call builds the instance with its context; later calls return that same instance
     * and ignore the context passed.
     */
    public static ShutterSoundPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new ShutterSoundPlayer(context);
        }
        return instance;
    }

    /**
     * 启动时预先加载快门声
     */
    public static void init(Context context) {
        getInstance(context);
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private ShutterSoundPlayer(Context context) {
        // On older systems construction stops here and soundPool stays null, which playShutter
        // also checks.
        if(!isSupported()){
            return;
        }
        soundPool = new SoundPool.Builder().build();
        soundPool.load(context, R.raw.takecamera, 1);

        audioManager = (AudioManager) BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Two thirds of the music-stream maximum with integer division, e.g. a maximum of 15 gives
        // 10.
        targetVolume = maxVolume * 2 / 3;
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @SuppressWarnings("deprecation")
    public void playShutter() {
        if(!isSupported()){
            return;
        }
        if (soundPool != null) {
            // Plays sample ID 1 at full left and right volume, priority 0, no looping, normal
            // rate.
            soundPool.play(1, 1, 1, 0, 0, 1);
        }
    }

    // 仅在 API 20 及以上的系统能够播放
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 20;
    }
}
