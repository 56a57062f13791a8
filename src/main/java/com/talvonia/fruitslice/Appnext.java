/*
 * Offers two Appnext ad formats, a full-screen video and an interstitial, as one interstitial
 * provider for the shared state machine. Each load request loads both, and both report load and
 * close through the same two callbacks, while a show displays only the format picked when the
 * instance was built.
 */
package com.talvonia.fruitslice;

import com.appnext.ads.Ad;
import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.badlogic.gdx.backends.android.AndroidApplication;

import java.util.Random;

public class Appnext extends InterstitialInterface.Fundamentals {
    private InterstitialInterface.Delegate delegate;
    FullScreenVideo video;
    Interstitial interstitial;
    int count = 0;
    int frequent = 5;
    boolean type;

    public Appnext(AndroidApplication application, String video_id, String interstitial_id) {
        super(InterstitialInterface.Provider.APPNEXT);

        video = new FullScreenVideo(application, video_id);
        // Both formats are fixed to landscape; only the video is set so the back button can close
        // it.
        video.setOrientation("landscape");
        video.setBackButtonCanClose(true);

        interstitial = new Interstitial(application, interstitial_id);
        interstitial.setOrientation("landscape");

        // Either ad's load ends the load, and either ad's close ends the show.
        Ad.OnAdLoaded onAdLoaded = new Ad.OnAdLoaded() {
            @Override
            public void adLoaded() {
                onProviderInterstitialLoaded();
            }
        };
        Ad.OnAdClosed onAdClosed = new Ad.OnAdClosed() {
            @Override
            public void onAdClosed() {
                onProviderInterstitialClosed();
            }
        };
        video.setOnAdLoadedCallback(onAdLoaded);
        video.setOnAdClosedCallback(onAdClosed);
        interstitial.setOnAdLoadedCallback(onAdLoaded);
        interstitial.setOnAdClosedCallback(onAdClosed);

        // Chooses between video and interstitial at random for each instance. performShow shows
        // the video when it is true.
        type = new Random().nextBoolean();
    }

    @Override
    public void isLoaded(InterstitialInterface.Delegate delegate) {
        // Answers true at once on the caller's thread without asking either ad, and keeps the
        // delegate in a field.
        this.delegate = delegate;
        delegate.onLoadedState(this, true);
    }

    @Override
    protected void performLoad() {
        // Both ads are requested on every load, so the shared callback can call
        // onProviderInterstitialLoaded twice, once for each ad.
        video.loadAd();
        interstitial.loadAd();
    }

    @Override
    protected void performShow() {
        if (type) video.showAd();
        else interstitial.showAd();
    }
}
