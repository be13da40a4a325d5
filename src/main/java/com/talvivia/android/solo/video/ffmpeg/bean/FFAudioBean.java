/*
 * Renders a volume factor and a millisecond start/end window as an ffmpeg volume-then-atrim audio
 * filter fragment in seconds.
 */
package com.talvivia.android.solo.video.ffmpeg.bean;

public class FFAudioBean {
    //音量 1=100%
    public float volume = 1f;
    //毫秒 start >= 0
    public int start;
    //end >= 0
    public int end;
    public String filterComplexCommands() {
        return "volume=" + volume + ",atrim=" + start / 1000f + ":" + end / 1000f;
    }
}
