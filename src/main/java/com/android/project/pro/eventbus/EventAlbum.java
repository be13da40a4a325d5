/*
 * Event object posted when the album preview page changes, carrying only the new position.
 */
package com.android.project.pro.eventbus;

/**
 * 相册预览翻页事件：当前显示的位置
 */
public class EventAlbum {
    public int currentPosition;
}
