// Stand-in for AMap's location quality report (com.amap.api.location), part of an SDK that can't be had here.
// AMapLocationClient fills it from the device: wifi switch, GPS provider state, satellites, network type.
package com.amap.api.location;

public class AMapLocationQualityReport {
    boolean wifiAble;
    int gpsStatus;
    int gpsSatellites;
    String networkType = "";

    public boolean isWifiAble() {
        return wifiAble;
    }

    public int getGPSStatus() {
        return gpsStatus;
    }

    public int getGPSSatellites() {
        return gpsSatellites;
    }

    public String getNetworkType() {
        return networkType;
    }

    // 没有服务器请求，网络耗时为 0
    public long getNetUseTime() {
        return 0;
    }
}
