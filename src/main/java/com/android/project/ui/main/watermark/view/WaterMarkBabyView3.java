/*
 * Shows a watermark with three lines: a custom caption, the baby name with an optional age, and a
 * date line. initViews binds the three TextViews and setData fills each one from BabyInfo and the
 * date helpers, so setData relies on those bindings.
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

public class WaterMarkBabyView3 extends BaseWaterMarkView {
    TextView contentText,topText,bottomText;

    public WaterMarkBabyView3(@NonNull Context context) {
        super(context);
    }

    public WaterMarkBabyView3(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentText = (TextView) findViewById(R.id.item_watermark_baby3_contentText);
        topText = (TextView) findViewById(R.id.item_watermark_baby3_topText);
        bottomText = (TextView) findViewById(R.id.item_watermark_baby3_bottomText);
    }

    @Override
    public void setData() {
        String text1 = BabyInfo.getCustomText();
        // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to the
        // fixed default caption.
        if(TextUtils.isEmpty(text1)){
            contentText.setText("记录宝宝成长的每一天");
        }else{
            contentText.setText(text1);
        }
        String text2 = BabyInfo.getBabyName();
        // The age is added after a middle dot unless the name is the best_wishes_to_baby default
        // or no age is stored. For example, name A with age B shows "A·B".
        if(BaseApplication.getResString(R.string.best_wishes_to_baby).equals(text2)
                ||TextUtils.isEmpty(BabyInfo.getAge())){
        }else{
            text2 = text2+"·"+BabyInfo.getAge();
        }
        topText.setText(text2);
        // The bottom line matches the other baby layouts: the formatted current time, a space,
        // then variant 5.
        String week = DateTextFormatter.currentDateVariants().get(5);
        bottomText.setText(TimeFormatUtil.formatDate(System.currentTimeMillis())+" "+week);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_baby3;
    }
}
