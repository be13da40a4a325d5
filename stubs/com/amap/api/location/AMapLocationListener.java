// Stand-in for AMap's location listener (com.amap.api.location), part of an SDK that can't be had here.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
