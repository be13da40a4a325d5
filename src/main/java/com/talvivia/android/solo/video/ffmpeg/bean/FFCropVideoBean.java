/*
 * Emits one crop filter step that reads the previous label and outputs [crop_video], which is also
 * written back through outputTags[0].
 */
package com.talvivia.android.solo.video.ffmpeg.bean;

public class FFCropVideoBean {
    //输出宽度
    public int outputWidth;
    //输出高度
    public int outputHeight;

    public String filterComplexCommands(String lastOutputTag, String[] outputTags) {
        outputTags[0] = "[crop_video]";
        return lastOutputTag + "crop=" + outputWidth + ":" + outputHeight + outputTags[0] + ";";
    }
}
