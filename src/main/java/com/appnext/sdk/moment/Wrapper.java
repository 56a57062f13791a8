package com.appnext.sdk.moment;

import android.util.Log;

/**
 * The library's debug log and its report of caught exceptions.
 */
public class Wrapper {
    private static final String TAG = "Moment";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /**
     * Logs at error level with the stack trace and does not rethrow.
     */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "caught exception", throwable);
    }
}
