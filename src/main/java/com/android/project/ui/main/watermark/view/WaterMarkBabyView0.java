/*
 * Shows a watermark with a baby name line over a date line, plus an icon that appears only when
 * the BabyInfo switch is on. initViews binds the three child views and then calls setTheme.
 * setTheme reads a stored color position and a size factor and scales the text and the icon by
 * them. setData fills both lines from BabyInfo and DateTextFormatter. setTheme and setData both
 * use the fields bound in initViews, so they need initViews to have run first.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.ui.main.watermark.util.BabyInfo;
import com.android.project.ui.main.watermark.util.BackColorPositionStore;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.util.ViewSizeStore;

public class WaterMarkBabyView0 extends BaseWaterMarkView {
    TextView topText,bottomText;
    ImageView image;

    public WaterMarkBabyView0(@NonNull Context context) {
        super(context);
    }

    public WaterMarkBabyView0(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        image = findViewById(R.id.item_watermark_baby0_image);
        topText = findViewById(R.id.item_watermark_baby0_topText);
        bottomText = findViewById(R.id.item_watermark_baby0_bottomText);

        // setTheme is called only after all three findViewById calls, because it touches every
        // bound view.
        setTheme();

    }

    @Override
    public void setTheme() {
        // The stored position is used as an index into backColorResIds, so it must lie within that
        // array's bounds or the lookup below throws.
        int backColorPosition = BackColorPositionStore.getBackColorPosition(2, 0);
        float viewSize = ViewSizeStore.getViewSize(2,0);
        topText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        bottomText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        // Both lines get their own base size but the same viewSize factor, so they scale together
        // when the stored size changes.
        setTextSize(topText,15,viewSize);
        setTextSize(bottomText,14,viewSize);
        // The icon uses a 30 by 30 base size and a four-value spacing array, scaled by the same
        // factor as the text.
        setRelViewSize(image,30,30,new int[]{0,4,8,4},viewSize);
    }

    @Override
    public void setData() {
        if(BabyInfo.isSwitchOn()){
            image.setVisibility(VISIBLE);
        }else{
            image.setVisibility(GONE);
        }
        String text = BabyInfo.getBabyName();
        // The age is joined with a middle dot only when the name is not the best_wishes_to_baby
        // default and an age exists. For example, name A with age B becomes "A·B"; otherwise the
        // name is shown unchanged.
        if(BaseApplication.getResString(R.string.best_wishes_to_baby).equals(text)
                ||TextUtils.isEmpty(BabyInfo.getAge())){
        }else{
            text = text+"·"+BabyInfo.getAge();
        }
        topText.setText(text);
        // Index 3 of the variants list decides which date format this layout shows.
        String date = DateTextFormatter.currentDateVariants().get(3);
        bottomText.setText(date);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_baby0;
    }
}
