/*
 * Application subclass whose onCreate only runs the platform's own startup.
 */
package com.talvonia.fruitslice;

import android.app.Application;

public class CustomApplication extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
