/*
 * Maps annotated entity classes onto tables in one SQLite database opened from the application
 * context. Every write or query first passes the entity class through table(), which issues CREATE
 * TABLE IF NOT EXISTS the first time a table name is seen and remembers that name in a shared set.
 * Writes turn @Column fields into ContentValues by reflection, optionally inside a transaction.
 * Selector builds a parameterised WHERE clause and fills new instances field by field from the
 * cursor. Failures from either path are rethrown as DbException.
 */
package com.android.project.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.project.application.BaseApplication;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 *
 * FileName:DbManager
 * 本地数据库: 表和列取自实体类的 @Table/@Column, 存在 Android 的 SQLite 里
 *
 */
public class DbManager {
    private final SQLiteDatabase db;
    /**
     * When true, each single save, update or delete runs inside its own transaction.
     */
    private final boolean allowTransaction;
    /**
     * Table names already created through this manager; only table() touches it, and that method
     * is synchronized, so two threads cannot both issue the CREATE for the same name.
     */
    private final Set<String> tables = new HashSet<>();

    public DbManager(DaoConfig daoConfig) {
        // MODE_PRIVATE keeps the file private to the app, and the database file is created if it
        // does not exist yet.
        db = BaseApplication.getContext().openOrCreateDatabase(daoConfig.dbName, Context.MODE_PRIVATE, null);
        // Stores the configured number as the database's user version; nothing here compares it
        // with a previous value.
        db.setVersion(daoConfig.dbVersion);
        allowTransaction = daoConfig.allowTransaction;
    }

    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        return new Selector<>(entityType);
    }

    public void saveOrUpdate(Object entity) throws DbException {
        // CONFLICT_REPLACE overwrites an existing row with the same primary key instead of
        // failing.
        write(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void save(Object entity) throws DbException {
        // CONFLICT_ABORT makes a key clash fail, and the failure surfaces as DbException.
        write(entity, SQLiteDatabase.CONFLICT_ABORT);
    }

    public void delete(Object entity) throws DbException {
        // -1 is not a conflict algorithm; write() treats any negative value as a delete by id.
        write(entity, -1);
    }

    private void write(Object entity, int conflict) throws DbException {
        try {
            // Called first so the table exists before the insert or delete runs.
            String table = table(entity.getClass());
            Field id = null;
            ContentValues values = new ContentValues();
            for (Field field : columns(entity.getClass())) {
                Column column = field.getAnnotation(Column.class);
                if (column.isId()) {
                    id = field;
                }
                // Every column is collected, including the id; booleans become "1"/"0" and other
                // values their toString text, which SQLite's INTEGER affinity stores back as
                // numbers.
                values.put(column.name(), toSql(field.get(entity)));
            }
            Column idColumn = id.getAnnotation(Column.class);
            //自增主键为0时由数据库生成
            boolean autoId = idColumn.autoGen() && ((Number) id.get(entity)).longValue() == 0;
            if (autoId) {
                values.remove(idColumn.name());
            }
            if (allowTransaction) {
                db.beginTransaction();
            }
            try {
                if (conflict < 0) {
                    // Delete matches only on the id column, compared against the id value's text
                    // form.
                    db.delete(table, "\"" + idColumn.name() + "\" = ?", new String[]{toSql(id.get(entity))});
                } else {
                    long rowId = db.insertWithOnConflict(table, null, values, conflict);
                    if (autoId && id.getType() == int.class) {
                        id.setInt(entity, (int) rowId);
                    } else if (autoId) {
                        id.setLong(entity, rowId);
                    }
                }
                // endTransaction commits only if this line was reached; an exception from the
                // delete or insert skips it, so the write is rolled back.
                if (allowTransaction) {
                    db.setTransactionSuccessful();
                }
            } finally {
                if (allowTransaction) {
                    db.endTransaction();
                }
            }
        } catch (Exception e) {
            // Reflection errors and SQLite exceptions alike reach the caller as DbException.
            throw new DbException(e);
        }
    }

    private synchronized String table(Class<?> entityType) {
        String name = entityType.getAnnotation(Table.class).name();
        // add returns false for a name already seen, so the CREATE runs at most once per name per
        // manager, while IF NOT EXISTS covers tables left from an earlier run.
        if (tables.add(name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + name + "\" (");
            for (Field field : columns(entityType)) {
                Column column = field.getAnnotation(Column.class);
                // A buffer still ending in '(' marks the first column, which gets no comma. Any
                // non-String field becomes INTEGER. Example: a String field "name" and an autoGen
                // long id "id" give ("id" INTEGER PRIMARY KEY AUTOINCREMENT, "name" TEXT), with
                // columns in getDeclaredFields order.
                sql.append(sql.charAt(sql.length() - 1) == '(' ? "\"" : ", \"").append(column.name())
                        .append(field.getType() == String.class ? "\" TEXT" : "\" INTEGER");
                if (column.isId()) {
                    sql.append(column.autoGen() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            db.execSQL(sql.append(")").toString());
        }
        return name;
    }

    /**
     * Only fields declared on the class itself are read, not inherited ones; setAccessible lets
     * private fields be read and set.
     */
    private static List<Field> columns(Class<?> entityType) {
        List<Field> fields = new ArrayList<>();
        for (Field field : entityType.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Booleans become "1"/"0" to match the INTEGER column and the != 0 read in find(); null stays
     * null, which ContentValues stores as SQL NULL.
     */
    private static String toSql(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        return value == null ? null : value.toString();
    }

    /**
     * Non-static, so queries use the enclosing manager's database and table(). Conditions
     * accumulate, so one Selector carries every where() made on it.
     */
    public class Selector<T> {
        private final Class<T> entityType;
        private final StringBuilder where = new StringBuilder();
        private final List<String> whereArgs = new ArrayList<>();
        private String orderBy;

        Selector(Class<T> entityType) {
            this.entityType = entityType;
        }

        public Selector<T> where(String columnName, String op, Object value) {
            where.append(where.length() == 0 ? "\"" : " AND \"").append(columnName).append("\" ").append(op).append(" ?");
            whereArgs.add(toSql(value));
            return this;
        }

        public Selector<T> orderBy(String columnName, boolean desc) {
            // Only the last orderBy call is kept.
            orderBy = "\"" + columnName + (desc ? "\" DESC" : "\" ASC");
            return this;
        }

        public List<T> findAll() throws DbException {
            return find(null);
        }

        public T findFirst() throws DbException {
            // LIMIT 1 fetches at most one row; no match gives null rather than an exception.
            List<T> list = find("1");
            return list.isEmpty() ? null : list.get(0);
        }

        private List<T> find(String limit) throws DbException {
            try {
                List<T> result = new ArrayList<>();
                // An empty where becomes null, so the query has no WHERE clause; table() also
                // creates the table, so querying a new type returns an empty list.
                Cursor cursor = db.query(table(entityType), null, where.length() == 0 ? null : where.toString(),
                        whereArgs.toArray(new String[0]), null, null, orderBy, limit);
                try {
                    while (cursor.moveToNext()) {
                        // The entity class needs an accessible no-argument constructor.
                        T entity = entityType.newInstance();
                        for (Field field : columns(entityType)) {
                            int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                            Class<?> type = field.getType();
                            // NULL columns leave the field at whatever the constructor set, and
                            // field types other than String, long, int and boolean are never
                            // filled.
                            if (cursor.isNull(index)) {
                                continue;
                            } else if (type == String.class) {
                                field.set(entity, cursor.getString(index));
                            } else if (type == long.class) {
                                field.setLong(entity, cursor.getLong(index));
                            } else if (type == int.class) {
                                field.setInt(entity, cursor.getInt(index));
                            } else if (type == boolean.class) {
                                field.setBoolean(entity, cursor.getInt(index) != 0);
                            }
                        }
                        result.add(entity);
                    }
                } finally {
                    // Closed in finally so a reflection failure in the middle of a row does not
                    // leave the cursor open.
                    cursor.close();
                }
                return result;
            } catch (Exception e) {
                throw new DbException(e);
            }
        }
    }

    /**
     * Settings read once by the DbManager constructor; unset fields keep Java defaults: a null
     * name, version 0 and no transactions.
     */
    public static class DaoConfig {
        private String dbName;
        private int dbVersion;
        private boolean allowTransaction;

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }

        public void setAllowTransaction(boolean allowTransaction) {
            this.allowTransaction = allowTransaction;
        }
    }
}
