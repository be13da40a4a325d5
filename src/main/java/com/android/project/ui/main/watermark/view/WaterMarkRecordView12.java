/*
 * Shows a record watermark with a date line and a full address line. setTheme colors and sizes
 * both texts from the stores under (0, 11) after initViews has found them. setData picks the date
 * format from the stored time-show index. It takes the address from the full city/street lookup or
 * from a saved location.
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
import com.android.project.ui.main.watermark.util.TimeShowPositionStore;
import com.android.project.ui.main.watermark.util.ViewSizeStore;

/**
 * Describe: 记录   日期(截取部分)    位置
 */
public class WaterMarkRecordView12 extends BaseWaterMarkView{

    TextView dateText;
    TextView locationText;

    public WaterMarkRecordView12(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView12(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        dateText = findViewById(R.id.item_watermark_record12_dateTextView);
        locationText = findViewById(R.id.item_watermark_record12_locationTextView);

        setTheme();
    }

    @Override
    public void setTheme() {
        int position = BackColorPositionStore.getBackColorPosition(0, 11);
        float viewScale = ViewSizeStore.getViewSize(0, 11);
        dateText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
        locationText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));

        // Both texts use base size 16 with the same scale and share one color.
        setTextSize(dateText, 16, viewScale);
        setTextSize(locationText, 16, viewScale);
    }

    @Override
    public void setData() {
        int position = TimeShowPositionStore.getTimeShowPosition(0, 11);
        // Unlike WaterMarkRecordView11, this formats the current date, using the index stored
        // under (0, 11).
        String date = DateTextFormatter.currentDateVariants().get(position);
        dateText.setText(date);
        if (TextUtils.isEmpty(savedLocation)) {
            // Both branches use the full-city lookups, so the live path and the saved-location
            // path give the same prefix style.
            locationText.setText(getFullCityStreet());
        } else {
            setLocation(savedLocation);
        }
    }

    @Override
    public void setLocation(String location) {
        WaterMarkRecordView12.savedLocation = location;
        // getFullCity() is prepended here, whereas most sibling views prepend getCity().
        locationText.setText(getFullCity() + location);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record12;
    }



}
