/*
 * Stand-in for Crashlytics crash reporting: nothing is sent; once started, an uncaught exception
 * is written to the log before the previous handler takes it.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public void start() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Log.e("Crashlytics", "Crash in " + thread.getName(), throwable);
                if (previous != null) previous.uncaughtException(thread, throwable);
            }
        });
    }
}
