/*
 * Template base for activities. onCreate sets the layout from getContentViewLayoutID, binds
 * ButterKnife views, finds the header view, creates a progress dialog, optionally registers with
 * EventBus and calls initViewsAndEvents last, so bound views are ready there. Handler messages and
 * EventCenter events are forwarded to abstract hooks on the main thread, and onDestroy undoes the
 * queue, registration and bindings.
 */
package com.android.project.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.view.HeaderView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context        mContext;
    protected HeaderView     mHeadView;
    protected ProgressDialog progressDialog;
    protected Handler        mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseActivity.this.handleMessage(msg);
        }
    };
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // getContentViewLayoutID runs before the content view is set, which is why subclasses can
        // call fullScreen inside it.
        setContentView(getContentViewLayoutID());
        unbinder = ButterKnife.bind(this);
        // Null when the layout has no header_view; subclasses that use mHeadView need that id in
        // their layout.
        mHeadView = findViewById(R.id.header_view);
        progressDialog = new ProgressDialog(this);
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        initViewsAndEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending messages so no queued handleMessage runs after the views are unbound.
        mHandler.removeCallbacksAndMessages(null);
        // isBindEventBusHere must answer as it did in onCreate so register and unregister stay
        // paired.
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            subBusComming(eventCenter);
        }
    }

    /** 全屏，在 setContentView 之前调用 */
    protected void fullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** 相机页面常亮 */
    protected void initCommonWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    protected abstract boolean isBindEventBusHere();

    protected abstract void subBusComming(EventCenter eventCenter);

    public abstract void handleMessage(Message msg);
}
