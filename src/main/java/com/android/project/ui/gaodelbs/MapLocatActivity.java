/*
 * Demo screen that drives MapLocationHelper directly and only writes what it receives to the log.
 * Starting in initViewsAndEvents, refreshHandler runs every 2 seconds: it destroys the current
 * helper, then builds and starts a new one. Each fix delivered to onLocation is logged field by
 * field. The fix then triggers a live-weather query for its city and a nearby POI search, and each
 * of those logs its result in its own callback. onDestroy clears pending refresh messages before
 * tearing down the last helper, so no new helper is created afterwards.
 */
package com.android.project.ui.gaodelbs;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 高德地图定位的demo
 */
public class MapLocatActivity extends BaseActivity implements WeatherSearch.OnWeatherSearchListener,MapLocationHelper.LocationCallback{
    /**
     * Null until the first refresh runs; replaced by a new helper on every refresh.
     */
    MapLocationHelper locationHelper;
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gaodemaplocat;
    }

    @Override
    protected void initViewsAndEvents() {
        // Starts the refresh loop; the first helper is created and started immediately.
        refreshHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This must come before the teardown below, or a queued refresh would create and start a
        // new helper after the activity is gone.
        refreshHandler.removeCallbacksAndMessages(null);
        if(locationHelper!=null){
            locationHelper.stopLocation();
            locationHelper.destroy();
        }
    }

    @Override
    public void handleMessage(Message msg) {

    }
    Handler refreshHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0) {
                //每次都重新创建定位对象再开始定位
                restartLocation();
                // Posts itself again with no condition, so the loop ends only through
                // removeCallbacksAndMessages in onDestroy.
                refreshHandler.sendEmptyMessageDelayed(0,2000);
            }
        }
    };

    /**
     * Each helper is built with this activity as its callback, so fixes from every replacement
     * still reach onLocation. With a 2-second refresh, each client lives for about 2 seconds,
     * which is shorter than the 3000 ms interval set in createOption.
     */
    private void restartLocation() {
        if(locationHelper!=null){
            locationHelper.stopLocation();
            locationHelper.destroy();
        }
        locationHelper=new MapLocationHelper(this);
        locationHelper.startLocation();
    }

    @Override
    public void onLocation(AMapLocation aMapLocation) {
        Log.d("MapLocatActivity","Address："+aMapLocation.getAddress());
        Log.d("MapLocatActivity","getDescription()："+aMapLocation.getDescription());
        Log.d("MapLocatActivity","getDistrict()："+aMapLocation.getDistrict());
        Log.d("MapLocatActivity","getAoiName()："+aMapLocation.getAoiName());
        Log.d("MapLocatActivity","getPoiName()："+aMapLocation.getPoiName());
        Log.d("MapLocatActivity","City："+aMapLocation.getCity());
        Log.d("MapLocatActivity","CityCode："+aMapLocation.getCityCode());
        Log.d("MapLocatActivity","Country："+aMapLocation.getCountry());
        Log.d("MapLocatActivity","Province："+aMapLocation.getProvince());
        Log.d("MapLocatActivity","Latitude："+aMapLocation.getLatitude());
        Log.d("MapLocatActivity","Longitude："+aMapLocation.getLongitude());
        // No checks are made here. MapLocationHelper forwards every non-null result, including
        // failed ones, so both requests run for every delivered fix, even when the city is empty.
        queryWeather(aMapLocation.getCity());
        searchPois(aMapLocation.getLatitude(),aMapLocation.getLongitude());
    }


    /**
     * 查询周边兴趣点
     * @param latitude
     * @param longitude
     */
    private void searchPois(double latitude,double longitude) {
        // Same query as in LocationManager: category only, at most 20 items per page, within
        // 100000 metres of the fix; the results are only logged.
        PoiSearch.Query query = new PoiSearch.Query("", "生活服务", "");
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，二者选填其一，
        //cityCode表示POI搜索区域，
        //传递之前请对定位结果做判空处理

        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        // The search is given the activity as its context, whereas LocationManager uses the
        // application context.
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 100000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                if(poiResult==null||poiResult.getPois()==null){
                    return;
                }
                poiResult.getQuery();
                ArrayList< PoiItem > poiItems =poiResult.getPois(); // 取得第一页的poiitem数据
                for (PoiItem poiItem:poiItems){
                    poiItem.getAdName();
                    Log.d("MapLocatActivity","poi"+poiItem.getSnippet()+", "+poiItem.getTitle());
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();// 异步搜索

    }


    /**
     * 查询摘要天气信息
     * @param cityName
     */
    private void queryWeather(String cityName){
        WeatherSearchQuery mquery = new WeatherSearchQuery(cityName, WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实况天气为WEATHER_TYPE_LIVE、天气预报为WEATHER_TYPE_FORECAST
        // This activity is the listener, so the result comes back to onWeatherLiveSearched below.
        WeatherSearch mweathersearch=new WeatherSearch(this);
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索天气
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
        // A null result, or a result with no live data, is ignored without any logging.
        if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
            LocalWeatherLive weatherlive = localWeatherLiveResult.getLiveResult();
            Log.d("MapLocatActivity","发布："+weatherlive.getReportTime());
            Log.d("MapLocatActivity","getWeather："+weatherlive.getWeather());
            Log.d("MapLocatActivity","风："+weatherlive.getWindDirection());
            Log.d("MapLocatActivity","级："+weatherlive.getWindPower());
            Log.d("MapLocatActivity","湿度："+weatherlive.getHumidity());
            Log.d("MapLocatActivity","温度："+weatherlive.getTemperature());
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }
}
