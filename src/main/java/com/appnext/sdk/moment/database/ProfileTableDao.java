/*
 * Persists ProfileTable entities in a keyless one-column SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable handle the schema, bindValues encodes the entity, and the
 * readEntity methods decode a cursor row. The nullable Boolean is stored as INTEGER, so writes and
 * reads must agree on the 1/0 encoding and on NULL meaning unset. Every key method returns null
 * because the table has no primary key.
 */
package com.appnext.sdk.moment.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PROFILE_TABLE".
 */
public class ProfileTableDao extends AbstractDao<ProfileTable, Void> {

    public static final String TABLENAME = "PROFILE_TABLE";

    /**
     * Properties of entity ProfileTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property CategoryAppsSaved = new Property(0, Boolean.class, "categoryAppsSaved", false, "CATEGORY_APPS_SAVED");
    }

    public ProfileTableDao(DaoConfig config) {
        super(config);
    }

    public ProfileTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_TABLE\" (" + //
                "\"CATEGORY_APPS_SAVED\" INTEGER);"); // 0: categoryAppsSaved
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ProfileTable entity) {
        // Clearing first leaves the single parameter unbound, and so NULL, when the Boolean is
        // null.
        stmt.clearBindings();
 
        Boolean categoryAppsSaved = entity.getCategoryAppsSaved();
        if (categoryAppsSaved != null) {
            // SQLite has no boolean type, so true is written as 1 and false as 0.
            stmt.bindLong(1, categoryAppsSaved ? 1L: 0L);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public ProfileTable readEntity(Cursor cursor, int offset) {
        // Any nonzero stored value reads as true, for example 1 or 2, and 0 reads as false. NULL
        // stays null rather than defaulting to false.
        ProfileTable entity = new ProfileTable( //
            cursor.isNull(offset + 0) ? null : cursor.getShort(offset + 0) != 0 // categoryAppsSaved
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProfileTable entity, int offset) {
        // This refills an existing entity using the same decoding as the constructing readEntity,
        // so the two must change together.
        entity.setCategoryAppsSaved(cursor.isNull(offset + 0) ? null : cursor.getShort(offset + 0) != 0);
     }
    
    @Override
    protected Void updateKeyAfterInsert(ProfileTable entity, long rowId) {
        return null;
    }
    
    @Override
    public Void getKey(ProfileTable entity) {
        return null;
    }
    
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
