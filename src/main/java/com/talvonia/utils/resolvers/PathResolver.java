package com.talvonia.utils.resolvers;

import com.talvonia.utils.graphics.ResolutionType;

/** Builds an asset path as begin + the resolution's folder name + end. */
public class PathResolver
{
    /**
     * Begin and end start empty, so only the resolution is required; every setter returns this for
     * chaining.
     */
    private String begin = "";
    private String end = "";
    private ResolutionType resolution;

    public PathResolver setBegin(final String begin)
    {
        this.begin = begin;
        return this;
    }

    public PathResolver setEnd(final String end)
    {
        this.end = end;
        return this;
    }

    public PathResolver setResolution(final ResolutionType resolution)
    {
        this.resolution = resolution;
        return this;
    }

    public String resolve()
    {
        if (resolution == null)
            throw new IllegalStateException("resolution has to be set before resolving.");
        // Example: begin "images/", HDPI and end "/atlas.pack" give "images/hdpi/atlas.pack".
        return begin + resolution.getName() + end;
    }
}
