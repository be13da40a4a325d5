/*
 * Renders a watermark with a large time text, a date text and a location text, each tinted and
 * scaled from the colour and size stored for this watermark's slot. initViews binds the three text
 * views and then applies the theme, so the views exist before setTheme or setData touches them.
 * setData fills the texts from the current date variants and shows either an address saved through
 * setLocation or, when none is saved, the city-and-street lookup.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.BackColorPositionStore;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.util.ViewSizeStore;

import java.util.List;

public class WaterMarkRecordView4 extends BaseWaterMarkView {
     TextView  dateText;
     TextView topTimeText;
     TextView locationText;

    public WaterMarkRecordView4(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView4(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        topTimeText = findViewById(R.id.item_watermark_record4_topTimeText);

        dateText = findViewById(R.id.item_watermark_record4_dateTextView);
        locationText = findViewById(R.id.item_watermark_record4_locationTextView);
        setTheme();
    }

    @Override
    public void setTheme() {
        // One colour index is shared by all three texts and is used directly as an index into
        // backColorResIds, so it must lie within that array.
        int backColorPosition = BackColorPositionStore.getBackColorPosition(0,6);
        float viewSize = ViewSizeStore.getViewSize(0,6);
        topTimeText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        dateText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        // Base sizes 48, 16 and 16 are each multiplied by the same viewSize, so the time text
        // stays three times the size of the other two.
        setTextSize(topTimeText,48,viewSize);
        setTextSize(dateText,16,viewSize);
        setTextSize(locationText,16,viewSize);
    }
    @Override
    public void setData() {
        List<String> dateVariants = DateTextFormatter.currentDateVariants();
        // Index 6 feeds the time text and index 5 is appended to the Chinese date after one space,
        // so the variant list needs at least seven entries.
        String time = dateVariants.get(6);
        String startTime = DateTextFormatter.currentChineseDate() + " " + dateVariants.get(5);
        topTimeText.setText(time);
        dateText.setText(startTime);
        // A null or empty saved address falls back to the looked-up city and street; otherwise
        // setLocation re-applies the saved one.
        if(TextUtils.isEmpty(savedLocation)) {
            locationText.setText(getCityStreet());
        }else {
            setLocation(savedLocation);
        }
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record4;
    }
    @Override
    public void setLocation(String address) {
        // Stored before display so a later setData keeps showing this address instead of reverting
        // to the lookup.
        savedLocation = address;
        locationText.setText(getCity() + address);
    }
}
