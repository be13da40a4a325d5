/*
 * Draws a record watermark with a large clock text at the left, the date on top, a decorative
 * block image and a location line. initViews must look up every view before calling setTheme,
 * which colors and scales them from the stores keyed by the pair (0, 0). setData fills the texts
 * from the current date variants and from the saved or live location.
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
import com.android.project.ui.main.watermark.util.BackColorPositionStore;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.util.ViewSizeStore;

import java.util.List;

/**
 * Describe: 记录   左侧时间(时时分分)    顶部时间(日期)
 */
public class WaterMarkRecordView0 extends BaseWaterMarkView{


    ImageView blockImage;
    TextView leftTimeText;
    TextView topTimeText;
    TextView locationText;

    public WaterMarkRecordView0(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView0(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        blockImage = findViewById(R.id.item_watermark_record0_blockImg);
        leftTimeText = findViewById(R.id.item_watermark_record0_leftTimeText);
        topTimeText = findViewById(R.id.item_watermark_record0_topTimeText);
        locationText = findViewById(R.id.view_watermark_location_locationText);

        // Runs last so the color and size lookups never touch a view that has not been found yet.
        setTheme();
    }

    @Override
    public void setTheme() {
        // The stored color index selects one entry of backColorResIds, and that one color goes to
        // all three texts, so the index must be valid for that array.
        int position = BackColorPositionStore.getBackColorPosition(0, 0);
        leftTimeText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
        topTimeText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
        locationText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));

        float viewScale = ViewSizeStore.getViewSize(0, 0);
        // The block image gets base values 2 and 30 and a margin array with 5 in its second slot,
        // each passed with viewScale; the texts use base sizes 48, 14 and 14 with the same scale.
        setRelViewSize(blockImage, 2, 30, new int[]{0, 5, 0, 0}, viewScale);
        setTextSize(leftTimeText, 48, viewScale);
        setTextSize(topTimeText, 14, viewScale);
        setTextSize(locationText, 14, viewScale);
    }

    @Override
    public void setData() {
        List<String> dateSet = DateTextFormatter.currentDateVariants();
        // Index 6 of the date variants feeds the left clock and index 1 the top date.
        String leftText = dateSet.get(6);
        String topText = dateSet.get(1);
        String location = getCityStreet();

        leftTimeText.setText(leftText);
        topTimeText.setText(topText);
        if (TextUtils.isEmpty(savedLocation)) {
            setLocationText(locationText, location);
        } else {
            setLocation(savedLocation);
        }
    }

    @Override
    public void setLocation(String location) {
        // Stores only the text after the city; getCity() is prepended on display.
        WaterMarkRecordView0.savedLocation = location;
        setLocationText(locationText, getCity() + location);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record0;
    }


}
