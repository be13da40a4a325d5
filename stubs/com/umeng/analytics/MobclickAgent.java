// Stand-in for Umeng analytics (com.umeng.analytics), an analytics service that can't be had here.
// It records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
