/*
 * Fills a second travel watermark with weather, the full province, city and district text, an area
 * name, and the current time and date. initViews binds the four text views that setData and
 * setLocation write, so it must run first. The location line is hidden when no full city is known.
 * A saved location, kept in the same inherited static field that the first travel template uses,
 * replaces the area name.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.util.WeatherInfoUtil;
import com.android.project.util.TimeFormatUtil;

/**
 * 旅游水印模板
 */
public class WaterMarkTravelView2 extends BaseWaterMarkView {
    TextView timeText;
    TextView locationText;
    TextView streetText;
    TextView weatherText;
    public WaterMarkTravelView2(@NonNull Context context) {
        super(context);
    }
    public WaterMarkTravelView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void initViews(){
        weatherText = (TextView)findViewById(R.id.item_watermark_travel1_weather);
        locationText = (TextView)findViewById(R.id.item_watermark_travel1_location);
        streetText = (TextView)findViewById(R.id.item_watermark_travel1_street);
        timeText = (TextView)findViewById(R.id.item_watermark_travel1_time);
    }

    @Override
    public void setData() {
        //设置天气
        weatherText.setText(WeatherInfoUtil.getWeatherText());
        //设置位置信息 - 省市区
        if(!TextUtils.isEmpty(getFullCity())) {
            locationText.setVisibility(VISIBLE);
            locationText.setText(getFullCity());
        }else {
            locationText.setVisibility(GONE);
        }
        //设置位置信息 - aoi名称
        if(TextUtils.isEmpty(savedLocation)) {
            streetText.setText(getAoiName());
        }else {
            setLocation(savedLocation);
        }
        //设置时间
        String date = DateTextFormatter.currentDateVariants().get(5);
        timeText.setText(TimeFormatUtil.formatTime(System.currentTimeMillis()) + " " + date);
    }

    @Override
    public void setLocation(final String location) {
        // Unlike the first travel template, the saved text is shown as is, without a city prefix.
        WaterMarkTravelView2.savedLocation = location;
        streetText.setText(location);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_travel2;
    }
}
