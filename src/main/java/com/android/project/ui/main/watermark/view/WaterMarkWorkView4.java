/*
 * Renders a work-record watermark: initViews binds the layout's title, two time labels, location
 * label and block image, then setTheme styles them from the color and size stored for slot (1, 3).
 * setData fills the labels from the current date variants, a stored preference title and the
 * location. setLocation records the address in savedLocation so a later setData shows it again
 * instead of the city-and-street lookup. initViews must run before setTheme or setData, since both
 * dereference the bound fields.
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
import com.android.project.ui.main.watermark.util.BackColorPositionStore;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.util.ViewSizeStore;
import com.android.project.util.PreferenceUtil;

import java.util.List;

public class WaterMarkWorkView4 extends BaseWaterMarkView {

    public WaterMarkWorkView4(@NonNull Context context) {
        super(context);
    }

    public WaterMarkWorkView4(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    ImageView blockImg;
    TextView titleText, leftTimeText, topTimeText, locationText;

    @Override
    protected void initViews() {
        blockImg = findViewById(R.id.item_watermark_work4_blockImg);
        titleText = findViewById(R.id.item_watermark_work4_titleText);
        leftTimeText = findViewById(R.id.item_watermark_work4_leftTimeText);
        topTimeText = findViewById(R.id.item_watermark_work4_topTimeText);
        locationText = findViewById(R.id.view_watermark_location_locationText);
        // Styling right after binding puts the stored color and size in place before anything is
        // shown; calling it before the findViewById lookups would hit null fields.
        setTheme();
    }

    @Override
    public void setTheme() {
        // One color index drives the three time and location labels, while titleText keeps the
        // color from its layout.
        int backColorPosition = BackColorPositionStore.getBackColorPosition(1, 3);
        float viewSize = ViewSizeStore.getViewSize(1, 3);
        leftTimeText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        topTimeText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));

        // Each label has its own base size, and the shared viewSize factor lets one size setting
        // change them all together.
        setTextSize(titleText, 18, viewSize);
        setTextSize(leftTimeText, 35, viewSize);
        setTextSize(topTimeText, 14, viewSize);
        setTextSize(locationText, 14, viewSize);

        setRelViewSize(blockImg, 2, 30, new int[]{6, 10, 2, 0}, viewSize);
    }

    @Override
    public void setData() {
        List<String> dates = DateTextFormatter.currentDateVariants();
        String time1 = dates.get(6);
        String time2 = dates.get(1);
        String address = getCityStreet();
        leftTimeText.setText(time1);
        topTimeText.setText(time2);

        // A missing or empty stored title falls back to the maintenance-record string resource.
        String title = PreferenceUtil.getInstance().getString("key_WaterMarkWorkView4_content");
        if (TextUtils.isEmpty(title)) {
            title = BaseApplication.getResString(R.string.maintenance_record);
        }
        titleText.setText(title);
        // A location set through setLocation takes priority over the live city-and-street text.
        if (TextUtils.isEmpty(savedLocation)) {
            locationText.setText(address);
        } else {
            setLocation(savedLocation);
        }
    }

    @Override
    public void setLocation(String address) {
        // savedLocation keeps the address without the city, so when setData re-applies it the city
        // is prefixed only once.
        savedLocation = address;
        locationText.setText(getCity() + address);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_work4;
    }
}
