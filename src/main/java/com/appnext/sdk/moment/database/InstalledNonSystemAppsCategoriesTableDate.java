package com.appnext.sdk.moment.database;

/**
 * Entity mapped to table "INSTALLED_NON_SYSTEM_APPS_CATEGORIES_TABLE_DATE".
 */
public class InstalledNonSystemAppsCategoriesTableDate {

    /**
     * id is null until insert, when the DAO writes back the row id. date may be null and is stored
     * as NULL.
     */
    private Long id;
    private java.util.Date date;

    public InstalledNonSystemAppsCategoriesTableDate() {
    }

    public InstalledNonSystemAppsCategoriesTableDate(Long id) {
        this.id = id;
    }

    public InstalledNonSystemAppsCategoriesTableDate(Long id, java.util.Date date) {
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
