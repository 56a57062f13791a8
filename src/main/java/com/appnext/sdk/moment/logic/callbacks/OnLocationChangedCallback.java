package com.appnext.sdk.moment.logic.callbacks;

import android.location.Location;

/**
 * Answers of MomentLocationManager's location updates.
 */
public interface OnLocationChangedCallback {
    void onLocationChanged(Location location);

    /**
     * @param speedKph speed in km/h, 0 when standing
     */
    void onSpeedChanged(float speedKph);

    /**
     * @param errorCode why no location can be had (see MomentLocationManager)
     */
    void onLocationNotAvailable(int errorCode);

    /**
     * Unlike onLocationNotAvailable, this answer carries no reason code.
     */
    void onError();
}
