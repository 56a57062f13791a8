package com.appnext.sdk.moment.logic.asynctasks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;

import com.appnext.sdk.moment.logic.callbacks.GetInstalledAppsCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the package names of the installed non-system apps off the main thread.
 */
public class LoadCurrentlyInstalledApps extends AsyncTask<Void, Void, List<String>> {
    private final Context context;
    private final GetInstalledAppsCallback callback;

    public LoadCurrentlyInstalledApps(Context context, GetInstalledAppsCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        return installedApps(context, false);
    }

    @Override
    protected void onPostExecute(List<String> packageNames) {
        // onPostExecute runs on the main thread, so the callback may touch the UI.
        callback.onInstalledAppsLoaded(packageNames);
    }

    /**
     * @param system true for the system apps, false for the others
     */
    static List<String> installedApps(Context context, boolean system) {
        List<String> packageNames = new ArrayList<>();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            // The FLAG_SYSTEM test is compared with the wanted kind, so one loop serves both
            // lists. For example, system=false keeps the apps whose flag is clear.
            if (((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) == system) {
                packageNames.add(info.packageName);
            }
        }
        return packageNames;
    }
}
