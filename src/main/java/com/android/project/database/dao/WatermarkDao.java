/*
 * Manages BuildEditBean watermark rows grouped by an int type and, within a type, by a tag string.
 * ensureDefaults checks one type and calls seedDefaults only when that type has no rows.
 * seedDefaults builds the default rows for types 0 to 3 from string resources and helper classes
 * and writes them through saveAll. Reads and bulk deletes use the type or type-and-tag queries,
 * ordered on buildEditBeanId with the flag false, and every method reads DatabaseHelper.database
 * afresh, doing nothing or returning null while it is null.
 */
package com.android.project.database.dao;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.database.DatabaseHelper;
import com.android.project.db.bean.BuildEditBean;
import com.android.project.ui.main.watermark.util.BuildingNameFormatter;
import com.android.project.ui.main.watermark.util.MeetingRecordTemplates;
import com.android.project.ui.main.watermark.util.WatermarkItemRepository;
import com.android.project.ui.main.watermark.util.YuandaoUtil;

import com.android.project.database.DbManager;
import org.xutils.ex.DbException;

import java.util.List;

/**
 *
 * FileName:WatermarkDao
 *
 */
public class WatermarkDao {
    public WatermarkDao() {}

    /**
     * Seeds only when the query succeeded and found nothing. A failed query returns null, which
     * skips seeding, so a read error does not lead to defaults being saved next to rows that may
     * already exist.
     */
    public static void ensureDefaults(int type) {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {
            return;
        } else {
            List existingWatermarks = queryByType(dbManager, type);
            if(existingWatermarks != null && existingWatermarks.isEmpty()) {
                seedDefaults(type);
            }

        }
    }

    public static List<BuildEditBean> getByType(int type) {
        DbManager dbManager = DatabaseHelper.database;
        return dbManager == null?null:queryByType(dbManager, type);
    }

    public static List<BuildEditBean> getByTypeAndTag(int type, String tag) {
        DbManager dbManager = DatabaseHelper.database;
        return dbManager == null?null:queryByTypeAndTag(dbManager, type, tag);
    }

    /**
     * Does not look at existing rows itself, so calling it directly for a type that already has
     * rows saves the default rows again; ensureDefaults is the guarded route. Types outside 0 to 3
     * save nothing.
     */
    public static void seedDefaults(int type) {
        if(DatabaseHelper.database == null) {
            return;
        } else {
            switch(type) {
            case 0:
                // Cases 0 to 2 pass a string resource to a helper that builds one item, then build
                // the default list from that item; case 3 needs no resource string.
                String customName = BaseApplication.getResString(R.string.custom_name);
                String customItem = WatermarkItemRepository.createCustomItem(customName);
                List customItems = WatermarkItemRepository.createDefaultItems(customItem);
                saveAll(customItems);
                break;
            case 1:
                String buildingName = BaseApplication.getResString(R.string.building_name);
                String buildingItem = BuildingNameFormatter.createBuildingItem(buildingName);
                List buildings = BuildingNameFormatter.createDefaultBuildings(buildingItem);
                saveAll(buildings);
                break;
            case 2:
                String yuandaoName = BaseApplication.getResString(R.string.yuandaojingwei);
                String yuandaoItem = YuandaoUtil.createYuandaoEntry(yuandaoName);
                List yuandaoItems = YuandaoUtil.createYuandaoItems(yuandaoItem);
                saveAll(yuandaoItems);
                break;
            case 3:
                List meetingRecords = MeetingRecordTemplates.createDefaultRecords();
                saveAll(meetingRecords);
                break;
            default:
            }

        }
    }

    /**
     * A null list or handle is a no-op; each row is written on its own, so one failed write is
     * printed and the rest still go through.
     */
    public static void saveOrUpdateAll(List<BuildEditBean> watermarks) {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {

        } else if(watermarks == null) {

        } else {
            for(BuildEditBean watermark : watermarks) {
                saveOrUpdateWatermark(dbManager, watermark);
            }

        }
    }

    /**
     * There is no null check on the list, so it must be non-null; as in saveOrUpdateAll, one
     * failed save does not stop the rest.
     */
    public static void saveAll(List<BuildEditBean> watermarks) {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {
            return;
        } else {
            for(BuildEditBean watermark : watermarks) {
                saveWatermark(dbManager, watermark);
            }

        }
    }

    /**
     * The query catches its own DbException and returns null, so this catch only sees delete
     * failures. The first one ends the loop and leaves the remaining rows of that type in place.
     */
    public static void deleteByType(int type) {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {
            return;
        }
        try {
            List<BuildEditBean> watermarks = queryByType(dbManager, type);
            if(watermarks != null && !watermarks.isEmpty()) {
                for(BuildEditBean watermark : watermarks) {
                    dbManager.delete(watermark);
                }

            }
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }

    }

    public static void deleteByTypeAndTag(int type, String tag) {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {
            return;
        }
        try {
            List<BuildEditBean> watermarks = queryByTypeAndTag(dbManager, type, tag);
            if(watermarks != null && !watermarks.isEmpty()) {
                for(BuildEditBean watermark : watermarks) {
                    dbManager.delete(watermark);
                }

            }
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
    }

    private static List<BuildEditBean> queryByType(DbManager dbManager, int type) {
        try {
            return dbManager.selector(BuildEditBean.class).where("type", "=", Integer.valueOf(type))
                    .orderBy("buildEditBeanId", false).findAll();
        } catch (DbException dbException) {
            dbException.printStackTrace();
            return null;
        }
    }

    private static List<BuildEditBean> queryByTypeAndTag(DbManager dbManager, int type, String tag) {
        try {
            return dbManager.selector(BuildEditBean.class).where("type", "=", Integer.valueOf(type)).where("tag", "=", tag)
                    .orderBy("buildEditBeanId", false).findAll();
        } catch (DbException dbException) {
            dbException.printStackTrace();
            return null;
        }
    }

    private static void saveWatermark(DbManager dbManager, BuildEditBean watermark) {
        try {
            dbManager.save(watermark);
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
    }

    private static void saveOrUpdateWatermark(DbManager dbManager, BuildEditBean watermark) {
        try {
            dbManager.saveOrUpdate(watermark);
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
    }
}
