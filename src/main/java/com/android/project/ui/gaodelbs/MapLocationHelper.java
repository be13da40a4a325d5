/*
 * Wraps one AMap location client that reports fixes continuously and hands each one to a
 * LocationCallback. The constructor builds the client, applies the options from createOption and
 * attaches locationListener, so startLocation can be called straight away. stopLocation pauses the
 * same client and startLocation resumes it, while destroy releases it for good. Every non-null fix
 * goes to the callback first, whether it succeeded or not. Only after that is a readable report of
 * the fix, with its quality data, written to the log.
 */
package com.android.project.ui.gaodelbs;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.project.application.BaseApplication;
import com.android.project.util.TimeFormatUtil;

public class MapLocationHelper{
    //声明AMapLocationClient类对象
    private AMapLocationClient client = null;
    //声明定位回调监听器
    private LocationCallback callback;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption clientOption = null;
    /**
     * 高德地图定位封装
      */
    public interface LocationCallback{
        /**
         * Called for every non-null result from the client, including those whose error code is
         * not LOCATION_SUCCESS, so each implementer must check for the fields it needs.
         */
        public abstract void onLocation(AMapLocation aMapLocation);
    }

    /**
     * The callback is stored before setupClient attaches the listener, so it is in place before
     * any listener exists.
     */
    public MapLocationHelper(LocationCallback locationCallback){
        callback=locationCallback;
        setupClient();
    }

    /**
     * 处理参数和回调
     */
    private void setupClient() {
        // A new client is created for each helper; it does not start locating until startLocation
        // is called.
        client = new AMapLocationClient(BaseApplication.getContext());
        clientOption = createOption();
        //给定位客户端对象设置定位参数
        client.setLocationOption(clientOption);
        //设置定位回调监听
        client.setLocationListener(locationListener);
    }

    /**
     * 实现定位回调监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                // The fix is forwarded before its error code is read; the report built below is
                // only written to the log and then discarded.
                callback.onLocation(loc);
                //解析定位结果
                StringBuffer sb = new StringBuffer();
                // On failure, the report holds the error code, error info and location detail in
                // place of the coordinates and address.
                if(loc.getErrorCode() == AMapLocation.LOCATION_SUCCESS){
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + loc.getLocationType() + "\n");
                    sb.append("经    度    : " + loc.getLongitude() + "\n");
                    sb.append("纬    度    : " + loc.getLatitude() + "\n");
                    sb.append("海    拔    : " + loc.getAltitude() + "\n");
                    sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + loc.getProvider() + "\n");

                    sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + loc.getBearing() + "\n");
                    sb.append("星    数    : " + loc.getSatellites() + "\n");
                    sb.append("国    家    : " + loc.getCountry() + "\n");
                    sb.append("省            : " + loc.getProvince() + "\n");
                    sb.append("市            : " + loc.getCity() + "\n");
                    sb.append("城市编码 : " + loc.getCityCode() + "\n");
                    sb.append("区            : " + loc.getDistrict() + "\n");
                    sb.append("区域 码   : " + loc.getAdCode() + "\n");
                    sb.append("地    址    : " + loc.getAddress() + "\n");
                    sb.append("兴趣点    : " + loc.getPoiName() + "\n");
                    sb.append("定位时间: " + TimeFormatUtil.formatTime(loc.getTime()) + "\n");
                } else{
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");
                }
                sb.append("***定位质量报告***").append("\n");
                // The quality section is appended for successful and failed fixes alike.
                sb.append("* WIFI开关：").append(loc.getLocationQualityReport().isWifiAble() ? "开启":"关闭").append("\n");
                sb.append("* GPS状态：").append(gpsStatusText(loc.getLocationQualityReport().getGPSStatus())).append("\n");
                sb.append("* GPS星数：").append(loc.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("* 网络类型：" + loc.getLocationQualityReport().getNetworkType()).append("\n");
                sb.append("* 网络耗时：" + loc.getLocationQualityReport().getNetUseTime()).append("\n");
                sb.append("****************").append("\n");
                //定位之后的回调时间
                sb.append("回调时间: " + TimeFormatUtil.formatTime(System.currentTimeMillis()) + "\n");
                //解析定位结果，
                String result = sb.toString();
                Log.e("MapLocationHelper", "onLocationChanged: result == "+result);
            } else {
                Log.e("MapLocationHelper", "onLocationChanged: 定位失败，loc is null");
            }
        }
    };

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption createOption() {
        // The options set a continuous, high-accuracy, GPS-first mode with a fix every 3000 ms, a
        // 30000 ms HTTP timeout and reverse geocoding turned on. LocationManager depends on the
        // reverse geocoding, because it drops fixes that have no address or city.
        AMapLocationClientOption option = new AMapLocationClientOption();
        /**
         * 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
         */
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //可选，设置是否gps优先，只在高精度模式下有效
        option.setGpsFirst(true);
        //可选，设置网络请求超时时间
        option.setHttpTimeOut(30000);
        //可选，设置定位间隔
        option.setInterval(3000);
        //可选，设置是否返回逆地理地址信息
        option.setNeedAddress(true);
        //可选，设置是否单次定位
        option.setOnceLocation(false);
        //可选，设置是否等待设备wifi刷新
        option.setOnceLocationLatest(false);
        //可选，设置网络定位使用的协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //可选，设置是否使用传感器
        option.setSensorEnable(false);
        //可选，设置是否开启wifi扫描
        option.setWifiScan(true);
        //可选，设置是否使用缓存定位
        option.setLocationCacheEnable(true);
        //可选，设置逆地理信息的语言
        option.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        // A fresh option object is built on each call; only the protocol setting is static, so it
        // applies to every client.
        return option;
    }

    /**
     * 开始定位
     */
    public void startLocation(){
        // The isStarted check makes repeated calls do nothing; after destroy, client is null, so
        // the call does nothing either.
        if(client!=null&&!client.isStarted()){
            client.startLocation();
        }
    }
    /**
     * 停止定位
     */
    public void stopLocation(){
        // Uses the same guard; stopping keeps the client, so a later startLocation can resume it.
        if(client!=null&&client.isStarted()){
            client.stopLocation();
        }
    }

    /**
     * 销毁定位
     */
    public void destroy(){
        if(client!=null){
            client.onDestroy();
            // client is nulled after onDestroy, so later start, stop or destroy calls do nothing
            // instead of touching a destroyed client.
            client=null;
        }
    }

    /**
     * Maps status codes 0 to 4 to messages; any other value returns the empty string, so the log
     * line then shows only its label.
     */
    private String gpsStatusText(int status){
        String text="";
        switch (status){
            case 0:
                text="GPS状态正常";
                break;
            case 1:
                text="手机中没有GPS Provider，无法进行GPS定位";
                break;
            case 2:
                text="GPS关闭，建议开启GPS，提高定位质量";
                break;
            case 3:
                text="选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case 4:
                text="没有GPS定位权限，建议开启gps定位权限";
                break;
        }
        return text;
    }
}
