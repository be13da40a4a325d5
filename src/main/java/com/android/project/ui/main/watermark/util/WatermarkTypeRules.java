/*
 * Classifies watermark templates by category and template index. Three pairs get special handling:
 * category 0 with template 1, and category 1 with templates 1 and 2. Each of these pairs is backed
 * by a sorted list from its own DAO, which hasMultipleItems queries.
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.db.bean.BuildCustomBean;
import com.android.project.db.bean.BuildProjectBean;
import com.android.project.db.bean.BuildYuanDaoBean;
import com.android.project.database.dao.NoteDao;
import com.android.project.database.dao.PhotoDao;
import com.android.project.database.dao.TagDao;

import java.util.List;

/**
 * Watermark style rules based on category and configured content count.
 */
public class WatermarkTypeRules {

    /**
     * Returns false only when one of the three special pairs has a null list or a list of at most
     * one entry. Every other pair, and any special pair with two or more entries, returns true.
     */
    public static boolean hasMultipleItems(int category, int templateIndex) {
        if (category == 1 && templateIndex == 1) {
            List<BuildProjectBean> list = PhotoDao.getSortedPhotos();
            if (list == null || list.size() <= 1) {
                return false;
            }
        }
        if (category == 1 && templateIndex == 2) {
            List<BuildYuanDaoBean> list = TagDao.getSortedTags();
            if (list == null || list.size() <= 1) {
                return false;
            }
        }
        if (category == 0 && templateIndex == 1) {
            List<BuildCustomBean> list = NoteDao.getSortedNotes();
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
        // Category 0 with template 1 and every unmatched pair share type 0, so this result alone
        // can't tell them apart.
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
