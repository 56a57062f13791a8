package com.appnext.sdk.moment.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "INSTALLED_NON_SYSTEM_APPS_CATEGORIES_TABLE".
 */
public class InstalledNonSystemAppsCategoriesTableDao extends AbstractDao<InstalledNonSystemAppsCategoriesTable, Long> {

    public static final String TABLENAME = "INSTALLED_NON_SYSTEM_APPS_CATEGORIES_TABLE";

    /**
     * Properties of entity InstalledNonSystemAppsCategoriesTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column 0 is both the primary key and the SQLite row id. A null id on insert lets SQLite
         * assign one, and that value is copied back by updateKeyAfterInsert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryCount = new Property(2, Integer.class, "categoryCount", false, "CATEGORY_COUNT");
        /**
         * This column is declared with a primitive long and NOT NULL, unlike the nullable Integer
         * columns. It is always bound and is read without a null check.
         */
        public final static Property InstalledSystemAppsId = new Property(3, long.class, "installedSystemAppsId", false, "INSTALLED_SYSTEM_APPS_ID");
    }

    /**
     * Built lazily on first use and then reused. The build runs inside synchronized (this), so two
     * threads cannot both build it.
     */
    private Query<InstalledNonSystemAppsCategoriesTable> installedNonSystemAppsCategoriesTableDate_DateInstalledSystemAppsCategoriesQuery;

    public InstalledNonSystemAppsCategoriesTableDao(DaoConfig config) {
        super(config);
    }

    public InstalledNonSystemAppsCategoriesTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes repeated creation harmless when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"INSTALLED_NON_SYSTEM_APPS_CATEGORIES_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATEGORY_ID\" INTEGER," + // 1: categoryId
                "\"CATEGORY_COUNT\" INTEGER," + // 2: categoryCount
                "\"INSTALLED_SYSTEM_APPS_ID\" INTEGER NOT NULL );"); // 3: installedSystemAppsId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSTALLED_NON_SYSTEM_APPS_CATEGORIES_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, InstalledNonSystemAppsCategoriesTable entity) {
        // Clearing first matters because statements are reused. A column skipped below because its
        // value is null must end up NULL, not keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }

        Integer categoryCount = entity.getCategoryCount();
        if (categoryCount != null) {
            stmt.bindLong(3, categoryCount);
        }
        // No null check is needed here, because the getter feeds a NOT NULL column.
        stmt.bindLong(4, entity.getInstalledSystemAppsId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this DAO read its columns out of a wider cursor, for example a join,
        // where they do not start at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InstalledNonSystemAppsCategoriesTable readEntity(Cursor cursor, int offset) {
        InstalledNonSystemAppsCategoriesTable entity = new InstalledNonSystemAppsCategoriesTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // categoryId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // categoryCount
            cursor.getLong(offset + 3) // installedSystemAppsId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InstalledNonSystemAppsCategoriesTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCategoryCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setInstalledSystemAppsId(cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(InstalledNonSystemAppsCategoriesTable entity, long rowId) {
        // Stores the row id that SQLite assigned on the entity itself, so a later update or delete
        // can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InstalledNonSystemAppsCategoriesTable entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "dateInstalledSystemAppsCategories" to-many relationship of InstalledNonSystemAppsCategoriesTableDate. */
    public List<InstalledNonSystemAppsCategoriesTable> _queryInstalledNonSystemAppsCategoriesTableDate_DateInstalledSystemAppsCategories(long installedSystemAppsId) {
        synchronized (this) {
            if (installedNonSystemAppsCategoriesTableDate_DateInstalledSystemAppsCategoriesQuery == null) {
                QueryBuilder<InstalledNonSystemAppsCategoriesTable> queryBuilder = queryBuilder();
                // The null is only a placeholder that creates parameter slot 0. The real id is
                // bound on every call below.
                queryBuilder.where(Properties.InstalledSystemAppsId.eq(null));
                installedNonSystemAppsCategoriesTableDate_DateInstalledSystemAppsCategoriesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query copy, so setParameter here does not
        // affect a query running in another thread.
        Query<InstalledNonSystemAppsCategoriesTable> query = installedNonSystemAppsCategoriesTableDate_DateInstalledSystemAppsCategoriesQuery.forCurrentThread();
        // Slot 0 is the single where condition added above. Adding conditions before it would
        // shift the index.
        query.setParameter(0, installedSystemAppsId);
        return query.list();
    }

}
