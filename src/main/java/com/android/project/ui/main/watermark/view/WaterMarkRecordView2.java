/*
 * Renders a record watermark of an icon with two stacked time texts. initViews finds the image and
 * both texts, then setTheme colors and sizes them from the stores under (0, 7). setData writes two
 * entries of the current date variants. No location is shown, so setLocation is not overridden.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.BackColorPositionStore;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.util.ViewSizeStore;

import java.util.List;

/**
 * Describe: 记录   顶部时间    底部时间
 */
public class WaterMarkRecordView2 extends BaseWaterMarkView{


    ImageView imageView;
    TextView topText;
    TextView bottomText;

    public WaterMarkRecordView2(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        imageView = findViewById(R.id.item_watermark_record2_imageView);
        topText = findViewById(R.id.item_watermark_record2_top_textView);
        bottomText = findViewById(R.id.item_watermark_record2_bottom_textView);

        setTheme();
    }

    @Override
    public void setTheme() {
        // Both texts share one color. The top text uses base size 20 and the bottom 16, and the
        // icon gets 33 by 33, all with the same scale.
        int position = BackColorPositionStore.getBackColorPosition(0, 7);
        float viewScale = ViewSizeStore.getViewSize(0, 7);

        topText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
        bottomText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
        setTextSize(topText, 20, viewScale);
        setTextSize(bottomText, 16, viewScale);

        setViewGroupViewSize(imageView, 33, 33, viewScale);
    }

    @Override
    public void setData() {
        List<String> dateSet = DateTextFormatter.currentDateVariants();
        // Index 6 goes on top, the same slot the other record views use for their clock text, and
        // index 3 goes below.
        String topDate = dateSet.get(6);
        String bottomDate = dateSet.get(3);

        topText.setText(topDate);
        bottomText.setText(bottomDate);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record2;
    }
}
