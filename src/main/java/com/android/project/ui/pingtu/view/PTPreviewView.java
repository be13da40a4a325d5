/*
 * Shows a full-screen preview of a saved image and offers the user close, share and start-again
 * actions. PingTuActivity calls showPreview with a file path, which makes the view visible,
 * decodes the file into the ImageView and keeps the path for the share buttons. Clicks come back
 * to this view's onClick, which either finishes the host activity, resets it and hides the
 * preview, or passes the stored path to ShareUtil.
 */
package com.android.project.ui.pingtu.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.main.watermark.dialog.BaseDialogView;
import com.android.project.ui.pingtu.PingTuActivity;
import com.android.project.util.ShareUtil;

public class PTPreviewView extends BaseDialogView implements View.OnClickListener{
    public PTPreviewView(@NonNull Context context) {
        super(context);
    }

    public PTPreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.view_ptpreview;
    }
    private ImageView previewImage;

    @Override
    protected void initViews() {
        // The backdrop gets a listener, which makes it clickable, but onClick has no case for it,
        // so taps there do nothing.
        findViewById(R.id.view_ptpreview_emptyView).setOnClickListener(this);
        findViewById(R.id.view_ptpreview_closeImg).setOnClickListener(this);
        findViewById(R.id.view_ptpreview_weixinLinear).setOnClickListener(this);
        findViewById(R.id.view_ptpreview_otherShareLinear).setOnClickListener(this);
        findViewById(R.id.view_ptpreview_againLinear).setOnClickListener(this);
        previewImage = findViewById(R.id.view_ptpreview_img);
    }
    private String imagePath;
    /**
     * Must run after initViews, since previewImage is set there; the path is kept for the two
     * share buttons.
     */
    public void showPreview(String imagePath){
        this.imagePath = imagePath;
        setVisibility(VISIBLE);
        // The whole file is decoded on the calling thread; decodeFile returns null for an
        // unreadable file, which leaves the image blank.
        previewImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
    }

    @Override
    public void onClick(View v) {
        // Each cast assumes the view sits inside a PingTuActivity; any other host context throws
        // ClassCastException.
        switch (v.getId()){
            case R.id.view_ptpreview_closeImg:
                ((PingTuActivity)getContext()).finish();
                break;
            case R.id.view_ptpreview_againLinear:
                ((PingTuActivity)getContext()).resetPictures();
                setVisibility(GONE);
                break;
            case R.id.view_ptpreview_otherShareLinear:
                ShareUtil.shareImage(getContext(),imagePath);
                break;
            case R.id.view_ptpreview_weixinLinear:
                ShareUtil.shareToWechat(getContext(), "打卡相机", imagePath);
                break;
        }
    }
}
