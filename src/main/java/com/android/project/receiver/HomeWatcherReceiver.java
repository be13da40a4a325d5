/*
 * Broadcast receiver for the close-system-dialogs action that reports each non-null reason extra
 * as a MobclickAgent event. A single static instance is kept: register is a no-op while one is
 * held, and unregister is a no-op when none is, so repeated calls from lifecycle callbacks are
 * harmless.
 */
package com.android.project.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

/**
 * 监听Home键、最近任务键（系统关闭对话框广播），相机页可见时注册
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
    private static final String TAG = "HomeWatcherReceiver";
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static HomeWatcherReceiver receiver;

    public static void register(Context context) {
        // Prevents a second registration, which would report every broadcast twice.
        if (receiver != null) {
            return;
        }
        receiver = new HomeWatcherReceiver();
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public static void unregister(Context context) {
        if (receiver == null) {
            return;
        }
        // unregisterReceiver throws IllegalArgumentException when this context did not register
        // the receiver; it is only printed, and the field is still cleared so a later register
        // starts fresh.
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        receiver = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            Log.d(TAG, "onReceive: reason == " + reason);
            // The label is "main_" plus the reason, e.g. reason homekey is sent as main_homekey
            // under the main_click event.
            if (reason != null) {
                //homekey：按Home键；recentapps：最近任务键
                MobclickAgent.onEvent(context, "main_click", "main_" + reason);
            }
        }
    }
}
