package com.appnext.sdk.moment.database;

/**
 * Entity mapped to table "RUNNING_APPS_CATEGORY_TABLE".
 */
public class RunningAppsCategoryTable {

    /**
     * Null until an insert copies the SQLite row id back in.
     */
    private Long id;
    /**
     * Boxed, so a missing category is null rather than 0.
     */
    private Integer categoryId;
    private Integer categoryCount;
    /**
     * Primitive, so it is never null and is 0 unless set. Its column is NOT NULL.
     */
    private long runningAppsCategoryTableDateId;

    public RunningAppsCategoryTable() {
    }

    public RunningAppsCategoryTable(Long id) {
        this.id = id;
    }

    public RunningAppsCategoryTable(Long id, Integer categoryId, Integer categoryCount, long runningAppsCategoryTableDateId) {
        this.id = id;
        this.categoryId = categoryId;
        this.categoryCount = categoryCount;
        this.runningAppsCategoryTableDateId = runningAppsCategoryTableDateId;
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

    public long getRunningAppsCategoryTableDateId() {
        return runningAppsCategoryTableDateId;
    }

    public void setRunningAppsCategoryTableDateId(long runningAppsCategoryTableDateId) {
        this.runningAppsCategoryTableDateId = runningAppsCategoryTableDateId;
    }
}
