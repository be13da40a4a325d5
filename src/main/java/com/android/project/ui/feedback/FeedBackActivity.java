/*
 * Contact-us screen that only shows the feedback layout full screen with a close button and title,
 * and uses no events or messages.
 */
package com.android.project.ui.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;

/**
 * 联系我们
 */
public class FeedBackActivity extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        // fullScreen is called here because BaseActivity calls this method before setContentView,
        // while window flags still take effect.
        fullScreen();
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViewsAndEvents() {
        mHeadView.setLeftButton(R.drawable.icon_close);
        mHeadView.setTitle("联系我们");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
