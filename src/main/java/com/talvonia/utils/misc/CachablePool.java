/*
 * Pool whose cache method pre-fills it: it obtains the requested number of objects, then frees
 * them all back so that later obtain calls can reuse them.
 */
package com.talvonia.utils.misc;

import com.badlogic.gdx.utils.Array;
import com.talvonia.utils.patches.libgdx.Pool;

public abstract class CachablePool<T> extends Pool<T> {
	public CachablePool () {
		super(0);
	}

	public CachablePool(int initialCapacity) {
		super(initialCapacity);
	}

	public CachablePool(int initialCapacity, int max) {
		super(initialCapacity, max);
	}
	
	/**
	 * All objects are obtained before any is freed, so the pool must create new ones once its free
	 * objects run out; freeing each one at once would keep reusing a single object.
	 */
	public void cache (int amount) {
		Array<T> cacheArray = new Array<T>();
        cacheArray.ensureCapacity(amount);
        for (int j = 0, amountJ = amount; j < amountJ; j++) {
            cacheArray.add(obtain());
        }
        freeAll(cacheArray);
        cacheArray.clear();
	}
}
