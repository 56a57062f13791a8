/*
 * Stand-in for Google Play services' location settings answers.
 */
package com.google.android.gms.location;

public final class LocationSettingsStatusCodes {
    /** The settings give what the requests need. */
    public static final int SUCCESS = 0;
    /** A provider that the requests need is off. */
    public static final int RESOLUTION_REQUIRED = 1;
    /** The device has no provider that the requests need. */
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 2;

    private LocationSettingsStatusCodes() {
    }
}
