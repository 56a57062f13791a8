package com.appnext.sdk.moment.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "INSTALLED_NON_SYSTEM_APPS_TABLE".
 */
public class InstalledNonSystemAppsTableDao extends AbstractDao<InstalledNonSystemAppsTable, Long> {

    public static final String TABLENAME = "INSTALLED_NON_SYSTEM_APPS_TABLE";

    /**
     * Properties of entity InstalledNonSystemAppsTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        /**
         * The type is long.class rather than Long.class because the column is declared NOT NULL.
         */
        public final static Property InstalledNonSystemAppsTableDateId = new Property(2, long.class, "installedNonSystemAppsTableDateId", false, "INSTALLED_NON_SYSTEM_APPS_TABLE_DATE_ID");
    }

    public InstalledNonSystemAppsTableDao(DaoConfig config) {
        super(config);
    }

    public InstalledNonSystemAppsTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"INSTALLED_NON_SYSTEM_APPS_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"PACKAGE_NAME\" TEXT," + // 1: packageName
                "\"INSTALLED_NON_SYSTEM_APPS_TABLE_DATE_ID\" INTEGER NOT NULL);"); // 2: installedNonSystemAppsTableDateId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSTALLED_NON_SYSTEM_APPS_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, InstalledNonSystemAppsTable entity) {
        // Stale bindings are cleared so that a null packageName becomes NULL rather than the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        // This value is bound unconditionally because the primitive cannot be null. An unset value
        // is written as 0, not NULL.
        stmt.bindLong(3, entity.getInstalledNonSystemAppsTableDateId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InstalledNonSystemAppsTable readEntity(Cursor cursor, int offset) {
        // The third column is read without an isNull check because the NOT NULL column always
        // holds a value.
        return new InstalledNonSystemAppsTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getLong(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, InstalledNonSystemAppsTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInstalledNonSystemAppsTableDateId(cursor.getLong(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(InstalledNonSystemAppsTable entity, long rowId) {
        // The row id from the insert is written back so the entity can be found by key later.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InstalledNonSystemAppsTable entity) {
        // A null entity gives a null key rather than throwing.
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
