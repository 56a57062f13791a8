/*
 * Stand-in for Fabric, the crash reporting host: it starts the kits that the app gives it.
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    private static Fabric singleton;

    private Fabric() {
    }

    public static Fabric with(Context context, Crashlytics... kits) {
        // Each call replaces it and restarts kits, unlike Fabric, which keeps the first.
        singleton = new Fabric();
        for (Crashlytics kit : kits) {
            kit.start();
        }
        return singleton;
    }

    public static boolean isInitialized() {
        return singleton != null;
    }
}
