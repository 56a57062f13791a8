package com.appnext.sdk.moment.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "NIGHT_LOCATION_TABLE".
 */
public class NightLocationTableDao extends AbstractDao<NightLocationTable, Void> {

    /**
     * The key type is Void because the table has no key column, so rows cannot be loaded, updated
     * or deleted by key.
     */
    public static final String TABLENAME = "NIGHT_LOCATION_TABLE";

    /**
     * Properties of entity NightLocationTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only columns are ordinals 0 to 2, and none is a primary key. They must match
         * createTable and the readEntity offsets.
         */
        public final static Property Latitude = new Property(0, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(1, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
    }

    public NightLocationTableDao(DaoConfig config) {
        super(config);
    }

    public NightLocationTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No primary key is declared, so SQLite keeps only its hidden rowid and identical rows can
        // repeat.
        db.execSQL("CREATE TABLE " + constraint + "\"NIGHT_LOCATION_TABLE\" (" + //
                "\"LATITUDE\" REAL," + // 0: latitude
                "\"LONGITUDE\" REAL," + // 1: longitude
                "\"DATE\" INTEGER);"); // 2: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NIGHT_LOCATION_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, NightLocationTable entity) {
        // Stale bindings are cleared so a null field inserts NULL rather than the previous row's
        // value.
        stmt.clearBindings();

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(1, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(2, longitude);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Stored as epoch milliseconds from Date.getTime().
            stmt.bindLong(3, date.getTime());
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }

    @Override
    public NightLocationTable readEntity(Cursor cursor, int offset) {
        return new NightLocationTable( //
            cursor.isNull(offset + 0) ? null : cursor.getDouble(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1),
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2))
        );
    }

    @Override
    public void readEntity(Cursor cursor, NightLocationTable entity, int offset) {
        entity.setLatitude(cursor.isNull(offset + 0) ? null : cursor.getDouble(offset + 0));
        entity.setLongitude(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
    }

    @Override
    protected Void updateKeyAfterInsert(NightLocationTable entity, long rowId) {
        // The generated row id is discarded because the entity has no field to hold it.
        return null;
    }

    @Override
    public Void getKey(NightLocationTable entity) {
        // Always null, so key-based lookups have nothing to match.
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
