package com.appnext.sdk.moment.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "MORNING_LOCATION_TABLE".
*/
public class MorningLocationTableDao extends AbstractDao<MorningLocationTable, Void> {

    /**
     * This table has no primary key column, so the key type is Void and every key method returns
     * null.
     */
    public static final String TABLENAME = "MORNING_LOCATION_TABLE";

    /**
     * Properties of entity MorningLocationTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Latitude = new Property(0, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(1, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Date = new Property(2, Date.class, "date", false, "DATE");
    }

    public MorningLocationTableDao(DaoConfig config) {
        super(config);
    }
    
    public MorningLocationTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes repeated creation harmless when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MORNING_LOCATION_TABLE\" (" + //
                "\"LATITUDE\" REAL," + // 0: latitude
                "\"LONGITUDE\" REAL," + // 1: longitude
                "\"DATE\" INTEGER);"); // 2: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MORNING_LOCATION_TABLE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MorningLocationTable entity) {
        // Clearing first matters because statements are reused. A null latitude, longitude or date
        // must be stored as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(1, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(2, longitude);
        }
 
        Date date = entity.getDate();
        if (date != null) {
            // Dates are stored as epoch milliseconds from getTime. For example, 1000 ms after the
            // epoch is stored as the integer 1000, and the readers rebuild the Date from the same
            // long.
            stmt.bindLong(3, date.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so entities of this table cannot be loaded
        // or cached by key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MorningLocationTable readEntity(Cursor cursor, int offset) {
        MorningLocationTable entity = new MorningLocationTable( //
            cursor.isNull(offset + 0) ? null : cursor.getDouble(offset + 0), // latitude
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // longitude
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MorningLocationTable entity, int offset) {
        entity.setLatitude(cursor.isNull(offset + 0) ? null : cursor.getDouble(offset + 0));
        entity.setLongitude(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(MorningLocationTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MorningLocationTable entity) {
        // Always null, so this entity has no identity. Deleting or updating a single instance by
        // key is not possible.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
