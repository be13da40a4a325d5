// Stand-in for AMap's live weather (com.amap.api.services.weather), part of an SDK that can't be had here.
// A run builds one and hands it to WeatherSearch.setServerLive; none is built in.
package com.amap.api.services.weather;

public class LocalWeatherLive {
    private final String city, weather, temperature, windDirection, windPower, humidity, reportTime;

    public LocalWeatherLive(String city, String weather, String temperature, String windDirection,
                            String windPower, String humidity, String reportTime) {
        this.city = city;
        this.weather = weather;
        this.temperature = temperature;
        this.windDirection = windDirection;
        this.windPower = windPower;
        this.humidity = humidity;
        this.reportTime = reportTime;
    }

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindPower() {
        return windPower;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getReportTime() {
        return reportTime;
    }
}
