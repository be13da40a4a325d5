/*
 * Builds an FFmpeg overlay filter for a picture. For example, x=10, y=20, start=2, end=5 give
 * overlay=10:20:enable='between(t,2,5)'.
 */
package com.talvivia.android.solo.video.ffmpeg.bean;

public class FFAddPic2VideoBean {
    //图片文件
    public String inputPicFile;
    //图片左上角在视频中的位置
    public int x;
    public int y;
    //显示时间段 秒
    public int start;
    public int end;

    public String filterComplexCommands() {
        return "overlay=" + x + ":" + y + ":enable='between(t," + start + "," + end + ")'";
    }
}
