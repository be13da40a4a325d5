package org.xutils;

import com.android.project.database.DbManager;

/**
 * Stand-in for xUtils3's org.xutils.x (no registry here serves xUtils): getDb hands back the app's own
 * DbManager, which keeps the tables on Android's SQLite.
 */
public final class x {

    public static DbManager getDb(DbManager.DaoConfig daoConfig) {
        return new DbManager(daoConfig);
    }
}
