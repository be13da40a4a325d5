/*
 * Builds a travel-style watermark overlay that shows a title, the current date and time, and a
 * location over three decorative icons. The base view calls initViews, which binds the child views
 * from the layout and then applies setTheme, so views are sized and colored before setData fills
 * in text. The title comes from a stored preference with a string-resource default. The location
 * comes from a savedLocation value shared through the base class when one has been chosen, and
 * otherwise from the base view's city-and-street text.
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

/**
 * 旅游水印模板
 */
public class WaterMarkTravelView0 extends BaseWaterMarkView {
    TextView titleText;
    TextView dateText;
    TextView locationText;

    ImageView leftImageMax;
    ImageView leftImageMin;
    ImageView rightImageMin;

    public WaterMarkTravelView0(@NonNull Context context) {
        super(context);
    }

    public WaterMarkTravelView0(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void initViews() {
        // Every field must be bound here before setTheme runs below, because setTheme dereferences
        // all six views.
        titleText = (TextView)findViewById(R.id.item_watermark_travel0_travel_title);
        dateText = (TextView)findViewById(R.id.item_watermark_travel0_dateTextView);
        locationText = (TextView)findViewById(R.id.item_watermark_travel0_locationTextView);
        leftImageMax = (ImageView)findViewById(R.id.item_watermark_travel0_leftImageMax);
        leftImageMin = (ImageView)findViewById(R.id.item_watermark_travel0_leftImagemin);
        rightImageMin = (ImageView)findViewById(R.id.item_watermark_travel0_rightImagemin);
        setTheme();
    }
    @Override
    public void setTheme() {
        // The stored position indexes backColorResIds, so it must stay within that array's bounds;
        // the single resolved color is applied to all three texts.
        int position = BackColorPositionStore.getBackColorPosition(3, 0);
        float multiple = ViewSizeStore.getViewSize(3, 0);
        titleText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
        dateText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
        locationText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
        setTextSize(titleText, 18, multiple);
        setTextSize(dateText, 14, multiple);
        setTextSize(locationText, 14, multiple);
        // The four-value arrays are margins scaled by the same multiple as the sizes; the negative
        // entries pull the small icons over their neighbours.
        setRelViewSize(leftImageMax,  11, 27, new int[]{0, 15, 0, 0}, multiple);
        setRelViewSize(leftImageMin,  20, 20, new int[]{0, -13, 0, 0}, multiple);
        setRelViewSize(rightImageMin,  20, 20, new int[]{-12, 4, 5, 0}, multiple);
    }

    @Override
    public void setData() {
        String title = PreferenceUtil.getInstance().getString("key_WaterMarkTravelView0_title");
        // A missing or empty preference falls back to the default title resource, so the title is
        // never left blank.
        if(TextUtils.isEmpty(title)){
            title = BaseApplication.getResString(R.string.travel_title_default);
        }
        titleText.setText(title);
        dateText.setText(DateTextFormatter.currentDateMinute());
        // An empty savedLocation means none has been stored, so the base view's city and street
        // text is shown instead.
        if(TextUtils.isEmpty(savedLocation)){
            locationText.setText(getCityStreet());
        }else {
            setLocation(savedLocation);
        }
    }

    @Override
    public void setLocation(final String location) {
        // savedLocation is static, so a location set through one view is the one setData reuses
        // until it is replaced.
        WaterMarkTravelView0.savedLocation = location;
        // The city is prepended here, so passing "Y" with a city of "X" displays "XY"; setData's
        // reuse of savedLocation goes through this method and gets the same prefix.
        locationText.setText(getCity() + location);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_travel0;
    }
}
