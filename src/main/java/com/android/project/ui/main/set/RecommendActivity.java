/*
 * Shows a share screen that, on first open, copies a bundled asset image into the app's root
 * directory and shares that file when the button is pressed. The copy runs on a background thread
 * kept in copyThread. onClick joins that thread before sharing, so the file is fully written
 * first. When the file already exists, no thread starts and sharing proceeds at once.
 */
package com.android.project.ui.main.set;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.util.AssetUtils;
import com.android.project.util.file.BitmapFileUtil;
import com.android.project.util.ShareUtil;

public class RecommendActivity extends BaseActivity {
    private String sharePath;
    private Thread copyThread;
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RecommendActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_recommend;
    }

    @Override
    protected void initViewsAndEvents() {
        mHeadView.setLeftButton(R.drawable.icon_close);
        mHeadView.setTitle("推荐分享");

        try {
            sharePath=BitmapFileUtil.getRootDir().getPath()+"/invitefrand2";
            // copy the bundled share image to storage once
            if(!BitmapFileUtil.fileExists(sharePath)){
                copyThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs off the main thread, reading share/share.png from the assets and
                        // saving it at sharePath.
                        Bitmap bitmap=AssetUtils.loadBitmap("share/share.png");
                        BitmapFileUtil.saveBitmap(bitmap,sharePath);
                    }
                });
                copyThread.start();
            }
        }catch (Exception e){}

    }


    @OnClick({R.id.activity_recommend_shareBtn})
    public void onClick(View view) {
        if (view.getId()==R.id.activity_recommend_shareBtn){
            try {
                if (copyThread != null) {
                    // Blocks the UI thread until the copy ends. If the wait is interrupted, the
                    // exception is ignored and the share still goes ahead.
                    copyThread.join();// share the image only once it is copied
                }
            } catch (InterruptedException e) {}
            ShareUtil.shareImage(this, sharePath);
        }
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false to opt out of event bus binding, matching the empty subBusComming and
        // handleMessage.
        return false;
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
