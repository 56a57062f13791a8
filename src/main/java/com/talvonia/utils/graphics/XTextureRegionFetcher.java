package com.talvonia.utils.graphics;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Builds XTextureRegions from a TextureAtlas, scaling each region's preferred size by a reference
 * or per-call scale.
 */
public class XTextureRegionFetcher
{
    private TextureAtlas atlas;
    /**
     * Scale multiplies the region pixel size: a 64x32 region at 1.5 gives a preferred size of
     * 96x48.
     */
    private float scale = 1.0f;

    private boolean usesIntMetrics;

    /**
     * Creates preferred size fetcher without atlas. Creates XTextureRegions with scale of 1.0f
     */
    public XTextureRegionFetcher() {}

    public XTextureRegionFetcher(float scale)
    {
        this.scale = scale;
    }

    /**
     * Creates preferred size fetcher with atlas. Creates XTextureRegions with scale of 1.0f
     * @param atlas
     */
    public XTextureRegionFetcher(TextureAtlas atlas)
    {
        this.atlas = atlas;
    }


    public XTextureRegionFetcher(TextureAtlas atlas, float scale)
    {
        this.atlas = atlas;
        this.scale = scale;
    }

    public void setUsesIntMetrics(boolean usesIntMetrics)
    {
        this.usesIntMetrics = usesIntMetrics;
    }

    public boolean getUsesIntMetrics()
    {
        return usesIntMetrics;
    }

    public void setAtlas(TextureAtlas atlas)
    {
        this.atlas = atlas;
    }

    public TextureAtlas getAtlas()
    {
        return atlas;
    }

    public void setScale(float scale)
    {
        this.scale = scale;
    }

    public float getScale()
    {
        return scale;
    }

    /**
     * Fetches XTextureRegion with reference scale
     * @param name region name
     */
    public XTextureRegion fetch(String name)
    {
        return fetch(name, scale);
    }

    /**
     * Fetches XTextureRegion with custom scale instead of reference scale
     * @param name region name
     * @param scale custom scale
     */
    public XTextureRegion fetch(String name, float scale)
    {
        // The atlas must be set before fetching, or this throws; a name not in the atlas passes
        // null on and gives a region with 0 preferred size.
        XTextureRegion region = new XTextureRegion(atlas.findRegion(name));
        region.setUsesIntMetrics(usesIntMetrics);

        if(usesIntMetrics)
        {
            // The cast truncates toward zero: 45 times 1.5 is 67.5, giving 67.
            region.setPrefSize((int)(region.getPrefWidth() * scale), (int)(region.getPrefHeight() * scale));
        }
        else
        {
            region.setPrefSize(region.getPrefWidth() * scale, region.getPrefHeight() * scale);
        }

        return region;
    }
}
