package com.appnext.sdk.moment.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "RUNNING_APPS_CATEGORY_TABLE_DATE".
 */
public class RunningAppsCategoryTableDateDao extends AbstractDao<RunningAppsCategoryTableDate, Long> {

    public static final String TABLENAME = "RUNNING_APPS_CATEGORY_TABLE_DATE";

    /**
     * Properties of entity RunningAppsCategoryTableDate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable and the offsets read in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, java.util.Date.class, "date", false, "DATE");
    }

    public RunningAppsCategoryTableDateDao(DaoConfig config) {
        super(config);
    }

    public RunningAppsCategoryTableDateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE may be NULL, and a stored value is in epoch milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"RUNNING_APPS_CATEGORY_TABLE_DATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"DATE\" INTEGER);"); // 1: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RUNNING_APPS_CATEGORY_TABLE_DATE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RunningAppsCategoryTableDate entity) {
        // Old bindings are cleared so a null date or id binds NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Saved as Date.getTime(); for example, 2.5 seconds after the epoch is stored as 2500.
            stmt.bindLong(2, date.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RunningAppsCategoryTableDate readEntity(Cursor cursor, int offset) {
        // A NULL column becomes null. Any other DATE value is turned back into a Date from its
        // milliseconds.
        return new RunningAppsCategoryTableDate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1))
        );
    }

    @Override
    public void readEntity(Cursor cursor, RunningAppsCategoryTableDate entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
    }

    @Override
    protected Long updateKeyAfterInsert(RunningAppsCategoryTableDate entity, long rowId) {
        // Copies the row id assigned by SQLite into the entity for later keyed operations.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RunningAppsCategoryTableDate entity) {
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
