/*
 * Singleton that turns LocationManager's AMapLocation fixes into the shared BaiDuLBSBean and
 * notifies one refresh listener. onStart enables updates and replays the cached fix, onLocation
 * ignores fixes while stopped, onStop only clears the flag, and release also drops the listener.
 */
package com.android.project.ui.baidulbs.util;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.ui.baidulbs.bean.BaiDuLBSBean;
import com.android.project.ui.gaodelbs.LocationManager;
import com.baidu.location.Address;
import com.baidu.location.Poi;

import java.util.ArrayList;

/**
 * 定位工具（原百度定位）：不另建定位客户端，位置取自高德定位 LocationManager，
 * 填入 baiDuLBSBean（经纬度、海拔、地址、兴趣点），再通知刷新
 */
public class LocationUtil {
    private static final LocationUtil INSTANCE = new LocationUtil();

    public static LocationUtil getInstance() {
        return INSTANCE;
    }

    //各处直接读取，从不为空
    public BaiDuLBSBean baiDuLBSBean = new BaiDuLBSBean();
    private LocationRefrushListener refrushListener;
    private boolean started;

    private LocationUtil() {
        // Holds zero metres until the first fix, so readers always find an altitude string.
        baiDuLBSBean.altitude = "0" + BaseApplication.getResString(R.string.metre);
    }

    public interface LocationRefrushListener {
        void refrush();
    }

    public void setLocationRefrushListener(LocationRefrushListener listener) {
        refrushListener = listener;
    }

    //定位客户端由 LocationManager.initLocationHelper 创建
    public void init() {
    }

    public void onStart() {
        started = true;
        // The cached fix is replayed so the UI updates without waiting for the next location
        // callback.
        AMapLocation location = LocationManager.getInstance().info.location;
        if (location != null) {
            onLocation(location);
        }
    }

    public void onStop() {
        started = false;
    }

    public void release() {
        onStop();
        refrushListener = null;
    }

    /**
     * LocationManager 每次定位到带地址的位置时调用
     */
    public void onLocation(AMapLocation location) {
        if (!started) {
            return;
        }
        // Filled as a new object and swapped in at the end, so readers never see a half-filled
        // bean.
        BaiDuLBSBean bean = new BaiDuLBSBean();
        bean.errorCode = location.getErrorCode();
        bean.latitude = String.valueOf(location.getLatitude());
        bean.lontitude = String.valueOf(location.getLongitude());
        // The cast truncates toward zero, e.g. 45.8 becomes 45 before the metre unit is appended.
        bean.altitude = (int) location.getAltitude() + BaseApplication.getResString(R.string.metre);
        bean.address = new Address(location.getCity(), location.getDistrict(), location.getStreet());
        bean.pois = new ArrayList<>();
        // pois is never null: it has one entry when a POI name is present, otherwise it is empty.
        if (!TextUtils.isEmpty(location.getPoiName())) {
            bean.pois.add(new Poi(location.getPoiName()));
        }
        baiDuLBSBean = bean;
        if (refrushListener != null) {
            refrushListener.refrush();
        }
    }
}
