/*
 * Runs a libGDX game in which candies are flung up from below the screen and sliced by dragging
 * across them. create() builds the shared services: preferences-backed Config, Sounds, Assets, a
 * pool of Candy actors and a stage-wide drag listener. It then shows the Menu. resize() later
 * stores the screen size and one-percent units, which every group's setSize layout and candy
 * spawning read. Play moves between three groups on one Stage: Menu starts a Game, Game hands over
 * to GameOver when lives run out, and GameOver returns to Menu or starts a new Game. The outer
 * fields backCalled, released and time are shared by all three act() methods to detect a back-key
 * tap.
 */
package com.talvonia.fruitslice;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.talvonia.utils.graphics.ResolutionType;
import com.talvonia.utils.graphics.XTextureRegion;
import com.talvonia.utils.graphics.XTextureRegionFetcher;
import com.talvonia.utils.particles.ParticleEffectPool;
import com.talvonia.utils.particles.ParticleEffectReader;
import com.talvonia.utils.patches.libgdx.Pool;
import com.talvonia.utils.patches.libgdx.Pools;
import com.talvonia.utils.resolvers.PathResolver;
import com.talvonia.utils.resolvers.ResolutionResolver;
import com.talvonia.utils.scene.ActorInterface;
import com.talvonia.utils.scene.TouchListener;
import com.talvonia.utils.scene.actors.PooledParticleEffectActor;
import com.talvonia.utils.scene.actors.TextureActor;
import com.talvonia.utils.scene.actors.XGroup;
import com.talvonia.utils.scene.actors.XLabel;
import com.talvonia.utils.scene.steps.ActorSteps;
import com.talvonia.utils.step.Steps;

public class FruitSlice extends ApplicationAdapter {

    /**
     * Holds the best score and the sound and vibration switches, read from the "prefs" preferences
     * when constructed and written back by save().
     */
    public class Config {
        public static final String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";

        public static final boolean DEBUG = false;
        public static final boolean ADS_ENABLED = true;
        /**
         * Best score ever reached, not the score of the current run, which is Game.score.
         */
        public int score;
        public boolean soundsEnabled;
        public boolean vibrationEnabled;

        public Config() {
            // Assigns the outer prefs field, which save() writes through.
            prefs = Gdx.app.getPreferences("prefs");

            // Each setting falls back to a default when its key has never been saved: score 0,
            // sounds on, vibration on.
            if (prefs.contains("score"))
                score = prefs.getInteger("score");
            else score = 0;

            if (prefs.contains("soundsEnabled"))
                soundsEnabled = prefs.getBoolean("soundsEnabled");
            else
                soundsEnabled = true;

            if (prefs.contains("vibrationEnabled"))
                vibrationEnabled = prefs.getBoolean("vibrationEnabled");
            else vibrationEnabled = true;
        }

        /**
         * Writes all three fields and flushes. It is called after each sound toggle, after each
         * finished game, and on dispose.
         */
        public void save() {
            prefs.putInteger("score", score);
            prefs.putBoolean("soundsEnabled", soundsEnabled);
            prefs.putBoolean("vibrationEnabled", vibrationEnabled);
            prefs.flush();
        }
    }

    /**
     * Loads every clip from data/sounds/ at construction. Its play methods read
     * config.soundsEnabled, so config must exist before any sound is played.
     */
    public class Sounds implements Disposable {
        /**
         * Number of slice clips, loaded as Splash1.mp3 up to SplashN.mp3; with 2 that is
         * Splash1.mp3 and Splash2.mp3. Field initialisers run before the constructor loop, so the
         * count is set in time.
         */
        public int hitSoundCount = 2;
        public Array<Sound> sliceSounds = new Array<>();
        /**
         * Every loaded Music is kept here so dispose() and stop(Array) can reach all of them.
         */
        public Array<Music> musics = new Array<>();
        public Music gamePlayMusic;


        public Sound badSlice;

        public static final String SOUNDS_FOLDER = "data/sounds/";
        public Sounds() {
            for (int i = 0; i < hitSoundCount; i++) {
                sliceSounds.add(load("Splash" + (i + 1) + ".mp3"));
            }

            gamePlayMusic = loadMusic("mus.mp3");
            gamePlayMusic.setVolume(1);
            musics.add(gamePlayMusic);

            badSlice = load("badSlice.mp3");
        }

        public Sound load(String fileName) {
            return Gdx.audio.newSound(Gdx.files.internal(SOUNDS_FOLDER + fileName));
        }

        public Music loadMusic(String fileName) {
            return Gdx.audio.newMusic(Gdx.files.internal(SOUNDS_FOLDER + fileName));
        }

        /**
         * While sounds are off, the effect is skipped entirely; nothing is queued to play later.
         */
        public void play(Sound sound, float volume) {
            if (config.soundsEnabled)
                sound.play(volume);
        }

        public void play(Sound sound) {
            if (config.soundsEnabled)
                sound.play();
        }

        /**
         * Picks one of the given clips at random, so successive slices vary between the Splash
         * files.
         */
        public void playRandom(Array<Sound> sounds) {
            play(sounds.random());
        }

        /**
         * Looping is set only when the music actually starts. With sounds off the music stays
         * silent, and turning the switch on does not start it; the next Game does.
         */
        public void play(Music music, boolean loop) {
            if (config.soundsEnabled) {
                music.setLooping(loop);
                music.play();
            }
        }

        /**
         * Stopping ignores the sound switch, so anything started earlier can always be halted.
         */
        public void stop(Sound sound) {
            sound.stop();
        }

        public void stop(Music music) {
            music.stop();
        }

        public void stop(Array<Music> musics) {
            for (Music m : musics)
                m.stop();
        }

        /**
         * Releases the bad-slice sound, each slice sound and each music in musics.
         */
        @Override
        public void dispose() {
            badSlice.dispose();

            for (Sound sound : sliceSounds)
                sound.dispose();

            for (Music music : musics)
                music.dispose();
        }
    }

    /**
     * Screen shown after the last life is lost. It is built once in create() and reused: init()
     * chooses the heading and score text for each run, and setSize() lays it out.
     */
    public class GameOver extends XGroup {
        public XLabel scoreLabel;
        public TextureActor infoBox;
        public XLabel retryButton;
        public XLabel menuButton;
        public XLabel gameOverLabel;
        public XLabel yourScore;
        public XLabel newHighscore;
        public XLabel scoreNumberLabel;

        public GameOver() {
            infoBox = new TextureActor(assets.infoBox);
            // Widens the box to one and a half times its texture width; setSize() centres the
            // labels on it.
            infoBox.setWidth(infoBox.getWidth() * 1.5f);

            retryButton = new XLabel("RETRY", new Label.LabelStyle(assets.font, Color.WHITE));
            // Retry removes this screen and slides the bars off-screen as the menu's play does. It
            // then adds a fresh Game, since the old one's lives, score and level are spent.
            // setSize is called here because resize() runs only when the window changes, and
            // Game.setSize places the lives and the score label.
            retryButton.addListener(new TouchListener() {
                @Override
                public void touched() {
                    GameOver.this.remove();
                    menu.setTops();
                    game = new Game();
                    game.setSize(screenW, screenH);
                    stage.addActor(game);
                }
            });
            retryButton.setFontScale(0.8f);
            retryButton.pack();

            menuButton = new XLabel("MENU", new Label.LabelStyle(assets.font, Color.WHITE));
            // Menu removes this screen and re-adds the menu, leaving the bars on screen where
            // init() put them, and refreshes the high-score text.
            menuButton.addListener(new TouchListener() {
                @Override
                public void touched() {
                    GameOver.this.remove();
                    stage.addActor(menu);
                    menu.init();
                }
            });
            menuButton.setFontScale(0.8f);
            menuButton.pack();

            gameOverLabel = new XLabel("GAME OVER", new Label.LabelStyle(assets.font, Color.WHITE));

            yourScore = new XLabel("YOUR SCORE", new Label.LabelStyle(assets.font, Color.WHITE));
            yourScore.setFontScale(0.6f);
            yourScore.pack();

            newHighscore = new XLabel("NEW HIGHSCORE", new Label.LabelStyle(assets.font, Color.WHITE));
            newHighscore.setFontScale(0.6f);
            newHighscore.pack();

            // Starts empty; init() fills in the finished run's score.
            scoreNumberLabel = new XLabel("", new Label.LabelStyle(assets.font, Color.WHITE));
            scoreNumberLabel.setFontScale(0.6f);
            scoreNumberLabel.pack();
        }

        /**
         * Switches the heading between NEW HIGHSCORE and YOUR SCORE, removing the previous heading
         * first so the two never show together. It reads game.score, so it must run while game
         * still refers to the finished session. Example: a run of 1200 against a best of 900
         * arrives with didHighScore true.
         */
        public void init(boolean didHighScore) {
            if (scoreLabel != null) scoreLabel.remove();

            if (didHighScore) {
                scoreLabel = newHighscore;

                // Uploads the already-saved best score, and only when signed in; no sign-in is
                // started here.
                if(games.isSignedIn()) games.uploadScore(Config.LEADERBOARD_ID, config.score);
            } else scoreLabel = yourScore;

            scoreNumberLabel.setText("" + game.score);
            scoreNumberLabel.pack();

            // Re-adding the children on every init leaves no duplicates, because scene2d's
            // addActor first removes an actor from its current parent.
            addActor(infoBox);
            addActor(scoreLabel);
            addActor(scoreNumberLabel);
            addActor(retryButton);
            addActor(menuButton);
            addActor(gameOverLabel);

            // Slides the menu bars back onto the screen so they frame this screen; Retry hides
            // them again with setTops().
            menu.resetTops();
        }


        /**
         * Places the score number 7% of screen height above the bottom of the centred box, with
         * the heading directly above the number. Retry sits 20% of width in from the left, and
         * Menu ends 20% in from the right; both rest on top of the bottom bar. On 1080×1920 the
         * number is 134.4 above the box and Retry's x is 216. The layout is skipped until init()
         * has chosen a heading.
         */
        @Override
        public void setSize(float w, float h) {
            super.setSize(w, h);

            gameOverLabel.alignToGroupCenterX(this);
            gameOverLabel.setY(h - gameOverLabel.getHeight());

            if (scoreLabel != null) {
                infoBox.alignToGroupCenter(this);

                scoreNumberLabel.alignToCenter(infoBox);
                scoreNumberLabel.setY(infoBox.getY() + hPerc * 7);

                scoreLabel.alignToCenter(infoBox);
                scoreLabel.setY(scoreNumberLabel.getTop());

                menuButton.setX(w - wPerc * 20 - menuButton.getWidth());
                menuButton.setY(menu.bot.getHeight());

                retryButton.setX(wPerc * 20);
                retryButton.setY(menuButton.getY());
            }
        }

        /**
         * Back or Escape counts only as a tap shorter than 0.7 s: time accumulates while the key
         * is held, and past 0.7 s the press is dropped. A counted tap acts on the second frame
         * after release, because the first released frame only sets released. Example: held 0.5 s,
         * then let go, returns to the menu; held 1 s, nothing happens.
         */
        @Override
        public void act(float delta) {
            super.act(delta);

            if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
                released = false;
                backCalled = true;
                time += delta;

                if (time > 0.7f) {
                    backCalled = false;
                }
            } else {
                if (released && backCalled) {
                    remove();
                    stage.addActor(menu);
                    menu.init();

                    backCalled = false;
                } else {
                    released = true;
                    time = 0;
                }
            }
        }
    }

    /**
     * One play session. It launches waves of pooled candies, counts the candies that leave play to
     * start the next wave, and on the last lost life hands over to gameOver. A new Game is built
     * for each session; its constructor starts the gameplay music and begins loading an
     * interstitial.
     */
    public class Game extends XGroup {
        /**
         * The life icons are placed only on the first setSize, so later resizes leave them where
         * they are.
         */
        public boolean firstSize = true;
        public TextureActor sunRays;
        /**
         * Number of candies in the current wave; it starts at 3 and grows by one every fifth wave.
         */
        public int candyPerLaunchCount;
        public int lives;
        public static final int LIVES = 3;
        /**
         * Count of waves started so far. It is a float, but it only ever holds whole values, so
         * the modulo test in initCandies works.
         */
        public float initCount;
        public int sliceCount;
        public int level;
        public int score;
        public Array<TextureActor> lifeActors;
        public XLabel scoreLabel;
        public Array<Candy> candies;
        public XTextureRegion region;

        public Game() {
            sounds.play(sounds.gamePlayMusic, true);

            sunRays = new TextureActor(assets.sunRays);
            candyPerLaunchCount = 3;
            lives = LIVES;
            initCount = 0;
            sliceCount = 0;
            level = 0;
            score = 0;

            lifeActors = new Array<>(LIVES);
            scoreLabel = new XLabel("0", new Label.LabelStyle(assets.font, Color.BLACK));
            scoreLabel.setFontScale(0.8f);
            scoreLabel.pack();

            sunRays.setOriginToCenter();
            // Keeps the rays turning without end around their centre, faint at alpha 0.15.
            sunRays.addStep(Steps.repeat(ActorSteps.rotateBy(50, 1)));
            sunRays.getColor().a = 0.15f;

            // All life icons start gray; onFail turns them red from the left, one per lost life.
            for (int i = 0; i < LIVES; i++) {
                TextureActor actor = new TextureActor(assets.grayLife);
                lifeActors.add(actor);
                addActor(actor);
            }

            addActor(scoreLabel);
            // The rays are added after the lives and the score label, so they draw above them.
            addActor(sunRays);

            candies = new Array<>();
            // The first wave is filled and scheduled at once, so candies start flying without
            // waiting for a slice.
            initCandies(candyPerLaunchCount);
            launchCandies();

            // Starts loading an interstitial during play, so onFail can show it when the session
            // ends.
            interstitial.launchLoadFlow();

            region = assets.gameBackground;
        }

        @Override
        public void draw(Batch batch, float pAlpha) {
            // The background is drawn before the children at its preferred size; setSize stretches
            // only its width to the screen.
            batch.draw(region, 0, 0, region.getPrefWidth(), region.getPrefHeight());
            super.draw(batch, pAlpha);
        }

        /**
         * Each good slice adds 50 points raised by 25% per level, cut to an int by the compound
         * assignment. Level 0 adds 50, level 2 adds 75, and level 3 adds 87 (87.5 truncated).
         */
        public void increaseScore() {
            score += 50 * (1 + level * 0.25);

            // The label's width changes with the digit count, so it is re-centred after every
            // update.
            scoreLabel.setText("" + score);
            scoreLabel.pack();
            scoreLabel.alignToGroupCenterX(this);
        }

        /**
         * Called by destroy() for each candy that leaves play, sliced or fallen, so the next wave
         * starts only once the whole current wave is gone. With a wave of 3, the third removal
         * refills and launches the next wave and resets the count.
         */
        public void onCandySlice() {
            sliceCount++;
            if (sliceCount == candyPerLaunchCount) {
                initCandies(candyPerLaunchCount);
                launchCandies();
                sliceCount = 0;
            }
        }

        /**
         * Each candy gets its own random wait, from 1 up to 1.5 + 0.3 × level (1 to 1.5 at level
         * 0). Only when that step runs is the candy launched and added to this group, so pooled
         * candies stay off the stage until then.
         */
        public void launchCandies() {
            for (final Candy candy : candies) {
                addStep(MathUtils.random(0.5f + level * 0.3f) + 1, Steps.run(new Runnable() {
                    @Override
                    public void run() {
                        candy.launch();
                        Game.this.addActor(candy);
                    }
                }));
            }
        }

        /**
         * Refills the wave: first level / 3 + 1 candies that must not be sliced, then ordinary
         * candies with random regions until the wave holds candyPerLaunchCount. The fifth call
         * raises the count from 3 to 4 and the level to 1, giving 1 don't-slice candy and 3
         * ordinary ones. At level 3 there are 2 of the first kind.
         */
        public void initCandies(int candyPerLaunchCount) {
            initCount++;
            // every fifth wave raises the difficulty
            if (initCount % 5 == 0) {
                this.candyPerLaunchCount++;
                // The parameter is raised along with the field, so this same call already builds
                // the larger wave that onCandySlice will count against.
                candyPerLaunchCount++;
                level++;
            }

            // clear() only drops references; destroy() already returned the previous wave's
            // candies to the pool.
            candies.clear();

            for (int i = 0; i < level / 3 + 1; i++) {
                Candy c = candyPool.obtain();
                // Pooled candies keep their last region and flag, so both are set every time a
                // candy is obtained.
                c.setRegion(assets.dontSliceRegion);
                c.isDontSliceFruit = true;
                candies.add(c);
            }


            // n is the don't-slice count taken before this loop adds anything, which fixes the
            // number of ordinary candies at candyPerLaunchCount - n.
            for (int i = 0, n = candies.size; i < candyPerLaunchCount - n; i++) {
                Candy c = candyPool.obtain();
                candies.add(c);

                c.setRegion(assets.candyRegions.random());
                c.isDontSliceFruit = false;
            }
        }


        public void onFail() {
            // The icon at index LIVES - lives turns red: the first failure colours index 0, the
            // second index 1. The guard keeps the index inside the array once lives are gone.
            if (lives > 0) lifeActors.get(LIVES - lives).setRegion(assets.redLife);
            lives--;

            // Game over runs once, when lives reach zero. Candies still in flight that fail in the
            // same frame only lower lives further.
            if (lives == 0) {
                game.remove();
                sounds.stop(sounds.gamePlayMusic);
                stage.addActor(gameOver);

                // Computed before config.score is overwritten; afterwards the comparison could
                // never be true.
                boolean didHighScore = score > config.score;

                config.score = score > config.score ? score : config.score;
                // The best score is saved before gameOver.init, which uploads config.score.
                // setSize follows init because that layout is skipped until a heading is chosen.
                config.save();
                gameOver.init(didHighScore);
                gameOver.setSize(screenW, screenH);

                // Shows the interstitial whose loading began in the constructor.
                interstitial.showLoadedInterstitial();
            }
        }


        /**
         * Stretches the background to the screen width and pins the score label to the top centre.
         * The rays become 1.6 × width by 2.4 × height with their centre on the top edge, and their
         * origin is reset for the new size. On 1080×1920 the rays are 1728×4608 and their y is
         * 1920 - 2304 = -384.
         */
        @Override
        public void setSize(float w, float h) {
            super.setSize(w, h);

            region.setPrefWidth(w);

            scoreLabel.alignToGroupCenterX(this);
            scoreLabel.setY(h - scoreLabel.getHeight());

            sunRays.setSize(1.6f * w, 2.4f * h);
            sunRays.alignToGroupCenterX(this);
            sunRays.setY(h - sunRays.getHalfHeight());
            sunRays.setOriginToCenter();

            // Life icons form a row starting at 3% of width and 2% of height, each at the right
            // edge of the previous one. lives still equals LIVES on this first call, so every icon
            // is placed.
            if (firstSize) {
                TextureActor first = lifeActors.first();
                first.setPosition(wPerc * 3, hPerc * 2);

                for (int i = 1; i < lives; i++) {
                    lifeActors.get(i).setPosition(lifeActors.get(i - 1).getRight(), first.getY());
                }

                firstSize = false;
            }
        }

        /**
         * Uses the same back-tap timing as GameOver.act. Here a counted tap abandons the session:
         * the game is removed, the bars slide back and the music stops. The saved score is not
         * touched.
         */
        @Override
        public void act(float delta) {
            super.act(delta);

            if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
                released = false;
                backCalled = true;
                time += delta;

                if (time > 0.7f) {
                    backCalled = false;
                }
            } else {
                if (released && backCalled) {
                    remove();
                    stage.addActor(menu);
                    menu.resetTops();
                    sounds.stop(sounds.gamePlayMusic);

                    backCalled = false;
                } else {
                    released = true;
                    time = 0;
                }
            }
        }
    }

    /**
     * Pooled actor flung across the screen. It is sliced either by the drag listener added in the
     * pool's newObject or by the per-frame drag test in act(). It leaves play through destroy(),
     * which returns it to candyPool and reports it to the game.
     */
    public class Candy extends TextureActor implements Pool.Poolable {
        /**
         * Set once the candy has passed its peak; from then on, dropping fully below the screen
         * counts as a miss.
         */
        public boolean checkFail;
        /**
         * Makes act() seed the last touch point from the current pointer, so the first drag
         * segment after reuse has zero length instead of reaching back to a stale point.
         */
        public boolean firstTouch;
        public float lastTouchX;
        public float lastTouchY;
        public boolean isDontSliceFruit;

        public Candy() {
            super();
            setTouchable(Touchable.childrenOnly);
        }


        /**
         * Prepares the candy for a new flight. It clears the actions left from its last flight and
         * places it at a random x, 10% of screen height below the bottom edge. With screenW 1080
         * and width 200, x falls in 0 to 880.
         */
        @Override
        public void reset() {
            firstTouch = true;
            // A candy taken again from the pool counts as missed only after its next peak.
            checkFail = false;
            float spawnY = -getHeight() - hPerc * 10;
            clearActions();
            setPosition(MathUtils.random(0, screenW - getWidth()), spawnY);
        }

        /**
         * Runs the actions, then checks for a miss and for a slice. A miss needs checkFail and the
         * top edge at or below y = 0; a missed don't-slice candy costs no life.
         */
        @Override
        public void act(float delta) {
            super.act(delta);
            if (getTop() <= 0 && checkFail) {
                if (!isDontSliceFruit) {
                    game.onFail();
                }
                destroy(false);
            }

            // Pointer y is flipped because input y grows downward while stage y grows upward: on a
            // 1920-high screen, input y 100 is stage y 1820.
            float touchX = Gdx.input.getX();
            float touchY = screenH - Gdx.input.getY();

            if (firstTouch) {
                lastTouchX = Gdx.input.getX();
                lastTouchY = screenH - Gdx.input.getY();
                firstTouch = false;
            }

            // bounding box of the drag segment since the last frame
            float minX = touchX < lastTouchX ? touchX : lastTouchX;
            float minY = touchY < lastTouchY ? touchY : lastTouchY;
            float maxX = touchX > lastTouchX ? touchX : lastTouchX;
            float maxY = touchY > lastTouchY ? touchY : lastTouchY;


            // Slices when that box overlaps the candy's box during a drag, so a fast swipe that
            // jumps over the candy between frames still hits it. Example: the pointer moves from x
            // 100 to 300 across a candy spanning 150 to 250, and the y ranges also meet; it hits
            // though neither point lies inside.
            if (isScreenDraging) {
                if (minX <= getRight() && maxX > getX()) {
                    if (minY <= getTop() && maxY > getY()) {
                        destroy(true);
                    }
                }
            }

            // The current point becomes the next segment's start even when no drag is active, so a
            // new drag does not begin from an old point.
            lastTouchX = touchX;
            lastTouchY = touchY;
        }

        /**
         * With explode true, a don't-slice candy costs a life and plays the bad-slice sound, while
         * an ordinary one adds score and plays a random splash. Either way a particle effect is
         * started at the candy's centre inside the game group. With explode false, the candy
         * leaves silently after a miss. In every case it is removed, freed to candyPool and
         * counted towards the wave.
         */
        public void destroy(boolean explode) {
            if (explode) {
                if (isDontSliceFruit) {
                    game.onFail();
                    sounds.play(sounds.badSlice, 1);

                    PooledParticleEffectActor ef = Pools.obtain(PooledParticleEffectActor.class);
                    ef.setEffect(assets.dontSliceEffectPool.obtain());
                    ef.setPosition(this.getCenterX(), this.getCenterY());
                    ef.start();
                    game.addActor(ef);
                } else {
                    sounds.playRandom(sounds.sliceSounds);
                    game.increaseScore();

                    PooledParticleEffectActor ef = Pools.obtain(PooledParticleEffectActor.class);
                    ef.setEffect(assets.sliceEffectPool.obtain());
                    ef.setPosition(this.getCenterX(), this.getCenterY());
                    ef.start();
                    game.addActor(ef);
                }
            }


            remove();
            // Freed before onCandySlice because that call may start the next wave, and initCandies
            // can obtain this very candy again.
            candyPool.free(this);

            game.onCandySlice();
        }

        /**
         * Runs three parts together over a random flight time of 1.9 to 2.5 s: a steady spin, a
         * horizontal move to a random x, and a rise followed by a fall. The rise goes to 50–80% of
         * screen height and the fall to 10% below the bottom edge, each taking half the time. With
         * time 2.2 the rise and fall take 1.1 s each. checkFail is set between them, so only a
         * candy that has peaked can be counted as missed.
         */
        public void launch() {
            final float time = MathUtils.random(1.9f, 2.5f);
            addStep(Steps.parallel(
                    Steps.repeat(ActorSteps.rotateBy(MathUtils.random(-20f, 20f), 1)),
                    ActorSteps.moveTo(MathUtils.random(0, screenW - getWidth()), 0, time),
                    Steps.sequence(
                            ActorSteps.yTo(hPerc * MathUtils.random(50, 80), time / 2f, Interpolation.circleOut),
                            Steps.run(new Runnable() {
                                @Override
                                public void run() {
                                    checkFail = true;
                                }
                            }),
                            ActorSteps.yTo(-getHeight() - hPerc * 10, time / 2f, Interpolation.circleIn)
                    )
            ));
        }
    }


    /**
     * Loads the game atlas, the regions, the particle effects and the bitmap font for the
     * resolution that ResolutionResolver picks from the window size. Regions and font are scaled
     * by that resolution's scale times SCALE_MOD.
     */
    public class Assets implements Disposable {
        public static final float SCALE_MOD = 0.8f;

        float scale;

        /**
         * A field initialiser, so the window size is read when Assets is constructed, before the
         * constructor body runs.
         */
        public ResolutionType resolution = (new ResolutionResolver()).
                setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight())
                .setSupportedTypes(ResolutionType.LIST).resolve();

        public TextureAtlas gameAtlas;
        public XTextureRegionFetcher fetcher;
        public Array<XTextureRegion> candyRegions;
        public XTextureRegion dontSliceRegion;

        public ParticleEffectReader particleEffectReader;
        public ParticleEffectPool sliceEffectPool;
        private ParticleEffectPool dontSliceEffectPool;

        public TextureRegion fontRegion;
        public BitmapFont font;

        public XTextureRegion top;
        public XTextureRegion bottom;
        public XTextureRegion infoBox;
        public XTextureRegion leaderboard;
        public XTextureRegion grayLife;
        public XTextureRegion redLife;
        public XTextureRegion logo;
        public XTextureRegion soundOff;
        public XTextureRegion soundOn;
        public XTextureRegion start;
        public XTextureRegion sunRays;
        public XTextureRegion gameBackground;

        public Assets() {
            PathResolver resolver = new PathResolver();
            scale = resolution.getScale();

            // Resolves the atlas path from the data/textures/ prefix, the chosen resolution and
            // the /Game/Game.pack suffix.
            gameAtlas = new TextureAtlas(
                    Gdx.files.internal(
                            resolver.setBegin("data/textures/")
                                    .setEnd("/Game/Game.pack")
                                    .setResolution(resolution)
                                    .resolve()));
            fetcher = new XTextureRegionFetcher(gameAtlas);
            fetcher.setScale(resolution.getScale() * SCALE_MOD);

            candyRegions = new Array<>();

            // Seven ordinary candy regions, Can1 to Can7; Can8 belongs to the candy that must not
            // be sliced.
            for (int i = 0; i < 7; i++) {
                candyRegions.add(fetcher.fetch("Can" + (i + 1)));
            }

            dontSliceRegion = fetcher.fetch("Can8");

            particleEffectReader = new ParticleEffectReader(gameAtlas);
            // The particle scale is fixed to the XHDPI scale times 2, whatever resolution was
            // resolved.
            particleEffectReader.setScale(ResolutionType.XHDPI.getScale() * 2);
            sliceEffectPool = new ParticleEffectPool(particleEffectReader.readParticleEffect(Gdx.files.internal("data/particle.prc")));
            dontSliceEffectPool = new ParticleEffectPool(particleEffectReader.readParticleEffect(Gdx.files.internal("data/particle2.prc")));

            fontRegion = new TextureRegion(gameAtlas.findRegion("font"));
            // The font description comes from the resolution's folder, and its glyph page is the
            // atlas region "font".
            font = new BitmapFont(Gdx.files.internal("data/fonts/" + resolution.getName() + "/font.fnt"), fontRegion);
            font.getData().setScale(scale * SCALE_MOD);

            top = fetcher.fetch("Bar1");
            bottom = fetcher.fetch("Bar2");
            infoBox = fetcher.fetch("InfoBox");
            leaderboard = fetcher.fetch("Leaderboard");
            grayLife = fetcher.fetch("Life1");
            redLife = fetcher.fetch("Life2");
            logo = fetcher.fetch("Logo");
            soundOff = fetcher.fetch("SoundOff");
            soundOn = fetcher.fetch("SoundOn");
            start = fetcher.fetch("Start");
            sunRays = fetcher.fetch("SunRays");
            gameBackground = fetcher.fetch("Gameplay");
        }

        @Override
        public void dispose() {
            gameAtlas.dispose();
            font.dispose();
        }
    }

    /**
     * Title screen holding the play control, high score, sound toggle, leaderboard and logo. The
     * top and bottom bars are added straight to the stage, so they stay when the menu is removed
     * and also frame the game-over screen.
     */
    public class Menu extends XGroup {
        /**
         * Length of every fade and bar slide; animateRemove waits the same time before starting a
         * game.
         */
        float duration = 0.3f;
        boolean firstSize = true;
        public Array<ActorInterface> fadeCollection = new Array<ActorInterface>();
        public Array<ActorInterface> moveCollection = new Array<ActorInterface>();
        public XLabel highScore;
        public XLabel highScoreNumber;
        public XLabel playButton;
        public TextureActor playActor;
        public TextureActor logo;
        public TextureActor bot;
        public TextureActor top;
        public TextureActor audio;
        public TextureActor leaderboard;

        public Menu() {
            // Label drawn over the start image; its text is empty.
            playButton = new XLabel("", new Label.LabelStyle(assets.font, Color.WHITE));
            highScore = new XLabel("HIGHSCORE", new Label.LabelStyle(assets.font, Color.WHITE));
            highScore.setFontScale(0.52f);
            highScore.pack();
            highScoreNumber = new XLabel(config.score + "", new Label.LabelStyle(assets.font, Color.WHITE));
            highScoreNumber.setFontScale(0.52f);
            highScoreNumber.pack();
            playActor = new TextureActor(assets.start);
            logo = new TextureActor(assets.logo);

            playButton.addListener(new TouchListener() {
                @Override
                public void touched() {
                    menu.animateRemove();
                }
            });

            // Reuses the play button's listener, so a touch on the label or on the start image
            // starts a game.
            playActor.addListener(playButton.getListeners().first());

            bot = new TextureActor(assets.bottom);

            top = new TextureActor(assets.top);

            // The icon reflects the saved sound setting at startup.
            if (config.soundsEnabled) audio = new TextureActor(assets.soundOn);
            else audio = new TextureActor(assets.soundOff);
            audio.addListener(new TouchListener() {
                @Override
                public void touched() {

                    // The setting is flipped and saved at once; nothing already playing is stopped
                    // here.
                    config.soundsEnabled = !config.soundsEnabled;
                    config.save();

                    if (config.soundsEnabled) audio.setRegion(assets.soundOn);
                    else audio.setRegion(assets.soundOff);
                }
            });
            leaderboard = new TextureActor(assets.leaderboard);
            leaderboard.addListener(new TouchListener() {
                @Override
                public void touched() {
                    // Shows the leaderboards directly when signed in; otherwise it signs in first
                    // and shows them from the sign-in callback.
                    if(games.isSignedIn()) games.showLeaderboards();
                    else games.signIn(new GamesInterface.Delegate() {
                        @Override
                        public void onSignedIn(GamesInterface provider) {
                            games.showLeaderboards();
                        }
                    });
                }
            });

            addActor(playActor);
            addActor(playButton);
            addActor(highScore);
            addActor(highScoreNumber);
            // The bars go on the stage rather than into this group.
            stage.addActor(bot);
            stage.addActor(top);
            addActor(audio);
            addActor(leaderboard);
            addActor(logo);

            fadeCollection.add(playActor);
            fadeCollection.add(playButton);
            fadeCollection.add(highScore);
            fadeCollection.add(highScoreNumber);
            fadeCollection.add(audio);
            fadeCollection.add(leaderboard);
            fadeCollection.add(logo);

            moveCollection.add(top);
            moveCollection.add(bot);
        }

        /**
         * Fades each menu item to transparent over duration, then sets it back to full alpha for
         * its next showing. It slides the bars off-screen, and after the same duration it removes
         * the menu and adds a new Game sized to the screen.
         */
        public void animateRemove() {
            // The menu takes no touch while it fades, so a second tap starts no second game.
            setTouchable(Touchable.disabled);
            for (ActorInterface actor : fadeCollection) {
                actor.addStep(Steps.sequence(ActorSteps.alphaTo(0, duration), ActorSteps.alphaTo(1)));
            }

            top.addStep(ActorSteps.moveBy(0, top.getHeight(), duration));
            bot.addStep(ActorSteps.moveBy(0, -bot.getHeight(), duration));

            addStep(duration, Steps.run(new Runnable() {
                @Override
                public void run() {
                    menu.remove();
                    // Touch is turned back on only after removal, ready for the next time the menu
                    // is shown.
                    menu.setTouchable(Touchable.enabled);
                    game = new Game();
                    game.setSize(screenW, screenH);
                    stage.addActor(game);
                }
            }));
        }

        /**
         * Slides the bars back onto the screen by their own heights, undoing setTops() or
         * animateRemove(). Each call adds a relative move, so hiding and showing calls must
         * alternate.
         */
        public void resetTops() {
            top.addStep(ActorSteps.moveBy(0, -top.getHeight(), duration));
            bot.addStep(ActorSteps.moveBy(0, bot.getHeight(), duration));
        }

        public void setTops() {
            top.addStep(ActorSteps.moveBy(0, top.getHeight(), duration));
            bot.addStep(ActorSteps.moveBy(0, -bot.getHeight(), duration));
        }

        /**
         * Refreshes the high-score number from config. Its width changes with the digit count, so
         * it is re-centred.
         */
        public void init() {
            highScoreNumber.setText(config.score + "");
            highScoreNumber.pack();
            highScoreNumber.alignToGroupCenterX(this);
        }

        /**
         * Places the play image at 20% of width and 8% of height, with its label lifted 1.3% of
         * height above the image centre. The high-score rows go at 25% and 17% of height and the
         * logo at 55%. On 1080×1920 the play image sits at 216, 153.6.
         */
        @Override
        public void setSize(float w, float h) {
            super.setSize(w, h);

            playActor.setY(hPerc * 8);
            playActor.setX(wPerc * 20);
            playButton.setPosition((playActor.getWidth() - playButton.getWidth()) / 2,
                    (playActor.getHeight() - playButton.getHeight()) / 2 + playActor.getY() + hPerc * 1.3f);

            highScore.alignToGroupCenterX(this);
            highScore.setY(hPerc * 25);
            highScoreNumber.alignToGroupCenterX(this);
            highScoreNumber.setY(hPerc * 17);

            // The bars, sound toggle and leaderboard are placed only on the first call. The toggle
            // sits 31% of width in from the right edge, and the leaderboard 33% in, 5% of height
            // above the toggle's top.
            if (firstSize) {
                top.setWidth(w);
                top.setY(h - top.getHeight());

                bot.setWidth(w);

                audio.setX(w - wPerc * 31);
                audio.setY(hPerc * 5);

                leaderboard.setPosition(w - wPerc * 33, audio.getTop() + hPerc * 5);

                firstSize = false;
            }

            logo.alignToGroupCenterX(this);
            logo.setY(hPerc * 55);
        }


        /**
         * Uses the same back-tap timing as the other screens; here a counted tap exits the
         * application.
         */
        @Override
        public void act(float delta) {
            super.act(delta);

            if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
                released = false;
                backCalled = true;
                time += delta;

                if (time > 0.7f) {
                    backCalled = false;
                }
            } else {
                if (released && backCalled) {
                    Gdx.app.exit();
                } else {
                    released = true;
                    time = 0;
                }
            }
        }
    }

    public Sounds sounds;
    public Stage stage;
    public Game game;
    public GameOver gameOver;
    public Menu menu;
    public Config config;
    /**
     * True from a drag on the stage until the touch is released; Candy.act slices only while it is
     * set.
     */
    public boolean isScreenDraging;
    public TextureActor backGround;
    public Batch batch;
    public Assets assets;
    /**
     * Screen size in pixels, set in resize() and read by every layout and by candy spawning.
     */
    public float screenW;
    public float screenH;

    /**
     * One percent of the screen width and height, the unit every layout offset is given in.
     */
    public float wPerc;
    public float hPerc;

    public Pool<FruitSlice.Candy> candyPool;
    public TouchListener gameTouchListener;
    public Preferences prefs;
    /**
     * Back-key state shared by the act() methods of Menu, Game and GameOver. Every screen change
     * removes one screen before adding the next.
     */
    public boolean backCalled;
    public boolean released;
    public float time;
    public final GamesInterface games;
    public final InterstitialCollection interstitialCollection;
    public final IBannerInterface banner;
    /**
     * interstitial serves the game-over ads; moreGames is a second controller on the same
     * collection.
     */
    public final InterstitialsController interstitial;
    public final InterstitialsController moreGames;

    /**
     * Takes the platform's games, interstitial and banner services. moreGames gets a delegate that
     * starts a new load whenever its interstitial closes, so another is loading for the next
     * request.
     */
    public FruitSlice(GamesInterface games, InterstitialCollection interstitialCollection, IBannerInterface banner) {
        this.games = games;
        this.interstitialCollection = interstitialCollection;
        this.banner = banner;

        interstitial = new InterstitialsController(interstitialCollection);
        moreGames = new InterstitialsController(interstitialCollection);
        moreGames.addDelegate(new InterstitialsController.Delegate() {
            @Override
            public void onInterstitialClosed(InterstitialsController controller) {
                controller.launchLoadFlow();
            }
        });
        moreGames.setProviders(
                new InterstitialInterface.Provider[]{
                        InterstitialInterface.Provider.CHARTBOOST_MORE_APPS,
                        InterstitialInterface.Provider.APPNEXT,
                        InterstitialInterface.Provider.UNKNOWN_MORE_APPS
                });
    }

    /**
     * Sets the provider order for game-over interstitials, with a different first choice on iOS
     * than on other platforms.
     */
    public void initAds() {

        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            interstitial.setProviders(
                    new InterstitialInterface.Provider[]{
                            InterstitialInterface.Provider.CHARTBOOST,
                            InterstitialInterface.Provider.ADMOB,
                            InterstitialInterface.Provider.APPNEXT,
                            InterstitialInterface.Provider.UNKNOWN
                    }
            );
        } else {
            interstitial.setProviders(new InterstitialInterface.Provider[]{
                    InterstitialInterface.Provider.ADMOB,
                    InterstitialInterface.Provider.CHARTBOOST,
                    InterstitialInterface.Provider.APPNEXT,
                    InterstitialInterface.Provider.UNKNOWN
            });
        }
    }

    /**
     * The order matters: the stage comes before anything that adds actors, and config before
     * Sounds and Menu read it. Assets come before any actor or label is built, and candyPool
     * before the first Game.
     */
    @Override
    public void create() {
        initAds();
        // Stops the back key from leaving the app directly, so the screens' act() methods can
        // handle it.
        Gdx.input.setCatchBackKey(true);

        // The viewport's world size is the window size at startup, so stage coordinates match
        // pixels at first.
        stage = new Stage(new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
        batch = stage.getBatch();
        Gdx.input.setInputProcessor(stage);

        prefs = Gdx.app.getPreferences("prefs");
        config = new Config();

        sounds = new Sounds();

        assets = new Assets();

        // Full-screen background added first, so it draws behind every screen.
        backGround = new TextureActor(assets.fetcher.fetch("Fonas"));
        stage.addActor(backGround);

        // Each new candy gets a drag listener that slices it, a centred origin for spinning, and a
        // reset() that sets its start position.
        candyPool = new Pool<Candy>() {
            @Override
            protected Candy newObject() {
                Candy candy = new Candy();
                candy.addListener(new TouchListener() {
                    @Override
                    public void dragged() {
                        candy.destroy(true);
                    }
                });
                candy.setOriginToCenter();
                candy.reset();
                return candy;
            }
        };

        gameTouchListener = new TouchListener() {
            @Override
            public void dragged() {
                isScreenDraging = true;
            }

            @Override
            public void untouched() {
                isScreenDraging = false;
            }
        };

        stage.addListener(gameTouchListener);

        menu = new Menu();
        gameOver = new GameOver();
        stage.addActor(menu);
    }

    /**
     * Clears to black, advances every actor by the frame's delta time, then draws the stage.
     */
    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    @Override
    public void dispose() {
        stage.dispose();
        assets.dispose();
        sounds.dispose();
        // Config keeps its values in fields, so it can still be saved after the other resources
        // are disposed.
        config.save();
    }

    /**
     * Updates the size fields before any setSize, because every layout reads wPerc and hPerc.
     * Example: 720×1280 gives wPerc 7.2 and hPerc 12.8. game is null until the first session
     * starts.
     */
    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        wPerc = width / 100f;
        hPerc = height / 100f;
        screenW = width;
        screenH = height;

        stage.getViewport().update(width, height);
        menu.setSize(width, height);

        if (game != null) game.setSize(width, height);
        if (gameOver != null) gameOver.setSize(width, height);

        backGround.setSize(width, height);
    }
}
