package com.appnext.sdk.moment.utils;

import android.content.Context;

/**
 * Holds the application context that MomentLib.init was given.
 */
public class ContextUtil {
    private static Context context;

    public static void setContext(Context context) {
        ContextUtil.context = context;
    }

    /**
     * Null until setContext is called.
     */
    public static Context getContext() {
        return context;
    }
}
