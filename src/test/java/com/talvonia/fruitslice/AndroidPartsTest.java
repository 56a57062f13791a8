package com.talvonia.fruitslice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.badlogic.gdx.utils.Array;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;
import com.talvonia.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The ad and games parts as AndroidLauncher joins them into FruitSlice. Render-thread work that
 * they post is run by the test, as libGDX's GL thread would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidPartsTest {
    private AndroidLauncher activity;
    private FruitSlice fruitSlice;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the games service begins signed in.
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        fruitSlice = (FruitSlice) activity.getApplicationListener();
    }

    /**
     * Idles the main looper first, so posts from the UI side reach the runnables. They are copied
     * and cleared under the list's lock and then run outside it. Runnables they post wait for the
     * next call.
     */
    private void runRenderThread() {
        shadowOf(Looper.getMainLooper()).idle();
        Array<Runnable> runnables;
        synchronized (activity.getRunnables()) {
            runnables = new Array<>(activity.getRunnables());
            activity.getRunnables().clear();
        }
        for (Runnable runnable : runnables) runnable.run();
    }

    @Test
    public void gameStartLoadsAndGameOverShowsAppnextAndAMoreGamesCloseLoadsAgain() {
        InterstitialInterface appnext = fruitSlice.interstitialCollection.get(InterstitialInterface.Provider.APPNEXT);
        fruitSlice.initAds();

        // The load flow marks Appnext as loading. The load result only lands when the
        // render-thread work runs.
        fruitSlice.interstitial.launchLoadFlow();
        assertTrue(appnext.isLoading());
        runRenderThread();
        assertFalse(appnext.isLoading());

        fruitSlice.interstitial.showLoadedInterstitial();
        assertTrue(appnext.isShowing());
        runRenderThread();
        // Closing the game-over interstitial does not start a new load.
        assertFalse(appnext.isShowing());
        assertFalse(appnext.isLoading());

        fruitSlice.moreGames.showLoadedInterstitial();
        assertTrue(appnext.isShowing());
        runRenderThread();
        assertFalse(appnext.isShowing());
        // Closing the more-games interstitial starts the next load.
        assertTrue(appnext.isLoading());
    }

    @Test
    public void admobInterstitialLoadsAnswersIsLoadedAndShows() {
        AdmobInterstitialAndroid admob = new AdmobInterstitialAndroid(activity, AndroidLauncher.ADMOB_INTERSTITIAL);
        final boolean[] answers = new boolean[3];
        InterstitialInterface.Delegate delegate = new InterstitialInterface.Delegate() {
            @Override
            public void onLoadedState(InterstitialInterface sender, boolean loaded) {
                answers[0] = true;
                answers[1] = loaded;
            }

            @Override
            public void onClosed(InterstitialInterface sender) {
                answers[2] = true;
            }
        };
        // The answer is delivered on the render thread. Before any load, it is false.
        admob.isLoaded(delegate);
        runRenderThread();
        assertTrue(answers[0]);
        assertFalse(answers[1]);

        admob.load();
        runRenderThread();
        admob.isLoaded(delegate);
        runRenderThread();
        assertTrue(answers[1]);

        admob.show(delegate);
        runRenderThread();
        assertTrue(answers[2]);
        assertFalse(admob.isShowing());
    }

    @Test
    public void admobBannerLoadsShowsWithItsSizeAndHides() {
        AdmobBannerAndroid banner = (AdmobBannerAndroid) fruitSlice.banner;
        banner.show();
        shadowOf(Looper.getMainLooper()).idle();
        // A show before any load does nothing, so the visible height stays 0.
        assertEquals(0, banner.getVisibleHeight());

        banner.load();
        shadowOf(Looper.getMainLooper()).idle();
        // The ad view is the second child of the layout that holds the GL view.
        View adView = ((android.view.ViewGroup) ((com.badlogic.gdx.backends.android.AndroidGraphics) activity.getGraphics()).getView().getParent()).getChildAt(1);
        // A loaded banner stays hidden until it is shown.
        assertEquals(View.GONE, adView.getVisibility());

        banner.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, adView.getVisibility());
        // The banner size in pixels for this activity's display density.
        int height = AdSize.BANNER.getHeightInPixels(activity);
        assertEquals(height, adView.getHeight());
        assertEquals(height, banner.getVisibleHeight());

        // The ad view refreshes itself: the shown banner stays shown.
        ((AdView) adView).loadAd(new AdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals(height, banner.getVisibleHeight());

        banner.hide();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, adView.getVisibility());
        assertEquals(0, banner.getVisibleHeight());

        // Once unloaded, a show is dropped until the next load.
        banner.performUnload();
        banner.show();
        shadowOf(Looper.getMainLooper()).idle();
        // Unloading takes the ad view out of the layout.
        assertNull(adView.getParent());
        assertEquals(0, banner.getVisibleHeight());
    }

    @Test
    public void gamesServiceSignsInUploadsUnlocksAndShowsItsScreens() {
        final GamesInterface games = fruitSlice.games;
        assertTrue(games.isSignedIn());
        // onStop signs out.
        activity.onStop();
        assertFalse(games.isSignedIn());

        // As the menu's leaderboard button: sign in when needed, then show the leaderboards.
        games.signIn(new GamesInterface.Delegate() {
            @Override
            public void onSignedIn(GamesInterface provider) {
                games.showLeaderboards();
            }
        });
        runRenderThread();
        // The second pass runs what the sign-in delegate queued during the first.
        runRenderThread();
        assertTrue(games.isSignedIn());
        Intent shown = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", shown.getAction());

        games.uploadScore(FruitSlice.Config.LEADERBOARD_ID, 250);
        games.unlockAchievement("first");
        games.incrementAchievement("many", 2, 10);
        games.incrementAchievement("many", 3, 10);
        games.showAchievements();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Long.valueOf(250), Games.Leaderboards.getBestScore(FruitSlice.Config.LEADERBOARD_ID));
        assertTrue(Games.Achievements.isUnlocked("first"));
        // Increments add up: 2 + 3 = 5 of 10 steps.
        assertEquals(5, Games.Achievements.getSteps("many"));
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aResolvableSignInFailureOpensItsScreenAndItsCancelFailsTheSignIn() {
        GooglePlayGamesAndroid games = (GooglePlayGamesAndroid) fruitSlice.games;
        final boolean[] failed = new boolean[1];
        games.signIn(new GamesInterface.Delegate() {
            @Override
            public void onSignInFailed(GamesInterface provider) {
                failed[0] = true;
            }
        });
        PendingIntent signInScreen = PendingIntent.getActivity(activity, 0, new Intent("sign-in"), PendingIntent.FLAG_IMMUTABLE);
        // A failure that carries a resolution opens that resolution's screen for a result.
        games.onConnectionFailed(new ConnectionResult(4, signInScreen));
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());

        // A canceled result for the sign-in request reports the failure on the render thread.
        activity.onActivityResult(GooglePlayGamesAndroid.REQUEST_SIGN_IN, Activity.RESULT_CANCELED, null);
        runRenderThread();
        assertTrue(failed[0]);
    }
}
