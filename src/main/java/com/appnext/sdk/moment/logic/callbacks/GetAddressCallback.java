package com.appnext.sdk.moment.logic.callbacks;

/**
 * Answer of a city or country lookup.
 */
public interface GetAddressCallback {
    /**
     * name is a city or a country, depending on the lookup asked.
     */
    void onSuccess(String name);

    void onLocationNotAvailable(int errorCode, String message);
}
