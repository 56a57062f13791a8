package com.talvonia.fruitslice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplicationLogger;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talvonia.GdxHarness;
import com.talvonia.utils.scene.actors.PooledParticleEffectActor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The game on libGDX's headless backend, driven frame by frame with the harness's pointer and keys.
 */
public class FruitSliceTest {
    @Rule
    public final GdxHarness harness = new GdxHarness();
    private FruitSlice fruitSlice;

    @Before
    public void setUp() {
        // The same candies, delays and flights every run.
        MathUtils.random.setSeed(7);
        fruitSlice = start();
    }

    private FruitSlice start() {
        // Each call builds a fresh game on the same harness, so a second call reads back what the
        // first saved to preferences, such as the sound setting and the high score.
        FruitSlice game = new FruitSlice(new GamesInterface.GamesUniversal(), new InterstitialCollection.Builder().build(), null);
        game.create();
        game.resize(GdxHarness.WIDTH, GdxHarness.HEIGHT);
        return game;
    }

    private void frames(float seconds) {
        // Steps by harness.graphics.delta until the summed time reaches the given seconds, so the
        // frame count is seconds / delta, rounded up. A zero delta would never end the loop.
        for (float t = 0; t < seconds; t += harness.graphics.delta) {
            fruitSlice.render();
        }
    }

    private void tap(Actor actor) {
        // Taps the actor's centre. Stage y grows upward and screen y grows downward, so y is
        // flipped against HEIGHT before the touch goes to the stage.
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        int screenY = GdxHarness.HEIGHT - (int) point.y;
        // Down and up are sent with no render between them, so the tap completes before the next
        // frame.
        fruitSlice.stage.touchDown((int) point.x, screenY, 0, Input.Buttons.LEFT);
        fruitSlice.stage.touchUp((int) point.x, screenY, 0, Input.Buttons.LEFT);
    }

    /** A short swipe across the candy at its height. */
    private void swipe(FruitSlice.Candy candy) {
        // Drags from 10 px left of the candy to 10 px right of it, at the height of its centre.
        int screenY = GdxHarness.HEIGHT - (int) candy.getCenterY();
        int from = (int) candy.getX() - 10;
        int to = (int) candy.getRight() + 10;
        // The pointer is set both in harness.input and through stage events. A render follows each
        // step, so the game sees the drag across two frames.
        harness.input.x = from;
        harness.input.y = screenY;
        fruitSlice.stage.touchDown(from, screenY, 0, Input.Buttons.LEFT);
        fruitSlice.render();
        harness.input.x = to;
        fruitSlice.stage.touchDragged(to, screenY, 0);
        fruitSlice.render();
        fruitSlice.stage.touchUp(to, screenY, 0, Input.Buttons.LEFT);
        // Puts the pointer back at 0,0 so later frames do not still see it over the candy.
        harness.input.x = 0;
        harness.input.y = 0;
    }

    private void press(int key) {
        // The key is held for exactly one render, well under the 0.7 s after which a held key is
        // dropped.
        harness.input.pressed.add(key);
        fruitSlice.render();
        harness.input.pressed.remove(key);
        frames(0.1f);
    }

    private FruitSlice.Candy launchedCandy(boolean dontSlice) {
        // Returns the first candy of the requested kind that is already a child of the game group.
        // It returns null while every candy is still waiting out its delay.
        for (Actor actor : fruitSlice.game.getChildren()) {
            if (actor instanceof FruitSlice.Candy && ((FruitSlice.Candy) actor).isDontSliceFruit == dontSlice) {
                return (FruitSlice.Candy) actor;
            }
        }
        return null;
    }

    private void play() {
        tap(fruitSlice.menu.playActor);
        // 0.4 s lets the menu fade and the bars slide before the game is used.
        frames(0.4f);
    }

    @Test
    public void menuShowsItsWidgetsAndTheSoundToggleIsRemembered() {
        FruitSlice.Menu menu = fruitSlice.menu;
        assertSame(fruitSlice.stage.getRoot(), menu.getParent());
        for (Actor actor : new Actor[]{menu.logo, menu.highScore, menu.highScoreNumber, menu.playActor, menu.audio, menu.leaderboard}) {
            assertSame(menu, actor.getParent());
            assertTrue(actor.isVisible());
        }
        assertEquals("0", menu.highScoreNumber.getText().toString());
        assertTrue(fruitSlice.config.soundsEnabled);

        tap(menu.audio);
        assertFalse(fruitSlice.config.soundsEnabled);
        assertSame(fruitSlice.assets.soundOff, menu.audio.getRegion());

        // The sound setting comes back from preferences in the new game.
        FruitSlice next = start();
        assertFalse(next.config.soundsEnabled);
        assertSame(next.assets.soundOff, next.menu.audio.getRegion());
    }

    @Test
    public void playFadesTheMenuSlidesTheBarsAndLaunchesCandiesThatASwipeSlices() {
        float topY = fruitSlice.menu.top.getY();
        play();
        assertNull(fruitSlice.menu.getParent());
        assertSame(fruitSlice.stage.getRoot(), fruitSlice.game.getParent());
        // The top bar has slid up by exactly its own height.
        assertEquals(topY + fruitSlice.menu.top.getHeight(), fruitSlice.menu.top.getY(), 0.01f);

        // Candies start after their delays of 1 to 1.5 s at level 0, then fly up.
        assertNull(launchedCandy(false));
        // 1.6 s covers the longest delay of 1.5 s at level 0, plus some frames. A wave at level 0
        // holds 3 candies.
        frames(1.6f);
        assertEquals(3, fruitSlice.game.candies.size);
        for (FruitSlice.Candy candy : fruitSlice.game.candies) {
            assertSame(fruitSlice.game, candy.getParent());
        }
        FruitSlice.Candy candy = launchedCandy(false);
        float y = candy.getY();
        frames(0.3f);
        assertTrue(candy.getY() > y);

        swipe(candy);
        assertNull(candy.getParent());
        // One regular candy sliced at level 0 is worth 50.
        assertEquals(50, fruitSlice.game.score);
        assertEquals("50", fruitSlice.game.scoreLabel.getText().toString());
        boolean effect = false;
        for (Actor actor : fruitSlice.game.getChildren()) effect |= actor instanceof PooledParticleEffectActor;
        assertTrue(effect);

        fruitSlice.game.level = 2;
        // At level 2 a single increaseScore adds 75, taking the score from 50 to 125.
        fruitSlice.game.increaseScore();
        assertEquals(125, fruitSlice.game.score);
    }

    @Test
    public void lostLivesEndTheGameAndTheHighScoreStaysForTheNextStart() {
        final List<String> log = new ArrayList<>();
        harness.app.setApplicationLogger(new HeadlessApplicationLogger() {
            @Override
            public void log(String tag, String message) {
                log.add(tag + ": " + message);
            }
        });
        // Uploading the score refuses when not signed in, so the sign-in comes first. A null
        // delegate is accepted.
        fruitSlice.games.signIn(null);
        play();
        frames(1.6f);
        FruitSlice.Game game = fruitSlice.game;
        swipe(launchedCandy(false));
        // Slicing a don't-slice candy costs a life. After one lost life the first icon is still
        // red and the second is gray.
        swipe(launchedCandy(true));
        assertEquals(FruitSlice.Game.LIVES - 1, game.lives);
        assertSame(fruitSlice.assets.redLife, game.lifeActors.get(0).getRegion());
        assertSame(fruitSlice.assets.grayLife, game.lifeActors.get(1).getRegion());

        // The candy left in the air falls and costs a life; the later waves fall too.
        for (int frame = 0; game.lives > 0 && frame < 1200; frame++) fruitSlice.render();
        assertNull(game.getParent());
        assertSame(fruitSlice.stage.getRoot(), fruitSlice.gameOver.getParent());
        // The new-highscore label is shown because 50 beats the stored 0.
        assertSame(fruitSlice.gameOver.newHighscore, fruitSlice.gameOver.scoreLabel);
        assertEquals("50", fruitSlice.gameOver.scoreNumberLabel.getText().toString());
        assertEquals(50, fruitSlice.config.score);
        assertTrue(log.contains("GamesUniversal: Score 50 uploaded to leaderboard " + FruitSlice.Config.LEADERBOARD_ID));

        fruitSlice.dispose();
        assertEquals(50, start().config.score);
    }

    @Test
    public void twoCandiesFallingInOneFrameEndTheGameOnce() {
        final int[] inits = {0};
        // Replaced before play, so the game over the game reaches is this counting subclass.
        fruitSlice.gameOver = fruitSlice.new GameOver() {
            @Override
            public void init(boolean didHighScore) {
                inits[0]++;
                super.init(didHighScore);
            }
        };
        play();
        frames(1.6f);
        // With one life left, either fall ends the game. Both happen in the same render, and init
        // must still run only once.
        fruitSlice.game.lives = 1;
        // Both regular candies of the wave are below the screen past their peak.
        for (FruitSlice.Candy candy : fruitSlice.game.candies) {
            if (candy.isDontSliceFruit) continue;
            // clearActions stops the flight so the y set below stays put. checkFail must be true
            // for a fall to count.
            candy.clearActions();
            candy.setY(-candy.getHeight() - 1);
            candy.checkFail = true;
        }
        fruitSlice.render();
        assertEquals(1, inits[0]);
        frames(0.5f);
        // After game over the bars are back: the top bar at HEIGHT minus its height, the bottom
        // bar at 0.
        assertEquals(GdxHarness.HEIGHT - fruitSlice.menu.top.getHeight(), fruitSlice.menu.top.getY(), 0.01f);
        assertEquals(0, fruitSlice.menu.bot.getY(), 0.01f);
    }

    @Test
    public void aNewBestIsSavedWhenGameOverShowsIt() {
        play();
        fruitSlice.game.increaseScore();
        fruitSlice.game.lives = 1;
        fruitSlice.game.onFail();
        assertSame(fruitSlice.gameOver.newHighscore, fruitSlice.gameOver.scoreLabel);
        // The best score is already in the "prefs" preferences when game over is shown.
        assertEquals(50, harness.app.getPreferences("prefs").getInteger("score"));
    }

    @Test
    public void retryStartsANewGameAndMenuGoesBack() {
        play();
        fruitSlice.game.lives = 1;
        fruitSlice.game.onFail();
        // With a score of 0 there is no new best, so the plain score label is shown.
        assertSame(fruitSlice.gameOver.yourScore, fruitSlice.gameOver.scoreLabel);
        FruitSlice.Game first = fruitSlice.game;

        tap(fruitSlice.gameOver.retryButton);
        assertNull(fruitSlice.gameOver.getParent());
        // Retry builds a new Game rather than reusing the old one.
        assertTrue(fruitSlice.game != first);
        assertSame(fruitSlice.stage.getRoot(), fruitSlice.game.getParent());

        fruitSlice.game.lives = 1;
        fruitSlice.game.onFail();
        tap(fruitSlice.gameOver.menuButton);
        assertNull(fruitSlice.gameOver.getParent());
        assertSame(fruitSlice.stage.getRoot(), fruitSlice.menu.getParent());
    }

    @Test
    public void backGoesFromGameAndGameOverToTheMenuAndClosesTheMenu() {
        play();
        press(Input.Keys.ESCAPE);
        assertNull(fruitSlice.game.getParent());
        assertSame(fruitSlice.stage.getRoot(), fruitSlice.menu.getParent());

        play();
        fruitSlice.game.lives = 1;
        fruitSlice.game.onFail();
        press(Input.Keys.BACK);
        assertNull(fruitSlice.gameOver.getParent());
        assertSame(fruitSlice.stage.getRoot(), fruitSlice.menu.getParent());
        assertFalse(harness.exited);

        // A held key is dropped after 0.7 s.
        harness.input.pressed.add(Input.Keys.ESCAPE);
        frames(1);
        harness.input.pressed.clear();
        frames(0.1f);
        assertFalse(harness.exited);

        // Back pressed on the menu exits the app.
        press(Input.Keys.ESCAPE);
        assertTrue(harness.exited);
    }

    @Test
    public void aSecondTapOnPlayDuringTheFadeStartsNoSecondGame() {
        float topY = fruitSlice.menu.top.getY();
        tap(fruitSlice.menu.playActor);
        frames(0.1f);
        // The second tap lands 0.1 s into the fade, yet the bars move by only one height.
        tap(fruitSlice.menu.playActor);
        frames(0.4f);
        assertEquals(topY + fruitSlice.menu.top.getHeight(), fruitSlice.menu.top.getY(), 0.01f);

        // Back on the menu, no game starts by itself.
        press(Input.Keys.ESCAPE);
        frames(0.5f);
        assertSame(fruitSlice.stage.getRoot(), fruitSlice.menu.getParent());
        assertNull(fruitSlice.game.getParent());
    }

    @Test
    public void everyFifthWaveAddsACandyAndALevel() {
        play();
        FruitSlice.Game game = fruitSlice.game;
        for (int wave = 1; wave < 5; wave++) {
            assertEquals(3, game.candies.size);
            // Iterates over a copy because destroy removes the candy from game.candies during the
            // loop.
            for (FruitSlice.Candy candy : new com.badlogic.gdx.utils.Array<>(game.candies)) {
                // destroy(false) ends a candy without costing a life, as the check on lives below
                // shows.
                candy.destroy(false);
            }
        }
        assertEquals(1, game.level);
        assertEquals(4, game.candyPerLaunchCount);
        assertEquals(4, game.candies.size);
        assertEquals(FruitSlice.Game.LIVES, game.lives);
    }

    @Test
    public void aCandyGoingBackToThePoolIsNotMissedAtItsNextLaunch() {
        play();
        frames(1.6f);
        FruitSlice.Candy candy = launchedCandy(false);
        while (!candy.checkFail) fruitSlice.render();
        swipe(candy);
        assertNull(candy.getParent());
        assertFalse(candy.checkFail);
    }
}
