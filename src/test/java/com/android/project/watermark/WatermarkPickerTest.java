/*
 * Drives MainActivity's watermark panel end to end under Robolectric. Each test opens the panel
 * from the camera's watermark button, switches category tabs and taps a template in the visible
 * page's list. It then checks the view hosted in the panel frame and the camera frame, and the
 * choice stored in PreferenceUtil. setUp fixes what the screen reads while starting: no active
 * network, one back camera, a reset static ratio, an empty location bean and a canned live weather
 * report. tearDown resets the location singletons and the static AMapLocationClient and
 * WeatherSearch hooks, since they outlive the activity. The helpers advance the main looper's
 * clock after each step so delayed loads and layout finish before any assertion.
 */
package com.android.project.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.WeatherSearch;
import com.android.project.R;
import com.android.project.ui.baidulbs.bean.BaiDuLBSBean;
import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.ui.gaodelbs.LocationInfo;
import com.android.project.ui.gaodelbs.LocationManager;
import com.android.project.ui.main.CameraFragment;
import com.android.project.ui.main.MainActivity;
import com.android.project.ui.main.watermark.WaterMarkItemFragment;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.ui.main.watermark.view.WaterMarkBabyView0;
import com.android.project.ui.main.watermark.view.WaterMarkMoodView4;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView6;
import com.android.project.ui.main.watermark.view.WaterMarkTravelView0;
import com.android.project.ui.main.watermark.view.WaterMarkWorkView7;
import com.android.project.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** W1: the watermark panel MainActivity opens from the camera's watermark button. */
@RunWith(RobolectricTestRunner.class)
public class WatermarkPickerTest {
    /**
     * Kept in a field so start() can tear down an earlier activity and tearDown can close the last
     * one.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        // Reports no active network to anything that queries connectivity while the screen starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers a single back-facing camera with Robolectric's camera shadow under id 0.
        ShadowCamera.addCameraInfo(0, back);
        // The ratio is static and outlives activities, so it is reset before every test.
        CameraFragment.ratio = 0;
        LocationUtil.getInstance().baiDuLBSBean = new BaiDuLBSBean();
        // WeatherSearch answers with this canned live report; its temperature 25 is what the
        // record template shows as 25° below.
        WeatherSearch.setServerLive(new LocalWeatherLive("杭州市", "晴", "25", "东", "3", "60", "2024-05-01 10:00:00"));
    }

    @After
    public void tearDown() {
        // A test may already have destroyed the activity, so only a live one is torn down.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // LocationManager is a singleton; a fresh LocationInfo drops the fix that locate()
        // delivered.
        LocationManager.getInstance().info = new LocationInfo();
        AMapLocationClient.setRegeoAddress(null);
        WeatherSearch.setServerLive(null);
    }

    private MainActivity start() {
        if (controller != null) {
            // start() is called twice in one test to mimic a restart, so the previous activity is
            // finished first.
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(600);//上次的水印在500ms后加载
        return controller.get();
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock, running everything posted with a delay up to
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void click(View view) {
        // performClick returns true only if a click listener ran, so a view with no listener fails
        // here.
        assertTrue(view.performClick());
        idle(100);//等下一帧布局
    }

    /** 水印面板里某一类别的页面（取 ViewPager 上显示的那个） */
    private static WaterMarkItemFragment page(MainActivity activity, int category) {
        // Only the pages the ViewPager currently holds as children are searched, matched by their
        // itemType argument; a category that is not attached fails the test.
        ViewGroup pager = activity.findViewById(R.id.fragment_watermark_viewpage);
        for (int i = 0; i < pager.getChildCount(); i++) {
            Fragment fragment = FragmentManager.findFragment(pager.getChildAt(i));
            if (fragment.getArguments().getInt("itemType") == category) {
                return (WaterMarkItemFragment) fragment;
            }
        }
        throw new AssertionError("no page " + category);
    }

    private static View cell(MainActivity activity, int category, int position) {
        RecyclerView list = page(activity, category).getView().findViewById(R.id.recycleview_with_refresh_recyclerView);
        // Scrolling first gets a holder laid out for that position; otherwise
        // findViewHolderForAdapterPosition could return null.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** 点类别标签，再点其中的模板，返回面板上显示的水印 */
    private static BaseWaterMarkView pick(MainActivity activity, int tabId, int category, int position) {
        click(activity.findViewById(tabId));
        click(cell(activity, category, position));
        // The watermark picked in the panel appears in the panel's own preview frame.
        return shown(activity, R.id.fragment_watermark_frame);
    }

    private static BaseWaterMarkView shown(MainActivity activity, int frameId) {
        ViewGroup frame = activity.findViewById(frameId);
        // An empty frame means no watermark and gives null; otherwise the first child is taken as
        // the watermark.
        return frame.getChildCount() == 0 ? null : (BaseWaterMarkView) frame.getChildAt(0);
    }

    /**
     * Flattens every TextView under the view, depth first, into one string with one text per line,
     * so checks can look for pieces without knowing the layout.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void pickFromEachCategoryShowsItLiveAndRemembersIt() {
        MainActivity activity = start();
        // Delivers a Hangzhou fix with a reverse-geocoded address, so the location-based templates
        // have text to show.
        WatermarkRulesTest.locate(30.28, 120.12, "杭州市", "西湖区", "文三路", "华星大厦");
        click(activity.findViewById(R.id.item_camera_bottom_watermarkLinear));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_main_waterMarkContainer).getVisibility());
        // The templates show the current date, so the expected text is built from today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // Record tab, category 0, third template.
        BaseWaterMarkView view = pick(activity, R.id.fragment_watermark_recordBtn, 0, 2);
        String text = texts(view);
        assertTrue(view instanceof WaterMarkRecordView6);
        // 杭州市 loses 市 and is joined to the POI by a dot, the rule WatermarkRulesTest checks for
        // getCityStreet; 25° comes from the weather set in setUp.
        assertTrue(text, text.contains(today) && text.contains("杭州·华星大厦") && text.contains("25°"));

        view = pick(activity, R.id.fragment_watermark_workBtn, 1, 6);
        text = texts(view);
        assertTrue(view instanceof WaterMarkWorkView7);
        // This work template joins city and POI without a dot and shows coordinates with direction
        // words.
        assertTrue(text, text.contains(today) && text.contains("杭州华星大厦") && text.contains("东经") && text.contains("北纬"));

        view = pick(activity, R.id.fragment_watermark_babyBtn, 2, 0);
        assertTrue(view instanceof WaterMarkBabyView0);
        assertTrue(texts(view).contains("祝宝宝健康快乐\n" + today));

        view = pick(activity, R.id.fragment_watermark_tripBtn, 3, 0);
        // Dots in this template's text become dashes, so its date can be compared with the dashed
        // form of today.
        text = texts(view).replace('.', '-');
        assertTrue(view instanceof WaterMarkTravelView0);
        assertTrue(text, text.contains(today) && text.contains("杭州·华星大厦"));

        view = pick(activity, R.id.fragment_watermark_moodBtn, 4, 1);
        text = texts(view);
        assertTrue(view instanceof WaterMarkMoodView4);
        assertTrue(text, text.contains(today) && text.contains("杭州·华星大厦"));
        // The edit overlay shows only on the picked cell, position 1, and stays hidden on its
        // neighbour at 0.
        assertEquals(View.VISIBLE, cell(activity, 4, 1).findViewById(R.id.item_watermark_editRel).getVisibility());
        assertEquals(View.GONE, cell(activity, 4, 0).findViewById(R.id.item_watermark_editRel).getVisibility());

        //关闭面板：相机预览上是同一个水印
        click(activity.findViewById(R.id.fragment_watermark_emptyImg));
        assertTrue(shown(activity, R.id.fragment_camera_frame) instanceof WaterMarkMoodView4);

        //重启后仍是它，打开面板时它被选中
        activity = start();
        // The stored category is the mood page, 4.
        assertEquals(4L, PreferenceUtil.getInstance().getLong("key_watermark_itemtype", 0));
        // After the restart the remembered template is rebuilt in both frames without a click,
        // once the idle in start() has passed the delayed load.
        assertTrue(shown(activity, R.id.fragment_watermark_frame) instanceof WaterMarkMoodView4);
        assertTrue(shown(activity, R.id.fragment_camera_frame) instanceof WaterMarkMoodView4);
        click(activity.findViewById(R.id.item_camera_bottom_watermarkLinear));
        assertEquals(View.VISIBLE, cell(activity, 4, 1).findViewById(R.id.item_watermark_editRel).getVisibility());

        //不加水印：面板和相机预览上都清空，记下的选择也清掉
        click(activity.findViewById(R.id.fragment_watermark_emptyBtn));
        assertEquals(null, shown(activity, R.id.fragment_watermark_frame));
        // Clearing the watermark also removes the selection mark from the cell.
        assertEquals(View.GONE, cell(activity, 4, 1).findViewById(R.id.item_watermark_editRel).getVisibility());
        click(activity.findViewById(R.id.fragment_watermark_emptyImg));
        // The camera frame is hidden, not merely emptied.
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.fragment_camera_frame).getVisibility());
        // -1 in both keys records that no watermark is chosen.
        assertEquals(-1, (int) PreferenceUtil.getInstance().get("key_watermark_itemtype", 0));
        assertEquals(-1, (int) PreferenceUtil.getInstance().get("key_watermark_position", 0));
    }

    @Test
    public void pickedTemplateIsMarkedAfterTheScreenIsRecreated() {
        MainActivity activity = start();
        click(activity.findViewById(R.id.item_camera_bottom_watermarkLinear));
        pick(activity, R.id.fragment_watermark_babyBtn, 2, 0);
        click(activity.findViewById(R.id.fragment_watermark_emptyImg));
        // recreate() destroys and rebuilds the activity within the same controller, and the 600 ms
        // idle lets the delayed reload run.
        controller.recreate();
        idle(600);
        activity = controller.get();
        click(activity.findViewById(R.id.item_camera_bottom_watermarkLinear));
        // The baby template, category 2 position 0, must still carry the edit mark after
        // recreation.
        assertEquals(View.VISIBLE, cell(activity, 2, 0).findViewById(R.id.item_watermark_editRel).getVisibility());
    }
}
