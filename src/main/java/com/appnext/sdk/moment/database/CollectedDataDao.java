package com.appnext.sdk.moment.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COLLECTED_DATA".
 */
public class CollectedDataDao extends AbstractDao<CollectedData, Long> {

    public static final String TABLENAME = "COLLECTED_DATA";

    /**
     * Properties of entity CollectedData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id maps to "_id", the INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it
         * null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
        public final static Property Date = new Property(3, java.util.Date.class, "date", false, "DATE");
    }

    public CollectedDataDao(DaoConfig config) {
        super(config);
    }

    public CollectedDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTED_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"DATA\" TEXT," + // 2: data
                "\"DATE\" INTEGER);"); // 3: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTED_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CollectedData entity) {
        // Stale bindings are cleared so that a null field becomes NULL rather than the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        // Statement parameters are 1-based while cursor columns are 0-based from offset. So DATA
        // is bound at 3 but read at offset + 2, and DATE is bound at 4 but read at offset + 3.
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            // A date is stored as epoch milliseconds; for example, 1000 ms after the epoch is
            // stored as 1000.
            stmt.bindLong(4, date.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CollectedData readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns null instead of letting the getters turn them into 0
        // or a default value.
        return new CollectedData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3))
        );
    }

    @Override
    public void readEntity(Cursor cursor, CollectedData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
    }

    @Override
    protected Long updateKeyAfterInsert(CollectedData entity, long rowId) {
        // The row id assigned on insert is copied back into the entity so it can be used later as
        // its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollectedData entity) {
        // A null entity gives a null key rather than an exception.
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
