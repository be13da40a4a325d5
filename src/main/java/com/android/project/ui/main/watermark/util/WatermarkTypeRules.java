package com.android.project.ui.main.watermark.util;

import com.android.project.db.bean.BuildCustomBean;
import com.android.project.db.bean.BuildProjectBean;
import com.android.project.db.bean.BuildYuanDaoBean;
import com.android.project.db.dao.BuildCustomDao;
import com.android.project.db.dao.BuildProjectDao;
import com.android.project.db.dao.BuildYuanDaoDao;

import java.util.List;

/**
 * Watermark style rules based on category and configured content count.
 */
public class WatermarkTypeRules {

    public static boolean hasMultipleItems(int category, int templateIndex) {
        if (category == 1 && templateIndex == 1) {
            List<BuildProjectBean> list = BuildProjectDao.getAll();
            if (list == null || list.size() <= 1) {
                return false;
            }
        }
        if (category == 1 && templateIndex == 2) {
            List<BuildYuanDaoBean> list = BuildYuanDaoDao.getAll();
            if (list == null || list.size() <= 1) {
                return false;
            }
        }
        if (category == 0 && templateIndex == 1) {
            List<BuildCustomBean> list = BuildCustomDao.getAll();
            if (list == null || list.size() <= 1) {
                return false;
            }
        }
        return true;
    }

    public static int resolveStyleType(int category, int templateIndex) {
        if (category == 0 && templateIndex == 1) {
            return 0;
        }
        if (category == 1 && templateIndex == 1) {
            return 1;
        }
        if (category == 1 && templateIndex == 2) {
            return 2;
        }
        return 0;
    }

    public static boolean isSpecialStyle(int category, int templateIndex) {
        if (category == 1 && templateIndex == 1) {
            return true;
        }
        if (category == 1 && templateIndex == 2) {
            return true;
        }
        return category == 0 && templateIndex == 1;
    }

}
