/*
 * Renders a watermark with one image and a single location text, styled from the colour and size
 * stored for its own slot. initViews binds both views and then calls setTheme, which colours the
 * text and scales the text and image by the stored size factor. setData only sets the location,
 * preferring an address saved through setLocation over the city-and-street lookup.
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
import com.android.project.ui.main.watermark.util.ViewSizeStore;

public class WaterMarkRecordView5 extends BaseWaterMarkView {
    ImageView image;
    TextView locationText;

    public WaterMarkRecordView5(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView5(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        image = findViewById(R.id.item_watermark_record5_image);
        locationText = findViewById(R.id.item_watermark_record5_locationText);
        setTheme();
    }

    @Override
    public void setTheme() {
        int backColorPosition = BackColorPositionStore.getBackColorPosition(0,8);
        float viewSize = ViewSizeStore.getViewSize(0,8);
        locationText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        setTextSize(locationText,16,viewSize);
        // The image is 20 by 20 with margins {0,4,0,0}, all multiplied by viewSize like the base
        // text size of 16 above.
        setRelViewSize(image,20,20,new int[]{0,4,0,0},viewSize);
    }

    @Override
    public void setData() {
        // A null or empty savedLocation means no address has been set, so the looked-up city and
        // street are shown.
        if(TextUtils.isEmpty(savedLocation)) {
            locationText.setText(getCityStreet());
        }else {
            setLocation(savedLocation);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record5;
    }

    @Override
    public void setLocation(String address) {
        // The city and the address are joined with no separator, e.g. city "X" and address "Y"
        // show as "XY".
        savedLocation = address;
        locationText.setText(getCity() + address);
    }
}
