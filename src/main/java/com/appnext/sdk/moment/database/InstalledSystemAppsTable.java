package com.appnext.sdk.moment.database;

/**
 * Entity mapped to table "INSTALLED_SYSTEM_APPS_TABLE".
 */
public class InstalledSystemAppsTable {

    /**
     * Null until an insert copies the SQLite row id back in through the DAO.
     */
    private Long id;
    private String packageName;
    /**
     * Primitive, so it is never null and reads 0 until set; its column is declared NOT NULL.
     */
    private long installedSystemAppsTableDateId;

    public InstalledSystemAppsTable() {
    }

    public InstalledSystemAppsTable(Long id) {
        this.id = id;
    }

    public InstalledSystemAppsTable(Long id, String packageName, long installedSystemAppsTableDateId) {
        this.id = id;
        this.packageName = packageName;
        this.installedSystemAppsTableDateId = installedSystemAppsTableDateId;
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

    public long getInstalledSystemAppsTableDateId() {
        return installedSystemAppsTableDateId;
    }

    public void setInstalledSystemAppsTableDateId(long installedSystemAppsTableDateId) {
        this.installedSystemAppsTableDateId = installedSystemAppsTableDateId;
    }
}
