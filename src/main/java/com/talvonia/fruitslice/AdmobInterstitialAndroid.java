/*
 * Wraps an AdMob interstitial for the shared interstitial state machine in
 * InterstitialInterface.Fundamentals. Load and show requests are posted to the UI thread through
 * reusable Runnables, and the ad's listener reports loaded, failed and closed events back through
 * the base class's provider callbacks. isLoaded stores the caller's delegate, reads the ad's state
 * on the UI thread, then posts the answer to the render thread with Gdx.app.postRunnable.
 */
package com.talvonia.fruitslice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitialAndroid
        extends InterstitialInterface.Fundamentals {
    private final InterstitialAd ad;
    private final AndroidApplication application;
    private final AdRequest adRequest;
    private final Runnable runFlushLoadState = new Runnable() {
        @Override
        public void run() {
            flushLoadState();
        }
    };
    /**
     * Holds at most one pending load-state query; a second isLoaded call before the flush runs
     * replaces the first delegate.
     */
    private InterstitialInterface.Delegate loadStateDelegate;
    private final Runnable runFlushShow = new Runnable() {
        @Override
        public void run() {
            flushShow();
        }
    };
    private final Runnable runFlushLoad = new Runnable() {
        @Override
        public void run() {
            flushLoad();
        }
    };

    /**
     * @param application app
     * @param id          interstitial id
     */
    public AdmobInterstitialAndroid(AndroidApplication application, String id) {
        super(InterstitialInterface.Provider.ADMOB);

        if (application == null) {
            throw new IllegalArgumentException("application cannot be null.");
        }
        if (id == null) {
            throw new IllegalArgumentException("id cannot be null.");
        }

        this.application = application;

        // Built once and reused by every loadAd call.
        adRequest = new AdRequest.Builder().build();
        ad = new InterstitialAd(application);
        ad.setAdUnitId(id);

        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                onProviderInterstitialLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error code is dropped; the base class learns only that the load failed.
                onProviderInterstitialError();
            }

            @Override
            public void onAdClosed() {
                onProviderInterstitialClosed();
            }
        });
    }

    @Override
    protected void performLoad() {
        application.runOnUiThread(runFlushLoad);
    }

    @Override
    protected void performShow() {
        application.runOnUiThread(runFlushShow);
    }

    @Override
    public void isLoaded(InterstitialInterface.Delegate loadStateDelegate) {
        this.loadStateDelegate = loadStateDelegate;

        application.runOnUiThread(runFlushLoadState);
    }

    private void flushShow() {
        ad.show();
    }

    private void flushLoad() {
        ad.loadAd(adRequest);
    }

    /**
     * Example: isLoaded(A) and then isLoaded(B) before either flush runs leaves B in the field and
     * two flushes queued; the first answers B, the second finds null and does nothing, and A gets
     * no answer.
     */
    private void flushLoadState() {
        if (loadStateDelegate != null) {
            // Copied to a local and cleared while still on the UI thread, so the posted Runnable
            // keeps the delegate that was asked even if the field changes later.
            final InterstitialInterface.Delegate delegate = loadStateDelegate;
            loadStateDelegate = null;

            // Read here rather than inside the posted Runnable so the ad is queried on the UI
            // thread.
            final boolean loaded = ad.isLoaded();
            // Switch back to the render thread
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    delegate.onLoadedState(AdmobInterstitialAndroid.this, loaded);
                }
            });
        }
    }

}
