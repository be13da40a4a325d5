/*
 * Checks that one simulated GPS fix, pushed through Robolectric's shadow of the system location
 * service, reaches the app's location singletons and the map activity. Before locating, each test
 * injects the reverse-geocode address, nearby places and live weather through static setters on
 * the SDK classes, so no network is used. tearDown releases and resets the singletons and clears
 * those setters so nothing leaks into the next test. locate follows the app's start-up order, and
 * sendFix then delivers the fix and runs the main looper so posted callbacks finish before any
 * assertion.
 */
package com.android.project.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.WeatherSearch;
import com.android.project.ui.baidulbs.bean.BaiDuLBSBean;
import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.ui.gaodelbs.LocationInfo;
import com.android.project.ui.gaodelbs.LocationManager;
import com.android.project.ui.gaodelbs.MapLocatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

/** L2: a fix from Android's location service reaches LocationInfo and LocationUtil.baiDuLBSBean. */
@RunWith(RobolectricTestRunner.class)
public class LocationUpdateTest {

    /**
     * Reverse-geocode result for the fix: the assertions read its locality as the city and its
     * sub-locality as the district, and they expect its feature name as the first place in
     * LocationUtil's bean.
     */
    static Address hangzhou() {
        Address address = new Address(Locale.CHINA);
        address.setLocality("杭州市");
        address.setSubLocality("西湖区");
        address.setThoroughfare("文三路");
        address.setFeatureName("华星大厦");
        address.setAddressLine(0, "浙江省杭州市西湖区文三路");
        return address;
    }

    /** Starts location as MainActivity does, sends one GPS fix through Android's LocationManager. */
    static void locate(LocationManager.UpdateCallback callback, LocationUtil.LocationRefrushListener listener) {
        // A fresh LocationInfo comes first so fields left by an earlier fix cannot satisfy or
        // break the assertions. The callback and listener are registered before onStart and
        // startUpdates so the very first fix is observed.
        LocationManager.getInstance().info = new LocationInfo();
        LocationUtil.getInstance().init();
        LocationManager.getInstance().initLocationHelper();
        LocationManager.getInstance().setCallback(callback);
        LocationUtil.getInstance().setLocationRefrushListener(listener);
        LocationUtil.getInstance().onStart();
        LocationManager.getInstance().startUpdates();
        sendFix();
    }

    static void sendFix() {
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.28);
        fix.setLongitude(120.12);
        // An altitude of 12.6 is expected to appear as "12米" in the bean, so the value is cut to
        // whole metres rather than rounded to 13.
        fix.setAltitude(12.6);
        fix.setTime(System.currentTimeMillis());
        android.location.LocationManager system = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).simulateLocation(fix);
        // Delivery is posted to the main looper, and idling it runs that delivery and whatever it
        // posts in turn before sendFix returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        LocationUtil.getInstance().release();
        LocationManager.getInstance().release();
        LocationManager.getInstance().setCallback(null);
        LocationManager.getInstance().info = new LocationInfo();
        AMapLocationClient.setRegeoAddress(null);
        PoiSearch.setServerPois(null);
        WeatherSearch.setServerLive(null);
    }

    @Test
    public void fixFillsLocationInfoPlacesWeatherAndBaiduBean() {
        AMapLocationClient.setRegeoAddress(hangzhou());
        PoiSearch.setServerPois(Arrays.asList(
                new PoiItem("1", new LatLonPoint(30.2701, 120.1301), "黄龙体育中心", "西湖区"),
                new PoiItem("2", new LatLonPoint(39.9087, 116.3975), "天安门", "东城区")));
        WeatherSearch.setServerLive(new LocalWeatherLive("杭州市", "晴", "25", "东", "3", "60", "2024-05-01 10:00:00"));
        // These are counters the lambdas can change through an effectively final reference. Index
        // 0 counts LocationManager callbacks and index 1 counts LocationUtil refresh events.
        final int[] updates = new int[2];

        locate(() -> updates[0]++, () -> updates[1]++);

        LocationInfo info = LocationManager.getInstance().info;
        assertEquals("杭州市", info.location.getCity());
        assertEquals(30.28, info.location.getLatitude(), 1e-9);
        assertTrue(info.placeNames.contains("黄龙体育中心"));
        // The fix is at 30.28, 120.12. The first place is about a kilometre from it, while the
        // second lies about 9.6 degrees of latitude away, over a thousand kilometres, so only the
        // first may survive the distance bound.
        assertFalse("outside the 100 km bound", info.placeNames.contains("天安门"));
        assertEquals("晴", info.liveWeather.getWeather());
        // The manager callback only has to fire at least once, whereas the listener count checked
        // below must be exactly 1.
        assertTrue(updates[0] > 0);

        BaiDuLBSBean bean = LocationUtil.getInstance().baiDuLBSBean;
        assertEquals("30.28", bean.latitude);
        assertEquals("120.12", bean.lontitude);
        assertEquals("12米", bean.altitude);
        assertEquals("西湖区", bean.address.district);
        assertEquals("华星大厦", bean.pois.get(0).getName());
        assertEquals(1, updates[1]);
    }

    @Test
    public void fixWithoutAddressIsDropped() {
        final int[] updates = new int[2];

        // No address was injected, so reverse geocoding yields none. The fix is then expected to
        // leave info.location null and never reach the listener.
        locate(() -> { }, () -> updates[1]++);

        assertNull(LocationManager.getInstance().info.location);
        assertEquals(0, updates[1]);
    }

    @Test
    public void mapLocatActivityLocatesAndSearches() {
        AMapLocationClient.setRegeoAddress(hangzhou());
        PoiSearch.setServerPois(Arrays.asList(new PoiItem("1", new LatLonPoint(30.2701, 120.1301), "黄龙体育中心", "西湖区")));
        WeatherSearch.setServerLive(new LocalWeatherLive("杭州市", "晴", "25", "东", "3", "60", "2024-05-01 10:00:00"));
        ActivityController<MapLocatActivity> controller = Robolectric.buildActivity(MapLocatActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        sendFix();

        StringBuilder log = new StringBuilder();
        // Results are visible only through the activity's log lines under its class tag. They are
        // joined into one string so the whole log is printed if the first check fails.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MapLocatActivity")) {
            log.append(item.msg).append('\n');
        }
        assertTrue(log.toString(), log.toString().contains("City：杭州市"));
        assertTrue(log.toString().contains("黄龙体育中心"));
        assertTrue(log.toString().contains("getWeather：晴"));
        controller.pause().stop().destroy();
    }

    @Test
    public void mapLocatActivityStopsLocatingWhenClosed() {
        AMapLocationClient.setRegeoAddress(hangzhou());
        Robolectric.buildActivity(MapLocatActivity.class).setup().pause().stop().destroy();
        // Advancing the looper five seconds after destroy lets any delayed work left by the
        // activity run out. Clearing the log afterwards means only output caused by the next fix
        // is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ShadowLog.clear();

        sendFix();

        assertTrue(ShadowLog.getLogsForTag("MapLocatActivity").isEmpty());
    }
}
