package com.appnext.sdk.moment.database;

/**
 * Entity mapped to table "INSTALLED_NON_SYSTEM_APPS_CATEGORIES_TABLE".
 */
public class InstalledNonSystemAppsCategoriesTable {

    private Long id;
    /**
     * categoryId and categoryCount are nullable and are stored as NULL when unset.
     */
    private Integer categoryId;
    private Integer categoryCount;
    /**
     * This field is a primitive long, so it is never null. It stays 0 when the no-arg or id-only
     * constructor is used.
     */
    private long installedSystemAppsId;

    public InstalledNonSystemAppsCategoriesTable() {
    }

    public InstalledNonSystemAppsCategoriesTable(Long id) {
        this.id = id;
    }

    public InstalledNonSystemAppsCategoriesTable(Long id, Integer categoryId, Integer categoryCount, long installedSystemAppsId) {
        this.id = id;
        this.categoryId = categoryId;
        this.categoryCount = categoryCount;
        this.installedSystemAppsId = installedSystemAppsId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getCategoryCount() {
        return categoryCount;
    }

    public void setCategoryCount(Integer categoryCount) {
        this.categoryCount = categoryCount;
    }

    public long getInstalledSystemAppsId() {
        return installedSystemAppsId;
    }

    public void setInstalledSystemAppsId(long installedSystemAppsId) {
        this.installedSystemAppsId = installedSystemAppsId;
    }
}
