package com.talvonia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.PauseableThread;
import com.badlogic.gdx.utils.StringBuilder;
import com.talvonia.GdxHarness;
import com.talvonia.utils.debug.Benchmark;
import com.talvonia.utils.misc.CachablePool;
import com.talvonia.utils.misc.DeltaTime;
import com.talvonia.utils.misc.PoolContainer;
import com.talvonia.utils.misc.PrimitiveUtils;
import com.talvonia.utils.misc.SpritePool;
import com.talvonia.utils.misc.StringEscapeUtil;
import com.talvonia.utils.misc.ThreadPool;

import org.junit.Rule;
import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MiscTest {
    @Rule
    public final GdxHarness harness = new GdxHarness();

    @Test
    public void benchmarkTimesNestedSections() throws InterruptedException {
        // Two sections, nested: section 0 encloses section 1, so its time is at least section 1's
        // time plus the 5 ms sleep.
        Benchmark bench = new Benchmark(2);
        bench.begin(0);
        Thread.sleep(5);
        bench.begin(1);
        Thread.sleep(5);
        bench.end();
        bench.end();
        bench.sample();
        // Two samples halve the average: average = raw / 2. A sample adds to the count without
        // clearing the raw time.
        bench.sample();

        assertTrue(bench.getRawTime(1) >= 5_000_000);
        assertTrue(bench.getRawTime(0) >= bench.getRawTime(1) + 5_000_000);
        assertEquals(bench.getRawTime(0) / 2, bench.getAverageTimeNano(0));
        // Times faster for section 1 is raw(0) / raw(1).
        assertEquals(bench.getRawTime(0) / (float) bench.getRawTime(1), bench.getTimesFaster(1), 0.01f);

        bench.reset();
        // After reset the sample count is 0, so the average divides by zero.
        try {
            bench.getAverageTimeNano(0);
            fail("no sample since reset");
        } catch (ArithmeticException expected) {
        }
    }

    @Test
    public void poolsCacheObjects() {
        final AtomicInteger created = new AtomicInteger();
        CachablePool<Object> pool = new CachablePool<Object>() {
            @Override
            protected Object newObject() {
                created.incrementAndGet();
                return new Object();
            }
        };
        // cache creates 3 objects up front. The two obtains take from the cache, so only 3 are
        // ever created.
        pool.cache(3);
        assertEquals(3, pool.getFree());
        pool.obtain();
        pool.obtain();
        assertEquals(3, created.get());

        Sprite original = new Sprite(new Texture(1, 1, com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888));
        original.setColor(1, 0, 0, 1);
        SpritePool sprites = new SpritePool(original, 2);
        // The copy is a new Sprite sharing the template's texture and color.
        Sprite copy = sprites.obtain();
        assertNotSame(original, copy);
        assertSame(original.getTexture(), copy.getTexture());
        assertEquals(original.getColor(), copy.getColor());

        PoolContainer container = new PoolContainer();
        container.addPool(Object.class, pool);
        container.addPool(Sprite.class, sprites);
        // cache fills each pool up to 4 free rather than adding 4: the object pool had 1 free left
        // after two obtains.
        container.cache(4);
        assertEquals(4, pool.getFree());
        assertEquals(4, sprites.getFree());
        // dispose empties the pools and unregisters them.
        container.dispose();
        assertEquals(0, pool.getFree());
        assertTrue(!container.hasPool(Sprite.class));
    }

    @Test
    public void deltaTimeSkipsTheFirstFrameAndSmooths() {
        // The first update reports 0 whatever the delta. After that, the last 2 deltas are
        // averaged, with the first frame counted as 0: (0 + 0.2) / 2 = 0.1, then (0.2 + 0.4) / 2 =
        // 0.3.
        DeltaTime deltaTime = new DeltaTime(2);
        harness.graphics.delta = 0.5f;
        deltaTime.update();
        assertEquals(0, deltaTime.get(), 0);
        harness.graphics.delta = 0.2f;
        deltaTime.update();
        assertEquals(0.1f, deltaTime.get(), 1e-6f);
        harness.graphics.delta = 0.4f;
        deltaTime.update();
        assertEquals(0.3f, deltaTime.get(), 1e-6f);
    }

    @Test
    public void primitiveUtilsParseTextAndSubRanges() {
        assertEquals(-12.05f, PrimitiveUtils.textToFloat("-12.05"), 1e-5f);
        // The arguments are offset and length: (7, 3) reads "3.5", (2, 2) reads "12", and (1, 3)
        // reads "-42".
        assertEquals(3.5f, PrimitiveUtils.textToFloat("x=12;y=3.5", 7, 3), 1e-6f);
        assertEquals(12f, PrimitiveUtils.textToFloat("x=12;y=3.5", 2, 2), 0);
        assertEquals(-42, PrimitiveUtils.textToInt("a-42b", 1, 3));
    }

    @Test
    public void stringEscapeUtilEscapesUnescapesAndSearches() {
        StringEscapeUtil util = new StringEscapeUtil('\\');
        StringBuilder text = new StringBuilder("a;b\\c,d");
        // The listed characters and the escape character itself each get a backslash before them.
        // unescape removes them again.
        util.escape(text, new char[]{',', ';'});
        assertEquals("a\\;b\\\\c\\,d", text.toString());
        util.unescape(text);
        assertEquals("a;b\\c,d", text.toString());

        StringBuilder search = new StringBuilder("a\\;b;c");
        // Removes escapes in place and returns the index of the first unescaped ';' in the result,
        // 3 in "a;b;c". It returns -1 when there is none.
        assertEquals(3, util.searchUnescape(search, ';'));
        assertEquals("a;b;c", search.toString());
        assertEquals(-1, util.searchUnescape(new StringBuilder("abc"), ';'));
    }

    @Test
    public void threadPoolRunsTasksOnItsThreadAndCallbacksOnTheRenderThread() throws InterruptedException {
        final ThreadPool pool = new ThreadPool();
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicInteger runs = new AtomicInteger();
        final Thread test = Thread.currentThread();
        final boolean[] callbackOnRenderThread = new boolean[1];
        pool.postTask(new ThreadPool.ThreadTask() {
            @Override
            protected boolean perform(ThreadPool threadPool) {
                assertNotSame(test, Thread.currentThread());
                // Returning false runs the task again, so it runs 3 times before finishing.
                if (runs.incrementAndGet() < 3) return false;
                threadPool.postCallback(new Runnable() {
                    @Override
                    public void run() {
                        callbackOnRenderThread[0] = Thread.currentThread() == test;
                    }
                });
                done.countDown();
                return true;
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(3, runs.get());
        // Callbacks wait in the app's runnables and run here, on the test thread.
        harness.app.executeRunnables();
        assertTrue(callbackOnRenderThread[0]);
        pool.dispose();
    }

    @Test
    public void threadPoolRunsEveryPostedTaskAndDisposeWaitsForThePassAndStopsTheThread() throws InterruptedException {
        ThreadPool pool = new ThreadPool();
        // 20000 posts check that no task is lost.
        final int posts = 20000;
        final CountDownLatch all = new CountDownLatch(posts);
        for (int i = 0; i < posts; i++) {
            pool.postTask(new ThreadPool.ThreadTask() {
                @Override
                protected boolean perform(ThreadPool threadPool) {
                    all.countDown();
                    return true;
                }
            });
        }
        assertTrue(all.await(10, TimeUnit.SECONDS));

        final CountDownLatch inPass = new CountDownLatch(1);
        final CountDownLatch finish = new CountDownLatch(1);
        final boolean[] cancelled = new boolean[1];
        pool.postTask(new ThreadPool.ThreadTask() {
            @Override
            protected boolean perform(ThreadPool threadPool) {
                inPass.countDown();
                try {
                    // Holds the pool's thread inside perform until finish is counted down.
                    finish.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return true;
            }

            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        });
        assertTrue(inPass.await(5, TimeUnit.SECONDS));
        Thread disposer = new Thread(pool::dispose);
        disposer.start();
        // Gives dispose 300 ms to be waiting on the running pass before the task is released.
        disposer.join(300);
        finish.countDown();
        disposer.join(5000);
        // The task finished in the pass that dispose waited for, so it is not cancelled.
        assertTrue(!cancelled[0]);

        // A pool disposed while a task is still unfinished stops its thread.
        for (int round = 0; round < 20; round++) {
            ThreadPool polling = new ThreadPool();
            final AtomicInteger runs = new AtomicInteger();
            // The task never finishes, so dispose always meets an unfinished task.
            polling.postTask(new ThreadPool.ThreadTask() {
                @Override
                protected boolean perform(ThreadPool threadPool) {
                    runs.incrementAndGet();
                    return false;
                }
            });
            while (runs.get() < 10) Thread.sleep(1);
            polling.dispose();
        }
        // Every PauseableThread in the JVM, including those of the pools disposed above, must end
        // within 5 s.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof PauseableThread) {
                thread.join(5000);
                assertTrue(!thread.isAlive());
            }
        }
    }
}
