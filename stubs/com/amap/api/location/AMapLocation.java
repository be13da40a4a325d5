// Stand-in for AMap's location result (com.amap.api.location), part of an SDK that can't be had here.
// Like the real one it is an android.location.Location; AMapLocationClient fills the address part from the
// reverse-geocoded android.location.Address a run hands it (AMap's regeo server can't be had).
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_FIX_CACHE = 4;
    public static final int LOCATION_TYPE_CELL = 6;

    //和高德一样，没有的地址项是 ""
    private String country = "", province = "", city = "", district = "", street = "", poiName = "", aoiName = "", address = "";
    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String locationDetail = "";
    int locationType;
    final AMapLocationQualityReport qualityReport = new AMapLocationQualityReport();

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationDetail = errorInfo;
    }

    void setAddress(Address a) {
        country = text(a.getCountryName());
        province = text(a.getAdminArea());
        city = text(a.getLocality());
        district = text(a.getSubLocality());
        street = text(a.getThoroughfare());
        poiName = text(a.getFeatureName());
        aoiName = text(a.getPremises());
        address = text(a.getAddressLine(0));
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    // android.location.Address 没有城市编码和区域码
    public String getCityCode() {
        // Always empty in this stub, whereas AMap's own result carries the city code from its
        // reverse geocoding.
        return "";
    }

    public String getAdCode() {
        // Likewise always empty here, where AMap reports the district's administrative code.
        return "";
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getRoad() {
        return street;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getDescription() {
        return poiName;
    }

    public int getSatellites() {
        return getExtras() == null ? 0 : getExtras().getInt("satellites");
    }

    public int getLocationType() {
        return locationType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return qualityReport;
    }
}
