/*
 * Mutable holder that pairs an AMap location fix with live weather and a list of place names;
 * every field starts null.
 */
package com.android.project.ui.gaodelbs;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherLive;

import java.util.List;

public class LocationInfo {
    public AMapLocation location;
    public LocalWeatherLive liveWeather;
    public List<String> placeNames;
}
