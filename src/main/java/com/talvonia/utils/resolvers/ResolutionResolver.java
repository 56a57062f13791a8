package com.talvonia.utils.resolvers;

import com.talvonia.utils.graphics.ResolutionType;

/**
 * Picks the largest supported resolution whose reference screen fits the given size in either
 * orientation, or the smallest supported one when none fits.
 */
public class ResolutionResolver
{
    private int width;
    private int height;
    private ResolutionType[] supportedTypes = ResolutionType.LIST;

    /**
     * The size is not checked; zero or negative sides fit no type and give the smallest one.
     */
    public ResolutionResolver setSize(final int width, final int height)
    {
        this.width = width;
        this.height = height;
        return this;
    }

    public ResolutionResolver setSupportedTypes(final ResolutionType... supportedTypes)
    {
        if (supportedTypes == null || supportedTypes.length == 0)
            throw new IllegalArgumentException("supportedTypes cannot be empty.");
        this.supportedTypes = supportedTypes;
        return this;
    }

    public ResolutionType resolve()
    {
        // Sides are compared rather than width and height, so a 720x1280 portrait screen resolves
        // like 1280x720.
        final int longSide = Math.max(width, height);
        final int shortSide = Math.min(width, height);
        ResolutionType best = null;
        // Starts from the first type and compares long sides, so an unordered supported list still
        // finds its smallest.
        ResolutionType smallest = supportedTypes[0];
        for (final ResolutionType type : supportedTypes)
        {
            if (type.getLongSide() < smallest.getLongSide())
                smallest = type;
            // Both sides must fit: 1280x600 fails XHDPI's 720 short side and gets HDPI.
            if (type.getLongSide() <= longSide && type.getShortSide() <= shortSide
                    && (best == null || type.getLongSide() > best.getLongSide()))
                best = type;
        }
        return best == null ? smallest : best;
    }
}
