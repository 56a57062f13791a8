package com.appnext.sdk.moment.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "INSTALLED_SYSTEM_APPS_TABLE".
 */
public class InstalledSystemAppsTableDao extends AbstractDao<InstalledSystemAppsTable, Long> {

    public static final String TABLENAME = "INSTALLED_SYSTEM_APPS_TABLE";

    /**
     * Properties of entity InstalledSystemAppsTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must match the column order in createTable and the cursor offsets in
         * readEntity. Only "_id" is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property InstalledSystemAppsTableDateId = new Property(2, long.class, "installedSystemAppsTableDateId", false, "INSTALLED_SYSTEM_APPS_TABLE_DATE_ID");
    }

    public InstalledSystemAppsTableDao(DaoConfig config) {
        super(config);
    }

    public InstalledSystemAppsTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is INTEGER PRIMARY KEY, so SQLite uses it as the rowid and fills it in when an
        // insert leaves it unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"INSTALLED_SYSTEM_APPS_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"PACKAGE_NAME\" TEXT," + // 1: packageName
                "\"INSTALLED_SYSTEM_APPS_TABLE_DATE_ID\" INTEGER NOT NULL);"); // 2: installedSystemAppsTableDateId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSTALLED_SYSTEM_APPS_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, InstalledSystemAppsTable entity) {
        // Statements are reused between rows, so old bindings are cleared first. A parameter
        // skipped below then inserts NULL instead of the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite choose the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        // Bound unconditionally because the primitive cannot be null and the column rejects NULL.
        stmt.bindLong(3, entity.getInstalledSystemAppsTableDateId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and column 0 is "_id".
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InstalledSystemAppsTable readEntity(Cursor cursor, int offset) {
        // Reads columns in createTable order. The date id has no null check because its column is
        // NOT NULL.
        return new InstalledSystemAppsTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getLong(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, InstalledSystemAppsTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInstalledSystemAppsTableDateId(cursor.getLong(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(InstalledSystemAppsTable entity, long rowId) {
        // Writes the generated row id into the entity so later updates and deletes find the same
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InstalledSystemAppsTable entity) {
        // A null entity yields a null key instead of throwing.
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
