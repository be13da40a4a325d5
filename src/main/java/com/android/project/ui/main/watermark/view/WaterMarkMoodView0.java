/*
 * Shows two date strings from DateTextFormatter in two text views that use the custom font from
 * FontUtil, with no location text.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.util.FontUtil;

import java.util.List;

public class  WaterMarkMoodView0 extends BaseWaterMarkView {
    TextView topText,bottomText;
    public WaterMarkMoodView0(@NonNull Context context) {
        super(context);
    }

    public WaterMarkMoodView0(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {


        topText =  findViewById(R.id.item_watermark_mood0_topText);
        bottomText =  findViewById(R.id.item_watermark_mood0_bottomText);
        FontUtil.setTypeface(topText);
        FontUtil.setTypeface(bottomText);

    }

    @Override
    public void setData() {

        // Only entries 0 and 5 of the variant list are used, so the list needs at least six
        // entries. Entry 5 goes on top and entry 0 below.
        List<String> dateVariantList = DateTextFormatter.currentDateVariants();
        String weekText = dateVariantList.get(0);
        String text2 = dateVariantList.get(5);
        topText.setText(text2);
        bottomText.setText(weekText);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_mood0;
    }
}
