// Stand-in for AMap's weather forecast result (com.amap.api.services.weather), part of an SDK that can't be had
// here. The app asks only for live weather, so no forecast is ever delivered.
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
