/*
 * Plain data holder for one recorded clip segment, carrying only its length.
 */
package com.android.project.pro.bean.view;

/**
 * 分段录制的一段视频：时长（毫秒）
 */
public class RecordClipVideoBean {
    public long timeInterval;
}
