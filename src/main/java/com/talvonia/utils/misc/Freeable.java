package com.talvonia.utils.misc;

import com.talvonia.utils.patches.libgdx.Pool;

/** Interface providing a free-menthod for pooled objects */
public interface Freeable extends Pool.Poolable{
    /** Free the object back to the pool */
    void free();
}
