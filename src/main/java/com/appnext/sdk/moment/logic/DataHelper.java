/*
 * Gives callers one entry point to stored and live device data. The constructor keeps the context,
 * opens private shared preferences when a context is given, and takes a DaoSession from
 * DBManager.INSTANCE; close clears that session. Each getInstalled method calls the callback's
 * onStartExecute on the calling thread, then starts an async task that receives the context and
 * the callback, so results arrive later through that callback. getLocalBluetoothName reads the
 * adapter name, and the static getCollectedData queries CollectedData rows by type with whatever
 * session is passed in.
 */
package com.appnext.sdk.moment.logic;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.appnext.sdk.moment.database.CollectedData;
import com.appnext.sdk.moment.database.CollectedDataDao;
import com.appnext.sdk.moment.database.DaoSession;
import com.appnext.sdk.moment.logic.asynctasks.LoadCurrentlyInstalledApps;
import com.appnext.sdk.moment.logic.asynctasks.LoadCurrentlyInstalledAppsCategories;
import com.appnext.sdk.moment.logic.asynctasks.LoadCurrentlyInstalledSystemApps;
import com.appnext.sdk.moment.logic.callbacks.GetInstalledAppsCallback;
import com.appnext.sdk.moment.logic.callbacks.GetInstalledAppsCategoriesCallback;
import com.appnext.sdk.moment.logic.callbacks.GetInstalledSystemAppsCallback;
import com.appnext.sdk.moment.managers.DBManager;

import java.util.List;

public class DataHelper {

    public static final String TAG = DataHelper.class.getSimpleName();

    Context mContext;
    DaoSession daoSession;
    BluetoothAdapter mBluetoothAdapter;

    // Shared Preferences
    SharedPreferences sp;

    public DataHelper(Context ctx) {
        this.mContext = ctx;
        // With a null context, sp stays null, but init still fetches the session.
        if (this.mContext != null) {
            sp = this.mContext.getSharedPreferences("moment_shared_preferences", Context.MODE_PRIVATE);
        }
        init();
    }

    private void init() {
        // open database connection
        daoSession = DBManager.INSTANCE.getDBSession();
    }

    public void close() {
        // The null check covers the case where DBManager returned no session in init.
        if(daoSession != null)
            daoSession.clear();
    }

    public void getInstalledNonSystemApps(GetInstalledAppsCallback getInstalledAppsCallback) {

        // onStartExecute runs before the task is built, so the callback sees the start even if
        // creating the task throws.
        getInstalledAppsCallback.onStartExecute();

        // start async task to return the currently installed non-system apps
        LoadCurrentlyInstalledApps loadCurrentlyInstalledApps = new LoadCurrentlyInstalledApps(mContext, getInstalledAppsCallback);

        loadCurrentlyInstalledApps.execute();
    }

    public void getInstalledAppsCategories(GetInstalledAppsCategoriesCallback getInstalledAppsCategoriesCallback) {

        getInstalledAppsCategoriesCallback.onStartExecute();

        // start async task to return the categories of the currently installed apps
        LoadCurrentlyInstalledAppsCategories loadCurrentlyInstalledAppsCategories = new LoadCurrentlyInstalledAppsCategories(mContext, daoSession, getInstalledAppsCategoriesCallback);

        // Unlike the other two tasks, this one is also handed the DaoSession that init set in the
        // constructor.
        loadCurrentlyInstalledAppsCategories.execute();
    }

    public void getInstalledSystemApps(GetInstalledSystemAppsCallback getInstalledSystemAppsCallback) {

        getInstalledSystemAppsCallback.onStartExecute();

        // start async task to return the currently installed system apps
        LoadCurrentlyInstalledSystemApps loadCurrentlyInstalledSystemApps = new LoadCurrentlyInstalledSystemApps(mContext, getInstalledSystemAppsCallback);

        loadCurrentlyInstalledSystemApps.execute();
    }

    public String getLocalBluetoothName(Context context) {
        // Android 4.3+ way to get an instance of BluetoothAdapter
        // BluetoothManager exists only from API 18; older releases fall back to the static default
        // adapter.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bluetoothManager.getAdapter();
        } else {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        // Null here means no adapter was obtained, either from BluetoothManager on API 18 and
        // above or from the static default on older releases.
        if (mBluetoothAdapter == null) {
            // Device does not support Bluetooth
            Log.d(TAG, "device does not support bluetooth");
            return null;
        } else {
            // A name is returned only while Bluetooth is on. Both a missing adapter and a disabled
            // one give null, so a caller can't tell the two apart from the result.
            if (mBluetoothAdapter.isEnabled()) {

                mBluetoothAdapter.enable();

                return mBluetoothAdapter.getName();
            } else {
                // no bluetooth enabled by the user
                return null;
            }
        }
    }

    // a static helper method to fetch collected data by type
    public static List<CollectedData> getCollectedData(DaoSession daoSession, String type) {
        // Returns every CollectedData row whose Type column equals the given string. When nothing
        // matches, the list is empty.
        return daoSession.getCollectedDataDao().queryBuilder()
                .where(CollectedDataDao.Properties.Type.eq(type))
                .list();
    }
}
