/*
 * Contract for a games service: sign-in with a Delegate callback, leaderboard scores and
 * achievements. GamesUniversal meets it without any service: signIn sets a flag and calls the
 * delegate at once, and every other method except isSignedIn checks that flag and its arguments,
 * then only logs.
 */
package com.talvonia.fruitslice;

import com.talvonia.utils.debug.Log;

public interface GamesInterface {
    /**
     * The outcome is reported through the Delegate; GamesUniversal accepts a null delegate.
     */
    void signIn(Delegate delegate);

    boolean isSignedIn();

    void uploadScore(String leaderboardId, int score);

    void showLeaderboards();

    void unlockAchievement(String achievementId);

    void showAchievements();

    void incrementAchievement(String achievementId, int delta, int target);

    /**
     * Notifier about games service sign in state.
     */
    class Delegate {
        /**
         * Notifies about service being signed in.
         *
         * @param games service
         */
        public void onSignedIn(GamesInterface games) {
            // no operation
        }

        /**
         * Notifies about service sign in failure.
         *
         * @param games service
         */
        public void onSignInFailed(GamesInterface games) {
            // no operation
        }
    }

    class GamesUniversal implements GamesInterface {
        /**
         * Starts false and is set only by signIn and never cleared, so every call after the first
         * signIn passes the sign-in check.
         */
        private boolean signedIn;

        @Override
        public boolean isSignedIn() {
            return signedIn;
        }

        @Override
        public void signIn(Delegate delegate) {
            Log.trace(this, "Signing in.");
            signedIn = true;
            if (delegate != null) {
                // Called on the caller's thread before signIn returns.
                delegate.onSignedIn(this);
            }
        }

        @Override
        public void uploadScore(String leaderboardId, int score) {
            // Sign-in is checked first, so uploadScore(null, 0) before signing in throws
            // IllegalStateException rather than an argument error.
            if (!signedIn) {
                throw new IllegalStateException("not signed in.");
            }
            if (leaderboardId == null) {
                throw new IllegalArgumentException("leaderboardId cannot be null");
            }
            // Zero is rejected too: a score of 0 throws, while a score of 1 is logged.
            if (score <= 0) {
                throw new IllegalArgumentException("score cannot be <= 0 : " + score);
            }
            Log.trace(this, "Score", score, "uploaded to leaderboard", leaderboardId);
        }

        @Override
        public void showLeaderboards() {
            if (!signedIn) {
                throw new IllegalStateException("not signed in.");
            }
            Log.trace(this, "Showing learderboards");
        }

        @Override
        public void unlockAchievement(String achievementId) {
            if (!signedIn) {
                throw new IllegalStateException("not signed in.");
            }
            if (achievementId == null) {
                throw new IllegalArgumentException("achievementId cannot be null");
            }
            Log.trace(this, "Unlocking achievement", achievementId);
        }

        @Override
        public void showAchievements() {
            if (!signedIn) {
                throw new IllegalStateException("not signed in.");
            }
            Log.trace(this, "Showing achievements.");
        }

        /**
         * Needs a sign-in, a non-null id, and a target and delta above 0.
         */
        @Override
        public void incrementAchievement(String achievementId, int delta, int target) {
            if (!signedIn) {
                throw new IllegalStateException("not signed in.");
            }
            if (achievementId == null) {
                throw new IllegalArgumentException("achievementId cannot be null");
            }
            // Target is checked before delta, so incrementAchievement("a", 0, 0) throws with the
            // target message.
            if (target <= 0) {
                throw new IllegalArgumentException("target cannot be <= 0 : " + target);
            }
            if (delta <= 0) {
                throw new IllegalArgumentException("delta cannot be <= 0 : " + delta);
            }
            // The target is validated but not logged; only the id and delta are.
            Log.trace(this, "Incrementing achievement", achievementId, "by", delta);

        }
    }
}
