/*
 * Robolectric tests of the item-style watermark editor panel. Each test starts MainActivity on a
 * chosen watermark through EditorTest.start and opens the panel by tapping the preview. A test
 * then drives rows, sub-editors, wheel and list dialogs or the project switcher, and checks the
 * same change in three places: the stored rows or preferences, the text on the panel, and the
 * watermark view on the camera preview. Tests that read static saved values in TimeView or
 * LatLngView reset them before starting, because building a new activity does not clear static
 * fields.
 */
package com.android.project.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.database.dao.PhotoDao;
import com.android.project.database.dao.WatermarkDao;
import com.android.project.db.bean.BuildEditBean;
import com.android.project.db.bean.BuildProjectBean;
import com.android.project.ui.main.project.ProjectThemeActivity;
import com.android.project.ui.main.watermark.dialog.EditInputDialog;
import com.android.project.ui.main.watermark.dialog.LatLngView;
import com.android.project.ui.main.watermark.dialog.TimeView;
import com.android.project.ui.main.watermark.dialog.base.DialogController;
import com.android.project.ui.main.watermark.dialog.base.DialogViewHolder;
import com.android.project.ui.main.watermark.dialog.base.ViewConvertListener;
import com.android.project.ui.main.watermark.util.BuildingNameFormatter;
import com.android.project.ui.main.watermark.util.CoordinateUtil;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.util.TimeShowPositionStore;
import com.android.project.ui.main.watermark.util.WatermarkItemRepository;
import com.android.project.util.PreferenceUtil;
import com.android.project.view.recycler.MyRecyclerView;
import com.android.project.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/**
 * 条目式水印（自定义记录、工程、元道经纬）的编辑面板：W2 W3 W4 W5 W11 W12
 */
@RunWith(RobolectricTestRunner.class)
public class BuildEditorTest extends EditorTest {

    /**
     * Returns the build edit fragment's root view, which the helpers below search inside.
     */
    private View panel() {
        return activity.buildEditFragment.getView();
    }

    private RecyclerView rows() {
        return panel().findViewById(R.id.fragment_build_edit_buildingEditRecyclerView);
    }

    /**
     * MyRecyclerView wraps a RecyclerView, and this unwraps it so item() can scroll it and find
     * its holders.
     */
    private static RecyclerView list(View root, int id) {
        return ((MyRecyclerView) root.findViewById(id)).getRecyclerview();
    }

    @Test
    public void buildingRowsAreEditedHiddenAndStoredForTheProject() {
        start(1, 1);
        openEditor();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_main_buildEditContainer).getVisibility());
        click(item(rows(), 1));//施工区域
        View editor = panel().findViewById(R.id.fragment_build_edit_buildContentView);
        assertEquals(View.VISIBLE, editor.getVisibility());
        // An empty text is refused: a toast appears and the sub-editor stays open, so nothing is
        // written.
        type(editor, R.id.view_buildcontent_edit_contentEdit, "");
        click(editor, R.id.fragment_build_edit_confirm);
        assertEquals(activity.getString(R.string.noEmpty_content), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, editor.getVisibility());
        type(editor, R.id.view_buildcontent_edit_contentEdit, "3号楼基础");
        click(editor, R.id.fragment_build_edit_confirm);
        // A valid text closes the sub-editor and updates row 1 at once, before the panel itself is
        // confirmed.
        assertEquals(View.GONE, editor.getVisibility());
        assertEquals("3号楼基础", text(item(rows(), 1), R.id.item_buildedit_content));
        click(item(rows(), 7).findViewById(R.id.item_buildedit_switchBtn));//隐藏拍摄地点
        // Confirming the panel hides its container, stores the rows and redraws the watermark. Row
        // 1 stays selected with the new text, row 7 is unselected, and its location block is gone.
        click(panel(), R.id.fragment_build_edit_confirm);

        assertEquals(View.GONE, activity.findViewById(R.id.activity_main_buildEditContainer).getVisibility());
        List<BuildEditBean> stored = BuildingNameFormatter.loadBuildingItems();
        assertEquals("3号楼基础", stored.get(1).content);
        assertTrue(stored.get(1).isSelect);
        assertFalse(stored.get(7).isSelect);
        assertTrue(shows(watermark(), "3号楼基础"));
        assertEquals(View.GONE, watermark().findViewById(R.id.item_watermark_work1_LocationLinear).getVisibility());
    }

    @Test
    public void textInputDialogIsClosedWhenTheScreenIsRecreated() {
        start(1, 1);
        // Shows the dialog with a listener that draws nothing. The dialog fragment is registered
        // under the tag DialogBuilder, which the checks below look up.
        EditInputDialog.show(activity, new ViewConvertListener() {
            @Override
            protected void convertView(DialogViewHolder viewHolder, DialogController dialog) {
            }
        });
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DialogBuilder"));
        controller.recreate();//旋转或进程被回收后重建：对话框的回调随旧界面而去，不再显示它
        idle();
        // The recreated activity, read through controller.get(), has its own fragment manager, and
        // that manager holds no dialog fragment.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("DialogBuilder"));
    }

    @Test
    public void projectsAreCreatedSwitchedAndDeleted() {
        start(1, 1);
        View switchButton = activity.findViewById(R.id.fragment_camera_switchProjectBtn);
        click(switchButton);//只有一个工程时直接新建
        click(item(rows(), 0));
        View editor = panel().findViewById(R.id.fragment_build_edit_buildContentView);
        type(editor, R.id.view_buildcontent_edit_contentEdit, "二期工程");
        click(editor, R.id.fragment_build_edit_confirm);
        // There are two confirms: the first closes the title sub-editor and the second saves the
        // new project.
        click(panel(), R.id.fragment_build_edit_confirm);
        List<BuildProjectBean> projects = PhotoDao.getSortedPhotos();
        assertEquals(2, projects.size());
        assertEquals("二期工程", projects.get(1).title);
        // The selection preference holds the index of the current project in the sorted list, so 1
        // means the new project.
        assertEquals(1, PreferenceUtil.getInstance().getInt("KEY_BUILDPROJECT_SELECT", 0));
        // The new project gets 17 type 1 rows tagged with its id, the same count as the seeded
        // building items.
        assertEquals(17, WatermarkDao.getByTypeAndTag(1, projects.get(1).buildProjectBeanId).size());
        assertTrue(shows(watermark(), "二期工程"));

        click(switchButton);
        View switcher = activity.switchProjectFragment.getView();
        RecyclerView names = list(switcher, R.id.fragment_switchproject_locationRecyclerView);
        assertEquals("二期工程", text(item(names, 1), R.id.item_project_projectName));
        // Tapping the first name selects index 0, closes the switcher and removes the new
        // project's title from the watermark.
        click(item(names, 0).findViewById(R.id.item_project_rootRel));
        assertEquals(0, PreferenceUtil.getInstance().getInt("KEY_BUILDPROJECT_SELECT", -1));
        assertEquals(View.GONE, activity.findViewById(R.id.activity_main_switchPeojectContainer).getVisibility());
        assertFalse(shows(watermark(), "二期工程"));

        click(switchButton);
        // Deleting the second project removes it from the sorted list along with every type 1 row
        // tagged with its id.
        click(item(names, 1).findViewById(R.id.item_project_delete));
        assertEquals(1, PhotoDao.getSortedPhotos().size());
        assertTrue(WatermarkDao.getByTypeAndTag(1, projects.get(1).buildProjectBeanId).isEmpty());
    }

    /**
     * Sends a vertical drag of dy pixels at x 50. It is made of a down, two moves (half way, then
     * the full distance) and an up, spaced one second apart so the gesture is slow. A positive dy
     * moves the finger down. idle() then runs pending work before the caller reads the wheel.
     */
    private static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 50 + dy / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 50, 50 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 50, 50 + dy, 0));
        idle();
    }

    @Test
    public void customTimeIsPickedOnTheWheelsAndItsFormatChosen() {
        // Resets the static picked time so the value read after the dialog can only come from this
        // test's pick.
        TimeView.systemTime0 = 0;
        start(0, 1);
        openEditor();
        click(item(rows(), 1));//时间
        View timeView = panel().findViewById(R.id.fragment_build_edit_timeView);
        assertEquals(View.VISIBLE, timeView.getVisibility());
        click(timeView, R.id.view_time_customTimeRel);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        WheelView year = dialog.findViewById(R.id.yearwheel);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // The year wheel opens on the current year.
        assertEquals(String.valueOf(thisYear), year.getCurrentItemValue());
        drag(year, (int) (activity.getResources().getDisplayMetrics().density * 40));//往下滑一格：上一年
        assertEquals(String.valueOf(thisYear - 1), year.getCurrentItemValue());
        // The positive button writes the picked moment into TimeView.systemTime0, and the year
        // read back from that value is one less than the current year.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(TimeView.systemTime0);
        assertEquals(thisYear - 1, picked.get(Calendar.YEAR));
        // After a pick, the row shows variant 0 of the date formats for the picked time.
        assertEquals(DateTextFormatter.dateVariants(TimeView.systemTime0).get(0), text(item(rows(), 1), R.id.item_buildedit_content));

        click(item(rows(), 1));
        click(timeView, R.id.view_time_showTimeFormatRel);
        // Choosing format 3 updates the row right away. Confirming then stores 3 as the item's
        // timePosition, and the watermark shows the same text.
        click(item(list(panel(), R.id.view_stringlist_recyclerView), 3));
        String shown = DateTextFormatter.dateVariants(TimeView.systemTime0).get(3);
        assertEquals(shown, text(item(rows(), 1), R.id.item_buildedit_content));
        click(panel(), R.id.fragment_build_edit_confirm);
        assertEquals(3, WatermarkItemRepository.loadSortedItems().get(1).timePosition);
        assertTrue(shows(watermark(), shown));

        //通用编辑里的时间格式
        activity.waterMarkFragment.applyItem(0, 10);
        idle();
        openEditor();
        View common = activity.commonEditFragment.getView();
        click(common, R.id.fragment_commonedit_timeRel);
        click(item(list(common, R.id.view_timelist_recyclerView), 5));
        assertEquals(5, TimeShowPositionStore.getTimeShowPosition(0, 10));
        // The common editor's label is compared with variant 5 of dateVariants(0).
        assertEquals(DateTextFormatter.dateVariants(0).get(5), text(common, R.id.fragment_commonedit_timeContent));
    }

    @Test
    public void customCoordinatesAreCheckedAndFormatted() {
        // Clears the static saved coordinates so the null check below sees only what this test
        // stored.
        LatLngView.savedLatitude0 = null;
        LatLngView.savedLongitude0 = null;
        start(0, 1);
        openEditor();
        click(item(rows(), 3));//经纬度
        View latLng = panel().findViewById(R.id.fragment_build_edit_latLngView);
        click(latLng, R.id.view_latlng_customLatLngRel);
        type(latLng, R.id.view_latlng_latitudeEdit, "31.2304");
        type(latLng, R.id.view_latlng_longitudeEdit, "");
        click(latLng, R.id.view_latlng_sureText);
        // One empty field refuses both values: a toast appears, the view stays open and no
        // latitude is stored.
        assertEquals("请输入正确的经纬度", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, latLng.getVisibility());
        assertNull(LatLngView.savedLatitude0);
        type(latLng, R.id.view_latlng_longitudeEdit, "121.4737");
        click(latLng, R.id.view_latlng_sureText);
        assertEquals(View.GONE, latLng.getVisibility());
        // Accepted values show on the row as the latitude and longitude joined by a comma.
        assertEquals("31.2304,121.4737", text(item(rows(), 3), R.id.item_buildedit_content));

        click(item(rows(), 3));
        click(latLng, R.id.view_latlng_showLatLngFormatRel);
        click(item(list(panel(), R.id.view_stringlist_recyclerView), 2));
        // Format 2 is built from the same strings by CoordinateUtil, so the row, the stored
        // latlonPosition and the watermark must all match its output.
        String dms = CoordinateUtil.getLocationItemAt("31.2304", "121.4737", 2);
        assertEquals(dms, text(item(rows(), 3), R.id.item_buildedit_content));
        click(panel(), R.id.fragment_build_edit_confirm);
        assertEquals(2, WatermarkItemRepository.loadSortedItems().get(3).latlonPosition);
        assertTrue(shows(watermark(), dms));
    }

    @Test
    public void buildingHeaderThemeIsChosenInTheEditorAndInItsScreen() {
        start(1, 1);
        openEditor();
        View theme = panel().findViewById(R.id.fragment_build_edit_buildingTheme);
        assertEquals(View.VISIBLE, theme.getVisibility());
        // Chooses colour 2 and the theme stored as 1. The tick on colour 2 shows before the panel
        // is confirmed.
        click(theme, R.id.fragment_build_colorRel2);
        click(theme, R.id.fragment_build_allLinear);
        assertEquals(View.VISIBLE, theme.findViewById(R.id.fragment_build_colorSelect2).getVisibility());
        click(panel(), R.id.fragment_build_edit_confirm);
        // Confirming stores colour 2 and theme 1. Each getInt default differs from the expected
        // value, so a missing key would fail the check.
        assertEquals(2, PreferenceUtil.getInstance().getInt("key_project_theme_color_position", 0));
        assertEquals(1, PreferenceUtil.getInstance().getInt("key_project_theme_position", 0));
        View center = watermark().findViewById(R.id.item_watermark_work1_centerLinear);
        assertEquals(0, ((ColorDrawable) center.getBackground()).getColor());//不透明主题：无半透明底色

        // ProjectThemeActivity reads the same preferences, so it opens with colour 2 ticked, and
        // its own choices overwrite both keys.
        ProjectThemeActivity screen = Robolectric.buildActivity(ProjectThemeActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_projecttheme_colorSelect2).getVisibility());
        click(screen.findViewById(R.id.activity_projecttheme_colorRel4));
        click(screen.findViewById(R.id.buildtheme_transparent_halfLinear));
        assertEquals(4, PreferenceUtil.getInstance().getInt("key_project_theme_color_position", 0));
        // The default of 1 differs from the expected 0, so the check fails if the half-transparent
        // choice stored nothing.
        assertEquals(0, PreferenceUtil.getInstance().getInt("key_project_theme_position", 1));
        // Picking colour 4 moves the tick away from colour 2.
        assertEquals(View.GONE, screen.findViewById(R.id.activity_projecttheme_colorSelect2).getVisibility());
    }

    @Test
    public void onSitePhotoBadgeFollowsTheYuandaoSwitch() {
        start(1, 2);
        openEditor();
        View badge = activity.cameraFragment.xianchangpaizhaoImg;
        // On template 1, 2 the badge starts hidden while the panel offers the on-site photo
        // switch.
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.VISIBLE, panel().findViewById(R.id.fragment_build_edit_xianchangpaizhao).getVisibility());
        click(panel(), R.id.fragment_build_edit_xianchangpaizhao_switchBtn);
        click(panel(), R.id.fragment_build_edit_confirm);
        // The switch takes effect on confirm, and the camera badge becomes visible.
        assertEquals(View.VISIBLE, badge.getVisibility());

        activity.waterMarkFragment.applyItem(1, 1);//别的水印不带现场拍照标记
        idle();
        // Switching templates hides the badge and switching back shows it again, so the setting is
        // kept for template 1, 2.
        assertEquals(View.GONE, badge.getVisibility());
        activity.waterMarkFragment.applyItem(1, 2);
        idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        openEditor();
        click(panel(), R.id.fragment_build_edit_xianchangpaizhao_switchBtn);
        click(panel(), R.id.fragment_build_edit_confirm);
        // Turning the switch off and confirming hides the badge again.
        assertEquals(View.GONE, badge.getVisibility());
    }
}
