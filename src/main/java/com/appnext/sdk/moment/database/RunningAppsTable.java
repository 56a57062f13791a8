/*
 * Plain data holder for one running-app record: a nullable Long id, a package name, a nullable
 * Double RAM figure and a long runningAppsCategoryDateId. It has no logic of its own. Values go in
 * through the full constructor or the setters and come out through the getters.
 */
package com.appnext.sdk.moment.database;

public class RunningAppsTable {

    private Long id;

    private String packageName;

    private Double ramConsumption;

    /**
     * This is a primitive long, so unlike the other fields it can't be null. It is 0 after either
     * of the two shorter constructors.
     */
    private long runningAppsCategoryDateId;

    public RunningAppsTable() {
    }

    public RunningAppsTable(Long id) {
        this.id = id;
    }

    public RunningAppsTable(Long id, String packageName, Double ramConsumption,
            long runningAppsCategoryDateId) {
        this.id = id;
        this.packageName = packageName;
        this.ramConsumption = ramConsumption;
        this.runningAppsCategoryDateId = runningAppsCategoryDateId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Double getRamConsumption() {
        return this.ramConsumption;
    }

    public void setRamConsumption(Double ramConsumption) {
        this.ramConsumption = ramConsumption;
    }

    public long getRunningAppsCategoryDateId() {
        return this.runningAppsCategoryDateId;
    }

    public void setRunningAppsCategoryDateId(long runningAppsCategoryDateId) {
        this.runningAppsCategoryDateId = runningAppsCategoryDateId;
    }
}
