/*
 * Keeps one process-wide database handle as an enum singleton: initDb opens the database through
 * DaoMaster's open helper and creates a single DaoSession, which getDBSession hands out and
 * rebuilds whenever the master or session is missing. The "db_init" entry in LibrarySettings
 * mirrors mDbInit across process restarts. A one-thread scheduled executor runs submitted database
 * work one task at a time, off the caller's thread. closeDb drops the master, so the next
 * getDBSession call reopens the database.
 */
package com.appnext.sdk.moment.managers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.appnext.sdk.moment.Wrapper;
import com.appnext.sdk.moment.database.DaoMaster;
import com.appnext.sdk.moment.database.DaoSession;
import com.appnext.sdk.moment.logic.preferences.LibrarySettings;
import com.appnext.sdk.moment.utils.Constants;
import com.appnext.sdk.moment.utils.ContextUtil;
import com.appnext.sdk.moment.utils.SdkLog;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public enum DBManager {
   INSTANCE;

   private static final String TAG = "DBManager";


   private DaoMaster mDaoMaster;
   private DaoSession daoSession;
   private boolean mDbInit = false;

   private ScheduledThreadPoolExecutor mThreadPool;

   DBManager() {
       mThreadPool = new ScheduledThreadPoolExecutor(1);
       SdkLog.i(TAG, "DBManager singleton created");
       // The saved flag alone never skips setup, because initDb also requires a non-null master
       // and session, which are always null in a fresh process.
       mDbInit = LibrarySettings.getInstance().getBoolean("db_init", false);

   }

    /**
     * Opens the database and creates a session, unless one is already set up.
     */
   public synchronized void initDb(Context context) {
       if (context == null) {
           SdkLog.w(TAG, "cannot init DB !! context is null !");
           return;
       }
       // All three checks must pass to skip, so a restored "db_init" of true with no live objects
       // still opens the database.
       if (mDbInit && mDaoMaster != null && daoSession != null) {
           SdkLog.d(TAG, "DB is already setup. no need to init");
           return;
       }

       try {
           SdkLog.d(TAG, "going to init Db");
           DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(
                   context, Constants.DATABASE, null);
           SQLiteDatabase db = helper.getWritableDatabase();
           mDaoMaster = new DaoMaster(db);
           if (mDaoMaster != null) {
               daoSession = mDaoMaster.newSession();
           }

           // The flag and pref are set only after the session is built; if opening throws, both
           // keep their old values and daoSession may stay null.
           mDbInit = true;
           LibrarySettings.getInstance().putBoolean("db_init", true);
       } catch (Exception e) {
           Wrapper.logException(e);
           SdkLog.d(TAG, e.toString());
       }

   }

   public boolean isDbInit(){
       return mDbInit;
   }

   /**
    * Not synchronized. It clears the session cache, closes the database and drops the master but
    * keeps daoSession, so the next getDBSession finds the master null and opens the database again.
    */
   public void closeDb() {
       if (daoSession != null) {
           daoSession.clear();
       }
       if (mDaoMaster != null) {
           mDaoMaster.getDatabase().close();
       }
       mDaoMaster = null;
   }

   public synchronized DaoSession getDBSession() {
       // A missing master (for example after closeDb) or session marks the database as not ready,
       // persists that, and reinitialises with the application context from ContextUtil.
       if (mDaoMaster == null || daoSession == null) {
           mDbInit = false;
           // try to store this value in prefs for later use
           LibrarySettings.getInstance().putBoolean("db_init", false);
           initDb(ContextUtil.getContext());
           // This can be null if initDb returned early on a null context or caught an exception.
           return daoSession;
       } else {
           return daoSession;
       }
   }

   /**
    * Runs on the single worker thread, so operations never overlap; once the executor is shut down
    * the runnable is only logged and dropped.
    */
   public void executeDbOperation(Runnable runnable) {
       if (mThreadPool != null && !mThreadPool.isShutdown()) {
        mThreadPool.execute(runnable);
   } else {
        SdkLog.w(TAG, "Cannoot execute DB opetation in " + runnable.toString());
   }
}

   /**
    * Same as the immediate variant but delayed by the given amount, for example 5 with SECONDS
    * starts the task about five seconds later.
    */
   public void executeDbOperation(Runnable runnable, long delay, TimeUnit timeUnit) {
    if (mThreadPool != null && !mThreadPool.isShutdown()) {
        mThreadPool.schedule(runnable, delay, timeUnit);
   } else {
        SdkLog.w(TAG, "Cannoot execute DB opetation in " + runnable.toString());
   }
}

}
