/*
 * Returns an ffmpeg volume filter expression built from the volume gain.
 */
package com.talvivia.android.solo.video.ffmpeg.bean;

public class FFAudioFromVideoBean {
    //音量 1=100%
    public float volume;

    public String filterComplexCommands() {
        return "volume=" + volume;
    }
}
