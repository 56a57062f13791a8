package com.appnext.sdk.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.appnext.sdk.moment.database.CollectedData;
import com.appnext.sdk.moment.database.DaoSession;
import com.appnext.sdk.moment.database.InstalledNonSystemAppsCategoriesTable;
import com.appnext.sdk.moment.database.MorningLocationTable;
import com.appnext.sdk.moment.database.RunningAppsTable;
import com.appnext.sdk.moment.logic.DataHelper;
import com.appnext.sdk.moment.logic.callbacks.GetInstalledAppsCallback;
import com.appnext.sdk.moment.logic.callbacks.GetInstalledAppsCategoriesCallback;
import com.appnext.sdk.moment.logic.callbacks.GetInstalledSystemAppsCallback;
import com.appnext.sdk.moment.managers.DBManager;
import com.talvonia.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Robolectric tests of the moment library. Its database is held by one DBManager for the whole
 * JVM, so each test reopens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentTest {
    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MomentLib.getInstance().init(context, "placement");
        // DBManager is one for the process: a database that an earlier test opened is closed, and
        // the session opens again on this test's application.
        DBManager.INSTANCE.closeDb();
        DBManager.INSTANCE.getDBSession();
    }

    /**
     * Registers a package with the shadow package manager. FLAG_SYSTEM alone decides whether it
     * lands in the system list or the non-system list.
     */
    private void install(String packageName, boolean system, int category) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        info.applicationInfo.category = category;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void initOpensTheDatabaseAndTheSessionServesTheDaos() {
        assertTrue(DBManager.INSTANCE.isDbInit());
        assertTrue(context.getDatabasePath("moment-db-3.4.90").exists());
        DaoSession session = DBManager.INSTANCE.getDBSession();

        session.getCollectedDataDao().insert(new CollectedData(null, "volume", "7", new Date(1000)));
        session.getCollectedDataDao().insert(new CollectedData(null, "storage", "12", new Date(2000)));
        session.getMorningLocationTableDao().insert(new MorningLocationTable(32.1, 34.8, new Date(3000)));
        RunningAppsTable running = new RunningAppsTable(null, "com.example", 12.5, 4);
        session.getRunningAppsTableDao().insert(running);
        // Clears the session's cached entities, so the reads below come back from the database
        // rather than handing back the objects just inserted.
        session.clear();

        List<CollectedData> volume = DataHelper.getCollectedData(session, "volume");
        assertEquals(1, volume.size());
        assertEquals("7", volume.get(0).getData());
        // The date is stored as epoch milliseconds: Date(1000) reads back as 1000.
        assertEquals(1000, volume.get(0).getDate().getTime());
        MorningLocationTable morning = session.getMorningLocationTableDao().loadAll().get(0);
        assertEquals(34.8, morning.getLongitude(), 0);
        // The id was passed as null and insert filled it in, so this load finds the row just
        // written.
        RunningAppsTable loaded = session.getRunningAppsTableDao().load(running.getId());
        assertEquals("com.example", loaded.getPackageName());
        assertEquals(4, loaded.getRunningAppsCategoryDateId());
    }

    @Test
    public void dataHelperListsInstalledAppsSystemAppsAndCategories() {
        // AsyncTask background work runs inline on this thread. Results still come through the
        // main looper, which Await idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        install("com.example.game", false, ApplicationInfo.CATEGORY_GAME);
        install("com.example.arcade", false, ApplicationInfo.CATEGORY_GAME);
        install("com.example.news", false, ApplicationInfo.CATEGORY_NEWS);
        install("com.example.system", true, ApplicationInfo.CATEGORY_UNDEFINED);
        DataHelper helper = new DataHelper(context);

        final List<String> apps = new ArrayList<>();
        final List<String> systemApps = new ArrayList<>();
        final List<InstalledNonSystemAppsCategoriesTable> categories = new ArrayList<>();
        helper.getInstalledNonSystemApps(new GetInstalledAppsCallback() {
            @Override
            public void onStartExecute() {
            }

            @Override
            public void onInstalledAppsLoaded(List<String> packageNames) {
                apps.addAll(packageNames);
            }
        });
        helper.getInstalledSystemApps(new GetInstalledSystemAppsCallback() {
            @Override
            public void onStartExecute() {
            }

            @Override
            public void onInstalledSystemAppsLoaded(List<String> packageNames) {
                systemApps.addAll(packageNames);
            }
        });
        helper.getInstalledAppsCategories(new GetInstalledAppsCategoriesCallback() {
            @Override
            public void onStartExecute() {
            }

            @Override
            public void onInstalledAppsCategoriesLoaded(List<InstalledNonSystemAppsCategoriesTable> loaded) {
                categories.addAll(loaded);
            }
        });
        // The loop ends only once the categories and system apps have both arrived.
        Await.until(() -> !categories.isEmpty() && !systemApps.isEmpty());

        assertTrue(apps.containsAll(Arrays.asList("com.example.game", "com.example.arcade", "com.example.news")));
        assertTrue(!apps.contains("com.example.system") && systemApps.contains("com.example.system"));
        DaoSession session = DBManager.INSTANCE.getDBSession();
        // All category rows of one run point at one date row through this id.
        long dateId = categories.get(0).getInstalledSystemAppsId();
        assertNotNull(session.getInstalledNonSystemAppsCategoriesTableDateDao().load(dateId).getDate());
        int games = 0;
        for (InstalledNonSystemAppsCategoriesTable row : session.getInstalledNonSystemAppsCategoriesTableDao()
                ._queryInstalledNonSystemAppsCategoriesTableDate_DateInstalledSystemAppsCategories(dateId)) {
            // Two game packages are installed above, so the game row counts 2. Rows for other
            // categories are passed over.
            if (row.getCategoryId() == ApplicationInfo.CATEGORY_GAME) games = row.getCategoryCount();
        }
        assertEquals(2, games);
    }

    @Test
    public void dataHelperReadsTheBluetoothNameWhileBluetoothIsOn() {
        // The name is read only with this permission granted.
        shadowOf(context).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        android.bluetooth.BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        adapter.setName("Living room");
        shadowOf(adapter).setEnabled(false);
        DataHelper helper = new DataHelper(context);
        // The adapter is off, so no name comes back, even though one is set.
        assertEquals(null, helper.getLocalBluetoothName(context));
        shadowOf(adapter).setEnabled(true);
        assertEquals("Living room", helper.getLocalBluetoothName(context));
    }
}
