/*
 * Stand-in for Fabric, the crash reporting host: it keeps the kits that the app starts it with.
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static Fabric singleton;

    private final List<Crashlytics> kits;

    private Fabric(List<Crashlytics> kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Crashlytics... kits) {
        singleton = new Fabric(Arrays.asList(kits));
        for (Crashlytics kit : kits) {
            kit.start();
        }
        return singleton;
    }

    public static boolean isInitialized() {
        return singleton != null;
    }
}
