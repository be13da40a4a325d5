/*
 * Manages the type-2 watermark rows and the tags that group them. Tags come from TagDao, rows from
 * WatermarkDao by type 2 and a tag id. The selected tag is an index into the sorted tag list kept
 * in preferences. getSelectedYuandaoId creates a default tag when none exist, and getYuandaoItems
 * returns that tag's rows ordered by position. createYuandaoItems builds the seven default rows
 * whose positions 0 to 6 are the same indexes that WaterMarkEditHelper switches on.
 */
package com.android.project.ui.main.watermark.util;

import android.text.TextUtils;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.db.bean.BuildEditBean;
import com.android.project.db.bean.BuildYuanDaoBean;
import com.android.project.database.dao.TagDao;
import com.android.project.database.dao.WatermarkDao;
import com.android.project.util.DeviceUtil;
import com.android.project.util.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class YuandaoUtil {

    public static void enableYuandaoWatermark() {
        WatermarkDao.ensureDefaults(2);
    }

    public static void disableYuandaoWatermark() {
        WatermarkDao.deleteByType(2);
    }

    public static void deleteYuandaoItems(String tagId) {
        WatermarkDao.deleteByTypeAndTag(2, tagId);
    }

    /**
     * The DAO order is not relied on; rows are sorted ascending by position so list index matches
     * the row's position.
     */
    public static List<BuildEditBean> getYuandaoItems() {
        List<BuildEditBean> items =
                WatermarkDao.getByTypeAndTag(2, getSelectedYuandaoId());
        Collections.sort(items, new Comparator<BuildEditBean>() {
            @Override
            public int compare(BuildEditBean o1, BuildEditBean o2) {
                return compareByPosition(o1, o2);
            }

            private int compareByPosition(BuildEditBean o1, BuildEditBean o2) {
                return o1.position - o2.position;
            }

        });
        return items;
    }

    /**
     * Resolves the selected tag id; with no tags it creates a default tag and returns its id
     * without writing the preference.
     */
    public static String getSelectedYuandaoId() {
        List<BuildYuanDaoBean> buildYuanDaoBeans = TagDao.getSortedTags();
        if (buildYuanDaoBeans == null || buildYuanDaoBeans.size() == 0) {
            return createYuandaoEntry(BaseApplication.getResString(R.string.yuandaojingwei));
        }
        int yuandaoPosition = (int) PreferenceUtil.getInstance().getLong("key_buildyuandao_select", 0L);
        // A stored index past the end is clamped to the last tag and saved back, e.g. a saved 5
        // with 3 tags becomes 2.
        if (yuandaoPosition >= buildYuanDaoBeans.size()) {
            yuandaoPosition = buildYuanDaoBeans.size() - 1;
            PreferenceUtil.getInstance().put("key_buildyuandao_select", yuandaoPosition);
        }
        // Reports the current tag count to analytics on every lookup that finds tags.
        MobclickAgent.onEvent(BaseApplication.getContext(), "watermark_work2_size", buildYuanDaoBeans.size() + "");
        return buildYuanDaoBeans.get(yuandaoPosition).buildYuanDaoBeanId;
    }

    /**
     * The new tag's id is the current time in milliseconds as a string; the tag is stored before
     * the id is returned.
     */
    public static String createYuandaoEntry(String title) {
        BuildYuanDaoBean tag = new BuildYuanDaoBean();
        tag.buildYuanDaoBeanId = System.currentTimeMillis() + "";
        tag.title = title;
        TagDao.insertTag(tag);
        return tag.buildYuanDaoBeanId;
    }

    /**
     * Returns the rows without storing them; the caller must save them. isClick marks editable
     * rows and isSelect marks rows shown by default.
     */
    public static List<BuildEditBean> createYuandaoItems(String tagId) {
        List<BuildEditBean> items = new ArrayList<>();
        BuildEditBean phone = new BuildEditBean();
        phone.isClick = true;
        phone.isSelect = false;
        phone.title = BaseApplication.getResString(R.string.yuandao_phone);
        phone.content = BaseApplication.getResString(R.string.content_hidden);

        BuildEditBean time = new BuildEditBean();
        time.isClick =true;
        time.isSelect = true;
        time.title = BaseApplication.getResString(R.string.time);
        time.content = BaseApplication.getResString(R.string.content_hidden);

        BuildEditBean location = new BuildEditBean();
        location.isClick = true;
        location.isSelect = true;
        location.title = BaseApplication.getResString(R.string.yuandao_location);
        location.content = BaseApplication.getResString(R.string.content_hidden);

        BuildEditBean coordinate = new BuildEditBean();
        coordinate.isClick = true;
        coordinate.isSelect = true;
        coordinate.title = BaseApplication.getResString(R.string.project_lat_lng);
        coordinate.content = BaseApplication.getResString(R.string.content_hidden);

        BuildEditBean altitude = new BuildEditBean();
        altitude.isClick = false;
        altitude.isSelect = false;
        altitude.title = BaseApplication.getResString(R.string.altitude);
        altitude.content = BaseApplication.getResString(R.string.content_hidden);

        BuildEditBean imei = new BuildEditBean();
        imei.isClick = false;
        // The IMEI row starts selected only when DeviceUtil returns a non-empty IMEI.
        if (TextUtils.isEmpty(DeviceUtil.getImei())) {
            imei.isSelect = false;
        } else {
            imei.isSelect = true;
        }
        imei.title = BaseApplication.getResString(R.string.yuandao_imei);
        imei.content = BaseApplication.getResString(R.string.no_permission);

        BuildEditBean remark = new BuildEditBean();
        remark.isClick = true;
        remark.isSelect = false;
        remark.title = BaseApplication.getResString(R.string.yuandao_remark);
        remark.content = BaseApplication.getResString(R.string.content_hidden);

        // The order of these adds sets each row's position below, so reordering them changes which
        // handler each row gets.
        items.add(phone);
        items.add(time);
        items.add(location);
        items.add(coordinate);
        items.add(altitude);
        items.add(imei);
        items.add(remark);
        for (int i = 0; i < items.size(); i++) {
            BuildEditBean buildEditBean = items.get(i);
            // Ids are the current milliseconds followed by the index, so with time T the fourth
            // row gets T then 3, e.g. T3.
            buildEditBean.buildEditBeanId = "" + System.currentTimeMillis() + i;
            buildEditBean.type = 2;
            buildEditBean.position = i;
            buildEditBean.tag = tagId;
        }
        return items;
    }

}
