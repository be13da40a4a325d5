/*
 * Fills a travel watermark with the current time and date, location, weather, altitude and
 * coordinates, reading each from shared helpers each time setData runs. initViews binds the six
 * child views that setData and setLocation write, so it must run before them. A location passed to
 * setLocation is kept in the inherited static savedLocation, and later setData calls reuse it
 * instead of the city-and-street text.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.ui.main.watermark.util.CoordinateUtil;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.util.WeatherInfoUtil;
import com.android.project.util.TimeFormatUtil;

/**
 * 旅游水印模板
 */
public class WaterMarkTravelView1 extends BaseWaterMarkView {
    /**
     * Row wrapping the altitude text, hidden as a whole when the altitude reads zero.
     */
    LinearLayout altitudeLayout;
    TextView timeText;
    TextView locationText;
    TextView weatherText;
    TextView altitudeText;
    TextView latLngText;

    public WaterMarkTravelView1(@NonNull Context context) {
        super(context);
    }

    public WaterMarkTravelView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void initViews() {
        timeText = (TextView)findViewById(R.id.item_watermark_travel1_time);
        locationText = (TextView)findViewById(R.id.item_watermark_travel1_location);
        weatherText = (TextView)findViewById(R.id.item_watermark_travel1_weather);
        altitudeLayout = (LinearLayout)findViewById(R.id.item_watermark_travel1_altitudeLinear);
        altitudeText = (TextView)findViewById(R.id.item_watermark_travel1_altitude);
        latLngText = (TextView)findViewById(R.id.item_watermark_travel1_latlng);
    }

    @Override
    public void setData() {
        // Index 5 takes the sixth date variant, which is appended after the formatted current time
        // with a space between.
        String date = DateTextFormatter.currentDateVariants().get(5);
        timeText.setText(TimeFormatUtil.formatTime(System.currentTimeMillis()) + " " + date);
        // With no saved location the city-and-street text is shown; otherwise setLocation runs
        // again so the saved text keeps its city prefix.
        if(TextUtils.isEmpty(savedLocation)){
            locationText.setText(getCityStreet());
        }else {
            setLocation(savedLocation);
        }
        //设置天气
        weatherText.setText(WeatherInfoUtil.getWeatherText());
        //设置海拔
        String alti = "0" + BaseApplication.getResString(R.string.metre);
        // The altitude row is hidden only when the altitude text equals "0" followed by the metre
        // unit string, so a zero reading is not stamped; any other value shows the row with the
        // altitude label in front.
        if(alti.equals(LocationUtil.getInstance().baiDuLBSBean.altitude)){
            altitudeLayout.setVisibility(GONE);
        }else {
            altitudeLayout.setVisibility(VISIBLE);
            altitudeText.setText(BaseApplication.getResString(R.string.altitude) + " " + LocationUtil.getInstance().baiDuLBSBean.altitude);
        }
        //设置经纬度
        String location = CoordinateUtil.getLocationItem(3);
        // An empty coordinate item leaves the previous coordinate text in place instead of
        // clearing it.
        if(!TextUtils.isEmpty(location)) {
            latLngText.setText(location);
        }
    }

    @Override
    public void setLocation(final String location) {
        // savedLocation is static and not declared here, so WaterMarkTravelView2 shares the same
        // field.
        WaterMarkTravelView1.savedLocation = location;
        locationText.setText(getCity() + location);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_travel1;
    }
}
