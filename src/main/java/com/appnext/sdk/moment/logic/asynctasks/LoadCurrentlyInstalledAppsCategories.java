package com.appnext.sdk.moment.logic.asynctasks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.util.SparseIntArray;

import com.appnext.sdk.moment.database.DaoSession;
import com.appnext.sdk.moment.database.InstalledNonSystemAppsCategoriesTable;
import com.appnext.sdk.moment.database.InstalledNonSystemAppsCategoriesTableDate;
import com.appnext.sdk.moment.logic.callbacks.GetInstalledAppsCategoriesCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Counts the installed non-system apps by their category off the main thread, and stores the
 * counts as one dated row with a row per category.
 */
public class LoadCurrentlyInstalledAppsCategories extends AsyncTask<Void, Void, List<InstalledNonSystemAppsCategoriesTable>> {
    private final Context context;
    private final DaoSession daoSession;
    private final GetInstalledAppsCategoriesCallback callback;

    public LoadCurrentlyInstalledAppsCategories(Context context, DaoSession daoSession,
                                                GetInstalledAppsCategoriesCallback callback) {
        this.context = context;
        this.daoSession = daoSession;
        this.callback = callback;
    }

    @Override
    protected List<InstalledNonSystemAppsCategoriesTable> doInBackground(Void... params) {
        SparseIntArray counts = new SparseIntArray();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // SparseIntArray.get yields 0 for a missing key, so the first app of a category
                // sets its count to 1. Apps without a category share the key
                // ApplicationInfo.CATEGORY_UNDEFINED.
                counts.put(info.category, counts.get(info.category) + 1);
            }
        }

        InstalledNonSystemAppsCategoriesTableDate date = new InstalledNonSystemAppsCategoriesTableDate(null, new Date());
        // The date row is inserted first because each category row carries its id as dateId.
        long dateId = daoSession.getInstalledNonSystemAppsCategoriesTableDateDao().insert(date);

        List<InstalledNonSystemAppsCategoriesTable> categories = new ArrayList<>();
        // With no non-system apps, a date row is still stored but no category rows are, and the
        // callback gets an empty list.
        for (int i = 0; i < counts.size(); i++) {
            InstalledNonSystemAppsCategoriesTable category =
                    new InstalledNonSystemAppsCategoriesTable(null, counts.keyAt(i), counts.valueAt(i), dateId);
            daoSession.getInstalledNonSystemAppsCategoriesTableDao().insert(category);
            categories.add(category);
        }
        return categories;
    }

    @Override
    protected void onPostExecute(List<InstalledNonSystemAppsCategoriesTable> categories) {
        callback.onInstalledAppsCategoriesLoaded(categories);
    }
}
