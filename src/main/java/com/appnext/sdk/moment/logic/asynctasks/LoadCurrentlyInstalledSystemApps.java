package com.appnext.sdk.moment.logic.asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import com.appnext.sdk.moment.logic.callbacks.GetInstalledSystemAppsCallback;

import java.util.List;

/**
 * Lists the package names of the installed system apps off the main thread.
 */
public class LoadCurrentlyInstalledSystemApps extends AsyncTask<Void, Void, List<String>> {
    private final Context context;
    private final GetInstalledSystemAppsCallback callback;

    public LoadCurrentlyInstalledSystemApps(Context context, GetInstalledSystemAppsCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        // Same scan as LoadCurrentlyInstalledApps with the system flag set, so the two tasks split
        // the installed apps into two disjoint lists.
        return LoadCurrentlyInstalledApps.installedApps(context, true);
    }

    @Override
    protected void onPostExecute(List<String> packageNames) {
        callback.onInstalledSystemAppsLoaded(packageNames);
    }
}
