/*
 * Builds a one-line weather string from the live weather held by the LocationManager singleton, or
 * an empty string when no info or live weather is loaded yet.
 */
package com.android.project.ui.main.watermark.util;

import com.amap.api.services.weather.LocalWeatherLive;
import com.android.project.ui.gaodelbs.LocationManager;

public class WeatherInfoUtil {

    public static String getWeatherText() {
        if (LocationManager.getInstance().info == null
                || LocationManager.getInstance().info.liveWeather == null) {
            return "";
        }
        LocalWeatherLive localWeatherLive = LocationManager.getInstance().info.liveWeather;
        // Joins weather, wind direction plus 风, and temperature plus °C, so rain, north and 18
        // give "rain north风 18°C".
        return localWeatherLive.getWeather() + " " + localWeatherLive.getWindDirection() + "风 " + localWeatherLive.getTemperature() + "°C";
    }

}
