package com.appnext.sdk.moment.database;

/**
 * Entity mapped to table "RUNNING_APPS_CATEGORY_TABLE_DATE".
 */
public class RunningAppsCategoryTableDate {

    /**
     * Null until an insert assigns the row id.
     */
    private Long id;
    /**
     * Kept as epoch milliseconds in an INTEGER column. Null is stored as NULL.
     */
    private java.util.Date date;

    public RunningAppsCategoryTableDate() {
    }

    public RunningAppsCategoryTableDate(Long id) {
        this.id = id;
    }

    public RunningAppsCategoryTableDate(Long id, java.util.Date date) {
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
