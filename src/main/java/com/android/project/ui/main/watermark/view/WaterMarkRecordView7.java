/*
 * Renders a watermark with a block image, a large time text, a smaller date text and a location
 * text, all coloured and sized from the theme stored for this watermark's slot. initViews binds
 * the four views and then calls setTheme, so colours and sizes are applied before any data is set.
 * setData takes two formats from the current date variants and chooses between a saved address and
 * the city-and-street lookup for the location line.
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

public class WaterMarkRecordView7 extends BaseWaterMarkView {
    ImageView blockImage;
    TextView leftTimeText,locationText,topTimeText;
    public WaterMarkRecordView7(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView7(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        blockImage = findViewById(R.id.item_watermark_record7_blockImg);
        leftTimeText = findViewById(R.id.item_watermark_record7_leftTimeText);
        // This id carries the shared view_watermark_location prefix, the same one the record8 and
        // record9 views use, rather than this layout's record7 prefix.
        locationText = findViewById(R.id.view_watermark_location_locationText);
        topTimeText = findViewById(R.id.item_watermark_record7_topTimeText);
        setTheme();
    }

    @Override
    public void setTheme() {
        int backColorPosition = BackColorPositionStore.getBackColorPosition(0,5);
        float viewSize = ViewSizeStore.getViewSize(0,5);
        leftTimeText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        topTimeText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        // The block image is 2 wide and 30 high with margins {6,10,2,0}, all multiplied by
        // viewSize so it keeps its proportion to the texts.
        setRelViewSize(blockImage,2,30,new int[]{6,10,2,0},viewSize);
        setTextSize(leftTimeText,35,viewSize);
        setTextSize(topTimeText,14,viewSize);
        setTextSize(locationText,14,viewSize);
    }

    @Override
    public void setData() {
        List<String> dateVariants = DateTextFormatter.currentDateVariants();
        // Index 1 goes to the top text and index 6 to the large left text, so the variant list
        // needs at least seven entries.
        String startTime = dateVariants.get(1);
        String time = dateVariants.get(6);
        // Looked up on every call, even when a saved address is shown instead.
        String cityStreet = getCityStreet();
        leftTimeText.setText(time);
        topTimeText.setText(startTime);
        if(TextUtils.isEmpty(savedLocation)) {
            locationText.setText(cityStreet);
        }else {
            setLocation(savedLocation);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record7;
    }

    @Override
    public void setLocation(String address) {
        // Saving first means later setData calls keep this address rather than falling back to the
        // looked-up street.
        savedLocation = address;
        locationText.setText(getCity() + address);
    }
}
