/*
 * Stand-in for the Appnext ads SDK's full-screen ads: nothing is fetched or drawn. A shown ad
 * closes at once, and its close callback runs on the main thread.
 */
package com.appnext.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class Ad {
    public interface OnAdClosed {
        void onAdClosed();
    }

    private final Context context;
    private final String placementId;
    private String orientation;
    private OnAdClosed onAdClosed;

    protected Ad(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }

    public void loadAd() {
        // nothing to fetch
    }

    public void showAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onAdClosed != null) {
                    onAdClosed.onAdClosed();
                }
            }
        });
    }
}
