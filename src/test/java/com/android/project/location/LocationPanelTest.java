/*
 * Drives the address panel that MainActivity opens from the camera's location button, with no
 * active network and the privacy preference set before each test. Rows are found by their visible
 * text and clicked, and each click or text change is followed by idle so that posted work runs
 * before assertions. Results are checked in LocationDao, in preferences, in the static state of
 * BaseWaterMarkView, and in the text gathered from the watermark container. start destroys any
 * earlier controller so a test can restart the activity. tearDown resets the static location info
 * and the client's reverse-geocoded address so that tests do not leak into each other.
 */
package com.android.project.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.android.project.R;
import com.android.project.database.dao.LocationDao;
import com.android.project.db.bean.LocationBean;
import com.android.project.ui.gaodelbs.LocationInfo;
import com.android.project.ui.gaodelbs.LocationManager;
import com.android.project.ui.main.MainActivity;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** L1: the address panel as MainActivity opens it from the camera's location button. */
@RunWith(RobolectricTestRunner.class)
public class LocationPanelTest {
    /**
     * Every test reaches start through openPanel, so tearDown always finds this set.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the activity run as if it were offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PreferenceUtil.getInstance().putString("key_privacy", "true");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // These two are static and survive between tests, so both are reset.
        LocationManager.getInstance().info = new LocationInfo();
        AMapLocationClient.setRegeoAddress(null);
    }

    private MainActivity start() {
        // Tears down the running activity before a new one is built, as the restart in
        // lockedAddressStaysOnTheWatermark needs.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    private MainActivity openPanel() {
        MainActivity activity = start();
        click(activity.findViewById(R.id.item_camera_bottom_locationLinear));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_main_locationContainer).getVisibility());
        return activity;
    }

    private static void idle() {
        // Advances the main looper by 600 simulated milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void click(View view) {
        // performClick returns false when no listener is set, so an unwired view fails here.
        assertTrue(view.performClick());
        idle();
    }

    /** The visible TextView under root whose text is text, or null */
    private static TextView find(View root, String text) {
        // Hidden subtrees are skipped, so rows in invisible lists never match; the first match
        // depth-first is returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The address list's row showing text */
    private static View row(MainActivity activity, String text) {
        TextView name = find(activity.findViewById(R.id.fragment_locationstreet_locationRecyclerView), text);
        // The row is taken to be the text view's parent; null when no visible text matches, which
        // savedAddressIsDeleted relies on.
        return name == null ? null : (View) name.getParent();
    }

    private static String watermarkText(MainActivity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.findViewById(R.id.activity_main_container), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            // The '|' separator keeps text from adjacent views apart before the contains checks.
            text.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void typedAddressIsCreatedListedSavedAndApplied() {
        MainActivity activity = openPanel();
        EditText search = activity.findViewById(R.id.fragment_locationstreet_searchEdit);
        search.setText("西湖文化广场");
        idle();

        // Typing an unknown address offers a "创建:  " row with two spaces; the match must be exact.
        click(row(activity, "创建:  西湖文化广场"));

        List<LocationBean> saved = LocationDao.getLocations();
        assertEquals(1, saved.size());
        assertEquals("西湖文化广场", saved.get(0).locationPath);
        // Choosing the row also closes the panel.
        assertEquals(View.GONE, activity.findViewById(R.id.activity_main_locationContainer).getVisibility());
        assertTrue(watermarkText(activity), watermarkText(activity).contains("西湖文化广场"));
        click(activity.findViewById(R.id.item_camera_bottom_locationLinear));
        // Reopening clears the search text, and the saved address now shows with its delete
        // button.
        assertEquals("", search.getText().toString());
        assertEquals(View.VISIBLE, row(activity, "西湖文化广场").findViewById(R.id.item_location_delete).getVisibility());
    }

    @Test
    public void savedAddressIsDeleted() {
        LocationDao.createLocation("西湖文化广场");
        MainActivity activity = openPanel();

        click(row(activity, "西湖文化广场").findViewById(R.id.item_location_delete));

        assertTrue(LocationDao.getLocations().isEmpty());
        assertNull(row(activity, "西湖文化广场"));
    }

    @Test
    public void lockedAddressStaysOnTheWatermark() {
        LocationDao.createLocation("西湖文化广场");
        MainActivity activity = openPanel();
        // Locking keeps the address list visible, and the next row click then locks that address.
        click(activity.findViewById(R.id.fragment_locationstreet_lockLinear));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_locationstreet_locationRecyclerRel).getVisibility());

        click(row(activity, "西湖文化广场"));

        assertEquals("西湖文化广场", PreferenceUtil.getInstance().getString("key_constant_location"));
        //重启后由 BaseWaterMarkView.loadSavedLocation 放到水印上
        activity = start();
        assertEquals("西湖文化广场", BaseWaterMarkView.savedLocation);
        assertTrue(watermarkText(activity), watermarkText(activity).contains("西湖文化广场"));
        click(activity.findViewById(R.id.item_camera_bottom_locationLinear));
        assertEquals("开锁", ((TextView) activity.findViewById(R.id.fragment_locationstreet_lockText)).getText().toString());
        // While locked, the label reads "开锁" and the search bar is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_locationstreet_searchRel).getVisibility());

        click(activity.findViewById(R.id.fragment_locationstreet_lockLinear));

        // Unlocking clears both the preference and the static field to "", and the label returns
        // to "锁定".
        assertEquals("", PreferenceUtil.getInstance().getString("key_constant_location"));
        assertEquals("", BaseWaterMarkView.savedLocation);
        assertEquals("锁定", ((TextView) activity.findViewById(R.id.fragment_locationstreet_lockText)).getText().toString());
    }

    @Test
    public void lockingARowOfASearchLocksThatRow() throws Exception {
        LocationDao.createLocation("西湖文化广场");
        // Keeps the two creations at least 2 ms apart.
        Thread.sleep(2);
        LocationDao.createLocation("黄龙体育中心");
        MainActivity activity = openPanel();
        click(activity.findViewById(R.id.fragment_locationstreet_lockLinear));
        ((EditText) activity.findViewById(R.id.fragment_locationstreet_searchEdit)).setText("西湖文化广场");
        idle();

        click(row(activity, "西湖文化广场"));

        assertEquals("西湖文化广场", PreferenceUtil.getInstance().getString("key_constant_location"));
    }

    @Test
    public void cityGranularityIsChosenFromTheTitle() {
        // The reverse-geocoded address and the location fix come from LocationUpdateTest, which
        // makes "杭州" the title.
        AMapLocationClient.setRegeoAddress(LocationUpdateTest.hangzhou());
        MainActivity activity = openPanel();
        LocationUpdateTest.sendFix();
        TextView title = activity.findViewById(R.id.fragment_locationstreet_title);
        assertEquals("杭州", title.getText().toString());

        click(activity.findViewById(R.id.fragment_locationstreet_titleLinear));
        View cities = activity.findViewById(R.id.fragment_locationstreet_stringListView);
        assertEquals(View.VISIBLE, cities.getVisibility());
        // Choosing "西湖区" stores position 1 and updates both the title and the watermark's full
        // city.
        click(find(cities, "西湖区"));

        assertEquals(1, PreferenceUtil.getInstance().getInt("key_cityshowlist_position", 0));
        assertEquals("西湖区", title.getText().toString());
        assertEquals("西湖区", BaseWaterMarkView.getFullCity());
    }
}
