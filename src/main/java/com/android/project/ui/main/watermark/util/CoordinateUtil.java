/*
 * Turns a latitude/longitude pair, given as decimal strings, into the display variants offered for
 * a watermark's coordinate row. The entry point is buildLocationList, which falls back to the fix
 * held by LocationUtil when either input is empty. It then adds the raw pair, and after removing
 * the GCJ-02 offset with gcjToWgs, it adds a six-decimal pair with hemisphere suffixes, a
 * degrees-minutes-seconds pair and a direction-labelled degrees-minutes pair. getLocationItem and
 * getLocationItemAt pick one entry by index and return the no_location string past the end.
 * wgsToGcj, together with the two transform polynomials and the constants below, is the forward
 * offset that gcjToWgs inverts approximately.
 */
package com.android.project.ui.main.watermark.util;

import android.text.TextUtils;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.ui.baidulbs.bean.BaiDuLBSBean;
import com.android.project.ui.baidulbs.util.LocationUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CoordinateUtil {
    public static double pi = 3.14159265358979323846;
    public static double xPi = 3.14159265358979324 * 3000.0 / 180.0;
    /**
     * Semi-major axis in metres and squared eccentricity of the ellipsoid that the offset formulas
     * are built on.
     */
    public static double earthRadius = 6378245.0;
    public static double eccentricitySquared = 0.00669342162296594323;
    /**
     * Always prints six fraction digits with a dot separator whatever the device locale, so 116.4
     * becomes 116.400000. The leading # means values below 1 print with no leading zero.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("#.000000", DecimalFormatSymbols.getInstance(Locale.US));

    public static String getLocationItem(int position) {
        String location = BaseApplication.getResString(R.string.no_location);
        // Rebuilds the list from the current fix on each call. With no fix the list is empty, so
        // every index yields the no_location text.
        if (getLocationList().size() > position) {
            return getLocationList().get(position);
        }
        return location;
    }

    public static List<String> getLocationList() {
        BaiDuLBSBean baiDuLBSBean = LocationUtil.getInstance().baiDuLBSBean;
        if (baiDuLBSBean != null) {
            return CoordinateUtil.buildLocationList(baiDuLBSBean.latitude, baiDuLBSBean.lontitude);
        }
        // Empty strings make buildLocationList look for the fix again; when there is none, it
        // returns an empty list.
        return CoordinateUtil.buildLocationList("", "");
    }

    public static String getLocationItemAt(String lat, String lon, int position) {
        String location = BaseApplication.getResString(R.string.no_location);
        if (buildLocationList(lat, lon).size() > position) {
            return buildLocationList(lat, lon).get(position);
        }
        return location;
    }

    public static List<String> buildLocationList(String latitude, String longitude) {
        // If either value is empty, both are replaced by the current fix, so a saved longitude is
        // not kept on its own.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            BaiDuLBSBean baiDuLBSBean = LocationUtil.getInstance().baiDuLBSBean;
            if (baiDuLBSBean != null) {
                latitude = baiDuLBSBean.latitude;
                longitude = baiDuLBSBean.lontitude;
            } else {
                latitude = "";
                longitude = "";
            }
        }
        List<String> latLngTypes = new ArrayList<>();
        // With no fix the result is empty, which the item getters turn into the no_location text.
        if (TextUtils.isEmpty(latitude)) return latLngTypes;//未定位
        latLngTypes.add(latitude + "," + longitude);
        String[] latlng = {latitude, longitude};
        // formatDeltaCoordinates returns null only for null inputs, so the list ends up holding
        // either one entry or four.
        String[] strings = formatDeltaCoordinates(latlng);
        if (strings != null && strings.length > 1) {
            //经纬度
            String[] latLngSplit = formatCoordinates(latlng, true);
            // formatCoordinates writes the converted values back into latlng, and nothing below
            // reads latlng again.
            String baiduLatLng = latLngSplit != null ? latLngSplit[0].concat(",").concat(latLngSplit[1]) : null;
            latLngTypes.add(baiduLatLng);
            //度分秒
            String baiduDms = formatDms(strings);
            //方位
            String baiduDirection = formatDirections(strings);
            latLngTypes.add(baiduDms);
            latLngTypes.add(baiduDirection);
        }
        return latLngTypes;
    }

    public static String[] formatDeltaCoordinates(String[] coordinates) {
        // Null input or a null element returns null; a string that does not parse gives two empty
        // strings instead.
        if (coordinates == null || coordinates.length < 2 || coordinates[0] == null || coordinates[1] == null)
            return null;
        String[] res = new String[2];
        double latLng[];
        try {
            // Formats the offset-removed values with their sign and no hemisphere text, so
            // southern or western values keep the minus.
            latLng = gcjToWgs(Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1]));
            res[0] = decimalFormat.format(latLng[0]);
            res[1] = decimalFormat.format(latLng[1]);
        } catch (Exception e) {
            res[0] = "";
            res[1] = "";
        }
        return res;
    }

    public static String[] formatCoordinates(String[] coordinates, boolean withDirection) {
        if (coordinates == null || coordinates.length < 2) return null;
        String[] res = new String[2];
        try {
            double latLng[] = gcjToWgs(Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1]));
            // The converted values replace the caller's array contents before they are read back.
            coordinates[0] = String.valueOf(latLng[0]);
            coordinates[1] = String.valueOf(latLng[1]);

            double lat = Double.parseDouble(coordinates[0]);
            double lng = Double.parseDouble(coordinates[1]);

            if (withDirection) {
                // Zero and negative latitudes get the south suffix and the absolute value; for
                // example, -33.8 prints as 33.800000 followed by the south text.
                String nsDir = lat > 0 ?
                        BaseApplication.getResString(R.string.direction_north) :
                        BaseApplication.getResString(R.string.direction_south);
                res[0] = String.valueOf(decimalFormat.format(Math.abs(lat))).concat(nsDir);
                String ewDir = lng > 0 ?
                        BaseApplication.getResString(R.string.direction_east) :
                        BaseApplication.getResString(R.string.direction_west);
                res[1] = String.valueOf(decimalFormat.format(Math.abs(lng))).concat(ewDir);
            } else {
                res[0] = String.valueOf(decimalFormat.format(Math.abs(lat)));
                res[1] = String.valueOf(decimalFormat.format(Math.abs(lng)));
            }
        } catch (Exception e) {
            res[0] = "";
            res[1] = "";
        }
        return res;
    }

    public static double[] gcjToWgs(double latitude, double longitude) {
        double[] gps = wgsToGcj(latitude, longitude);
        // Inverts the offset in one step: wgs = 2·gcj − f(gcj), where f is wgsToGcj applied to the
        // input, so the result is close to the exact inverse but not equal to it. Outside the
        // China box f returns its input, so (48.85, 2.35) comes back unchanged, since 2·48.85 −
        // 48.85 = 48.85.
        double wgsLatitude = latitude * 2 - gps[0];
        double wgsLongitude = longitude * 2 - gps[1];
        return new double[]{wgsLatitude, wgsLongitude};
    }

    private static String toDegreeString(double coordinate, int type) {
        // The sign is dropped here: formatDirections adds hemisphere words, while formatDms shows
        // none.
        coordinate = Math.abs(coordinate);
        int d = (int) coordinate;
        Double temp = (coordinate - d) * 60;
        int m = (int) temp.doubleValue();

        // Seconds come from what remains after whole degrees and minutes, rounded to the nearest
        // integer. For 39.5125, d=39, m=30 (0.5125·60=30.75) and s=45 (0.0125·3600), so type 2
        // prints 39°30'45".
        temp = (coordinate - d - (m / 60.0)) * 3600;
        int s = (int) Math.rint(temp.doubleValue());
        // Type 0 gives degrees only, type 1 degrees and minutes, and any other value the full
        // form.
        if (type == 0) {
            return String.valueOf(d).concat("°");
        } else if (type == 1) {
            return String.valueOf(d).concat("°").concat(String.valueOf(m).concat("'"));
        } else {
            return String.valueOf(d).concat("°").concat(String.valueOf(m).concat("'")).concat(String.valueOf(s)).concat("\"");
        }
    }

    public static String formatDms(String[] coordinates) {
        if (coordinates == null || coordinates.length < 2) return "";
        // Output is latitude then longitude in the d°m's" form, joined by a comma, with no
        // hemisphere marks.
        double[] gps = {Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1])};
        String lat = CoordinateUtil.toDegreeString(gps[0], 2);
        String lng = CoordinateUtil.toDegreeString(gps[1], 2);
        return lat.concat(",").concat(lng);
    }

    public static String formatDirections(String[] coordinates) {
        if (coordinates == null || coordinates.length < 2) return "";
        double[] gps = {Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1])};
        double lat = Double.parseDouble(coordinates[0]);
        double lng = Double.parseDouble(coordinates[1]);
        // Zero counts as south or west. Longitude comes first, so about 116.39, 39.91 gives the
        // east-longitude label plus 116°23', a comma, then the north-latitude label plus 39°54'.
        String nsDir = lat > 0 ? "北纬" : "南纬";
        String ewDir = lng > 0 ? "东经" : "西经";
        String latLngString = toDegreeString(gps[0], 1);
        String lngLngString = toDegreeString(gps[1], 1);
        return ewDir.concat(lngLngString).concat(",").concat(nsDir).concat(latLngString);
    }

    public static double[] wgsToGcj(double lat, double lon) {
        // Points outside the rough China bounding box are returned unshifted.
        if (isOutOfChina(lat, lon)) {
            return new double[]{lat, lon};
        } else {
            // The polynomials take offsets from the reference point 105°E, 35°N, with longitude as
            // x and latitude as y.
            double dLat = transformLatitude(lon - 105.0, lat - 35.0);
            double dLon = transformLongitude(lon - 105.0, lat - 35.0);
            double radLat = lat / 180.0 * pi;
            double magic = Math.sin(radLat);
            magic = 1 - (eccentricitySquared * magic * magic);
            double sqrtMagic = Math.sqrt(magic);
            // Converts the shifts to degrees, using the meridian radius a(1−e²)/(1−e²sin²φ)^1.5
            // for latitude and the parallel radius a·cosφ/√(1−e²sin²φ) for longitude.
            dLat = (dLat * 180.0) / ((earthRadius * (1 - eccentricitySquared)) / (magic * sqrtMagic) * pi);
            dLon = (dLon * 180.0) / (earthRadius / sqrtMagic * Math.cos(radLat) * pi);
            double mgLat = lat + dLat;
            double mgLon = lon + dLon;
            return new double[]{mgLat, mgLon};
        }
    }

    public static boolean isOutOfChina(double lat, double lon) {
        // A rectangle, not the border: any longitude from 72.004 to 137.8347 with a latitude from
        // 0.8293 to 55.8271 counts as inside.
        if (lon < 72.004 || lon > 137.8347) {
            return true;
        }
        if (lat < 0.8293 || lat > 55.8271) {
            return true;
        }
        return false;
    }

    public static double transformLatitude(double x, double y) {
        // x and y are degree offsets from the reference point, and the result is a shift that
        // wgsToGcj then scales to degrees.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    public static double transformLongitude(double x, double y) {
        // Same shape as transformLatitude, but the sine series runs in x only.
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }
}
