package com.appnext.sdk.moment;

import android.content.Context;

import com.appnext.sdk.moment.managers.DBManager;
import com.appnext.sdk.moment.utils.ContextUtil;
import com.appnext.sdk.moment.utils.SdkLog;

/**
 * Entry point of the Moment library. init keeps the application context for the library and opens
 * its database; the placement id names the app's Appnext placement, which none of these parts
 * reads.
 */
public class MomentLib {
    private static final String TAG = "MomentLib";
    private static final MomentLib INSTANCE = new MomentLib();

    private MomentLib() {
    }

    public static MomentLib getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String placementId) {
        // A null context is only logged; the library stays uninitialised and the database is not
        // opened, so later database use has nothing to work with.
        if (context == null) {
            SdkLog.w(TAG, "cannot init, context is null");
            return;
        }
        // The application context is kept rather than the caller's, so an Activity passed in is
        // not held for as long as the library lives.
        ContextUtil.setContext(context.getApplicationContext());
        DBManager.INSTANCE.initDb(ContextUtil.getContext());
    }
}
