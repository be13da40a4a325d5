/*
 * A dialog-style view whose header area switches between preset looks (background colour, title
 * image, brand image) chosen by an integer type, then renders itself to a bitmap. initViews must
 * have run before setHeaderType, because setHeaderType uses the view fields that initViews fills.
 */
package com.android.project.ui.pingtu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.main.watermark.dialog.BaseDialogView;
import com.android.project.util.BitmapUtils;

public class PTBottomView extends BaseDialogView {
    public PTBottomView(@NonNull Context context) {
        super(context);
    }

    public PTBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.view_ptbottomview;
    }

    private RelativeLayout headerLayout;
    private ImageView titleView;
    private ImageView title2View;
    private ImageView qrCodeView;
    /**
     * Indexed directly by headerType, so valid types are 0 to 4; any other value throws
     * ArrayIndexOutOfBoundsException in setHeaderType.
     */
    private int[] headerColors = {0xffffffff, 0xff1a1f91, 0xffffffff, 0xfff9eedb, 0xffffe5cd};

    @Override
    protected void initViews() {
        headerLayout = findViewById(R.id.view_ptbottomview_rel);
        titleView = findViewById(R.id.view_ptbootomview_titleView);
        title2View = findViewById(R.id.view_ptbootomview_title2View);
        qrCodeView = findViewById(R.id.view_ptbootomview_qrCodeImg);
    }

    public void setHeaderType(int headerType) {
        // Visibility is reset on every call so that, after a type 2 call hid the title, a later
        // call with another type shows it again.
        titleView.setVisibility(VISIBLE);
        title2View.setVisibility(GONE);
        headerLayout.setBackgroundColor(headerColors[headerType]);
        if (headerType == 1) {
            qrCodeView.setImageResource(R.drawable.back_official_brand_white);
        } else {
            qrCodeView.setImageResource(R.drawable.back_official_brand);
        }
        // Type 0 matches no case, so the title keeps whatever background an earlier call gave it.
        switch (headerType) {
            case 1:
                titleView.setBackgroundResource(R.drawable.pintu_header_topline);
                break;
            case 2:
                titleView.setVisibility(GONE);
                title2View.setVisibility(VISIBLE);
                title2View.setBackgroundColor(getResources().getColor(R.color.color_d8d8d8));
                break;
            case 3:
                titleView.setBackgroundColor(getResources().getColor(R.color.empty));
                break;
            case 4:
                titleView.setBackgroundColor(getResources().getColor(R.color.color_1a1f91));
                break;
        }
    }

    public Bitmap getBitmap() {
        // Captures the view as currently drawn, so call it after setHeaderType has applied the
        // look.
        return BitmapUtils.getViewBitmap(this);
    }
}
