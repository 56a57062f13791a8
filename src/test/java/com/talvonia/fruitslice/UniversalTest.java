package com.talvonia.fruitslice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talvonia.GdxHarness;

import org.junit.Rule;
import org.junit.Test;

/** The desktop's games service and the universal banner, their refusals included. */
public class UniversalTest {
    @Rule
    public final GdxHarness harness = new GdxHarness();

    /**
     * The class must match exactly, so a subclass fails the test. fail() throws an AssertionError,
     * which is not a RuntimeException, so the catch never swallows it.
     */
    private static void refused(Class<? extends RuntimeException> type, Runnable call) {
        try {
            call.run();
            fail("expected " + type.getSimpleName());
        } catch (RuntimeException e) {
            assertEquals(type, e.getClass());
        }
    }

    @Test
    public void gamesUniversalNeedsASignInAndValidArguments() {
        final GamesInterface.GamesUniversal games = new GamesInterface.GamesUniversal();
        // Before sign-in, uploads and the leaderboard screen throw IllegalStateException.
        refused(IllegalStateException.class, () -> games.uploadScore("board", 10));
        refused(IllegalStateException.class, games::showLeaderboards);

        final boolean[] signedIn = new boolean[1];
        games.signIn(new GamesInterface.Delegate() {
            @Override
            public void onSignedIn(GamesInterface provider) {
                signedIn[0] = true;
            }
        });
        // The delegate is called inside signIn, before it returns.
        assertTrue(signedIn[0] && games.isSignedIn());

        games.uploadScore("board", 10);
        games.unlockAchievement("first");
        games.incrementAchievement("many", 1, 10);
        // Rejected: a score of 0, a null achievement id, a total of 0 steps, and an increment of
        // 0.
        refused(IllegalArgumentException.class, () -> games.uploadScore("board", 0));
        refused(IllegalArgumentException.class, () -> games.unlockAchievement(null));
        refused(IllegalArgumentException.class, () -> games.incrementAchievement("many", 1, 0));
        refused(IllegalArgumentException.class, () -> games.incrementAchievement("many", 0, 10));
    }

    @Test
    public void bannerUniversalLoadsShowsAndHidesInOrder() {
        final BannerInterface.BannerUniversal banner = new BannerInterface.BannerUniversal();
        final int[] calls = new int[2];
        BannerInterface.Delegate delegate = new BannerInterface.Delegate() {
            @Override
            public void onLoaded(BannerInterface sender) {
                calls[0]++;
            }

            @Override
            public void onShown(BannerInterface sender) {
                calls[1]++;
            }
        };
        refused(IllegalStateException.class, () -> banner.show(delegate));
        // Cancelling with nothing loading throws IllegalArgumentException, not
        // IllegalStateException.
        refused(IllegalArgumentException.class, banner::cancelLoad);

        banner.load(delegate);
        // Delegate callbacks are posted as runnables, so they are counted only after
        // executeRunnables.
        harness.app.executeRunnables();
        assertEquals(1, calls[0]);
        refused(IllegalStateException.class, () -> banner.load(delegate));

        banner.show(delegate);
        harness.app.executeRunnables();
        assertEquals(1, calls[1]);
        assertEquals(320, banner.getWidth());
        assertEquals(60, banner.getHeight());
        // Unload is refused while the banner is shown. Hide comes first, and it sets the height to
        // 0.
        refused(IllegalStateException.class, banner::unload);

        banner.hide();
        assertEquals(0, banner.getHeight());
        refused(IllegalStateException.class, banner::hide);
        banner.unload();
        refused(IllegalStateException.class, banner::unload);
    }
}
