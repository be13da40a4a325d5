/*
 * Plain data holder describing a video to edit: file path, length, rotation and pixel size.
 */
package com.android.project.pro.bean;

/**
 * 待编辑视频的信息
 */
public class VideoBean {
    public String path;
    /** 时长，毫秒 */
    public long duration;
    /** 旋转角度 */
    public int degree;
    public int width;
    public int height;
}
