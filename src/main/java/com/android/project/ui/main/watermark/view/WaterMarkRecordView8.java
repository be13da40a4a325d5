/*
 * Renders a watermark with a weather icon, a temperature, a date text and a location text.
 * initViews only binds the views; this class defines no setTheme of its own and calls none.
 * setData reads the live weather held by the LocationManager singleton, picks an icon from
 * keywords in the weather description and shows the temperature with a degree sign. With no
 * location info or no live weather, the default icon stays and the temperature text is empty. The
 * location line follows the same saved-address-or-lookup rule as the other record views.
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
import com.android.project.ui.main.watermark.util.DateTextFormatter;

public class WaterMarkRecordView8 extends BaseWaterMarkView {
    ImageView weatherIcon;
    TextView weatherText, topTimeText, locationText;

    public WaterMarkRecordView8(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView8(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        weatherIcon = findViewById(R.id.item_watermark_record8_weatherIcon);
        weatherText = findViewById(R.id.item_watermark_record8_weatherText);
        topTimeText = findViewById(R.id.item_watermark_record8_topTimeText);
        locationText = findViewById(R.id.view_watermark_location_locationText);
    }

    @Override
    public void setData() {
        // Index 4 of the current date variants is the only date text this watermark shows.
        String startTime = DateTextFormatter.currentDateVariants().get(4);
        topTimeText.setText(startTime);
        String temperature = "";
        // Set on every call before any lookup, so a call with no weather data resets the icon to
        // the default instead of keeping the previous one.
        weatherIcon.setImageResource(R.drawable.icon_qingtian);
        if (LocationManager.getInstance().info != null) {
            LocalWeatherLive localWeatherLive = LocationManager.getInstance().info.liveWeather;
            if (localWeatherLive != null) {
                // The reported temperature gets a degree sign appended, e.g. "25" shows as "25°";
                // without live weather the text stays empty.
                temperature = localWeatherLive.getTemperature() + "°";
                String weather = localWeatherLive.getWeather();
                // Keywords are tested in order, so a description containing several takes the
                // first matching icon; an empty description skips the block and keeps the default.
                if (!TextUtils.isEmpty(weather)) {
                    if (weather.contains("晴")) {
                        weatherIcon.setImageResource(R.drawable.icon_qingtian);
                    } else if (weather.contains("云")) {
                        weatherIcon.setImageResource(R.drawable.icon_duoyun);
                    } else if (weather.contains("阴")) {
                        weatherIcon.setImageResource(R.drawable.icon_yintian);
                    } else if (weather.contains("雨")) {
                        weatherIcon.setImageResource(R.drawable.icon_yu);
                    } else if (weather.contains("雪")) {
                        weatherIcon.setImageResource(R.drawable.icon_xue);
                    } else {
                        weatherIcon.setImageResource(R.drawable.icon_qingtian);
                    }
                }
            }
        }
        weatherText.setText(temperature);
        String cityStreet = getCityStreet();

        // A saved address wins over the looked-up city and street.
        if (TextUtils.isEmpty(savedLocation)) {
            locationText.setText(cityStreet);
        } else {
            setLocation(savedLocation);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record8;
    }

    @Override
    public void setLocation(String address) {
        // Stored so the next setData redraws this address with the city prefixed again.
        savedLocation = address;
        locationText.setText(getCity() + address);
    }
}
