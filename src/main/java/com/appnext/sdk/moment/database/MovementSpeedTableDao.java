/*
 * Maps MovementSpeedTable entities to rows of a keyless three-column SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema, bindValues writes an entity
 * into an insert or update statement, and the two readEntity methods turn a cursor row back into
 * an entity. The Properties ordinals, the CREATE statement, the bind indexes and the cursor
 * offsets all share one column order: SPEED, DATE, ADDITIONAL_DATA. All four must change together.
 * The key type is Void and every key method returns null, so rows carry no identity in this DAO.
 */
package com.appnext.sdk.moment.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "MOVEMENT_SPEED_TABLE".
 */
public class MovementSpeedTableDao extends AbstractDao<MovementSpeedTable, Void> {

    public static final String TABLENAME = "MOVEMENT_SPEED_TABLE";

    /**
     * Properties of entity MovementSpeedTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the cursor offsets used in readEntity. Bind indexes are one higher
         * because SQLiteStatement counts from 1.
         */
        public final static Property Speed = new Property(0, Float.class, "speed", false, "SPEED");
        public final static Property Date = new Property(1, Date.class, "date", false, "DATE");
        public final static Property AdditionalData = new Property(2, String.class, "additionalData", false, "ADDITIONAL_DATA");
    }

    public MovementSpeedTableDao(DaoConfig config) {
        super(config);
    }

    public MovementSpeedTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing. No primary key column is declared.
        db.execSQL("CREATE TABLE " + constraint + "\"MOVEMENT_SPEED_TABLE\" (" + //
                "\"SPEED\" REAL," + // 0: speed
                "\"DATE\" INTEGER," + // 1: date
                "\"ADDITIONAL_DATA\" TEXT);"); // 2: additionalData
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOVEMENT_SPEED_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MovementSpeedTable entity) {
        // Clearing first means a null field stays unbound and is written as NULL. Without it, a
        // value bound earlier on the same statement would be kept.
        stmt.clearBindings();
 
        Float speed = entity.getSpeed();
        if (speed != null) {
            // The Float widens to double for REAL storage and is narrowed back with getFloat on
            // read.
            stmt.bindDouble(1, speed);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Dates are stored as epoch milliseconds. For example, new Date(1500) binds 1500, and
            // readEntity turns 1500 back into an equal Date.
            stmt.bindLong(2, date.getTime());
        }
 
        String additionalData = entity.getAdditionalData();
        if (additionalData != null) {
            stmt.bindString(3, additionalData);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read. getKey and updateKeyAfterInsert
        // likewise return null and ignore the row id.
        return null;
    }    

    @Override
    public MovementSpeedTable readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULL comes back as a Java null rather
        // than 0 or an epoch-zero Date.
        MovementSpeedTable entity = new MovementSpeedTable( //
            cursor.isNull(offset + 0) ? null : cursor.getFloat(offset + 0), // speed
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // additionalData
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MovementSpeedTable entity, int offset) {
        entity.setSpeed(cursor.isNull(offset + 0) ? null : cursor.getFloat(offset + 0));
        // This must decode exactly as the constructing readEntity above does, since both read the
        // same columns at the same offsets.
        entity.setDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setAdditionalData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected Void updateKeyAfterInsert(MovementSpeedTable entity, long rowId) {
        return null;
    }
    
    @Override
    public Void getKey(MovementSpeedTable entity) {
        return null;
    }
    
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
