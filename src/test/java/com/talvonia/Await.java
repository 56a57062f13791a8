package com.talvonia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper of a Robolectric test until a condition holds, for at most 10 seconds. */
public final class Await {
    /**
     * The main looper is idled before every check, so posted work runs while waiting. The
     * condition is polled every 10 ms, and the wait fails after 10 seconds.
     */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private Await() {
    }
}
