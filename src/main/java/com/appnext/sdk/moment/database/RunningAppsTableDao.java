package com.appnext.sdk.moment.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "RUNNING_APPS_TABLE".
 */
public class RunningAppsTableDao extends AbstractDao<RunningAppsTable, Long> {

    public static final String TABLENAME = "RUNNING_APPS_TABLE";

    /**
     * Properties of entity RunningAppsTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 must match the column order in createTable and the readEntity offsets.
         * The last column is RUNNING_APPS_CATEGORY_DATE_ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property RamConsumption = new Property(2, Double.class, "ramConsumption", false, "RAM_CONSUMPTION");
        public final static Property RunningAppsCategoryDateId = new Property(3, long.class, "runningAppsCategoryDateId", false, "RUNNING_APPS_CATEGORY_DATE_ID");
    }

    public RunningAppsTableDao(DaoConfig config) {
        super(config);
    }

    public RunningAppsTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" acts as the rowid and is generated when unbound. The last column is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RUNNING_APPS_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"PACKAGE_NAME\" TEXT," + // 1: packageName
                "\"RAM_CONSUMPTION\" REAL," + // 2: ramConsumption
                "\"RUNNING_APPS_CATEGORY_DATE_ID\" INTEGER NOT NULL);"); // 3: runningAppsCategoryDateId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RUNNING_APPS_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RunningAppsTable entity) {
        // The statement is reused, so bindings from the previous row are cleared first.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }

        Double ramConsumption = entity.getRamConsumption();
        if (ramConsumption != null) {
            // RAM use is stored as REAL. Null leaves the column NULL.
            stmt.bindDouble(3, ramConsumption);
        }
        // Always bound because the field is a primitive long and the column is NOT NULL.
        stmt.bindLong(4, entity.getRunningAppsCategoryDateId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0, counted from offset, holds "_id". A NULL yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RunningAppsTable readEntity(Cursor cursor, int offset) {
        // Nullable columns map NULL to null. The date id is read directly because of its NOT NULL
        // constraint.
        return new RunningAppsTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2),
            cursor.getLong(offset + 3)
        );
    }

    @Override
    public void readEntity(Cursor cursor, RunningAppsTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRamConsumption(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setRunningAppsCategoryDateId(cursor.getLong(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(RunningAppsTable entity, long rowId) {
        // Copies the SQLite row id into the entity so that updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RunningAppsTable entity) {
        // Returns null for a null entity instead of throwing.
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
