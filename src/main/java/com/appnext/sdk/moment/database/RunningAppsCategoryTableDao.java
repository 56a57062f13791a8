package com.appnext.sdk.moment.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "RUNNING_APPS_CATEGORY_TABLE".
 */
public class RunningAppsCategoryTableDao extends AbstractDao<RunningAppsCategoryTable, Long> {

    public static final String TABLENAME = "RUNNING_APPS_CATEGORY_TABLE";

    /**
     * Properties of entity RunningAppsCategoryTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 must match the column order in createTable and the cursor offsets in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryCount = new Property(2, Integer.class, "categoryCount", false, "CATEGORY_COUNT");
        public final static Property RunningAppsCategoryTableDateId = new Property(3, long.class, "runningAppsCategoryTableDateId", false, "RUNNING_APPS_CATEGORY_TABLE_DATE_ID");
    }

    public RunningAppsCategoryTableDao(DaoConfig config) {
        super(config);
    }

    public RunningAppsCategoryTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" becomes the rowid. The date-id column is NOT NULL, which matches its primitive
        // field.
        db.execSQL("CREATE TABLE " + constraint + "\"RUNNING_APPS_CATEGORY_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"CATEGORY_ID\" INTEGER," + // 1: categoryId
                "\"CATEGORY_COUNT\" INTEGER," + // 2: categoryCount
                "\"RUNNING_APPS_CATEGORY_TABLE_DATE_ID\" INTEGER NOT NULL);"); // 3: runningAppsCategoryTableDateId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RUNNING_APPS_CATEGORY_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RunningAppsCategoryTable entity) {
        // Clears the previous row's bindings so each skipped parameter binds NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            // The Integer is widened to long for binding, and readEntity reads it back with
            // getInt.
            stmt.bindLong(2, categoryId);
        }

        Integer categoryCount = entity.getCategoryCount();
        if (categoryCount != null) {
            stmt.bindLong(3, categoryCount);
        }
        // Always bound, because the primitive cannot be null and the column rejects NULL.
        stmt.bindLong(4, entity.getRunningAppsCategoryTableDateId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the start of this entity's columns in the cursor, and column 0 is "_id".
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RunningAppsCategoryTable readEntity(Cursor cursor, int offset) {
        // A NULL in columns 0 to 2 maps to null. Column 3 is read directly because it is NOT NULL.
        return new RunningAppsCategoryTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
            cursor.getLong(offset + 3)
        );
    }

    @Override
    public void readEntity(Cursor cursor, RunningAppsCategoryTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCategoryCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRunningAppsCategoryTableDateId(cursor.getLong(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(RunningAppsCategoryTable entity, long rowId) {
        // Stores the generated row id so this entity can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RunningAppsCategoryTable entity) {
        // A null entity returns a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
