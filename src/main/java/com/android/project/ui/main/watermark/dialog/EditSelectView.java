/*
 * Chooser panel with two ways into editing: one button starts PingTuActivity and the other starts
 * LocalAlbumActivity, both from this view's context, and the panel then hides itself. A close icon
 * and a background view hide it without starting anything.
 */
package com.android.project.ui.main.watermark.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.Localalbum.LocalAlbumActivity;
import com.android.project.ui.pingtu.PingTuActivity;

public class EditSelectView extends BaseDialogView implements View.OnClickListener{

    public EditSelectView(@NonNull Context context) {
        super(context);
    }

    public EditSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {

        findViewById(R.id.view_editselect_emptyView).setOnClickListener(this);
        findViewById(R.id.view_editselect_pingtuBtn).setOnClickListener(this);
        findViewById(R.id.view_editselect_onePictureBtn).setOnClickListener(this);
        findViewById(R.id.view_editselect_closeImg).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The close icon and the background view share one branch through case fall-through.
        switch (view.getId()){
            case R.id.view_editselect_closeImg:
            case R.id.view_editselect_emptyView:
                // GONE keeps the view in its parent, so making it visible again shows it without
                // inflating the layout a second time.
                setVisibility(GONE);
                break;
            case R.id.view_editselect_pingtuBtn:
                // The activity is started before the panel is hidden, and hiding changes only this
                // view's visibility.
                PingTuActivity.start(getContext());
                setVisibility(GONE);
                break;
            case R.id.view_editselect_onePictureBtn:
                LocalAlbumActivity.start(getContext());
                setVisibility(GONE);
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.view_editselect;
    }
}
