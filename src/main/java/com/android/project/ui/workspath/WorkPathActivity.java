/*
 * Shows the current work path and opens SetWorkPathActivity when the set button is clicked. The
 * path is read from FileUtil.getWorkPath on every onResume, so the text updates after returning
 * from the other screen. The activity turns off event bus binding and leaves handleMessage empty.
 */
package com.android.project.ui.workspath;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.util.file.FileUtil;

/**
 * 工作路径的设定页面
 * 可以跳转到再次设定文件路径的页面
 */

public class WorkPathActivity extends BaseActivity {
    @BindView(R.id.activity_workpath_path) TextView savePath;
    @BindView(R.id.activity_workpath_tips) TextView tips;

    private String workPath;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WorkPathActivity.class));
    }

    @Override protected int getContentViewLayoutID() {
        // fullScreen runs each time the base class asks for the layout id.
        fullScreen();
        return R.layout.activity_workpath;
    }

    /**
     * 初始化控件
     */
    @Override protected void initViewsAndEvents() {

        // 设置左边的图片
        mHeadView.setLeftButton(R.drawable.icon_close);
    }

    @Override protected void onResume() {
        super.onResume();
        // Reading here rather than in initViewsAndEvents picks up a path changed on
        // SetWorkPathActivity.
        workPath = FileUtil.getWorkPath();
        savePath.setText(workPath);
    }

    /**
     * 响应监听事件
     */
    @OnClick({ R.id.activity_workpath_setBtn }) public void onClick(View v) {
        // Only activity_workpath_setBtn is routed here by @OnClick, so the default branch does
        // nothing.
        switch (v.getId()) {
            case R.id.activity_workpath_setBtn:
                SetWorkPathActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override public void handleMessage(Message msg) {
    }

    @Override protected boolean isBindEventBusHere() {
        // Returning false turns off event bus binding, and subBusComming below is left empty.
        return false;
    }

    @Override protected void subBusComming(EventCenter centent) {
    }
}
