/*
 * Keeps the project watermark (type 1) data. Projects come from PhotoDao and their editable rows
 * from WatermarkDao, linked by the project id, which the rows carry as their tag. The selected
 * project is the index saved in preferences, and a first project is created on demand when none
 * exists.
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.database.dao.PhotoDao;
import com.android.project.database.dao.WatermarkDao;
import com.android.project.db.bean.BuildEditBean;
import com.android.project.db.bean.BuildProjectBean;
import com.android.project.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 工程水印(type 1)：当前工程及其条目
 */
public class BuildingNameFormatter {

    //删除工程下的条目
    public static void deleteBuildingItems(String tag) {
        // Removes every type-1 row that carries this tag.
        WatermarkDao.deleteByTypeAndTag(1, tag);
    }

    //当前工程的条目，按位置排序
    public static List<BuildEditBean> loadBuildingItems() {
        // Resolving the selected project may insert one, so this call can write to the database.
        List<BuildEditBean> result = WatermarkDao.getByTypeAndTag(1, getSelectedBuilding());
        Collections.sort(result, new Comparator<BuildEditBean>() {
            @Override
            public int compare(BuildEditBean o1, BuildEditBean o2) {
                // Ascending by position, the order that createDefaultBuildings assigns.
                return o1.position - o2.position;
            }
        });
        return result;
    }

    private static String getSelectedBuilding() {
        List<BuildProjectBean> list = PhotoDao.getSortedPhotos();
        if (list == null || list.size() == 0) {
            // With no project yet, a new one titled with the building_name string is inserted and
            // its id returned.
            return createBuildingItem(BaseApplication.getResString(R.string.building_name));
        }
        // Example: a saved index of 5 with 3 projects is clamped to 2, and that value is saved
        // back.
        int selectPosition = (int) PreferenceUtil.getInstance().getLong("KEY_BUILDPROJECT_SELECT", 0L);
        if (selectPosition >= list.size()) {
            selectPosition = list.size() - 1;
            PreferenceUtil.getInstance().putInt("KEY_BUILDPROJECT_SELECT", selectPosition);
        }
        return list.get(selectPosition).buildProjectBeanId;
    }

    public static String createBuildingItem(String title) {
        BuildProjectBean projectBean = new BuildProjectBean();
        // The current time in milliseconds, as text, becomes the project id.
        projectBean.buildProjectBeanId = "" + System.currentTimeMillis();
        projectBean.title = title;
        PhotoDao.insertPhoto(projectBean);
        return projectBean.buildProjectBeanId;
    }

    /**
     * 工程水印的默认条目，顺序与 WaterMarkWorkView1 的各行一致；天气和海拔不可编辑
     */
    public static List<BuildEditBean> createDefaultBuildings(String tag) {
        String hidden = BaseApplication.getResString(R.string.content_hidden);
        String[] titles = {BaseApplication.getResString(R.string.building_name), "施工区域", "施工内容", "负责人", "监理人",
                "拍摄时间", BaseApplication.getResString(R.string.weather), "拍摄地点", BaseApplication.getResString(R.string.altitude),
                BaseApplication.getResString(R.string.project_lat_lng), BaseApplication.getResString(R.string.yuandao_remark),
                "建设单位", "监理单位", "施工单位", "设计单位", "勘察单位", "采购单位"};
        List<BuildEditBean> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            BuildEditBean bean = new BuildEditBean();
            // String concatenation, not addition: time 1000 and index 12 give "100012".
            bean.buildEditBeanId = "" + System.currentTimeMillis() + i;
            bean.type = 1;
            bean.position = i;
            bean.tag = tag;
            bean.title = titles[i];
            // Only the first row starts with its title as content; every other row shows the
            // hidden placeholder.
            bean.content = i == 0 ? titles[0] : hidden;
            // Rows 6 and 8, weather and altitude, cannot be edited.
            bean.isClick = i != 6 && i != 8;
            // Rows 0, 5, 7 and 9 start selected: the project name, shooting time, shooting place
            // and the project_lat_lng row.
            bean.isSelect = i == 0 || i == 5 || i == 7 || i == 9;
            list.add(bean);
        }
        return list;
    }
}
