/*
 * Builds the -ss/-to argument list for cutting a video, and scales the duration value by the
 * playback speed.
 */
package com.talvivia.android.solo.video.ffmpeg.bean;

import java.util.ArrayList;
import java.util.List;

public class FFCutVideoBean {
    //秒 start >= 0
    public int start;
    //秒 end >= 0
    public float duration;

    public List<String> commands(float speed) {
        List<String> fromToList = new ArrayList<>();
        fromToList.add("-ss");
        fromToList.add("" + start);
        fromToList.add("-to");
        if (speed != 0) {
            // Overwrites the field itself, e.g. duration 10 at speed 2 becomes (int)(10/2+1) = 6;
            // speed 0 leaves it unchanged.
            duration = (int) (duration * 1f / speed + 1);
        }
        fromToList.add("" + duration);
        return fromToList;
    }
}
