/*
 * Stand-in for Google Play games services, a sign-in service: scores, unlocked achievements and
 * achievement steps are kept in memory for the running app, and each call needs a connected
 * client. The games screens are activity intents that nothing answers.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
    public static final Api API = new Api("Games.API");
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final AchievementsApi Achievements = new AchievementsApi();

    public static final class LeaderboardsApi {
        private final Map<String, Long> bestScores = new HashMap<>();

        /** Keeps the best score submitted to each leaderboard. */
        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            client.checkConnected();
            Long best = bestScores.get(leaderboardId);
            if (best == null || score > best) bestScores.put(leaderboardId, score);
        }

        public Long getBestScore(String leaderboardId) {
            return bestScores.get(leaderboardId);
        }

        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            client.checkConnected();
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
        }
    }

    public static final class AchievementsApi {
        private final Set<String> unlocked = new HashSet<>();
        private final Map<String, Integer> steps = new HashMap<>();

        public void unlock(GoogleApiClient client, String achievementId) {
            client.checkConnected();
            unlocked.add(achievementId);
        }

        public void increment(GoogleApiClient client, String achievementId, int numSteps) {
            client.checkConnected();
            Integer current = steps.get(achievementId);
            // Steps only add up here, with no cap and no unlock, whereas in Play games services
            // reaching the total unlocks the achievement.
            steps.put(achievementId, (current == null ? 0 : current) + numSteps);
        }

        public boolean isUnlocked(String achievementId) {
            return unlocked.contains(achievementId);
        }

        public int getSteps(String achievementId) {
            Integer current = steps.get(achievementId);
            return current == null ? 0 : current;
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            client.checkConnected();
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }

    private Games() {
    }
}
