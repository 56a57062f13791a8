package com.talvonia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplicationLogger;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.talvonia.GdxHarness;
import com.talvonia.utils.debug.PerformanceLabel;
import com.talvonia.utils.debug.PerformanceLog;
import com.talvonia.utils.graphics.RenderTypeSwitcher;
import com.talvonia.utils.graphics.XTextureRegion;
import com.talvonia.utils.graphics.XTextureRegionFetcher;

import org.junit.Rule;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class GraphicsTest {
    @Rule
    public final GdxHarness harness = new GdxHarness();

    @Test
    public void performanceLabelAndLogReportFpsHeapAndBatchFigures() {
        SpriteBatch batch = new SpriteBatch();
        // Set by hand because nothing is drawn in the test.
        batch.maxSpritesInBatch = 10;
        batch.totalRenderCalls = 3;
        PerformanceLabel label = new PerformanceLabel(batch, new BitmapFont());
        label.update(0.1f);
        String text = label.getText().toString();
        assertTrue(text, text.startsWith("FPS: "));
        assertTrue(text, text.contains("Java Heap(KB): ") && text.contains("Native Heap(KB): "));
        // totalRenderCalls was set to 3 but the label shows 2, and the count is zeroed after each
        // update.
        assertTrue(text, text.contains("Max Sprites: 10\nRender calls: 2"));
        assertEquals(0, batch.totalRenderCalls);

        final List<String> lines = new ArrayList<>();
        harness.app.setApplicationLogger(new HeadlessApplicationLogger() {
            @Override
            public void log(String tag, String message) {
                lines.add(tag + ": " + message);
            }
        });
        batch.totalRenderCalls = 4;
        // With a 1 s interval, the first 0.5 s logs nothing and the second 0.5 s completes the
        // interval and logs four lines. The log reports the render count as set, 4.
        PerformanceLog log = new PerformanceLog(batch, true, 1);
        log.update(0.5f);
        assertTrue(lines.isEmpty());
        log.update(0.5f);
        assertEquals("PerformanceLog: Frames per second: " + Gdx.graphics.getFramesPerSecond(), lines.get(0));
        assertEquals("PerformanceLog: Render calls: 4", lines.get(1));
        assertEquals("PerformanceLog: Max sprites: 10", lines.get(2));
        assertTrue(lines.get(3).startsWith("PerformanceLog: Java Heap(KB): "));
        assertEquals(0, batch.totalRenderCalls);
    }

    @Test
    public void renderTypeSwitcherSwitchesUntilTheLastEnd() {
        // Built as Continuous. Nested starts are counted, and only the last end restores
        // continuous rendering.
        RenderTypeSwitcher switcher = new RenderTypeSwitcher(RenderTypeSwitcher.RenderType.Continuous);
        assertTrue(harness.graphics.continuous);
        switcher.start();
        switcher.start();
        assertFalse(harness.graphics.continuous);
        switcher.end();
        assertFalse(harness.graphics.continuous);
        assertTrue(switcher.isStarted());
        switcher.end();
        assertTrue(harness.graphics.continuous);
        assertFalse(switcher.isStarted());
    }

    @Test
    public void renderTypeSwitcherResetLetsTheNextStartAndEndRestore() {
        RenderTypeSwitcher switcher = new RenderTypeSwitcher(RenderTypeSwitcher.RenderType.Continuous);
        switcher.start();
        // reset restores continuous rendering and clears the count, so a later start and end pair
        // still restores.
        switcher.reset();
        assertTrue(harness.graphics.continuous);
        switcher.start();
        switcher.end();
        assertTrue(harness.graphics.continuous);
    }

    @Test
    public void regionsWithNoTextureOrRegionHaveNoPreferredSize() {
        TextureAtlas atlas = new TextureAtlas(Gdx.files.internal("data/textures/mdpi/Game/Game.pack"));
        // An unknown name gives a region with a preferred size of 0, not a null.
        XTextureRegion missing = new XTextureRegionFetcher(atlas, 1.5f).fetch("Missing");
        assertEquals(0, missing.getPrefWidth(), 0);
        assertEquals(0, missing.getPrefHeight(), 0);
        assertEquals(0, new XTextureRegion((Texture) null).getPrefWidth(), 0);
        assertEquals(0, new XTextureRegion(null, 0f, 0f, 1f, 1f).getPrefWidth(), 0);

        Texture texture = atlas.getTextures().first();
        assertEquals(texture.getWidth(), new XTextureRegion(texture).getPrefWidth(), 0);
        // The preferred height is the texture height times the v span: 0.25 gives a quarter.
        assertEquals(texture.getHeight() / 4, new XTextureRegion(texture, 0f, 0f, 0.5f, 0.25f).getPrefHeight(), 0);
    }

    @Test
    public void fetcherScalesRegionsOfTheAtlas() {
        TextureAtlas atlas = new TextureAtlas(Gdx.files.internal("data/textures/mdpi/Game/Game.pack"));
        XTextureRegionFetcher fetcher = new XTextureRegionFetcher(atlas, 1.5f);
        XTextureRegion start = fetcher.fetch("Start");
        // The region is 120 px wide, scaled 1.5 to 180. A preferred height of 72 means a 48 px
        // region.
        assertEquals(120, start.getRegionWidth());
        assertEquals(180, start.getPrefWidth(), 0);
        assertEquals(72, start.getPrefHeight(), 0);

        fetcher.setUsesIntMetrics(true);
        XTextureRegion life = fetcher.fetch("Life1", 1.3f);
        assertTrue(life.getUsesIntMetrics());
        // With int metrics the preferred width is a whole number.
        assertEquals(31, life.getPrefWidth(), 0);
    }
}
