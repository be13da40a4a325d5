/*
 * Generic event payload: an integer code naming the event and an untyped Object that the receiver
 * casts according to that code.
 */
package com.android.project.pro.eventbus;

/**
 * EventBus 事件载体
 */
public class EventCenter {
    public int    eventCode;
    public Object data;

    public EventCenter(int eventCode, Object data) {
        this.eventCode = eventCode;
        this.data = data;
    }
}
