package com.appnext.sdk.moment.database;

/**
 * Entity mapped to table "INSTALLED_NON_SYSTEM_APPS_TABLE".
 */
public class InstalledNonSystemAppsTable {

    /**
     * id is null until insert, when the DAO fills in the row id.
     */
    private Long id;
    private String packageName;
    /**
     * This is a primitive long mapped to a NOT NULL column. It is never null and is stored as 0
     * unless it is set.
     */
    private long installedNonSystemAppsTableDateId;

    public InstalledNonSystemAppsTable() {
    }

    public InstalledNonSystemAppsTable(Long id) {
        this.id = id;
    }

    public InstalledNonSystemAppsTable(Long id, String packageName, long installedNonSystemAppsTableDateId) {
        this.id = id;
        this.packageName = packageName;
        this.installedNonSystemAppsTableDateId = installedNonSystemAppsTableDateId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getInstalledNonSystemAppsTableDateId() {
        return installedNonSystemAppsTableDateId;
    }

    public void setInstalledNonSystemAppsTableDateId(long installedNonSystemAppsTableDateId) {
        this.installedNonSystemAppsTableDateId = installedNonSystemAppsTableDateId;
    }
}
