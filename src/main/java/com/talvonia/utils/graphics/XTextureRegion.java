package com.talvonia.utils.graphics;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Texture region with preferred sizes. Preferred sizes are used mainly for GUI elements.
 * You have an option to use integer metrics - Scene2D elements use floats for metrics. However, sometimes
 * you need integers for drawing. When you set usesIntMetrics property to true you set preferred sizes
 * from floats from XTextureRegionFetcher to integers.<br>
 * <i>Note that after you change usesIntMetrics property, you have to set preferred sizes, size will then
 * be overwritten.</i>
 */
public class XTextureRegion extends TextureRegion
{
    /**
     * Preferred sizes are separate from the region size and default to 0 when no texture or region
     * is given.
     */
    private float prefWidth;
    private float prefHeight;
    private boolean usesIntMetrics;

    public XTextureRegion()
    {

    }

    public XTextureRegion(Texture texture)
    {
        // A null texture leaves the preferred sizes at 0 instead of throwing.
        if(texture != null)
        {
            setRegion(texture);
            this.prefWidth = texture.getWidth();
            this.prefHeight = texture.getHeight();
        }
    }

    public XTextureRegion(Texture texture, int width, int height)
    {
        super(texture, width, height);
        this.prefWidth = width;
        this.prefHeight = height;
    }

    public XTextureRegion(Texture texture, int x, int y, int width, int height)
    {
        super(texture, x, y, width, height);
        this.prefWidth = width;
        this.prefHeight = height;
    }


    public XTextureRegion(Texture texture, float u, float v, float u2, float v2)
    {
        if(texture != null)
        {
            setTexture(texture);
            setRegion(u, v, u2, v2);
            // Region size comes from the UV coordinates times the texture size, so it is only read
            // when a texture exists.
            this.prefWidth = getRegionWidth();
            this.prefHeight = getRegionHeight();
        }
    }

    public XTextureRegion(TextureRegion region)
    {
        // Copies the source region's pixel size; with a null region the sizes stay 0.
        if(region != null)
        {
            setRegion(region);
            this.prefWidth = getRegionWidth();
            this.prefHeight = getRegionHeight();
        }
    }

    public XTextureRegion(TextureRegion region, int x, int y, int width, int height)
    {
        super(region, x, y, width, height);
        this.prefWidth = width;
        this.prefHeight = height;
    }

    public void setPrefWidth(float prefWidth)
    {
        this.prefWidth = prefWidth;
    }

    public float getPrefWidth()
    {
        return prefWidth;
    }

    public void setPrefHeight(float prefHeight)
    {
        this.prefHeight = prefHeight;
    }

    public float getPrefHeight()
    {
        return prefHeight;
    }

    public void setPrefSize(float prefWidth, float prefHeight)
    {
        this.prefWidth = prefWidth;
        this.prefHeight = prefHeight;
    }

    /**
     * Only stores the flag; preferred sizes keep their values, so set them again after changing
     * it.
     */
    public void setUsesIntMetrics(boolean usesIntMetrics)
    {
        this.usesIntMetrics = usesIntMetrics;
    }


    public boolean getUsesIntMetrics()
    {
        return usesIntMetrics;
    }
}
