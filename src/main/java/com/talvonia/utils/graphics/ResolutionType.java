package com.talvonia.utils.graphics;

/**
 * Screen resolution classes with their asset folder name, the reference screen size that they are
 * made for (long side by short side) and the scale of their art.
 */
public enum ResolutionType
{
    /**
     * Declared from smallest to largest reference screen; values(), and so LIST, keep declaration
     * order, so a new type must go in its place by size.
     */
    MDPI("mdpi", 480, 320, 1.0f),
    HDPI("hdpi", 800, 480, 1.5f),
    XHDPI("xhdpi", 1280, 720, 2.0f);

    /** Every type, from the smallest reference screen to the largest. */
    public static final ResolutionType[] LIST = values();

    private final String name;
    private final int longSide;
    private final int shortSide;
    /**
     * Art scale against MDPI's 1.0, so HDPI art is 1.5 times as large.
     */
    private final float scale;

    ResolutionType(final String name, final int longSide, final int shortSide, final float scale)
    {
        this.name = name;
        this.longSide = longSide;
        this.shortSide = shortSide;
        this.scale = scale;
    }

    public String getName()
    {
        return name;
    }

    public int getLongSide()
    {
        return longSide;
    }

    public int getShortSide()
    {
        return shortSide;
    }

    public float getScale()
    {
        return scale;
    }
}
