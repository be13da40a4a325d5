/*
 * Shows a watermark with an event name plus its day count over a date line. initViews binds the
 * two TextViews and setData fills them from BabyInfo, TimeFormatUtil and DateTextFormatter, so
 * setData must run after initViews.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.ui.main.watermark.util.BabyInfo;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.util.TimeFormatUtil;

public class WaterMarkBabyView2 extends BaseWaterMarkView {
    TextView topText,bottomText;

    public WaterMarkBabyView2(@NonNull Context context) {
        super(context);
    }

    public WaterMarkBabyView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        topText = (TextView) findViewById(R.id.item_watermark_baby2_topText);
        bottomText = (TextView) findViewById(R.id.item_watermark_baby2_bottomText);
    }

    @Override
    public void setData() {
        String text = BabyInfo.getThingName();
        // The day count is appended only when the name differs from the baby2_content default and
        // the count is non-empty. Unlike the baby-name views, it is joined with no separator, so
        // name A with days 12 shows "A12".
        if(BaseApplication.getResString(R.string.baby2_content).equals(text)
                ||TextUtils.isEmpty(BabyInfo.getThingDays())){
        }else{
            text = text+ BabyInfo.getThingDays();
        }
        topText.setText(text);
        // The date line joins the formatted current time, a space, and variant index 5 of the
        // list.
        String week = DateTextFormatter.currentDateVariants().get(5);
        bottomText.setText(TimeFormatUtil.formatDate(System.currentTimeMillis())+" "+week);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_baby2;
    }
}
