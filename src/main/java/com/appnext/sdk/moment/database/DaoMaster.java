package com.appnext.sdk.moment.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This value is passed to SQLiteOpenHelper. Raising it makes Android call onUpgrade on
     * existing databases, and DevOpenHelper then drops every table together with its rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Any new DAO must be listed here, in dropAllTables and in the constructor's
        // registrations; a table left out is simply never created.
        InstalledNonSystemAppsTableDateDao.createTable(db, ifNotExists);
        InstalledNonSystemAppsTableDao.createTable(db, ifNotExists);
        InstalledNonSystemAppsCategoriesTableDateDao.createTable(db, ifNotExists);
        InstalledNonSystemAppsCategoriesTableDao.createTable(db, ifNotExists);
        InstalledSystemAppsTableDateDao.createTable(db, ifNotExists);
        InstalledSystemAppsTableDao.createTable(db, ifNotExists);
        RunningAppsTableDateDao.createTable(db, ifNotExists);
        RunningAppsTableDao.createTable(db, ifNotExists);
        RunningAppsCategoryTableDateDao.createTable(db, ifNotExists);
        RunningAppsCategoryTableDao.createTable(db, ifNotExists);
        ProfileTableDao.createTable(db, ifNotExists);
        MovementSpeedTableDao.createTable(db, ifNotExists);
        CategoryTableDao.createTable(db, ifNotExists);
        NightLocationTableDao.createTable(db, ifNotExists);
        MorningLocationTableDao.createTable(db, ifNotExists);
        AfternoonLocationTableDao.createTable(db, ifNotExists);
        CollectedDataDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists set to true, tables that were never created are skipped instead of causing
        // an error.
        InstalledNonSystemAppsTableDateDao.dropTable(db, ifExists);
        InstalledNonSystemAppsTableDao.dropTable(db, ifExists);
        InstalledNonSystemAppsCategoriesTableDateDao.dropTable(db, ifExists);
        InstalledNonSystemAppsCategoriesTableDao.dropTable(db, ifExists);
        InstalledSystemAppsTableDateDao.dropTable(db, ifExists);
        InstalledSystemAppsTableDao.dropTable(db, ifExists);
        RunningAppsTableDateDao.dropTable(db, ifExists);
        RunningAppsTableDao.dropTable(db, ifExists);
        RunningAppsCategoryTableDateDao.dropTable(db, ifExists);
        RunningAppsCategoryTableDao.dropTable(db, ifExists);
        ProfileTableDao.dropTable(db, ifExists);
        MovementSpeedTableDao.dropTable(db, ifExists);
        CategoryTableDao.dropTable(db, ifExists);
        NightLocationTableDao.dropTable(db, ifExists);
        MorningLocationTableDao.dropTable(db, ifExists);
        AfternoonLocationTableDao.dropTable(db, ifExists);
        CollectedDataDao.dropTable(db, ifExists);
    }

    /**
     * Only onCreate is defined here, so subclasses must supply onUpgrade.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is passed because onCreate runs only on a new database, where none of these
            // tables can exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row in every table is lost here. onCreate then rebuilds the tables, empty, at
            // the new schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each DAO class must be registered here. newSession builds its DAOs from daoConfigMap, so an
     * unregistered DAO cannot be reached through a session.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(InstalledNonSystemAppsTableDateDao.class);
        registerDaoClass(InstalledNonSystemAppsTableDao.class);
        registerDaoClass(InstalledNonSystemAppsCategoriesTableDateDao.class);
        registerDaoClass(InstalledNonSystemAppsCategoriesTableDao.class);
        registerDaoClass(InstalledSystemAppsTableDateDao.class);
        registerDaoClass(InstalledSystemAppsTableDao.class);
        registerDaoClass(RunningAppsTableDateDao.class);
        registerDaoClass(RunningAppsTableDao.class);
        registerDaoClass(RunningAppsCategoryTableDateDao.class);
        registerDaoClass(RunningAppsCategoryTableDao.class);
        registerDaoClass(ProfileTableDao.class);
        registerDaoClass(MovementSpeedTableDao.class);
        registerDaoClass(CategoryTableDao.class);
        registerDaoClass(NightLocationTableDao.class);
        registerDaoClass(MorningLocationTableDao.class);
        registerDaoClass(AfternoonLocationTableDao.class);
        registerDaoClass(CollectedDataDao.class);
    }

    public DaoSession newSession() {
        // This uses session identity scope: within one session, loading the same key returns the
        // same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
