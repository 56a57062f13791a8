/*
 * Shows an AdMob banner inside the game's RelativeLayout and passes its measured size to the
 * banner state machine in BannerInterface.Fundamentals. The public calls and the perform* hooks
 * only post Runnables to the UI thread, and the flush* methods add, reveal, hide or remove the
 * AdView there. show() acts only once the ad listener has set the loaded flag. When a shown banner
 * next draws, a one-shot pre-draw listener stores its width and height and reports the show to the
 * base class.
 */
package com.talvonia.fruitslice;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBannerAndroid extends BannerInterface.Fundamentals implements IBannerInterface {
    private final RelativeLayout layout;
    private final AndroidApplication application;
    private final AdRequest adRequest;
    private RelativeLayout.LayoutParams layoutParams;
    private final AdView adView;
    /**
     * Written on the UI thread by the pre-draw listener and the flush methods, and read by
     * getBannerWidth, getBannerHeight and getVisibleHeight.
     */
    private int width;
    private int height;
    /**
     * Separate from the base class's private loaded flag; only the first onAdLoaded sets it and
     * performUnload clears it.
     */
    private boolean loaded;

    /**
     * Measuring waits for pre-draw because the view has been laid out with a real size only by
     * then; reading getWidth right after setVisibility would still see the old size.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            ViewTreeObserver vto = adView.getViewTreeObserver();
            // Removed before doing anything else so it fires once for each flushShow, which adds
            // it again on every show.
            vto.removeOnPreDrawListener(this);

            width = adView.getWidth();
            height = adView.getHeight();

            // The base class acts on this only while a show(Delegate) request is pending; the
            // no-argument show() here does not set that state.
            onProviderBannerShown();

            return true;
        }
    };

    /**
     * Each Runnable is kept in a field so every post to the UI thread reuses the same instance.
     */
    private Runnable runFlushShow = new Runnable() {
        @Override
        public void run() {
            flushShow();
        }
    };
    private Runnable runFlushHide = new Runnable() {
        @Override
        public void run() {
            flushHide();
        }
    };
    private final Runnable runFlushUnload = new Runnable() {
        @Override
        public void run() {
            flushUnload();
        }
    };
    private final Runnable runFlushLoad = new Runnable() {
        @Override
        public void run() {
            flushLoad();
        }
    };

    /**
     * @param application application attached
     * @param layout      layout
     * @param id          banner id
     */
    public AdmobBannerAndroid(AndroidApplication application, RelativeLayout layout, String id, AdSize adSize) {
        super(Provider.ADMOB);

        if (application == null) {
            throw new IllegalArgumentException("application cannot be null.");
        }
        if (layout == null) {
            throw new IllegalArgumentException("layout cannot be null.");
        }
        if (id == null) {
            throw new IllegalArgumentException("id cannot be null.");
        }
        if (adSize == null) {
            throw new IllegalArgumentException("adSize cannot be null.");
        }

        this.application = application;
        this.layout = layout;

        adView = new AdView(application);
        adView.setAdUnitId(id);
        adView.setAdSize(adSize);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // On the first load, this class marks itself loaded but posts a hide. The banner
                // stays gone until show() is called; a refresh of a shown banner leaves it shown.
                if (!loaded) {
                    loaded = true;
                    performHide();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });

        adRequest = new AdRequest.Builder().build();


        // Called directly, not through setAlign, so layoutParams exists before the first flushLoad
        // passes it to addView; the base class's getAlign still reports its own default.
        performAlign(BannerAlign.TopCenter);
    }

    @Override
    public void load() {
        performLoad();
    }

    @Override
    public void show() {
        // Before the first ad load, or after an unload, the call is dropped without posting
        // anything.
        if (loaded) {
            performShow();
        }
    }

    @Override
    public void hide() {
        // Posts straight to the UI thread; the base class's shown check and its width and height
        // fields are not touched on this path.
        performHide();
    }

    /**
     * Pass the activity lifecycle on to the AdView; the owner must call them from its own onPause,
     * onResume and onDestroy.
     */
    public void onPause() {
        adView.pause();
    }

    public void onResume() {
        adView.resume();
    }

    public void onDestroy() {
        adView.destroy();
    }

    @Override
    protected int getBannerWidth() {
        return width;
    }

    @Override
    protected int getBannerHeight() {
        return height;
    }

    @Override
    public int getVisibleHeight() {
        return height;
    }

    @Override
    protected void performAlign(BannerAlign align) {
        // A new WRAP_CONTENT params object is built on every call, so only the rules for the
        // latest alignment apply and the view sizes itself to the ad.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        switch (align) {
            case BottomCenter:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case BottomLeft:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case BottomRight:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case TopLeft:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case TopCenter:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case TopRight:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            default:
                break;
        }

        // When the view is not attached yet, the params are only stored and take effect at the
        // next flushLoad.
        if (adView.getParent() != null) {
            layout.updateViewLayout(adView, layoutParams);
        }
    }

    @Override
    protected void performShow() {
        application.runOnUiThread(runFlushShow);
    }

    @Override
    protected void performHide() {
        application.runOnUiThread(runFlushHide);
    }

    @Override
    protected void performLoad() {
        application.runOnUiThread(runFlushLoad);
    }

    @Override
    protected void performUnload() {
        // Cleared here, on the calling thread, so a show() right after the unload is dropped.
        loaded = false;
        application.runOnUiThread(runFlushUnload);
    }

    private void flushLoad() {
        height = 0;
        // Android lets a View have only one parent, so a second load without an unload in between
        // makes addView throw.
        layout.addView(adView, layoutParams);
        adView.setEnabled(true);
        adView.loadAd(adRequest);
        // Set after loadAd so the view stays hidden until flushShow makes it visible.
        adView.setVisibility(View.GONE);
    }

    private void flushUnload() {
        adView.setEnabled(false);
        adView.setVisibility(View.GONE);
        layout.removeView(adView);
        // getVisibleHeight then reports 0 while the banner is removed; width keeps its last
        // measured value.
        height = 0;

    }

    private void flushHide() {
        adView.setVisibility(View.GONE);
        height = 0;
    }

    private void flushShow() {
        adView.setVisibility(View.VISIBLE);
        ViewTreeObserver vto = adView.getViewTreeObserver();
        vto.addOnPreDrawListener(preDrawListener);
        // Applies the current layoutParams again so the view is laid out where the latest
        // alignment says.
        layout.updateViewLayout(adView, layoutParams);
    }
}
