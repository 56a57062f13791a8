package com.talvonia;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * libGDX's headless backend for tests, as a JUnit rule, with stand-ins for the renderer (a GL20 that draws nothing
 * and takes every shader), the screen (1280x720 with a set frame time) and the input (a pointer
 * and keys that the test sets). Frames are run by the test itself, on its own thread.
 */
public class GdxHarness extends ExternalResource {
    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;

    public final StandInGraphics graphics = new StandInGraphics();
    public final StandInInput input = new StandInInput();
    public HeadlessApplication app;
    public boolean exited;
    /**
     * A random directory per harness keeps tests from sharing preferences. after() deletes the
     * whole .prefs-test root.
     */
    private final String preferencesDirectory = ".prefs-test/" + UUID.randomUUID() + "/";

    @Override
    protected void before() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate keeps the headless loop from rendering, so only the test runs frames.
        config.updatesPerSecond = -1;
        config.preferencesDirectory = preferencesDirectory;
        app = new HeadlessApplication(new ApplicationAdapter() {
        }, config) {
            @Override
            public void exit() {
                // Records the exit so tests can assert that the game asked to quit.
                exited = true;
                super.exit();
            }
        };
        Gdx.graphics = graphics;
        Gdx.input = input;
        Gdx.gl = Gdx.gl20 = renderer();
    }

    @Override
    protected void after() {
        app.exit();
        Gdx.files.external(".prefs-test").deleteDirectory();
    }

    private static GL20 renderer() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            // Compile and link status queries answer 1, so shaders are accepted. Active uniform
            // and attribute counts answer 0, so no lookups follow.
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int pname = (Integer) args[1];
                boolean count = pname == GL20.GL_ACTIVE_UNIFORMS || pname == GL20.GL_ACTIVE_ATTRIBUTES;
                ((IntBuffer) args[2]).put(0, count ? 0 : 1);
            }
            Class<?> type = method.getReturnType();
            // Other int calls return 1, so created handles are nonzero. Booleans return false,
            // strings (such as info logs) return empty, and everything else returns null.
            if (type == int.class) return 1;
            if (type == boolean.class) return false;
            if (type == String.class) return "";
            return null;
        });
    }

    public static class StandInGraphics extends MockGraphics {
        /**
         * Defaults to one frame at 60 per second. A test may set any other step.
         */
        public float delta = 1 / 60f;
        public boolean continuous = true;

        @Override
        public int getWidth() {
            return WIDTH;
        }

        @Override
        public int getHeight() {
            return HEIGHT;
        }

        @Override
        public float getDeltaTime() {
            return delta;
        }

        @Override
        public float getRawDeltaTime() {
            return delta;
        }

        @Override
        public void setContinuousRendering(boolean isContinuous) {
            continuous = isContinuous;
        }

        @Override
        public boolean isContinuousRendering() {
            return continuous;
        }
    }

    /** Pointer position in screen coordinates, y down, as libGDX gives it. */
    public static class StandInInput extends MockInput {
        public int x;
        public int y;
        public final Set<Integer> pressed = new HashSet<>();

        @Override
        public int getX() {
            return x;
        }

        @Override
        public int getY() {
            return y;
        }

        @Override
        public boolean isKeyPressed(int key) {
            return pressed.contains(key);
        }
    }
}
