/*
 * Checks the text rules the watermark views build on. These are the four coordinate formats of
 * CoordinateUtil, including the conversion applied to fixes inside China, and the date and time
 * variants of DateTextFormatter. They also include how much of the place name CityNameProvider and
 * BaseWaterMarkView show for each stored choice. locate() is shared with WatermarkPickerTest. It
 * installs a reverse-geocoded address, resets and starts the location singletons, feeds a GPS fix
 * through Robolectric's location-manager shadow, and drains the main looper so listeners hold the
 * fix before it returns. Each test starts from an empty location bean and ends by releasing both
 * singletons and clearing the address hook.
 */
package com.android.project.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.android.project.ui.baidulbs.bean.BaiDuLBSBean;
import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.ui.gaodelbs.LocationInfo;
import com.android.project.ui.gaodelbs.LocationManager;
import com.android.project.ui.main.watermark.util.CityNameProvider;
import com.android.project.ui.main.watermark.util.CoordinateUtil;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The rules the watermark views rest on: coordinate formats, date formats, how much of the city name shows. */
@RunWith(RobolectricTestRunner.class)
public class WatermarkRulesTest {

    /** A fix through Android's location service, with the given reverse-geocoded address, as the app receives it. */
    static void locate(double lat, double lng, String city, String district, String street, String poi) {
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setSubLocality(district);
        address.setThoroughfare(street);
        address.setFeatureName(poi);
        // The first address line is city, district and street run together, e.g. 杭州市西湖区文三路.
        address.setAddressLine(0, city + district + street);
        // Installed before the client starts, so the fix below is answered with this address.
        AMapLocationClient.setRegeoAddress(address);
        LocationManager.getInstance().info = new LocationInfo();
        // LocationManager is reset and initialised before startUpdates, and LocationUtil is
        // started too, so both are listening when the fix arrives.
        LocationManager.getInstance().initLocationHelper();
        LocationUtil.getInstance().onStart();
        LocationManager.getInstance().startUpdates();
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // A Location's time is otherwise 0, so the fix is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Runs the queued callbacks so the fix and its address are stored before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void noFixYet() {
        // Resets the shared LocationUtil bean so no earlier test's location is seen.
        LocationUtil.getInstance().baiDuLBSBean = new BaiDuLBSBean();
    }

    @After
    public void tearDown() {
        LocationUtil.getInstance().release();
        LocationManager.getInstance().release();
        LocationManager.getInstance().info = new LocationInfo();
        AMapLocationClient.setRegeoAddress(null);
    }

    @Test
    public void coordinateFormats() {
        // raw, degrees with direction, degrees-minutes-seconds, direction with degrees-minutes; outside China unchanged
        assertEquals(Arrays.asList("48.8566,2.3522", "48.856600北纬,2.352200东经", "48°51'24\",2°21'8\"", "东经2°21',北纬48°51'"),
                CoordinateUtil.buildLocationList("48.8566", "2.3522"));

        // in China the GCJ-02 fix is shown as WGS-84
        List<String> list = CoordinateUtil.buildLocationList("39.908823", "116.397470");
        // Strips the direction words from the second format to get its two numbers back.
        String[] wgs = list.get(1).replace("北纬", "").replace("东经", "").split(",");
        // Running them forward through wgsToGcj must land within 2e-5 degrees of the input, which
        // shows the second format applied the inverse shift.
        double[] back = CoordinateUtil.wgsToGcj(Double.parseDouble(wgs[0]), Double.parseDouble(wgs[1]));
        assertEquals(39.908823, back[0], 2e-5);
        assertEquals(116.397470, back[1], 2e-5);
        // Here the longitude shift exceeds 0.003 degrees, so an unconverted value would fail this
        // check.
        assertTrue(Math.abs(Double.parseDouble(wgs[1]) - 116.397470) > 0.003);

        // no fix yet: every format reads "no location"; typed coordinates are shown without a fix
        for (int i = 0; i < 4; i++) {
            // With no fix, each index from 0 to 3 reads 暂无位置信息.
            assertEquals("暂无位置信息", CoordinateUtil.getLocationItem(i));
        }
        // getLocationItemAt formats the given coordinates directly, whether or not a fix exists.
        assertEquals("东经2°21',北纬48°51'", CoordinateUtil.getLocationItemAt("48.8566", "2.3522", 3));

        locate(30.28, 120.12, "杭州市", "西湖区", "文三路", "华星大厦");
        // Format 0 is the fix as delivered, with no conversion even inside China.
        assertEquals("30.28,120.12", CoordinateUtil.getLocationItem(0));
        // The minutes depend on the conversion, so only their shape is checked.
        assertTrue(CoordinateUtil.getLocationItem(3).matches("东经120°\\d+',北纬30°\\d+'"));
    }

    @Test
    public void coordinateFormatsUnderACommaDecimalLocale() {
        Locale before = Locale.getDefault();
        // Germany writes decimals with a comma; the output must still use dots, so the formatting
        // must not follow the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(Arrays.asList("48.8566,2.3522", "48.856600北纬,2.352200东经", "48°51'24\",2°21'8\"", "东经2°21',北纬48°51'"),
                    CoordinateUtil.buildLocationList("48.8566", "2.3522"));
        } finally {
            // Restores the JVM-wide default so later tests are not affected.
            Locale.setDefault(before);
        }
    }

    @Test
    public void dateFormats() {
        Calendar calendar = Calendar.getInstance();
        // 10 Feb 2024 at 08:05 was a Saturday.
        calendar.set(2024, Calendar.FEBRUARY, 10, 8, 5, 0);
        long time = calendar.getTimeInMillis();
        // Both lists hold seven variants in the same order, and the time variants drop the year.
        assertEquals(Arrays.asList("2024-02-10 08:05", "2024-02-10 星期六", "星期六 08:05", "2024-02-10",
                "2024-02-10 星期六 08:05", "星期六", "08:05"), DateTextFormatter.dateVariants(time));
        assertEquals(Arrays.asList("02-10 08:05", "02-10 星期六", "星期六 08:05", "02-10",
                "02-10 星期六 08:05", "星期六", "08:05"), DateTextFormatter.timeVariants(time));
        // 0 (no custom time set) means now
        assertEquals(DateTextFormatter.currentDateVariants(), DateTextFormatter.dateVariants(0L));
        // The Chinese form is year 年, month 月, day 日, with two-digit month and day.
        assertTrue(DateTextFormatter.currentChineseDate().matches("\\d{4}年\\d{2}月\\d{2}日"));
    }

    @Test
    public void cityNameGranularity() {
        locate(30.28, 120.12, "杭州市", "西湖区", "文三路", "华星大厦");
        // Eight choices: the city without 市, district, street, their pairs and the full join, then
        // 不显示城市 last.
        assertEquals(Arrays.asList("杭州", "西湖区", "文三路", "杭州西湖区", "杭州文三路", "西湖区文三路", "杭州西湖区文三路", "不显示城市"),
                CityNameProvider.getCityNames());
        // The default joins the short city and the POI name with a middle dot.
        assertEquals("杭州·华星大厦", BaseWaterMarkView.getCityStreet());

        PreferenceUtil.getInstance().putInt("key_cityshowlist_position", 3);
        // Position 3 is the city-plus-district entry of the list above, with a dot appended for
        // the POI that follows.
        assertEquals("杭州西湖区·", BaseWaterMarkView.getCity());
        PreferenceUtil.getInstance().putInt("key_cityshowlist_position", 7);
        // Position 7, 不显示城市, leaves the city empty, so the street part shows the POI alone.
        assertEquals("", BaseWaterMarkView.getCity());
        assertEquals("华星大厦", BaseWaterMarkView.getFullCityStreet());
        PreferenceUtil.getInstance().putInt("key_cityshowlist_position", 20);
        // A stored position past the eight entries falls back to the short city name.
        assertEquals("杭州", BaseWaterMarkView.getFullCity());
    }
}
