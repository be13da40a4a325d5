/*
 * Reads and creates the stored type 0 watermark rows and the custom projects they belong to. Each
 * row is tagged with a project id. getSelectedCustomId turns the persisted selection index into
 * that id, creating a project when none exists, and loadSortedItems returns that project's rows
 * ordered by position. createDefaultItems builds the six starting rows for a tag without saving
 * them. Row queries go through WatermarkDao with type 0, and project lists through NoteDao.
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.db.bean.BuildCustomBean;
import com.android.project.db.bean.BuildEditBean;
import com.android.project.database.dao.NoteDao;
import com.android.project.database.dao.WatermarkDao;
import com.android.project.util.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WatermarkItemRepository {
    public static void ensureDefaultItems() {
        WatermarkDao.ensureDefaults(0);
    }

    public static void deleteCustomItems(String tag) {
        // Removes the type 0 rows that carry this tag.
        WatermarkDao.deleteByTypeAndTag(0, tag);
    }

    public static List<BuildEditBean> loadSortedItems() {
        // May insert a new project as a side effect when none exist.
        String projectId = getSelectedCustomId();
        List<BuildEditBean> result = WatermarkDao.getByTypeAndTag(0, projectId);
        // Ascending by position; subtraction works for these small indexes, so 1 − 3 = −2 puts row
        // 1 first.
        Collections.sort(result, new Comparator<BuildEditBean>() {
            @Override
            public int compare(BuildEditBean o1, BuildEditBean o2) {
                return o1.position - o2.position;
            }
        });
        return result;
    }

    public static String getSelectedCustomId() {
        List<BuildCustomBean> list = NoteDao.getSortedNotes();
        if (list == null || list.size() == 0) {
            // The new project's id is returned without storing a selection index.
            return createCustomItem(BaseApplication.getResString(R.string.custom_name));
        }
        // Stored as a long under key_buildcustom_select and narrowed to an int; it indexes the
        // sorted note list.
        int selectPosition = (int) PreferenceUtil.getInstance().getLong("key_buildcustom_select", 0L);
        // An index past the end, such as 4 with three projects, is clamped to 2 and written back.
        if (selectPosition >= list.size()) {
            selectPosition = list.size() - 1;
            PreferenceUtil.getInstance().put("key_buildcustom_select", selectPosition);
        }
        // Reports the project count to the analytics service on every lookup.
        MobclickAgent.onEvent(BaseApplication.getContext(), "watermark_work1_size", "" + list.size());
        return list.get(selectPosition).buildProjectBeanId;
    }

    public static String createCustomItem(String title) {
        BuildCustomBean customBean = new BuildCustomBean();
        // The id is the current time in milliseconds, as text.
        customBean.buildProjectBeanId = "" + System.currentTimeMillis();
        customBean.title = title;
        NoteDao.insertNote(customBean);
        return customBean.buildProjectBeanId;
    }

    public static List<BuildEditBean> createDefaultItems(String tag) {
        List<BuildEditBean> defaultList = new ArrayList<>();
        BuildEditBean firstSelect = new BuildEditBean();
        // Row 0 is the custom-title row: clickable, but it starts unselected.
        firstSelect.isClick = true;
        firstSelect.isSelect = false;
        firstSelect.title = BaseApplication.getResString(R.string.custom_title);
        firstSelect.content = BaseApplication.getResString(R.string.content_hidden);

        BuildEditBean second = new BuildEditBean();
        second.isClick = true;
        second.isSelect = true;
        second.title = BaseApplication.getResString(R.string.time);
        second.content = BaseApplication.getResString(R.string.content_hidden);

        BuildEditBean third = new BuildEditBean();
        third.isClick = true;
        third.isSelect = true;
        third.title = BaseApplication.getResString(R.string.custom_location);
        third.content = BaseApplication.getResString(R.string.content_hidden);

        BuildEditBean four = new BuildEditBean();
        four.isClick = true;
        four.isSelect = true;
        four.title = BaseApplication.getResString(R.string.project_lat_lng);
        four.content = BaseApplication.getResString(R.string.content_hidden);

        BuildEditBean five = new BuildEditBean();
        // Altitude and weather start neither clickable nor selected.
        five.isClick = false;
        five.isSelect = false;
        five.title = BaseApplication.getResString(R.string.altitude);
        five.content = BaseApplication.getResString(R.string.content_hidden);

        BuildEditBean six = new BuildEditBean();
        six.isClick = false;
        six.isSelect = false;
        six.title = BaseApplication.getResString(R.string.weather);
        six.content = BaseApplication.getResString(R.string.content_hidden);

        defaultList.add(firstSelect);
        defaultList.add(second);
        defaultList.add(third);
        defaultList.add(four);
        defaultList.add(five);
        defaultList.add(six);
        // Gives each row its index as position, matching the rows BuildContentSwitchEditor
        // switches on: 1 time, 2 location, 3 coordinates, 4 altitude, 5 weather.
        for (int i = 0; i < defaultList.size(); i++) {
            BuildEditBean buildEditBean = defaultList.get(i);
            // Appends the index to a timestamp read per row, so timestamp T with i=3 gives T
            // followed by 3; rows made in the same millisecond still differ by this suffix.
            buildEditBean.buildEditBeanId = "" + System.currentTimeMillis() + i;
            buildEditBean.type = 0;
            buildEditBean.position = i;
            buildEditBean.tag = tag;
        }
        return defaultList;
    }
}
