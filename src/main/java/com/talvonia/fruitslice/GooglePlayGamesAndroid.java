package com.talvonia.fruitslice;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Google Play games services behind GamesInterface. Signing in is connecting the client. The
 * public GamesInterface methods run on the render thread; the client calls go to the UI thread,
 * and the sign-in delegate is answered back on the render thread.
 */
public class GooglePlayGamesAndroid implements GamesInterface, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    public static final int REQUEST_SIGN_IN = 9001;
    public static final int REQUEST_LEADERBOARDS = 9002;
    public static final int REQUEST_ACHIEVEMENTS = 9003;

    private final AndroidApplication application;
    private final GoogleApiClient client;
    private Delegate signInDelegate;
    /**
     * True while a resolution screen is open, so a second failure meanwhile does not open another.
     */
    private boolean resolving;

    public GooglePlayGamesAndroid(AndroidApplication application) {
        if (application == null) {
            throw new IllegalArgumentException("application cannot be null.");
        }
        this.application = application;
        client = new GoogleApiClient.Builder(application)
                .addApi(Games.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    public void onStart() {
        // A connect here with no signIn pending ends in notifySignIn with no delegate, which does
        // nothing.
        client.connect();
    }

    public void onStop() {
        client.disconnect();
    }

    /**
     * Takes the result of the sign-in screen that a failed connection opened.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SIGN_IN) {
            // Cleared before reconnecting, so a failure of that connect may open the screen again.
            resolving = false;
            if (resultCode == Activity.RESULT_OK) {
                client.connect();
            } else {
                notifySignIn(false);
            }
        }
    }

    @Override
    public void signIn(Delegate delegate) {
        // Only the latest delegate is kept. An earlier one that has not been answered is never
        // called.
        signInDelegate = delegate;
        application.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                client.connect();
            }
        });
    }

    @Override
    public boolean isSignedIn() {
        return client.isConnected();
    }

    @Override
    public void uploadScore(final String leaderboardId, final int score) {
        application.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Games.Leaderboards.submitScore(client, leaderboardId, score);
            }
        });
    }

    @Override
    public void showLeaderboards() {
        application.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                application.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(client), REQUEST_LEADERBOARDS);
            }
        });
    }

    @Override
    public void unlockAchievement(final String achievementId) {
        application.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Games.Achievements.unlock(client, achievementId);
            }
        });
    }

    @Override
    public void showAchievements() {
        application.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                application.startActivityForResult(Games.Achievements.getAchievementsIntent(client), REQUEST_ACHIEVEMENTS);
            }
        });
    }

    /**
     * The service knows each achievement's target, so only the steps are sent.
     */
    @Override
    public void incrementAchievement(final String achievementId, final int delta, int target) {
        application.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Games.Achievements.increment(client, achievementId, delta);
            }
        });
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        notifySignIn(true);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects right away. onConnected then calls notifySignIn, which does nothing unless a
        // signIn is pending.
        client.connect();
    }

    /**
     * A failure that the player can resolve, such as a needed sign-in, opens its screen once; its
     * result comes back through onActivityResult.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        if (result.hasResolution() && !resolving) {
            try {
                // Set before the screen starts, so a failure reported while it opens does not
                // start a second one.
                resolving = true;
                result.startResolutionForResult(application, REQUEST_SIGN_IN);
                return;
            } catch (IntentSender.SendIntentException e) {
                // The screen could not be opened, so the sign-in is reported as failed below.
                resolving = false;
            }
        }
        notifySignIn(false);
    }

    private void notifySignIn(final boolean signedIn) {
        // Taken and cleared first, so each delegate is answered at most once.
        final Delegate delegate = signInDelegate;
        signInDelegate = null;
        if (delegate != null) {
            // Jump back to the render thread
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    if (signedIn) delegate.onSignedIn(GooglePlayGamesAndroid.this);
                    else delegate.onSignInFailed(GooglePlayGamesAndroid.this);
                }
            });
        }
    }
}
