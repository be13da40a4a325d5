/*
 * Shows a record watermark with a large clock text on top, the date below it, a place name and an
 * icon. initViews looks up the views before setTheme colors and scales them from the stores under
 * (0, 9). setData fills the clock and date from the current date variants. It takes the place from
 * the saved location or, when none is saved, from the current area name.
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
 * Describe: 记录   顶部时间(时分)    位置
 */
public class WaterMarkRecordView10 extends BaseWaterMarkView{

    TextView topTimeText;
    TextView dateText;
    TextView locationText;
    ImageView image;

    public WaterMarkRecordView10(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView10(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        topTimeText = findViewById(R.id.item_watermark_record10_topTimeText);
        dateText = findViewById(R.id.item_watermark_record10_dateTextView);
        locationText = findViewById(R.id.item_watermark_record10_locationTextView);
        image = findViewById(R.id.item_watermark_record10_img);

        setTheme();
    }

    @Override
    public void setTheme() {
        // All three texts share one color from backColorResIds. Base sizes are 48 for the clock
        // and 16 for the others, and the image gets 14 and 18 with the same scale.
        int position = BackColorPositionStore.getBackColorPosition(0, 9);
        float viewScale = ViewSizeStore.getViewSize(0, 9);
        topTimeText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
        dateText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
        locationText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));

        setTextSize(topTimeText, 48, viewScale);
        setTextSize(dateText, 16, viewScale);
        setTextSize(locationText, 16, viewScale);
        setViewGroupViewSize(image, 14, 18, viewScale);
    }

    @Override
    public void setData() {
        List<String> dateSet = DateTextFormatter.currentDateVariants();
        // Index 6 is the clock text and index 1 the date, the same slots WaterMarkRecordView0
        // uses.
        String topText = dateSet.get(6);
        String date = dateSet.get(1);

        topTimeText.setText(topText);
        dateText.setText(date);
        if (TextUtils.isEmpty(savedLocation)) {
            // With no saved location, the area name from getAoiName is shown, not a city/street
            // pair.
            locationText.setText(getAoiName());
        } else {
            setLocation(savedLocation);
        }
    }

    @Override
    public void setLocation(String location) {
        // No city is prepended here, so the saved text is shown exactly as given.
        WaterMarkRecordView10.savedLocation = location;
        locationText.setText(location);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record10;
    }



}
