// Stand-in for AMap's location client (com.amap.api.location), part of an SDK that can't be had here.
// The fix comes from Android's own LocationManager service: GPS and/or network provider as the option's mode
// says, at the option's interval, on the main thread (the last known fix first when the cache is on).
// The address AMap's regeo server would add is the android.location.Address a run hands in with
// setRegeoAddress; none is built in, so without one a fix has no address.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static Address regeoAddress;

    public static void setRegeoAddress(Address address) {
        regeoAddress = address;
    }

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Every location that is not from GPS is labelled as a cell location, whereas AMap's
            // own client also reports Wi-Fi locations as a separate type.
            deliver(location, LocationManager.GPS_PROVIDER.equals(location.getProvider())
                    ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_CELL);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        started = true;
        try {
            Location cached = null;
            for (String provider : providers()) {
                manager.requestLocationUpdates(provider, option.interval, 0, systemListener, Looper.getMainLooper());
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (cached == null || last.getTime() > cached.getTime())) {
                    cached = last;
                }
            }
            if (option.locationCacheEnable && cached != null) {
                final Location fix = cached;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (started) {
                            deliver(fix, AMapLocation.LOCATION_TYPE_FIX_CACHE);
                        }
                    }
                });
            }
        } catch (SecurityException e) {
            stopLocation();
            AMapLocation error = new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
            error.qualityReport.gpsStatus = 4;
            if (listener != null) {
                listener.onLocationChanged(error);
            }
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        manager.removeUpdates(systemListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        if (option.mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (option.mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        providers.retainAll(manager.getAllProviders());
        return providers;
    }

    private void deliver(Location fix, int type) {
        AMapLocation location = new AMapLocation(fix);
        location.locationType = type;
        // Only an address passed to setRegeoAddress is attached, and it is the same for every
        // location. AMap's own client instead fills the address from its reverse-geocoding service
        // when needAddress is set.
        if (option.needAddress && regeoAddress != null) {
            location.setAddress(regeoAddress);
        }
        AMapLocationQualityReport report = location.qualityReport;
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        report.wifiAble = wifi != null && wifi.isWifiEnabled();
        if (!manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            report.gpsStatus = 1;
        } else if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            report.gpsStatus = 2;
        } else if (option.mode == AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            report.gpsStatus = 3;
        }
        report.gpsSatellites = location.getSatellites();
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        report.networkType = network == null ? "" : network.getTypeName();
        if (option.onceLocation) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
