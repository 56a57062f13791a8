/*
 * Stand-in for the Appnext ads SDK's full-screen ads: nothing is fetched or drawn. A load answers
 * at once and a shown ad closes at once; the callbacks run on the main thread.
 */
package com.appnext.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class Ad {
    public interface OnAdLoaded {
        void adLoaded();
    }

    public interface OnAdClosed {
        void onAdClosed();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnAdLoaded onAdLoaded;
    private OnAdClosed onAdClosed;

    protected Ad(Context context, String placementId) {
    }

    public void setOrientation(String orientation) {
        // nothing is drawn, so there is nothing to turn
    }

    public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
        this.onAdLoaded = onAdLoaded;
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onAdLoaded != null) {
                    onAdLoaded.adLoaded();
                }
            }
        });
    }

    public void showAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onAdClosed != null) {
                    onAdClosed.onAdClosed();
                }
            }
        });
    }
}
