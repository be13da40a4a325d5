/*
 * Keeps one shared store of location, weather and nearby places for the app, and tells a single
 * UpdateCallback when that data may have changed. Each fix from MapLocationHelper arrives in
 * onLocation. It stores the fix in info and forwards it to LocationUtil. It then starts an
 * asynchronous POI search that rebuilds info.placeNames. It asks for live weather only while
 * info.liveWeather lacks weather, wind direction or temperature. Separately, updateHandler calls
 * the callback every 3 seconds until paused, so listeners also poll info on a timer.
 * initLocationHelper must run before startUpdates, or only the timer starts and no fixes arrive.
 */
package com.android.project.ui.gaodelbs;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.android.project.application.BaseApplication;
import com.android.project.ui.baidulbs.util.LocationUtil;

import java.util.ArrayList;

/**
 * 封装好了，方便使用
 */
public class LocationManager implements WeatherSearch.OnWeatherSearchListener, MapLocationHelper.LocationCallback{
    /**
     * The instance is built eagerly when the class loads, and its field initialisers run at that
     * moment too, so updateHandler binds to the looper of the thread that first touches this
     * class.
     */
    private static final LocationManager INSTANCE=new LocationManager();
    public static LocationManager getInstance(){
        return INSTANCE;
    }
    private LocationManager(){
    }
    private MapLocationHelper locationHelper;


    /**
     * This is the only way to get fixes again after release, because the helper's startLocation
     * does nothing once its client has been set to null.
     */
    public void initLocationHelper(){
        locationHelper=new MapLocationHelper(this);
    }


    /**
     * updateHandler reads this before scheduling the next tick; when it is true, a message that is
     * already queued still fires once more, and then the loop ends.
     */
    private boolean paused;
    public void startUpdates(){
        paused=false;
        // Message 0 is handled at once, so the callback runs immediately and then every 3 seconds
        // for as long as paused stays false.
        updateHandler.sendEmptyMessage(0);
        if(locationHelper!=null){
            locationHelper.startLocation();
        }
    }
    public void pauseUpdates(){
        paused=true;
        if(locationHelper!=null){
            locationHelper.stopLocation();//可启可停
        }
    }
    /**
     * Stops the client and then destroys it; to resume, call initLocationHelper again and then
     * startUpdates.
     */
    public void release(){
        pauseUpdates();
        if(locationHelper!=null){
            locationHelper.destroy();//一经销毁不可再用
        }
    }
    public interface UpdateCallback{
        void onDataUpdated();
    }
    //定位回调
    @Override
    public void onLocation(AMapLocation aMapLocation) {
        // Fixes that have no reverse-geocoded address or no city are dropped here, so
        // info.location is only ever set to a fix that has both.
        if(TextUtils.isEmpty(aMapLocation.getAddress())||TextUtils.isEmpty(aMapLocation.getCity())){
            return;
        }

        info.location=aMapLocation;
        LocationUtil.getInstance().onLocation(aMapLocation);
        // hasLocation is never reset, so only the first accepted fix notifies from here; later
        // fixes reach listeners through the timer or the weather result.
        if(!hasLocation){
            hasLocation=true;
            if(callback!=null){
                callback.onDataUpdated();//定位回调有了数据更新
            }
        }
        //每次定位位置都要更新周边位置信息
        searchPois(aMapLocation.getLatitude(),aMapLocation.getLongitude());
        //位置变化，但判断天气信息，没有天气，再去执行
        LocalWeatherLive liveWeather=LocationManager.getInstance().info.liveWeather;
        // Once a live result with weather, wind direction and temperature has been stored, later
        // fixes never query weather again, even after moving into another city.
        if(liveWeather==null||TextUtils.isEmpty(liveWeather.getWeather())||TextUtils.isEmpty(liveWeather.getWindDirection())||TextUtils.isEmpty(liveWeather.getTemperature())) {
            queryWeather(aMapLocation.getCity());
        }
    }


    /**
     * 查询周边兴趣点
     * @param latitude
     * @param longitude
     */
    private void searchPois(double latitude,double longitude) {
        // The query uses an empty keyword and an empty city and searches by category only; the
        // bound set below is a circle with a radius of 100000 metres around the fix.
        PoiSearch.Query query = new PoiSearch.Query("", "生活服务", "");
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，二者选填其一，
        //cityCode表示POI搜索区域，
        //传递之前请对定位结果做判空处理

        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        PoiSearch poiSearch = new PoiSearch(BaseApplication.getContext(), query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 100000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                if(poiResult==null||poiResult.getPois()==null){
                    return;
                }
                poiResult.getQuery();
                ArrayList< PoiItem > poiItems =poiResult.getPois(); // 取得第一页的poiitem数据
                // The list is replaced on every result, not merged. The first three entries are
                // the AOI name, district and road of info.location, which onLocation set before
                // this search began. They are followed by the titles of up to 20 POIs from the
                // first page.
                info.placeNames=new ArrayList<>();
                info.placeNames.add(info.location.getAoiName());
                info.placeNames.add(info.location.getDistrict());
                info.placeNames.add(info.location.getRoad());
                for (PoiItem poiItem:poiItems){
                    poiItem.getSnippet();
                    info.placeNames.add(poiItem.getTitle());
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
        // The city name comes from the accepted fix; the result comes back asynchronously to
        // onWeatherLiveSearched on this singleton.
        Log.e("GaoDeLocation", "searchliveweather:cityname ==  "+cityName);
        WeatherSearchQuery mquery = new WeatherSearchQuery(cityName, WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实况天气为WEATHER_TYPE_LIVE、天气预报为WEATHER_TYPE_FORECAST
        WeatherSearch mweathersearch=new WeatherSearch(BaseApplication.getContext());
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索天气
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
        // A null result or a null live result keeps the old weather and skips the callback;
        // because the stored weather is still incomplete, the next fix queries again.
        if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
            info.liveWeather= localWeatherLiveResult.getLiveResult();
            Log.d("GaoDeLocation","发布："+ info.liveWeather.getReportTime());
            Log.d("GaoDeLocation","getWeather："+ info.liveWeather.getWeather());
            Log.d("GaoDeLocation","风："+ info.liveWeather.getWindDirection());
            Log.d("GaoDeLocation","级："+ info.liveWeather.getWindPower());
            Log.d("GaoDeLocation","湿度："+ info.liveWeather.getHumidity());
            if(callback!=null){
                callback.onDataUpdated();//天气回调有了数据更新
            }
        }
    }



    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

    Handler updateHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // What 0 is the only message handled; each tick posts itself again 3000 ms later
            // unless paused is true.
            if(msg.what==0) {
                if(callback!=null){
                    callback.onDataUpdated();
                }
                if(!paused) {
                    updateHandler.sendEmptyMessageDelayed(0, 3 * 1000);
                }
            }
        }
    };
    private boolean hasLocation=false;
    public  LocationInfo info=new LocationInfo();
    private UpdateCallback callback;

    /**
     * There is only one listener: setting a new one replaces the old one, and setting null
     * silences all three notification paths.
     */
    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }
}
