/*
 * Toggles libGDX rendering between continuous and on-demand. The constructor applies the default
 * mode and start switches to the opposite one. Nested start and end calls are counted, so only the
 * end that brings the count back to zero restores the default.
 */
package com.talvonia.utils.graphics;

import com.badlogic.gdx.Gdx;

public final class RenderTypeSwitcher
{
    public enum RenderType
    {
        Continuous(true),
        OnDemand(false);

        public final boolean continuous;

        RenderType(final boolean continuous)
        {
            this.continuous = continuous;
        }
    }

    private final RenderType defaultRenderType;

    private boolean continuousRendering;

    private int startCount;

    private boolean started;

    public RenderTypeSwitcher(final RenderType defaultRenderType)
    {
        this.defaultRenderType = defaultRenderType;
        continuousRendering = defaultRenderType.continuous;
        Gdx.graphics.setContinuousRendering(continuousRendering);
    }

    public void start()
    {
        startCount++;
        started = true;

        // Every start sets the opposite of the default again, so repeated calls never toggle back.
        Gdx.graphics.setContinuousRendering(!continuousRendering);
    }

    public void end()
    {
        startCount--;

        if(startCount == 0)
        {
            Gdx.graphics.setContinuousRendering(continuousRendering);
            started = false;
        }
    }

    public RenderType getDefaultRenderType()
    {
        return defaultRenderType;
    }

    /**
     * Restores the default mode and clears the count whatever the nesting depth, e.g. after a
     * start with no matching end.
     */
    public void reset()
    {
        startCount = 0;
        Gdx.graphics.setContinuousRendering(continuousRendering);
        started = false;
    }

    public boolean isStarted()
    {
        return started;
    }
}
