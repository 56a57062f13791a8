package com.appnext.sdk.moment.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "INSTALLED_NON_SYSTEM_APPS_TABLE_DATE".
 */
public class InstalledNonSystemAppsTableDateDao extends AbstractDao<InstalledNonSystemAppsTableDate, Long> {

    public static final String TABLENAME = "INSTALLED_NON_SYSTEM_APPS_TABLE_DATE";

    /**
     * Properties of entity InstalledNonSystemAppsTableDate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id maps to "_id", the INTEGER PRIMARY KEY, so it is the SQLite row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, java.util.Date.class, "date", false, "DATE");
    }

    public InstalledNonSystemAppsTableDateDao(DaoConfig config) {
        super(config);
    }

    public InstalledNonSystemAppsTableDateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"INSTALLED_NON_SYSTEM_APPS_TABLE_DATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"DATE\" INTEGER);"); // 1: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSTALLED_NON_SYSTEM_APPS_TABLE_DATE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, InstalledNonSystemAppsTableDate entity) {
        // Bindings are cleared first so a null field is written as NULL rather than the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            // The date is stored as epoch milliseconds; for example, 1000 ms after the epoch is
            // stored as 1000.
            stmt.bindLong(2, date.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InstalledNonSystemAppsTableDate readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns null instead of turning them into numbers.
        return new InstalledNonSystemAppsTableDate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1))
        );
    }

    @Override
    public void readEntity(Cursor cursor, InstalledNonSystemAppsTableDate entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
    }

    @Override
    protected Long updateKeyAfterInsert(InstalledNonSystemAppsTableDate entity, long rowId) {
        // The new row id is copied back so the entity can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InstalledNonSystemAppsTableDate entity) {
        // A null entity yields a null key.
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
