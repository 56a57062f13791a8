/*
 * Stand-in for Google Play services' location request: how often and how exactly fixes are wanted.
 */
package com.google.android.gms.location;

public final class LocationRequest {
    /**
     * These values differ from Play services, where high accuracy is 100 and balanced power 102.
     */
    public static final int PRIORITY_HIGH_ACCURACY = 1;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 2;

    private long interval;
    private long fastestInterval;
    private long maxWaitTime;
    private int numUpdates = Integer.MAX_VALUE;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setMaxWaitTime(long millis) {
        maxWaitTime = millis;
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        if (numUpdates <= 0) throw new IllegalArgumentException("invalid numUpdates: " + numUpdates);
        this.numUpdates = numUpdates;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public int getNumUpdates() {
        return numUpdates;
    }

    public int getPriority() {
        return priority;
    }
}
