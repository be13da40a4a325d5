/*
 * Supplies the watermark records for template type 3. ensureDefaultRecords hands seeding to
 * WatermarkDao, and getSortedRecords reads the type-3 records back and orders them by position.
 * createDefaultRecords builds eight fresh beans in a fixed display order and stamps each with an
 * id, type 3 and its list index as position. Positions therefore run from 0 to 7, and that order
 * is the one getSortedRecords restores.
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.database.dao.WatermarkDao;
import com.android.project.db.bean.BuildEditBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Default watermark records for the meeting-record template (type 3).
 */
public class MeetingRecordTemplates {

    public static void ensureDefaultRecords() {
        WatermarkDao.ensureDefaults(3);
    }

    /**
     * Get watermark records sorted by position
     */
    public static List<BuildEditBean> getSortedRecords() {
        // The list returned by the DAO is sorted in place, and that same list object is returned
        // to the caller.
        List<BuildEditBean> datas = WatermarkDao.getByType(3);
        Collections.sort(datas, new Comparator<BuildEditBean>() {
            @Override
            public int compare(BuildEditBean o1, BuildEditBean o2) {
                return compareByOrder(o1, o2);
            }

            public int compareByOrder(BuildEditBean template1, BuildEditBean template2) {
                // Sorts ascending by position: for positions 2 and 5 the difference is -3, so the
                // bean at position 2 comes first.
                return template1.position - template2.position;
            }
        });
        return datas;
    }

    /**
     * Create the default meeting recording watermark record
     */
    public static List<BuildEditBean> createDefaultRecords() {
        // The digits in the local variable names do not give the display order; only the order of
        // the add calls below does.
        List<BuildEditBean> datas = new ArrayList<BuildEditBean>();
        BuildEditBean build0 = new BuildEditBean();
        // The first three entries (meeting record, time, location) are both clickable and
        // selected. The weather entry is neither, and the last four are clickable but start
        // unselected.
        build0.isClick = true;
        build0.isSelect = true;
        build0.title = BaseApplication.getResString(R.string.project_meeting_record);
        // This entry uses the same resource string as both title and content, while every other
        // entry gets the hidden-content string as its content.
        build0.content = BaseApplication.getResString(R.string.project_meeting_record);
        BuildEditBean build1 = new BuildEditBean();
        build1.isClick = true;
        build1.isSelect = true;
        build1.title = BaseApplication.getResString(R.string.time);
        build1.content = BaseApplication.getResString(R.string.content_hidden);
        BuildEditBean build2 = new BuildEditBean();
        build2.isClick = true;
        build2.isSelect = true;
        build2.title = BaseApplication.getResString(R.string.yuandao_location);
        build2.content = BaseApplication.getResString(R.string.content_hidden);
        BuildEditBean build10 = new BuildEditBean();
        build10.isClick = false;
        build10.isSelect = false;
        build10.title = BaseApplication.getResString(R.string.weather);
        build10.content = BaseApplication.getResString(R.string.content_hidden);
        BuildEditBean build4 = new BuildEditBean();
        build4.isClick = true;
        build4.isSelect = false;
        build4.title = BaseApplication.getResString(R.string.project_host);
        build4.content = BaseApplication.getResString(R.string.content_hidden);
        BuildEditBean build5 = new BuildEditBean();
        build5.isClick = true;
        build5.isSelect = false;
        build5.title = BaseApplication.getResString(R.string.project_participant);
        build5.content = BaseApplication.getResString(R.string.content_hidden);
        BuildEditBean build6 = new BuildEditBean();
        build6.isClick = true;
        build6.isSelect = false;
        build6.title = BaseApplication.getResString(R.string.project_participant_num);
        build6.content = BaseApplication.getResString(R.string.content_hidden);
        BuildEditBean build3 = new BuildEditBean();
        build3.isClick = true;
        build3.isSelect = false;
        build3.title = BaseApplication.getResString(R.string.yuandao_remark);
        build3.content = BaseApplication.getResString(R.string.content_hidden);
        // The order of these adds becomes the position values: build0 gets 0, build10 (weather)
        // gets 3, and build3 (remark) gets 7.
        datas.add(build0);
        datas.add(build1);
        datas.add(build2);
        datas.add(build10);
        datas.add(build4);
        datas.add(build5);

        datas.add(build6);

        datas.add(build3);
        for (int i = 0; i < datas.size(); i++) {
            BuildEditBean data = datas.get(i);
            // The leading empty string makes this string concatenation, not addition, and the
            // clock is read again on each pass. A millisecond value of 1000 with i = 3 gives
            // "10003", so the index suffix separates entries that are built within the same
            // millisecond.
            data.buildEditBeanId = "" + System.currentTimeMillis() + i;
            data.type = 3;
            // The position is taken from the list index after all adds, so reordering the adds
            // above is enough to change the display order.
            data.position = i;
        }
        return datas;
    }

}
