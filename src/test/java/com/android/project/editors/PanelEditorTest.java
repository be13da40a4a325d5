/*
 * Robolectric tests of the editors other than the item panel: the common editor (text colour,
 * size, title), the police panel, the dialog-style form, and the mood blessing and sticker views.
 * Each test picks a template with start(itemType, position), changes one setting, and checks three
 * things: the preference or store that keeps it, the editor's own label, and the watermark on the
 * preview. Colour and size are kept per template and read back with the same two numbers that were
 * passed to start.
 */
package com.android.project.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.ui.main.watermark.adapter.MoodStickerAdapter;
import com.android.project.ui.main.watermark.util.BabyInfo;
import com.android.project.ui.main.watermark.util.BackColorPositionStore;
import com.android.project.ui.main.watermark.util.PoliceWatermarkSettings;
import com.android.project.ui.main.watermark.util.ViewSizeStore;
import com.android.project.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 通用、警务、对话式和心情水印的编辑：W6 W7 W8 W9 W10
 */
@RunWith(RobolectricTestRunner.class)
public class PanelEditorTest extends EditorTest {

    @Test
    public void textColourAndSizeAreStoredPerTemplate() {
        start(0, 0);
        openEditor();
        View panel = activity.commonEditFragment.getView();
        click(panel, R.id.fragment_commonedit_colorRel);
        View colors = panel.findViewById(R.id.fragment_commonedit_textColorView);
        // Picking colour 3 closes the colour list and stores 3 for template 0, 0, and the swatch
        // then shows color_text3.
        click(item((RecyclerView) colors.findViewById(R.id.view_textcolor_recyclerView), 3));
        assertEquals(View.GONE, colors.getVisibility());
        assertEquals(3, BackColorPositionStore.getBackColorPosition(0, 0));
        int colour = activity.getResources().getColor(R.color.color_text3);
        assertEquals(colour, ((ColorDrawable) panel.findViewById(R.id.fragment_commonedit_colorView).getBackground()).getColor());

        // The slider ends at 80% of its width. The stored size only has to exceed 1.5, where 1 is
        // the standard size seen when cancelling.
        View size = dragSize(panel);
        float stored = ViewSizeStore.getViewSize(0, 0);
        assertTrue(stored > 1.5f);
        // The size panel shows the stored float as String.valueOf, and the editor row shows the
        // same text after the size is confirmed.
        assertEquals(String.valueOf(stored), text(size, R.id.view_size_valueText));
        click(size, R.id.view_size_sureBtn);
        assertEquals(String.valueOf(stored), text(panel, R.id.fragment_commonedit_sizeContent));
        click(panel, R.id.fragment_commonedit_confirm);
        // The watermark's first TextView in depth-first order must carry the chosen colour.
        TextView time = firstText(watermark());
        assertEquals(colour, time.getCurrentTextColor());
    }

    /** 打开尺寸面板，把滑块拖到八成处 */
    private static View dragSize(View panel) {
        click(panel, R.id.fragment_commonedit_sizeRel);
        View size = panel.findViewById(R.id.fragment_commonedit_viewSizeView);
        SeekBar bar = size.findViewById(R.id.view_size_seekBar);
        long t = SystemClock.uptimeMillis();
        // Touches at mid-height, goes down at x 10, then moves and lifts at 80% of the bar's
        // laid-out width.
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.8f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, bar.getWidth() * 0.8f, y, 0));
        idle();
        // Returns the size panel while it is still open, so the caller chooses to confirm or
        // cancel.
        return size;
    }

    @Test
    public void cancellingTheSizePanelKeepsThePreviousSize() {
        start(0, 0);
        openEditor();
        View panel = activity.commonEditFragment.getView();
        click(dragSize(panel), R.id.view_size_cancelBtn);
        // Cancel keeps exactly 1 (delta 0), and the row keeps the standard label.
        assertEquals(1f, ViewSizeStore.getViewSize(0, 0), 0f);
        assertEquals("1（标准）", text(panel, R.id.fragment_commonedit_sizeContent));
    }

    /**
     * Returns the first TextView in depth-first order, hidden ones included, or null when the tree
     * has none.
     */
    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView text = firstText(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void commonEditorTitleIsTypedAndAnEmptyOneRefused() {
        start(1, 0);
        openEditor();
        View panel = activity.commonEditFragment.getView();
        // Template 1, 0 opens with the default title string work_daka.
        assertEquals(activity.getString(R.string.work_daka), text(panel, R.id.fragment_commonedit_titleContent));
        click(panel, R.id.fragment_commonedit_titleRel);
        View editor = panel.findViewById(R.id.fragment_commonedit_buildContentView);
        // An empty title is refused with a toast, and the sub-editor stays open.
        type(editor, R.id.view_buildcontent_edit_contentEdit, "");
        click(editor, R.id.fragment_build_edit_confirm);
        assertEquals(activity.getString(R.string.noEmpty_content), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, editor.getVisibility());
        type(editor, R.id.view_buildcontent_edit_contentEdit, "晨会签到");
        click(editor, R.id.fragment_build_edit_confirm);
        // The title is written to its preference key on the sub-editor's confirm, before the panel
        // itself is confirmed.
        assertEquals("晨会签到", PreferenceUtil.getInstance().getString("key_WaterMarkWorkView0_content"));
        assertEquals("晨会签到", text(panel, R.id.fragment_commonedit_titleContent));
        click(panel, R.id.fragment_commonedit_confirm);
        assertEquals(View.GONE, activity.findViewById(R.id.activity_main_commonEditContainer).getVisibility());
        assertTrue(shows(watermark(), "晨会签到"));
    }

    @Test
    public void policeThemeAndRemarkAreStoredAndShown() {
        start(1, 4);
        openEditor();
        View panel = activity.policeEditFragment.getView();
        RecyclerView chips = panel.findViewById(R.id.fragment_police_edit_recycle);
        // Tapping chip 2 stores its theme at once, with no confirm.
        click(item(chips, 2).findViewById(R.id.fragment_policeedit_text));
        assertEquals("综合执法", PoliceWatermarkSettings.getThemeContent());
        View remark = panel.findViewById(R.id.fragment_police_edit_remark);
        click(remark, R.id.item_buildedit_switchBtn);//备注为空时先去填写
        View editor = panel.findViewById(R.id.fragment_police_edit_buildContentView);
        // With an empty remark, the switch opens the text editor, and the remark counts as
        // selected only after valid text is confirmed.
        assertEquals(View.VISIBLE, editor.getVisibility());
        type(editor, R.id.view_buildcontent_edit_contentEdit, "");
        click(editor, R.id.fragment_build_edit_confirm);
        assertEquals(activity.getString(R.string.noEmpty_content), ShadowToast.getTextOfLatestToast());
        type(editor, R.id.view_buildcontent_edit_contentEdit, "夜间巡查");
        click(editor, R.id.fragment_build_edit_confirm);
        assertTrue(PoliceWatermarkSettings.isRemarkSelected());
        assertEquals("夜间巡查", text(remark, R.id.item_buildedit_content));
        // The police panel uses the same confirm id as the build panel. Confirming hides its
        // container, and the watermark then shows both the theme and the remark.
        click(panel, R.id.fragment_build_edit_confirm);
        assertEquals(View.GONE, activity.findViewById(R.id.activity_main_policeEditContainer).getVisibility());
        assertTrue(shows(watermark(), "综合执法"));
        assertTrue(shows(watermark(), "夜间巡查"));
    }

    @Test
    public void dialogEditorNeedsABabyNameAndSetsTheClockTitle() {
        start(2, 0);
        openEditor();
        View container = activity.findViewById(R.id.activity_main_dialogEditContainer);
        View form = activity.dialogEditFragment.getView();
        assertEquals(View.VISIBLE, container.getVisibility());
        // An empty baby name is refused with a toast and the container stays open. A valid name is
        // stored through BabyInfo and shown on the watermark.
        type(form, R.id.dialog_edit_fullinfo_watermark_titleEdit, "");
        click(form, R.id.fragment_build_edit_confirm);
        assertEquals(activity.getString(R.string.plz_input_baby_name), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, container.getVisibility());
        type(form, R.id.dialog_edit_fullinfo_watermark_titleEdit, "小米粒");
        click(form, R.id.fragment_build_edit_confirm);
        assertEquals("小米粒", BabyInfo.getBabyName());
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(shows(watermark(), "小米粒"));

        activity.waterMarkFragment.applyItem(0, 4);//电子表
        idle();
        openEditor();
        // The same form serves template 0, 4. Its title goes to key_WaterMarkRecordView3_content,
        // and the black clock option stores theme position 1.
        type(form, R.id.dialog_edit_fullinfo_watermark_titleEdit, "巡检记录");
        click(form, R.id.dialog_edit_fullinfo_watermark_shizhongBlackLinear);
        click(form, R.id.fragment_build_edit_confirm);
        assertEquals("巡检记录", PreferenceUtil.getInstance().getString("key_WaterMarkRecordView3_content"));
        assertEquals(1, PreferenceUtil.getInstance().getInt("key_themeposition", 0));
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(shows(watermark(), "巡检记录"));
    }

    @Test
    public void moodBlessingAndStickerAreChosen() {
        start(4, 1);
        openEditor();
        View zhufu = activity.findViewById(R.id.activity_main_moodZhuFuView);
        assertEquals(View.VISIBLE, zhufu.getVisibility());
        // The vertical option and blessing 3 are checked after the view's confirm, as direction 1
        // and position 3.
        click(zhufu, R.id.view_moodzhufu_verticalLinear);
        click(item((RecyclerView) zhufu.findViewById(R.id.view_moodzhufu_recycle), 3).findViewById(R.id.view_moodzhufu_item_text));
        click(zhufu, R.id.fragment_build_edit_confirm);
        assertEquals(View.GONE, zhufu.getVisibility());
        assertEquals(1, PreferenceUtil.getInstance().getInt("key_moodzhufu_direction", 0));
        assertEquals(3, PreferenceUtil.getInstance().getInt("key_moodzhufu_position", 0));
        ImageView blessing = watermark().findViewById(R.id.item_watermark_mood4_topImg);
        // Blessing 3 in the vertical direction shows the image created from fadacai_01.
        assertEquals(R.drawable.fadacai_01, shadowOf(blessing.getDrawable()).getCreatedFromResId());

        activity.waterMarkFragment.applyItem(4, 4);
        idle();
        openEditor();
        View sticker = activity.findViewById(R.id.activity_main_moodStickerView);
        assertEquals(View.VISIBLE, sticker.getVisibility());
        // A sticker tap closes the view and stores position 5 at once, without a confirm button.
        click(item((RecyclerView) sticker.findViewById(R.id.view_moodsticker_recycle), 5).findViewById(R.id.view_moodSticker_item_img));
        assertEquals(View.GONE, sticker.getVisibility());
        assertEquals(5, PreferenceUtil.getInstance().getInt("key_moodsticker_position", 0));
        ImageView image = watermark().findViewById(R.id.item_watermark_mood1_img);
        // The image resource is the adapter's icon at the same index, 5.
        assertEquals(MoodStickerAdapter.icons[5], shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
