package com.appnext.sdk.moment.logic.callbacks;

import java.util.List;

/**
 * Answer of LoadCurrentlyInstalledSystemApps, delivered on the main thread.
 */
public interface GetInstalledSystemAppsCallback {
    void onStartExecute();

    /**
     * @param packageNames the installed system apps
     */
    void onInstalledSystemAppsLoaded(List<String> packageNames);
}
