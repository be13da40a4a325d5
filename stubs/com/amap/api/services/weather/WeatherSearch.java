// Stand-in for AMap's weather search (com.amap.api.services.weather); AMap's weather server can't be had.
// The "server" answers a live-weather query with the LocalWeatherLive a run hands setServerLive when its city
// is the one asked for (none built in: otherwise no answer), delivered on the main thread.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WeatherSearch {
    private static LocalWeatherLive serverLive;

    public static void setServerLive(LocalWeatherLive live) {
        serverLive = live;
    }

    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        final LocalWeatherLive live = serverLive;
        if (live == null || listener == null || query == null || query.type != WeatherSearchQuery.WEATHER_TYPE_LIVE
                || !live.getCity().equals(query.city)) {
            return;
        }
        final OnWeatherSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onWeatherLiveSearched(new LocalWeatherLiveResult(live), 1000);
            }
        });
    }

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }
}
