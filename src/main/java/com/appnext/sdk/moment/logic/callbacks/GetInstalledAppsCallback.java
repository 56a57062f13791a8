package com.appnext.sdk.moment.logic.callbacks;

import java.util.List;

/**
 * Answer of LoadCurrentlyInstalledApps, delivered on the main thread.
 */
public interface GetInstalledAppsCallback {
    void onStartExecute();

    /**
     * @param packageNames the installed non-system apps
     */
    void onInstalledAppsLoaded(List<String> packageNames);
}
