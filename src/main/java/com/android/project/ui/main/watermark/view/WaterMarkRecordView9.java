/*
 * Renders a watermark with a weather icon, a temperature, a date text, a large time text and a
 * location text, coloured and sized from the theme stored for this watermark's slot. initViews
 * binds the five views and then calls setTheme, so every view exists before it is styled. setData
 * fills the date and time from the current date variants, reads live weather from the
 * LocationManager singleton to choose an icon and build the temperature text, and then shows
 * either a saved address or the city-and-street lookup. The layout is chosen through
 * getContentViewLayoutID and the stored address survives later refreshes through savedLocation.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.weather.LocalWeatherLive;
import com.android.project.R;
import com.android.project.ui.gaodelbs.LocationManager;
import com.android.project.ui.main.watermark.util.BackColorPositionStore;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.util.ViewSizeStore;

import java.util.List;

public class WaterMarkRecordView9 extends BaseWaterMarkView {
    ImageView weatherIcon;
    TextView weatherText,topTimeText,timeText,locationText;
    public WaterMarkRecordView9(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView9(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        weatherIcon = findViewById(R.id.item_watermark_record9_weatherIcon);
        weatherText = findViewById(R.id.item_watermark_record9_weatherText);
        topTimeText = findViewById(R.id.item_watermark_record9_topTimeText);
        timeText = findViewById(R.id.item_watermark_record9_timeText);
        locationText = findViewById(R.id.view_watermark_location_locationText);
        setTheme();
    }

    @Override
    public void setTheme() {
        // All four texts share one colour index, which is used directly as an index into
        // backColorResIds and so must lie within that array.
        int backColorPosition = BackColorPositionStore.getBackColorPosition(0,3);
        float viewSize = ViewSizeStore.getViewSize(0,3);
        weatherText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        topTimeText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        timeText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        // The icon is 34 by 34 with margins {0,1,0,0}, scaled by viewSize; it is sized with
        // setLinearViewSize, unlike the setRelViewSize calls the record5 and record7 views use for
        // their images.
        setLinearViewSize(weatherIcon,34,34,new int[]{0,1,0,0},viewSize);
        // The temperature and time texts share base size 35 while the date and location texts use
        // 14, all multiplied by the same factor.
        setTextSize(weatherText,35,viewSize);
        setTextSize(topTimeText,14,viewSize);
        setTextSize(timeText,35,viewSize);
        setTextSize(locationText,14,viewSize);
    }

    @Override
    public void setData() {
        List<String> dateVariants = DateTextFormatter.currentDateVariants();
        // Index 1 feeds the top date text and index 6 the time text, so the variant list needs at
        // least seven entries.
        String startTime = dateVariants.get(1);
        String time = dateVariants.get(6);
        topTimeText.setText(startTime);
        timeText.setText(time);
        String temperature = "";
        // Reset to the default first, so missing location info or weather leaves this icon rather
        // than one from an earlier call.
        weatherIcon.setImageResource(R.drawable.icon_qingtian);
        if (LocationManager.getInstance().info != null) {
            LocalWeatherLive localWeatherLive = LocationManager.getInstance().info.liveWeather;
            if (localWeatherLive != null) {
                // With live weather present the temperature gets a degree sign, e.g. "18" shows as
                // "18°"; otherwise weatherText is set to the empty string.
                temperature = localWeatherLive.getTemperature() + "°";
                String weather = localWeatherLive.getWeather();
                // Only null is screened here; an empty description matches no keyword and reaches
                // the final branch, which sets the same default icon.
                if (weather != null) {
                    // Checked in this order, so a description containing several keywords takes
                    // the icon of the first one matched.
                    if(weather.contains("晴")){
                        weatherIcon.setImageResource(R.drawable.icon_qingtian);
                    }else if(weather.contains("云")){
                        weatherIcon.setImageResource(R.drawable.icon_duoyun);
                    }else if(weather.contains("阴")){
                        weatherIcon.setImageResource(R.drawable.icon_yintian);
                    }else if(weather.contains("雨")){
                        weatherIcon.setImageResource(R.drawable.icon_yu);
                    }else if(weather.contains("雪")){
                        weatherIcon.setImageResource(R.drawable.icon_xue);
                    }else{
                        weatherIcon.setImageResource(R.drawable.icon_qingtian);
                    }
                }
            }

        }
        weatherText.setText(temperature);
        String cityStreet = getCityStreet();

        // A null or empty saved address means none has been set, so the looked-up city and street
        // are shown.
        if(TextUtils.isEmpty(savedLocation)) {
            locationText.setText(cityStreet);
        }else {
            setLocation(savedLocation);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record9;
    }

    @Override
    public void setLocation(String address) {
        // Stored before display so later setData calls keep showing this address.
        savedLocation = address;
        // The city is prefixed on each call, so when setData re-applies the saved address the text
        // is rebuilt from the current city.
        locationText.setText(getCity() +  address);
    }
}
