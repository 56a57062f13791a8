package com.talvonia.fruitslice;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Device stand-in for the one GPU question that libGDX's Android backend asks: Robolectric has no
 * EGL, so the device is taken to support OpenGL ES 2.0.
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    /**
     * Always true, so the backend takes the GL ES 2.0 path without asking EGL.
     */
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
