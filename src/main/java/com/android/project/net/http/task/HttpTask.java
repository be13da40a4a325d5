package com.android.project.net.http.task;

/**
 * 一次网络请求, 开始时交给回调的 onStart
 */
public class HttpTask {
}
