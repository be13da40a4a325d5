/*
 * Builds the list of location labels a user can pick from for the watermark. It reads city,
 * district and street from the AMap location held by LocationManager, or falls back to the Baidu
 * address in LocationUtil when no AMap location exists. getSelectedCity then picks one entry using
 * a list position stored in preferences.
 */
package com.android.project.ui.main.watermark.util;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.ui.gaodelbs.LocationManager;
import com.android.project.util.PreferenceUtil;
import com.baidu.location.Address;

import java.util.ArrayList;
import java.util.List;

public class CityNameProvider {
    public static List<String> getCityNames() {
        List<String> result = new ArrayList<>();
        String city, district, street;
        // AMap data takes priority. If neither source has data, the list stays empty and the "no
        // show" option is not added either.
        if (LocationManager.getInstance().info != null && LocationManager.getInstance().info.location != null) {
            AMapLocation amapLocation = LocationManager.getInstance().info.location;
            city = amapLocation.getCity();
            district = amapLocation.getDistrict();
            street = amapLocation.getStreet();
            addCityVariants(result, city, district, street);
        } else if (LocationUtil.getInstance().baiDuLBSBean != null && LocationUtil.getInstance().baiDuLBSBean.address != null) {
            Address address = LocationUtil.getInstance().baiDuLBSBean.address;
            city = address.city;
            district = address.district;
            street = address.street;
            addCityVariants(result, city, district, street);
        }
        return result;
    }

    private static void addCityVariants(List<String> result, String city, String district, String street) {
        if (!TextUtils.isEmpty(city)) {
            // Cuts the city at its first "市" character, so a name ending in it loses that suffix.
            // The shortened city is also used in every combination below.
            if (city.contains("市")) city = city.substring(0, city.indexOf("市"));
            result.add(city);
        }
        if (!TextUtils.isEmpty(district)) result.add(district);
        if (!TextUtils.isEmpty(street)) result.add(street);
        // Pairs are added first and the full triple last. With city, district and street all
        // present, the list gets city, district, street, three pairs, the triple and the "no show"
        // entry, eight in all.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) result.add(city + district);
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(street)) result.add(city + street);
        if (!TextUtils.isEmpty(district) && !TextUtils.isEmpty(street)) result.add(district + street);
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(district) && !TextUtils.isEmpty(street))
            result.add(city + district + street);
        // Added last on every call, so a list built from either source is never empty.
        result.add(BaseApplication.getResString(R.string.no_show_city));
    }

    public static String getSelectedCity() {
        List<String> cities = getCityNames();
        // The stored position is a long cast to int. A position past the end of a list that has
        // become shorter falls back to the first entry.
        int position = (int) PreferenceUtil.getInstance().getLong("key_cityshowlist_position", 0L);
        if (cities.size() > position) {
            return cities.get(position);
        } else if (cities.size() == 0) {
            return "";
        } else {
            return cities.get(0);
        }
    }
}
