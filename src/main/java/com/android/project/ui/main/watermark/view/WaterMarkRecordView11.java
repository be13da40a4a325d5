/*
 * Displays a record watermark made of a single text line holding a date or time string. Color,
 * size and the chosen format index are all read from their stores under the pair (0, 10). setTheme
 * runs once the text view has been looked up.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.BackColorPositionStore;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.util.TimeShowPositionStore;
import com.android.project.ui.main.watermark.util.ViewSizeStore;

/**
 * Describe: 记录   内容
 */
public class WaterMarkRecordView11 extends BaseWaterMarkView{

    TextView contentText;

    public WaterMarkRecordView11(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView11(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentText = findViewById(R.id.item_watermark_record11_textView);

        setTheme();
    }

    @Override
    public void setTheme() {
        int position = BackColorPositionStore.getBackColorPosition(0, 10);
        float viewScale = ViewSizeStore.getViewSize(0, 10);
        // Base size 16 is passed with the scale stored under the same pair.
        contentText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
        setTextSize(contentText, 16, viewScale);
    }

    @Override
    public void setData() {
        // The stored format index picks one entry from the variants built for 0L, so it must lie
        // within that list's range.
        int position = TimeShowPositionStore.getTimeShowPosition(0, 10);
        String text = DateTextFormatter.dateVariants(0L).get(position);

        contentText.setText(text);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record11;
    }



}
