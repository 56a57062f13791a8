package com.appnext.sdk.moment.database;

/**
 * Entity mapped to table "INSTALLED_SYSTEM_APPS_TABLE_DATE".
 */
public class InstalledSystemAppsTableDate {

    /**
     * Null until an insert assigns the SQLite row id.
     */
    private Long id;
    /**
     * Persisted as epoch milliseconds. A null date is stored as NULL.
     */
    private java.util.Date date;

    public InstalledSystemAppsTableDate() {
    }

    public InstalledSystemAppsTableDate(Long id) {
        this.id = id;
    }

    public InstalledSystemAppsTableDate(Long id, java.util.Date date) {
        this.id = id;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }
}
