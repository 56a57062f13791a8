package com.appnext.sdk.moment.logic.callbacks;

import com.appnext.sdk.moment.database.InstalledNonSystemAppsCategoriesTable;

import java.util.List;

/**
 * The rows arrive on the main thread, after they were stored in the database.
 */
public interface GetInstalledAppsCategoriesCallback {
    void onStartExecute();

    /**
     * @param categories one stored row per category, with its count of installed apps
     */
    void onInstalledAppsCategoriesLoaded(List<InstalledNonSystemAppsCategoriesTable> categories);
}
