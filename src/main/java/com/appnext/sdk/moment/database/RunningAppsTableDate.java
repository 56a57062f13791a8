package com.appnext.sdk.moment.database;

/**
 * Entity mapped to table "RUNNING_APPS_TABLE_DATE".
 */
public class RunningAppsTableDate {

    private Long id;
    private java.util.Date date;

    public RunningAppsTableDate() {
    }

    public RunningAppsTableDate(Long id) {
        this.id = id;
    }

    /**
     * Full constructor used by readEntity. A null id leaves the key unbound on insert, so SQLite
     * assigns a new rowid.
     */
    public RunningAppsTableDate(Long id, java.util.Date date) {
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
