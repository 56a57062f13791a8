/*
 * Android entry point that starts tracking and crash reporting, builds the ad and games providers
 * and hands them to the FruitSlice game. The game view sits inside a RelativeLayout that becomes
 * the content view, so the banner can later add its AdView to the same parent. Activity start,
 * stop and result events are passed on to googlePlayGames.
 */
package com.talvonia.fruitslice;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.appnext.sdk.moment.MomentLib;
import com.appnext.tracking.AppnextTrack;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdSize;

import io.fabric.sdk.android.Fabric;

public class AndroidLauncher extends AndroidApplication {
    public static final String ADMOB_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID",
    ADMOB_BANNER_ID = "";
    public static final String APPNEXT_FULLSCREEN = "YOUR_APPNEXT_FULLSCREEN_PLACEMENT_ID";
    public static final String APPNEXT_INTERSTITIAL = "YOUR_APPNEXT_INTERSTITIAL_PLACEMENT_ID";

    private AdmobInterstitialAndroid admob;
    private Appnext appnext;
    private AdmobBannerAndroid banner;
    private GooglePlayGamesAndroid googlePlayGames;

    @Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        AppnextTrack.track(this);
        Fabric.with(this, new Crashlytics());

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Requests 8 bits for each of the red, green and blue channels.
        config.r=8;
        config.g=8;
        config.b=8;
		config.useAccelerometer = false;
		config.useCompass = false;
		config.useWakelock = false;

        // MomentLib is initialised with the interstitial placement id, not the full-screen one.
        MomentLib.getInstance().init(getApplicationContext(), APPNEXT_INTERSTITIAL);
        RelativeLayout layout = new RelativeLayout(this);

		admob = new AdmobInterstitialAndroid(this, ADMOB_INTERSTITIAL);
        appnext = new Appnext(this,APPNEXT_FULLSCREEN, APPNEXT_INTERSTITIAL);
		googlePlayGames = new GooglePlayGamesAndroid(this);
		// The banner gets the same layout as the game view; its AdView joins that layout only when
		// it loads, after the game view, so RelativeLayout draws it on top.
		banner = new AdmobBannerAndroid(this, layout, ADMOB_BANNER_ID, AdSize.BANNER);

        // Only appnext goes into the InterstitialCollection the game receives.
        layout.addView(initializeForView(
                        new FruitSlice(
                                googlePlayGames,
                                new InterstitialCollection.Builder()
                                        .addInterstitial(appnext)
                                        .build(),
                                banner
                        ),
                        config));
        setContentView(layout);
	}

	@Override
	public void onStart() {
		super.onStart();
		// super runs first in each of these lifecycle overrides, then googlePlayGames gets the
		// event.
		googlePlayGames.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		googlePlayGames.onStop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// googlePlayGames sees every request and result code, not only its own.
		googlePlayGames.onActivityResult(requestCode, resultCode, data);
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
